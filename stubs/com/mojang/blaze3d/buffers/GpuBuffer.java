// Stand-in for Blaze3D's GPU buffer: only a name that tells which fog it holds.
package com.mojang.blaze3d.buffers;

public record GpuBuffer(String name) {
    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
