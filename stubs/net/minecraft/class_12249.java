// Stand-in for the game's render layers.
package net.minecraft;

public class class_12249 {
    public static class_1921 method_76000(class_2960 texture) {
        return new class_1921(texture);
    }
}
