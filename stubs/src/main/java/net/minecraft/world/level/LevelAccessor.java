// Stand-in for LevelAccessor (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {}
