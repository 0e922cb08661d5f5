/*
 * Runs the mod end to end in a child JVM through the Launcher class and compares the printed
 * renderer and game-loop lines with the expected sky draws. Each test gets its own temporary game
 * folder under target, passed as --gameDir, so config and texture files from one test never reach
 * the other. Every other argument is a world time, and the game loop renders one frame per time.
 */
package com.jaltavik.easysky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** Starts the stand-in game with the mod, as the README does, and reads what it renders. */
class HostTest {
    private static Path emptyGameDir() throws Exception {
        return Files.createTempDirectory(Files.createDirectories(Path.of("target")), "game");
    }

    /**
     * Starts a separate java process on this JVM's classpath, so Mixin setup and class weaving
     * happen in a fresh JVM, not in the test's; stderr is merged into stdout so everything printed
     * ends up in one string.
     */
    private static String run(Path gameDir, String... times) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher",
                "--gameDir", gameDir.toString()));
        command.addAll(List.of(times));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waiting, so the child cannot stall on a full pipe; on a
        // non-zero exit the output becomes the assertion message.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /** Only the lines of the stand-in renderer and game loop. */
    private static List<String> frames(String output) {
        return output.lines().filter(line -> line.startsWith("[Renderer]") || line.startsWith("[Game]")).toList();
    }

    @Test
    void fogOffScaledSkyWithExternalDayTexture() throws Exception {
        Path gameDir = emptyGameDir();
        Files.createDirectories(gameDir.resolve("config"));
        // Fog and rotation off and the sky doubled: the expected first vertex sits straight up at
        // y 200, twice the 100-unit distance the rotated default gives (70.7 on both y and z).
        // Every draw prints empty fog while the game line after each frame shows world fog again,
        // so the test expects the mod to restore the fog it replaced. At time 3000 day and
        // half-alpha noon are drawn; at 12000 only night.
        Files.writeString(gameDir.resolve("config/easysky.properties"),
                "enableFog=false\nskyScale=2.0\nenableRotation=false\n");
        Files.createDirectories(gameDir.resolve("easysky"));
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png",
                gameDir.resolve("easysky/day.png").toFile());

        assertEquals(List.of(
                "[Renderer] draw easysky:dynamic/day: 8192 vertices, first at (0.0, 200.0, 0.0), alpha 255, fog: empty fog",
                "[Renderer] draw easysky:textures/environment/noon.png: 8192 vertices, first at (0.0, 199.0, 0.0), "
                        + "alpha 127, fog: empty fog",
                "[Game] frame at time 3000 done, fog: world fog",
                "[Renderer] draw easysky:textures/environment/night.png: 8192 vertices, first at (0.0, 200.0, 0.0), "
                        + "alpha 255, fog: empty fog",
                "[Game] frame at time 12000 done, fog: world fog"), frames(run(gameDir, "3000", "12000")));
    }

    @Test
    void defaultConfigDrawsUnderWorldFogTurnedByTimeOfDay() throws Exception {
        // No config file and no easysky folder, so the mod's defaults apply: built-in textures,
        // draws under world fog and positions turned by time of day.
        String output = run(emptyGameDir(), "3000");

        // Proves the mod's initializer ran and logged before any frame was rendered.
        assertTrue(output.contains("EasySky: Config loaded & texture loader registered!"), output);
        assertEquals(List.of(
                "[Renderer] draw easysky:textures/environment/day.png: 8192 vertices, first at (0.0, 70.7, 70.7), "
                        + "alpha 255, fog: world fog",
                "[Renderer] draw easysky:textures/environment/noon.png: 8192 vertices, first at (0.0, 70.4, 70.4), "
                        + "alpha 127, fog: world fog",
                "[Game] frame at time 3000 done, fog: world fog"), frames(output));
    }
}
