// Stand-in for the game's render layer of one texture; a draw prints what it would draw.
package net.minecraft;

import java.util.Locale;

import com.mojang.blaze3d.systems.RenderSystem;

public record class_1921(class_2960 texture) {
    public void method_60895(class_9801 built) {
        System.out.printf(Locale.ROOT,
                "[Renderer] draw %s: %d vertices, first at (%.1f, %.1f, %.1f), alpha %d, fog: %s%n", texture, built.vertices(), built.first().x, built.first().y, built.first().z, built.alpha(),
                RenderSystem.getShaderFog());
    }
}
