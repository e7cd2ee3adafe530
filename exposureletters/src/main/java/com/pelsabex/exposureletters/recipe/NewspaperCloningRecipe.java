/*
 * Implements a crafting recipe that copies a printed newspaper onto blank newspapers. The private
 * scan, original, both checks the grid and finds the source slot. matches, assemble and
 * getRemainingItems each run it again on the same input, so all three agree on which slot holds
 * the original. The output carries the source's content and a copy of its metadata, and the
 * remainder puts the original back in its slot.
 */
package com.pelsabex.exposureletters.recipe;

import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.item.PrintedNewspaperItem;
import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** One printed newspaper plus one or more blank newspapers make that many copies of it, one
 * generation further. The original stays in the grid, as vanilla does for written books. */
public class NewspaperCloningRecipe extends CustomRecipe {
    public NewspaperCloningRecipe(CraftingBookCategory category) {
        super(category);
    }

    /** The index of the printed original, or -1 when the grid holds anything else or no blank. */
    private static int original(CraftingInput input) {
        // -1 means no original has been found yet; the first printed newspaper seen claims the
        // slot.
        int original = -1;
        int blanks = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            // A second printed newspaper fails the first test because original is already set. It
            // also fails the blank check and reaches the else branch, so two printed papers never
            // match.
            if (stack.is(ModRegistry.PRINTED_NEWSPAPER.get()) && original < 0) original = i;
            else if (stack.is(ModRegistry.NEWSPAPER.get())) blanks++;
            else return -1;
        }
        // Both parts are required. For example, a lone printed paper gives blanks 0, so the method
        // returns -1.
        if (original < 0 || blanks == 0) return -1;
        // The copy limit is kept in the metadata: an original whose canBeCopied is false makes the
        // whole grid fail to match.
        return PrintedNewspaperItem.getMeta(input.getItem(original)).canBeCopied() ? original : -1;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return original(input) >= 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        int original = original(input);
        // Guards against a call on a grid that does not match.
        if (original < 0) return ItemStack.EMPTY;
        ItemStack source = input.getItem(original);
        // ingredientCount counts non-empty slots, which here are the original plus the blanks. A
        // printed paper and two blanks give 3 - 1 = 2 copies.
        int copies = input.ingredientCount() - 1;
        ItemStack copy = new ItemStack(ModRegistry.PRINTED_NEWSPAPER.get(), copies);
        copy.set(ModRegistry.NEWSPAPER_CONTENT.get(), NewspaperItem.getContent(source));
        copy.set(ModRegistry.NEWSPAPER_META.get(), PrintedNewspaperItem.getMeta(source).copy());
        return copy;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // There is one entry per grid slot, all empty by default, so every blank is used up.
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        int original = original(input);
        // Putting a one-item copy in the original's slot hands the printed paper back after
        // crafting has taken it.
        if (original >= 0) remaining.set(original, input.getItem(original).copyWithCount(1));
        return remaining;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Two slots is the smallest grid that can hold an original and one blank.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRegistry.NEWSPAPER_CLONING.get();
    }
}
