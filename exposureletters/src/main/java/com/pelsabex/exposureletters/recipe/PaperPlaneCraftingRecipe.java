/*
 * Makes one paper plane from notes laid out in the exact shape of PATTERN on a 3x3 grid. matches
 * checks every cell: each true cell must hold a note and each false cell must be empty. assemble
 * runs the same check again, then copies the text of the first written note it finds, scanning the
 * grid row by row.
 */
package com.pelsabex.exposureletters.recipe;

import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.PaperPlaneItem;
import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Notes in the upper center column plus the bottom row make a paper plane:
 * <pre>
 *   . N .
 *   . N .
 *   N N N
 * </pre>
 * The plane carries the text of the first note that has any. Reversal (plane -> note) lives in
 * {@link NoteFromPaperPlaneRecipe}.
 */
public class PaperPlaneCraftingRecipe extends CustomRecipe {
    /**
     * Indexed as [row][col]. Five true cells mean the craft uses five notes.
     */
    private static final boolean[][] PATTERN = {
            {false, true, false},
            {false, true, false},
            {true, true, true}
    };

    public PaperPlaneCraftingRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // PATTERN is fixed at 3x3, so any other input size is rejected before indexing into it.
        if (input.width() != 3 || input.height() != 3) return false;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // CraftingInput takes the column first, while PATTERN takes the row first.
                ItemStack stack = input.getItem(col, row);
                if (PATTERN[row][col]) {
                    if (!stack.is(ModRegistry.NOTE.get())) return false;
                } else if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // matches never reads the level, so passing null is harmless. A grid that does not match
        // yields an empty result.
        if (!matches(input, null)) return ItemStack.EMPTY;
        ItemStack plane = new ItemStack(ModRegistry.PAPER_PLANE.get());
        NoteContent content = NoteContent.EMPTY;
        // Row-major order means index = col + row * 3. If the top-center note (index 1) is blank
        // and the middle note (index 4) has text, the plane gets the middle note's text.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.is(ModRegistry.NOTE.get())) {
                NoteContent noteContent = NoteItem.getContent(stack);
                if (!noteContent.isEmpty()) {
                    content = noteContent;
                    break;
                }
            }
        }
        // When every note is blank, no content is set and the plane stays plain.
        if (!content.isEmpty()) PaperPlaneItem.setContent(plane, content);
        return plane;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Smaller grids, such as the 2x2 inventory grid, cannot hold the pattern.
        return width >= 3 && height >= 3;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRegistry.PAPER_PLANE_CRAFTING.get();
    }
}
