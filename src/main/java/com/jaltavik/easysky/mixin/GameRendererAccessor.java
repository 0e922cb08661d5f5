/*
 * Exposes field_60793 of class_757, the class_758 instance that SkyRenderingMixin reads through
 * FogRendererAccessor.
 */
package com.jaltavik.easysky.mixin;

import net.minecraft.class_757;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Accessor("field_60793")
    class_758 easysky$getFogRenderer();
}
