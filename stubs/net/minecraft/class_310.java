// Stand-in for the game's client: its world, game renderer and texture manager.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687 = new class_638();
    public class_757 field_1773 = new class_757();
    private final class_1060 textureManager = new class_1060();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textureManager;
    }
}
