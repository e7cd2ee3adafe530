// Stand-in for ItemEntity (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    @Override protected double getDefaultGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        if (item.isEmpty()) { discard(); return; }
        // Counts down every value; Minecraft leaves 32767 untouched so such an item is never
        // picked up.
        if (pickupDelay > 0) pickupDelay--;
        if (!onGround()) {
            applyGravity();
            double nx = getX() + getDeltaMovement().x, ny = getY() + getDeltaMovement().y, nz = getZ() + getDeltaMovement().z;
            BlockPos below = BlockPos.containing(nx, ny, nz);
            if (!level().getBlockState(below).isAir() && !level().isWaterAt(below)) {
                ny = below.getY() + 1;
                setOnGround(true);
                setDeltaMovement(0, 0, 0);
            } else {
                setDeltaMovement(getDeltaMovement().scale(0.98));
            }
            setPos(nx, ny, nz);
        }
        if (!level().isClientSide() && ++age >= 6000) discard();
    }

    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide() || pickupDelay > 0) return;
        int count = item.getCount();
        if (player.getInventory().add(item)) {
            player.take(this, count);
            // The stack stays empty after discard; Minecraft restores its original count there.
            if (item.isEmpty()) discard();
        }
    }
}
