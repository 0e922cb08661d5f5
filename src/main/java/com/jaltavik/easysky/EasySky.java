/*
 * Common-side entry point whose initializer does nothing.
 */
package com.jaltavik.easysky;

import net.fabricmc.api.ModInitializer;

public class EasySky implements ModInitializer {
    @Override
    public void onInitialize() {
        // Blank
    }
}
