/*
 * Cancels every RenderSystem.setShaderFog call while SkyRenderingMixin has raised
 * isRenderingCustomSky with fog disabled. As a result, the fog it installed stays in place until
 * it clears the flag.
 */
package com.jaltavik.easysky.mixin;

import com.jaltavik.easysky.config.EasySkyConfig;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderSystem.class)
public class RenderSystemMixin {
    @Inject(method = "setShaderFog", at = @At("HEAD"), cancellable = true)
    private static void onSetShaderFog(GpuBufferSlice fog, CallbackInfo ci) {
        if (EasySkyConfig.isRenderingCustomSky && !EasySkyConfig.enableFog) {
            ci.cancel();
        }
    }
}
