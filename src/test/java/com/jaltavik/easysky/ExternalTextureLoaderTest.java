/*
 * Checks that ExternalTextureLoader.init creates an easysky folder under the game directory and
 * points a sky texture id at a registered dynamic texture only when a decodable PNG named for that
 * slot is present. Both init calls use the same folder and texture manager, so the second call
 * sees the files written between them and the manager can be queried for the registered texture
 * afterward.
 */
package com.jaltavik.easysky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1060;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExternalTextureLoaderTest {
    private static Path dir;

    @BeforeAll
    static void emptyGameDir() throws Exception {
        // A new game folder, set before ExternalTextureLoader first reads it.
        FabricLoader.setGameDir(Files.createTempDirectory(Files.createDirectories(Path.of("target")), "game"));
        // Resolved only after setGameDir, because getGameDir reads the static game folder on every
        // call.
        dir = FabricLoader.getInstance().getGameDir().resolve("easysky");
    }

    @Test
    void pngReplacesTheBuiltInIdAndOtherFilesKeepIt() throws Exception {
        class_1060 textureManager = new class_1060();
        // Run once with no files so the folder gets created and every id stays at its built-in
        // default.
        ExternalTextureLoader.init(textureManager);
        assertTrue(Files.isDirectory(dir));
        assertEquals(ExternalTextureLoader.DEFAULT_DAY, ExternalTextureLoader.DAY_TEXTURE);

        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", dir.resolve("day.png").toFile());
        // ImageIO cannot decode this file, so noon must keep its default id, as asserted below.
        Files.writeString(dir.resolve("noon.png"), "not an image");
        ExternalTextureLoader.init(textureManager);

        // The id the loader is expected to register a decoded day.png under.
        class_2960 dynamicDay = class_2960.method_60655("easysky", "dynamic/day");
        assertEquals(dynamicDay, ExternalTextureLoader.DAY_TEXTURE);
        assertNotNull(textureManager.getTexture(dynamicDay));
        assertEquals(ExternalTextureLoader.DEFAULT_NOON, ExternalTextureLoader.NOON_TEXTURE);
        assertEquals(ExternalTextureLoader.DEFAULT_NIGHT, ExternalTextureLoader.NIGHT_TEXTURE);
    }
}
