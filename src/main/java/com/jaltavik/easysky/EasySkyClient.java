/*
 * Client entry point that reads the config file into EasySkyConfig at once and defers texture
 * loading to a CLIENT_STARTED callback, which passes client.method_1531() to
 * ExternalTextureLoader.init.
 */
package com.jaltavik.easysky;

import com.jaltavik.easysky.config.EasySkyConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

public class EasySkyClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EasySkyConfig.load();

        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            // Load custom textures
            ExternalTextureLoader.init(client.method_1531());
        });

        // This is printed right after registration, before the callback has run, so no external
        // texture is loaded yet at this point.
        System.out.println("EasySky: Config loaded & texture loader registered!");
    }
}
