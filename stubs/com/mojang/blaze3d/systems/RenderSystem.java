// Stand-in for Blaze3D's render system: keeps the shader fog in force.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class RenderSystem {
    private static GpuBufferSlice shaderFog;

    public static GpuBufferSlice getShaderFog() {
        return shaderFog;
    }

    public static void setShaderFog(GpuBufferSlice fog) {
        shaderFog = fog;
    }
}
