/*
 * Turns a grid holding one banner pattern and exactly one photograph, in any slots, into four
 * stamps bearing that pattern's design. pattern() does the checking and finds the banner; matches
 * and assemble both depend on it. getRemainingItems leaves a single banner pattern in its slot, so
 * the player keeps it.
 */
package com.pelsabex.exposureletters.recipe;

import com.pelsabex.exposureletters.item.StampItem;
import com.pelsabex.exposureletters.registry.ModRegistry;

import io.github.mortuusars.exposure.world.item.PhotographItem;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** One banner pattern plus <strong>exactly one</strong> photograph make four stamps carrying the
 * pattern's design. The banner pattern is given back. */
public class StampRecipe extends CustomRecipe {
    public StampRecipe(CraftingBookCategory category) {
        super(category);
    }

    /**
     * Returns null for any other item, for a second banner pattern (it fails the null check and
     * reaches the final else), or for a photograph count other than one.
     */
    private static BannerPatternItem pattern(CraftingInput input) {
        BannerPatternItem pattern = null;
        int photographs = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            // Counts occupied slots, not items, so photographs placed in two slots give 2, and the
            // method returns null.
            if (stack.getItem() instanceof PhotographItem) photographs++;
            else if (stack.getItem() instanceof BannerPatternItem banner && pattern == null) pattern = banner;
            else return null;
        }
        // A lone photograph with no banner leaves pattern null, so null is returned.
        return photographs == 1 ? pattern : null;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return pattern(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        var pattern = pattern(input);
        if (pattern == null) return ItemStack.EMPTY;
        // A single craft yields a stack of four stamps.
        ItemStack stamp = new ItemStack(ModRegistry.STAMP_ITEM.get(), 4);
        stamp.set(ModRegistry.STAMP.get(), StampItem.designOf(pattern));
        return stamp;
    }

    /** Banner patterns are returned as a single item; other items leave their usual crafting
     * remainder. */
    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // The list has one entry per input slot; slots left untouched stay empty.
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.getItem() instanceof BannerPatternItem) {
                // A copy with a count of one puts one banner pattern back in its slot, with its
                // components kept.
                remaining.set(i, stack.copyWithCount(1));
            } else if (stack.hasCraftingRemainingItem()) {
                // Other ingredients, such as the photograph, get their normal crafting remainder,
                // if they have one.
                remaining.set(i, stack.getCraftingRemainingItem());
            }
        }
        return remaining;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Two slots are the minimum for two ingredients: a 1x1 grid fails, while 1x2 passes.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRegistry.STAMP_RECIPE.get();
    }
}
