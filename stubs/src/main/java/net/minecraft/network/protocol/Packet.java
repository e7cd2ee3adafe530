// Stand-in for Packet (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
