/*
 * Checks the paper hat: putting it on from the main hand, wear from rain or water, its dye colours
 * and its armor model. wear gives a hat in slot 0, uses it and returns the stack then in the head
 * slot; the tests keep that stack and later read its damage. rain switches the server weather to
 * 6000 ticks of rain, or to 6000 clear ticks. Each wetness check runs 100 client ticks and then
 * reads the damage value.
 */
package com.pelsabex.exposureletters;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;

class PaperHatTest extends PlayerTest {
    ItemStack hat() { return new ItemStack(ModRegistry.PAPER_HAT.get()); }

    ItemStack wear() {
        give(0, hat());
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        return player.getItemBySlot(EquipmentSlot.HEAD);
    }

    void rain(boolean on) { level.setWeatherParameters(on ? 0 : 6000, on ? 6000 : 0, on, false); }

    @Test
    void wornInTheRainItWearsOutAndShowsItsDye() {
        ItemStack worn = wear();
        assertTrue(worn.is(ModRegistry.PAPER_HAT.get()));
        assertTrue(player.getMainHandItem().isEmpty());
        rain(true);
        // A hundred ticks of rain under open sky add exactly one point of damage.
        ticks(100);
        assertEquals(1, worn.getDamageValue());

        ItemStack hat = mc.player.getItemBySlot(EquipmentSlot.HEAD);
        var ext = IClientItemExtensions.of(hat);
        // Undyed, tint layer 0 and the default dye colour are both opaque white.
        assertEquals(0xFFFFFFFF, ItemColors.INSTANCE.getColor(hat, 0));
        assertEquals(0xFFFFFFFF, ext.getDefaultDyeColor(hat));
        hat.set(DataComponents.DYED_COLOR, new DyedItemColor(0x3366CC, true));
        int dye = ItemColors.INSTANCE.getColor(hat, 0);
        // The stored RGB comes back with full alpha added, so 0x3366CC becomes 0xFF3366CC.
        assertEquals(0xFF3366CC, dye);
        // Layer 1 gives -1, which is 0xFFFFFFFF, so only layer 0 takes the dye.
        assertEquals(-1, ItemColors.INSTANCE.getColor(hat, 1));
        assertEquals(dye, ext.getDefaultDyeColor(hat));

        HumanoidModel<?> model = ext.getHumanoidArmorModel(mc.player, hat, EquipmentSlot.HEAD, null);
        BufferBuilder buf = new BufferBuilder();
        // Rendering with the dye as the colour must emit vertices carrying that exact colour.
        model.renderToBuffer(new PoseStack(), buf, 0xF000F0, 0, dye);
        assertFalse(buf.vertices.isEmpty());
        assertTrue(buf.vertices.stream().anyMatch(v -> v.color == dye));
        // With the head part hidden nothing is drawn, so all of the hat's geometry sits under the
        // head part.
        model.head.visible = false;
        buf.vertices.clear();
        model.renderToBuffer(new PoseStack(), buf, 0xF000F0, 0, dye);
        assertTrue(buf.vertices.isEmpty());
    }

    @Test
    void wetOnlyInRainUnderOpenSkyOrUnderWaterAndOnlyWhenWorn() {
        ItemStack worn = wear(), held = hat(), kept = hat();
        // The hat placed in slot 0 is held in the main hand, and slot 5 holds one that is only
        // carried; neither is worn.
        give(0, held);
        give(5, kept);
        rain(true);
        ticks(100);
        assertEquals(1, worn.getDamageValue());
        assertEquals(0, held.getDamageValue());
        assertEquals(0, kept.getDamageValue());

        // A lily pad at height 70 over the origin blocks the sky above the player, so this rain
        // adds no wear.
        level.setBlock(new BlockPos(0, 70, 0), Blocks.LILY_PAD.defaultBlockState(), 3);
        ticks(100);
        assertEquals(1, worn.getDamageValue());

        rain(false);
        // With rain off, water in the block at head height still wears the hat, raising its damage
        // from 1 to 2.
        level.setBlock(player.blockPosition().above(), Blocks.WATER.defaultBlockState(), 3);
        ticks(100);
        assertEquals(2, worn.getDamageValue());

        // One point short of the maximum, the next wear breaks the hat and empties the head slot.
        worn.setDamageValue(worn.getMaxDamage() - 1);
        ticks(100);
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
    }
}
