/*
 * Exposes field_60097 of class_758 as a GpuBuffer, which SkyRenderingMixin installs as shader fog
 * when fog is disabled.
 */
package com.jaltavik.easysky.mixin;

import com.mojang.blaze3d.buffers.GpuBuffer;

import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_758.class)
public interface FogRendererAccessor {
    @Accessor("field_60097")
    GpuBuffer easysky$getEmptyBuffer();
}
