// Stand-in for the game's buffer builder: counts vertices and keeps the first one drawn.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 {
    private int vertices;
    private Vector3f first;
    private int firstColor;

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(new Vector3f(x, y, z));
        if (vertices++ == 0) {
            first = position;
        }
        return this;
    }

    public class_287 method_39415(int color) {
        if (vertices == 1) {
            firstColor = color;
        }
        return this;
    }

    /**
     * UV, overlay, light and normal are ignored here, unlike the game's buffer builder, which
     * stores them per vertex.
     */
    public class_287 method_22913(float u, float v) {
        return this;
    }

    public class_287 method_22922(int overlay) {
        return this;
    }

    public class_287 method_60803(int light) {
        return this;
    }

    public class_287 method_22914(float x, float y, float z) {
        return this;
    }

    public class_9801 method_60794() {
        return vertices == 0 ? null : new class_9801(vertices, first, firstColor >>> 24);
    }
}
