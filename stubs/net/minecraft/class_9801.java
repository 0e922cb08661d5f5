// Stand-in for the game's built buffer: what a draw needs to describe it.
package net.minecraft;

import org.joml.Vector3f;

public record class_9801(int vertices, Vector3f first, int alpha) {
    public void close() {
    }
}
