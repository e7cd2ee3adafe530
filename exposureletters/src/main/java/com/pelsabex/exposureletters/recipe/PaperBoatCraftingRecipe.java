/*
 * A recipe that turns a boat-shaped arrangement of paper-like items into a paper boat. matches
 * slides the two-row pattern down the grid and checks every slot for each candidate top row.
 * assemble checks the match again, then copies the first written note's content onto the new boat.
 */
package com.pelsabex.exposureletters.recipe;

import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.PaperBoatItem;
import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Custom shape in a three-wide grid, on any pair of adjacent rows: the two outer
 * slots of the upper row and the whole lower row, every other slot empty.
 * Ingredients: paper, note, or newspaper:
 * <pre>
 *   P _ P
 *   P P P
 * </pre>
 */
public class PaperBoatCraftingRecipe extends CustomRecipe {

    public PaperBoatCraftingRecipe(CraftingBookCategory category) {
        super(category);
    }

    private static boolean isPaperIngredient(ItemStack stack) {
        // Empty stacks never count as paper, so leaving a pattern slot blank fails the match.
        if (stack.isEmpty()) return false;
        return stack.is(ModRegistry.NOTE.get())
                || stack.is(Items.PAPER)
                || stack.is(ModRegistry.NEWSPAPERS);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The grid must be exactly three wide. With a height of 3, the candidate top rows are 0
        // and 1.
        if (input.width() != 3 || input.height() < 2) return false;
        for (int r = 0; r <= input.height() - 2; r++) {
            if (matchesAtRow(input, r)) return true;
        }
        return false;
    }

    private static boolean matchesAtRow(CraftingInput input, int topRow) {
        // Every row is scanned, not just the pair, so rows outside it must be empty. An item in
        // row 2 when topRow is 0 rejects that placement.
        for (int y = 0; y < input.height(); y++) {
            for (int x = 0; x < 3; x++) {
                ItemStack stack = input.getItem(x, y);
                boolean shouldHavePaper;
                if (y == topRow) {
                    shouldHavePaper = x == 0 || x == 2;
                } else if (y == topRow + 1) {
                    shouldHavePaper = true;
                } else {
                    shouldHavePaper = false;
                }
                if (shouldHavePaper) {
                    if (!isPaperIngredient(stack)) return false;
                } else if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // matches never reads its level argument, so null is passed here.
        if (!matches(input, null)) return ItemStack.EMPTY;

        ItemStack out = new ItemStack(ModRegistry.PAPER_BOAT.get());
        NoteContent content = NoteContent.EMPTY;
        // Slots are scanned in index order, and the first note with non-empty content wins.
        // Content on later notes is not carried over, and paper or newspaper adds none.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.is(ModRegistry.NOTE.get())) {
                NoteContent c = NoteItem.getContent(stack);
                if (!c.isEmpty()) {
                    content = c;
                    break;
                }
            }
        }
        if (!content.isEmpty()) {
            PaperBoatItem.setContent(out, content);
        }
        return out;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // A 3-by-2 grid is the smallest that fits the pattern.
        return width >= 3 && height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRegistry.PAPER_BOAT_CRAFTING.get();
    }
}
