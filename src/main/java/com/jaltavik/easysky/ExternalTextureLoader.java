/*
 * Decides which four sky images the sky renderer draws. At client start, init makes sure an
 * easysky folder exists under the game directory and then looks there for day, noon, night and
 * midnight PNGs. Each file that reads without error is registered under a new easysky:dynamic id;
 * otherwise that slot keeps its bundled default id. SkyRenderingMixin reads the four public
 * mutable fields on every sky draw, so they hold the defaults until init runs.
 */
package com.jaltavik.easysky;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;

public class ExternalTextureLoader {
    /**
     * Resolved once, when the class loads, as <gameDir>/easysky; loadTexture looks up day.png,
     * noon.png, night.png and midnight.png here.
     */
    private static final Path EXTERNAL_DIR = FabricLoader.getInstance().getGameDir().resolve("easysky");

    // Defaults
    public static final class_2960 DEFAULT_DAY =
            class_2960.method_60655("easysky", "textures/environment/day.png");

    public static final class_2960 DEFAULT_NOON =
            class_2960.method_60655("easysky", "textures/environment/noon.png");

    public static final class_2960 DEFAULT_NIGHT =
            class_2960.method_60655("easysky", "textures/environment/night.png");

    public static final class_2960 DEFAULT_MIDNIGHT =
            class_2960.method_60655("easysky", "textures/environment/midnight.png");

    // These will be swapped if we provide external ones
    public static class_2960 DAY_TEXTURE = DEFAULT_DAY;
    public static class_2960 NOON_TEXTURE = DEFAULT_NOON;
    public static class_2960 NIGHT_TEXTURE = DEFAULT_NIGHT;
    public static class_2960 MIDNIGHT_TEXTURE = DEFAULT_MIDNIGHT;

    /**
     * If createDirectories throws an IOException, all four loads are skipped and every field keeps
     * its default. A failure on one file is handled inside loadTexture and does not stop the other
     * three.
     */
    public static void init(class_1060 textureManager) {
        try {
            if (!Files.exists(EXTERNAL_DIR)) {
                Files.createDirectories(EXTERNAL_DIR);
                System.out.println("[EasySky] Created external textures folder: " + EXTERNAL_DIR);
            }

            DAY_TEXTURE = loadTexture(textureManager, "day.png", DEFAULT_DAY);
            NOON_TEXTURE = loadTexture(textureManager, "noon.png", DEFAULT_NOON);
            NIGHT_TEXTURE = loadTexture(textureManager, "night.png", DEFAULT_NIGHT);
            MIDNIGHT_TEXTURE = loadTexture(textureManager, "midnight.png", DEFAULT_MIDNIGHT);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the image with class_1011.method_4309, wraps it in a class_1043 named
     * ExternalTexture_<filename>, and registers it through method_4616 under a derived id; for
     * example, "night.png" becomes easysky:dynamic/night. It returns defaultId when the file is
     * absent or reading it throws an IOException.
     */
    private static class_2960 loadTexture(class_1060 textureManager, String filename, class_2960 defaultId) {
        Path filePath = EXTERNAL_DIR.resolve(filename);
        if (Files.exists(filePath)) {
            try (InputStream inputStream = Files.newInputStream(filePath)) {
                class_1011 nativeImage = class_1011.method_4309(inputStream);
                
                class_1043 dynamicTexture = new class_1043(() -> "ExternalTexture_" + filename, nativeImage);
                
                class_2960 dynamicId = class_2960.method_60655("easysky", "dynamic/" + filename.replace(".png", ""));
                
                textureManager.method_4616(dynamicId, dynamicTexture);
                
                System.out.println("[EasySky] Loaded external texture: " + filename);
                return dynamicId;
            } catch (IOException e) {
                System.err.println("[EasySky] Failed to load external texture: " + filename);
                e.printStackTrace();
            }
        }
        return defaultId;
    }
}
