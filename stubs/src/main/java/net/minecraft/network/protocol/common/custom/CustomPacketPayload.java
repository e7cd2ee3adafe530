// Stand-in for CustomPacketPayload (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();


    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
