package com.pelsabex.exposureletters.entity;

import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Paper airplane — an arrow-like projectile that glides and doesn't hurt
 * anything. Uses the {@link AbstractArrow} flight model with low gravity and
 * extra air drag.
 */
public class PaperPlane extends AbstractArrow {

    /**
     * Both constructors zero the base damage, so no hit hurts anything, whichever path created the
     * entity.
     */
    public PaperPlane(EntityType<? extends PaperPlane> type, Level level) {
        super(type, level);
        this.setBaseDamage(0);
    }

    public PaperPlane(Level level, LivingEntity thrower, ItemStack stack) {
        // The trailing null is the weapon it was fired from; a thrown plane has none.
        super(ModRegistry.PAPER_PLANE_ENTITY.get(), thrower, level, stack, null);
        this.setBaseDamage(0);
        // Lets a player collect the plane after it lands.
        this.pickup = Pickup.ALLOWED;
    }

    /** Air drag so it decelerates naturally. */
    private static final double AIR_DRAG = 0.975;

    @Override
    public void tick() {
        super.tick();
        // Drag applies only while airborne and dry. At 0.975 per tick, speed falls to about 60%
        // after 20 ticks (0.975^20 ≈ 0.60).
        if (!this.inGround && !this.isInWater()) {
            Vec3 motion = this.getDeltaMovement();
            this.setDeltaMovement(motion.scale(AIR_DRAG));
        }
    }

    @Override
    protected double getDefaultGravity() {
        // Downward pull per tick, low enough that the plane glides.
        return 0.012;                            // lighter than an arrow — it glides
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // never damages — just bounces back
        this.setDeltaMovement(this.getDeltaMovement().scale(-0.1));
        this.playSound(SoundEvents.BOOK_PAGE_TURN, 0.6F, 1.5F);
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModRegistry.PAPER_PLANE.get());
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.BOOK_PUT;
    }
}
