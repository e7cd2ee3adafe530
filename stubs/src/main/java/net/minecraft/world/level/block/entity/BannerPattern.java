// Stand-in for BannerPattern (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceLocation;

/** A banner pattern's asset and name (a data-driven registry in the game; only named by tags here). */
public record BannerPattern(ResourceLocation assetId, String translationKey) {}
