// Stand-in for the game's game renderer: holds the fog renderer.
package net.minecraft;

public class class_757 {
    private final class_758 field_60793 = new class_758();
}
