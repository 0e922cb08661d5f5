/*
 * Exercises EasySkyConfig.load against a properties file in the config folder of target/test-game.
 * The config values are static fields, so before each test the file is deleted and the three
 * fields are reset to their defaults, keeping results from leaking between tests. Covers writing a
 * missing file, reading edited values back, and what load leaves untouched after a value that
 * fails to parse.
 */
package com.jaltavik.easysky.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EasySkyConfigTest {
    private static Path file;

    @BeforeAll
    static void gameDir() {
        FabricLoader.setGameDir(Path.of("target/test-game"));
        file = FabricLoader.getInstance().getConfigDir().resolve("easysky.properties");
    }

    @BeforeEach
    void defaults() throws Exception {
        Files.deleteIfExists(file);
        EasySkyConfig.skyScale = 1.0f;
        EasySkyConfig.enableFog = true;
        EasySkyConfig.enableRotation = true;
    }

    @Test
    void absentFileIsWrittenWithCurrentValues() throws Exception {
        EasySkyConfig.load();

        String text = Files.readString(file);
        assertTrue(text.contains("skyScale=1.0"));
        assertTrue(text.contains("enableFog=true"));
        assertTrue(text.contains("enableRotation=true"));
        // The header comment must be written along with the values.
        assertTrue(text.contains("#EasySky Configuration"));
    }

    @Test
    void editedValuesAreReadBack() throws Exception {
        Files.writeString(file, "skyScale=2.5\nenableFog=false\nenableRotation=false\n");
        EasySkyConfig.load();

        assertEquals(2.5f, EasySkyConfig.skyScale);
        assertFalse(EasySkyConfig.enableFog);
        assertFalse(EasySkyConfig.enableRotation);
    }

    @Test
    void unparsableValueKeepsTheKeysNotYetRead() throws Exception {
        // skyScale fails to parse and enableFog=false is not applied either, so the test expects
        // load to stop at the first bad value, leaving skyScale at its reset 1.0 and later keys at
        // their current values.
        Files.writeString(file, "skyScale=big\nenableFog=false\n");
        EasySkyConfig.load();

        assertEquals(1.0f, EasySkyConfig.skyScale);
        assertTrue(EasySkyConfig.enableFog);
    }
}
