package com.pelsabex.exposureletters.util;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class StackUtil {

    /**
     * Leaves a single item in the given hand.
     * If the hand stack is bigger than 1, the extras are split off and put into
     * an empty main inventory slot, or dropped if there is none. Returns the hand stack.
     */
    public static ItemStack keepOneInHand(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.getCount() <= 1) return stack;

        // split leaves one item in the hand and returns the rest. A stack of 5 leaves 1 in hand
        // and moves 4.
        ItemStack rest = stack.split(stack.getCount() - 1);
        Inventory inv = player.getInventory();
        // inv.items covers only the main slots, so the offhand index matches none of them.
        int heldSlot = hand == InteractionHand.MAIN_HAND ? inv.selected : Inventory.SLOT_OFFHAND;
        for (int i = 0; i < inv.items.size(); i++) {
            if (i == heldSlot) continue;
            if (inv.items.get(i).isEmpty()) {
                inv.items.set(i, rest);
                return stack;
            }
        }
        // Extras are not merged into partial stacks. With no empty main slot they are dropped at
        // the player.
        player.drop(rest, false);
        return stack;
    }

    private StackUtil() {}
}
