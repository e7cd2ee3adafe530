// Stand-in for Player (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.entity.player;

import java.util.*;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

import com.mojang.authlib.GameProfile;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public final List<Component> displayedMessages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
        containerMenu = inventoryMenu;
    }

    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return abilities.instabuild; }
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case BODY -> ItemStack.EMPTY;
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case BODY -> {}
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }


    @Nullable public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return drop(stack, false, includeThrowerName); }

    /**
     * dropAround and includeThrowerName are ignored, and the throw follows the look direction
     * exactly, with none of the random spread Minecraft adds.
     */
    @Nullable public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        item.setDeltaMovement(getLookAngle().scale(0.3));
        if (!level().isClientSide()) level().addFreshEntity(item);
        return item;
    }

    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) {}

    /**
     * Records every message, action bar or not, in displayedMessages; Minecraft's base player
     * discards it and only a server player sends it on.
     */
    public void displayClientMessage(Component message, boolean actionBar) { displayedMessages.add(message); }

    @Nullable public Component lastDisplayedMessage() {
        return displayedMessages.isEmpty() ? null : displayedMessages.get(displayedMessages.size() - 1);
    }

    public double blockInteractionRange() { return isCreative() ? 5.0 : 4.5; }

    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        double range = blockInteractionRange() + extra;
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(pos.getX() - eye.x, eye.x - (pos.getX() + 1)), 0);
        double dy = Math.max(Math.max(pos.getY() - eye.y, eye.y - (pos.getY() + 1)), 0);
        double dz = Math.max(Math.max(pos.getZ() - eye.z, eye.z - (pos.getZ() + 1)), 0);
        return dx * dx + dy * dy + dz * dz < range * range;
    }


    @Override
    public void aiStep() {
        super.aiStep();
        inventory.tick();
        if (getHealth() > 0 && !isSpectator()) {
            AABB b = getBoundingBox();
            AABB reach = new AABB(b.minX - 1, b.minY - 0.5, b.minZ - 1, b.maxX + 1, b.maxY + 0.5, b.maxZ + 1);
            for (Entity e : level().getEntities(this, reach)) if (!e.isRemoved()) e.playerTouch(this);
        }
    }

    /**
     * No-op here; Minecraft broadcasts a pickup packet to clients tracking the taken entity.
     */
    public void take(Entity entity, int amount) {}
}
