// Stand-in for the game's client start and render loop: renders one sky frame per world time given.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_12131;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_9975;

public class Main {
    public static void main(String[] args) throws Exception {
        List<Long> times = new ArrayList<>();
        // Every argument besides --gameDir and its value becomes a world time, unlike the game's
        // Main, which takes only named options.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                FabricLoader.setGameDir(Path.of(args[++i]));
            } else {
                times.add(Long.parseLong(args[i]));
            }
        }

        class_310 client = new class_310();
        for (String name : Launcher.entrypoints("main")) {
            ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
        }
        for (String name : Launcher.entrypoints("client")) {
            ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.fire(client);

        GpuBufferSlice worldFog = new GpuBuffer("world fog").slice();
        class_9975 skyRendering = new class_9975();
        class_4587 matrices = new class_4587();
        for (long time : times) {
            client.field_1687.setTimeOfDay(time);
            RenderSystem.setShaderFog(worldFog);
            skyRendering.method_62307(matrices, 0.0f, 0.0f, 0.0f, class_12131.FULL_MOON, 1.0f, 1.0f);
            System.out.println("[Game] frame at time " + time + " done, fog: " + RenderSystem.getShaderFog());
        }
    }
}
