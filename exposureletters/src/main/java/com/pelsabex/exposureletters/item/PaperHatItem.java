package com.pelsabex.exposureletters.item;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A hat made from paper, worn as a helmet.
 *
 * <p>It slowly wears out when it gets wet, whether from rain or from being
 * under water.</p>
 */
public class PaperHatItem extends ArmorItem {

    public PaperHatItem(Holder<ArmorMaterial> material, Properties properties) {
        super(material, Type.HELMET, properties);
    }

    /**
     * Every 5 seconds, if worn on the head, checks for rain or being under
     * water and costs one point of durability if so.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // At 20 ticks per second, 100 ticks is 5 seconds. Global game time makes every worn hat
        // check on the same tick, server only.
        if (!level.isClientSide() && entity instanceof LivingEntity living && level.getGameTime() % 100 == 0) {
            // This runs for the stack in any inventory slot. The reference check limits wear to
            // the exact stack worn on the head.
            if (living.getItemBySlot(EquipmentSlot.HEAD) != stack) {
                return;
            }
            // above() tests the block over the entity's feet, roughly head height.
            if (level.isRainingAt(living.blockPosition().above()) || living.isUnderWater()) {
                stack.hurtAndBreak(1, living, EquipmentSlot.HEAD);
            }
        }
    }
}
