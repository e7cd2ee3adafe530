// Stand-in for ClickAction (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.inventory;

public enum ClickAction { PRIMARY, SECONDARY }
