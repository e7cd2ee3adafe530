/*
 * Mod entry point: the loader constructs it with the mod event bus, which is handed to the
 * registries and to the network setup listener.
 */
package com.pelsabex.exposureletters;

import com.pelsabex.exposureletters.network.ModNetwork;
import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ExposureLetters.MOD_ID)
public class ExposureLetters {
    public static final String MOD_ID = "exposure_letters";

    public ExposureLetters(IEventBus modEventBus) {
        ModRegistry.register(modEventBus);
        modEventBus.addListener(ModNetwork::register);
    }

    /**
     * Prefixes a path with the mod namespace, so id("state") gives exposure_letters:state.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
