// Stand-in for the game's texture made from an image in memory.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {
    /**
     * Both arguments are dropped here, while the game's texture keeps the image and uploads it.
     */
    public class_1043(Supplier<String> name, class_1011 image) {
    }
}
