/*
 * Replaces the body of method_62307 in class_9975 with a textured sphere. Each call scales the
 * matrices and optionally rotates them by time of day. It then picks two of
 * ExternalTextureLoader's textures plus a blend factor from the time, drawing an opaque sphere and
 * a slightly smaller translucent one. With fog off, it installs the buffer obtained through both
 * accessors as shader fog and raises isRenderingCustomSky, then undoes both in the finally block.
 */
package com.jaltavik.easysky.mixin;

import com.jaltavik.easysky.ExternalTextureLoader;
import com.jaltavik.easysky.config.EasySkyConfig;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_12131;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_758;
import net.minecraft.class_7833;
import net.minecraft.class_9801;
import net.minecraft.class_9975;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9975.class)
public class SkyRenderingMixin {

    @Unique
    private static final class_2960 DAY_SKY =
            class_2960.method_60655("easysky", "textures/environment/day.png");

    @Unique
    private static final class_2960 NOON_SKY =
            class_2960.method_60655("easysky", "textures/environment/noon.png");

    @Unique
    private static final class_2960 NIGHT_SKY =
            class_2960.method_60655("easysky", "textures/environment/night.png");

    @Unique
    private static final class_2960 MIDNIGHT_SKY =
            class_2960.method_60655("easysky", "textures/environment/midnight.png");

    /**
     * This counter is kept per instance. Calls 0, 20, 40 and so on reload the config, so edits to
     * the file take effect within 20 draws.
     */
    @Unique private int frameCount = 0;

    // Replaces the vanilla rendering with the textured sky sphere
    @Inject(method = "method_62307", at = @At("HEAD"), cancellable = true)
    private void renderCustomSky(class_4587 matrices, float tickDelta, float sunAngle, float moonAngle,
                                 class_12131 moonPhase, float alpha, float starBrightness, CallbackInfo ci) {
        if (frameCount++ % 20 == 0) {
            EasySkyConfig.load();
        }

        // Cancelling at HEAD skips the original method body entirely; all the code below stands in
        // for it.
        ci.cancel();

        class_289 tessellator = class_289.method_1348();
        matrices.method_22903();

        float scale = EasySkyConfig.skyScale;
        boolean enableFog = EasySkyConfig.enableFog;

        matrices.method_22905(scale, scale, scale);

        class_310 client = class_310.method_1551();
        if (client.field_1687 != null && EasySkyConfig.enableRotation) {
            long timeOfDay = client.field_1687.method_8532() % 24000;
            // Maps the 24000-tick day onto a full turn; for example, time 6000 with tickDelta 0.5
            // gives 6000.5 / 24000 × 360 ≈ 90.0075 degrees.
            float skyAngle = ((timeOfDay + tickDelta) / 24000.0f) * 360.0f;

            matrices.method_22907(class_7833.field_40714.rotationDegrees(skyAngle));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-90));
        }

        GpuBufferSlice originalFog = null;

        if (!enableFog) {
            originalFog = RenderSystem.getShaderFog();

            // If either cast fails or the buffer is null, the current fog stays in place, but the
            // flag below is still raised.
            if (client.field_1773 instanceof GameRendererAccessor gameRendererAccessor) {
                class_758 fogRenderer = gameRendererAccessor.easysky$getFogRenderer();
                if (fogRenderer instanceof FogRendererAccessor fogAccessor) {
                    GpuBuffer emptyBuf = fogAccessor.easysky$getEmptyBuffer();
                    if (emptyBuf != null) {
                        // This call runs before isRenderingCustomSky is set, because
                        // RenderSystemMixin would cancel it once the flag is up.
                        RenderSystem.setShaderFog(emptyBuf.slice());
                    }
                }
            }

            EasySkyConfig.isRenderingCustomSky = true;
        }

        try {
            // When client.field_1687 is null, nothing is drawn, even though the original method
            // has already been cancelled.
            if (client.field_1687 != null) {
                long time = client.field_1687.method_8532() % 24000;

                class_2960 tex1;
                class_2960 tex2;
                float blendFactor;

                // Splits the day into four 6000-tick quarters, each fading into the next, with
                // midnight wrapping back to day. For example, time 9000 gives noon at full alpha
                // with night over it at (9000 − 6000) / 6000 = 0.5.
                if (time < 6000) {
                    tex1 = ExternalTextureLoader.DAY_TEXTURE;
                    tex2 = ExternalTextureLoader.NOON_TEXTURE;
                    blendFactor = time / 6000.0f;
                } else if (time < 12000) {
                    tex1 = ExternalTextureLoader.NOON_TEXTURE;
                    tex2 = ExternalTextureLoader.NIGHT_TEXTURE;
                    blendFactor = (time - 6000) / 6000.0f;
                } else if (time < 18000) {
                    tex1 = ExternalTextureLoader.NIGHT_TEXTURE;
                    tex2 = ExternalTextureLoader.MIDNIGHT_TEXTURE;
                    blendFactor = (time - 12000) / 6000.0f;
                } else {
                    tex1 = ExternalTextureLoader.MIDNIGHT_TEXTURE;
                    tex2 = ExternalTextureLoader.DAY_TEXTURE;
                    blendFactor = (time - 18000) / 6000.0f;
                }

                Matrix4f matrix = matrices.method_23760().method_23761();

                drawWithTexture(tex1, 1.0f, 100.0f, matrix, tessellator);

                // At time 0 the factor is 0 and at time 6 it is exactly 0.001, so neither draws
                // the second sphere; time 7 gives about 0.00117 and is drawn.
                if (blendFactor > 0.001f) {
                    drawWithTexture(tex2, blendFactor, 99.5f, matrix, tessellator);
                }
            }
        } finally {
            // The flag is cleared before the fog is restored, because RenderSystemMixin would
            // otherwise cancel the restoring call. This block runs even when drawing throws.
            if (!enableFog) {
                EasySkyConfig.isRenderingCustomSky = false;
                if (originalFog != null) {
                    RenderSystem.setShaderFog(originalFog);
                }
            }
        }

        matrices.method_22909();
    }

    /**
     * Fills one buffer from drawSky and builds it with method_60794. Only a non-null result is
     * drawn, through the class_1921 that class_12249.method_76000 gives for the texture, and then
     * it is closed.
     */
    @Unique
    private void drawWithTexture(class_2960 texture, float alpha, float radius, Matrix4f matrix, class_289 tessellator) {
        class_287 buffer = tessellator.method_60827(VertexFormat.class_5596.field_27382, class_290.field_1580);
        drawSky(buffer, matrix, alpha, radius);

        class_9801 builtBuffer = buffer.method_60794();
        if (builtBuffer != null) {
            class_1921 skyLayer = class_12249.method_76000(texture);
            skyLayer.method_60895(builtBuffer);
            builtBuffer.close();
        }
    }

    /**
     * Covers the sphere with a 64 × 32 grid of four-vertex cells, which is 8192 vertices per call.
     * u follows θ around the y axis and v follows φ from top to bottom, so the texture wraps the
     * sphere exactly once.
     */
    @Unique
    private void drawSky(class_287 buffer, Matrix4f matrix, float alpha, float radius) {
        int segments = 64;
        int stacks = 32;

        int alphaInt = (int)(alpha * 255.0f);
        // Alpha fills the top byte and white fills the rest; for example, alpha 0.5 gives 127,
        // which is 0x7FFFFFFF.
        int color = (alphaInt << 24) | 0x00FFFFFF;

        for (int i = 0; i < segments; i++) {
            double u1 = (double)i / segments;
            double u2 = (double)(i + 1) / segments;

            double theta1 = ((double)i / segments) * Math.PI * 2;
            double theta2 = ((double)(i + 1) / segments) * Math.PI * 2;

            for (int j = 0; j < stacks; j++) {
                double v1 = (double)j / stacks;
                double v2 = (double)(j + 1) / stacks;

                double phi1 = ((double)j / stacks) * Math.PI;
                double phi2 = ((double)(j + 1) / stacks) * Math.PI;

                addVertex(buffer, matrix, radius, theta1, phi1, u1, v1, color);
                addVertex(buffer, matrix, radius, theta2, phi1, u2, v1, color);
                addVertex(buffer, matrix, radius, theta2, phi2, u2, v2, color);
                addVertex(buffer, matrix, radius, theta1, phi2, u1, v2, color);
            }
        }
    }

    /**
     * φ is measured from the +y pole and θ around it; for example, φ = π/2 with θ = 0 gives
     * (radius, 0, 0). Every value chained after the (u, v) is the same for every vertex.
     */
    @Unique
    private void addVertex(class_287 buffer, Matrix4f matrix, float radius, double theta, double phi, double u, double v, int color) {
        float x = (float)(Math.sin(phi) * Math.cos(theta)) * radius;
        float y = (float)(Math.cos(phi)) * radius;
        float z = (float)(Math.sin(phi) * Math.sin(theta)) * radius;

        buffer.method_22918(matrix, x, y, z)
                .method_39415(color)
                .method_22913((float)u, (float)v)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_22914(0.0f, 1.0f, 0.0f);
    }
}
