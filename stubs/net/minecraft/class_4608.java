// Stand-in for the game's overlay texture.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 0;
}
