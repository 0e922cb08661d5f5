// Stand-in for Blaze3D's buffer slice: the whole buffer.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer) {
    @Override
    public String toString() {
        return buffer.toString();
    }
}
