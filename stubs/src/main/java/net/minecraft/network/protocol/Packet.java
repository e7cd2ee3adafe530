// Stand-in for Packet (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.protocol;

/** A packet for listener type T; the integrated host hands packets over in-process. */
public interface Packet<T> {
}
