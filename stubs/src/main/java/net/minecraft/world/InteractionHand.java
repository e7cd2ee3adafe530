// Stand-in for InteractionHand (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
