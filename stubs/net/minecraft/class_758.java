// Stand-in for the game's fog renderer: holds the empty fog buffer.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;

public class class_758 {
    private final GpuBuffer field_60097 = new GpuBuffer("empty fog");
}
