/*
 * Holds the mod's settings in public static fields and syncs three of them with easysky.properties
 * in the Fabric config directory. If the file is missing, load writes it from the current values
 * instead of reading it. isRenderingCustomSky is never stored; SkyRenderingMixin sets it at
 * runtime and RenderSystemMixin reads it.
 */
package com.jaltavik.easysky.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class EasySkyConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("easysky.properties");
    /**
     * This object is shared across calls and never cleared, so a key deleted from the file after
     * one load keeps its last loaded value on later loads.
     */
    private static final Properties properties = new Properties();

    public static float skyScale = 1.0f;
    public static boolean enableFog = true;
    public static boolean enableRotation = true;
    
    public static boolean isRenderingCustomSky = false;

    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (InputStream is = Files.newInputStream(CONFIG_PATH)) {
            properties.load(is);
            // A missing key falls back to the field's current value. Keys are read in order, so if
            // Float.parseFloat rejects a value such as "big", skyScale is left unchanged and the
            // two booleans are not read on this call. Boolean.parseBoolean gives false for
            // anything other than "true".
            skyScale = Float.parseFloat(properties.getProperty("skyScale", String.valueOf(skyScale)));
            enableFog = Boolean.parseBoolean(properties.getProperty("enableFog", String.valueOf(enableFog)));
            enableRotation = Boolean.parseBoolean(properties.getProperty("enableRotation", String.valueOf(enableRotation)));
        } catch (Exception e) {
            // Ignore errors, keep defaults
        }
    }

    public static void save() {
        try (OutputStream os = Files.newOutputStream(CONFIG_PATH)) {
            properties.setProperty("skyScale", String.valueOf(skyScale));
            properties.setProperty("enableFog", String.valueOf(enableFog));
            properties.setProperty("enableRotation", String.valueOf(enableRotation));
            properties.store(os, "EasySky Configuration\n" +
                    "skyScale: Size of the sky sphere (keep 1.0 usually)\n" +
                    "enableFog: Set to false to disable fog rendering for the sky (allows seeing large spheres)\n" +
                    "enableRotation: Set to true to enable day/night cycle rotation");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
