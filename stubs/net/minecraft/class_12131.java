// Stand-in for the game's moon phase.
package net.minecraft;

public enum class_12131 {
    FULL_MOON
}
