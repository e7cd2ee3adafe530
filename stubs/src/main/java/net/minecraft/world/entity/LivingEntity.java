// Stand-in for LivingEntity (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;
    public boolean swinging;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public boolean hasInfiniteMaterials() { return false; }

    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {}

    /**
     * Fixed at 20 here; Minecraft reads it from the max-health attribute.
     */
    public float getMaxHealth() { return 20.0F; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0.0F; }
    @Override public boolean isPickable() { return !isRemoved(); }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage is applied in full with no armor, effects or post-hit invulnerability window, so
        // unlike Minecraft each of several quick hits lands.
        if (isRemoved() || isDeadOrDying() || amount <= 0) return false;
        setHealth(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Removes non-players at once, where Minecraft leaves a dying entity in place until its death
     * animation ends about 20 ticks later.
     */
    public void die(DamageSource source) { if (!(this instanceof net.minecraft.world.entity.player.Player)) remove(RemovalReason.KILLED); }

    public void swing(InteractionHand hand) { swing(hand, false); }
    public void swing(InteractionHand hand, boolean updateSelf) { swinging = true; swingingArm = hand; }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
            usedHand = hand;
        }
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
        usedHand = null;
    }

    protected void updatingUsingItem() {
        if (usedHand == null || useItem.isEmpty()) return;
        ItemStack inHand = getItemInHand(usedHand);
        if (inHand.isEmpty() || inHand.getItem() != useItem.getItem()) { stopUsingItem(); return; }
        useItem = inHand;
        if (--useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            if (result != useItem) setItemInHand(hand, result);
            stopUsingItem();
        }
    }

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        aiStep();
    }

    public void aiStep() {}
}
