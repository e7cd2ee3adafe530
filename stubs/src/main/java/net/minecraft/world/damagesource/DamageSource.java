// Stand-in for DamageSource (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;

/**
 * Carries no damage type or position, unlike Minecraft's DamageSource.
 */
public class DamageSource {
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(@Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    @Nullable public Entity getEntity() { return causingEntity; }
}
