// Stand-in for NeoForge's IModBusEvent (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
