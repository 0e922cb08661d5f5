// Stand-in for the game's vertex formats.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_290 {
    public static final VertexFormat field_1580 = new VertexFormat();
}
