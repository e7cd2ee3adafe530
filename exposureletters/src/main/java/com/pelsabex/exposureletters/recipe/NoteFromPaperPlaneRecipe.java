/*
 * A recipe that matches only when the grid holds exactly one paper plane or paper boat and nothing
 * else. findPlane does this check, and assemble calls it again, then builds a fresh note and
 * copies the content read through PaperPlaneItem.getContent.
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
 * A single paper plane or paper boat alone in the grid unfolds back into a note,
 * keeping its written content.
 */
public class NoteFromPaperPlaneRecipe extends CustomRecipe {

    public NoteFromPaperPlaneRecipe(CraftingBookCategory category) {
        super(category);
    }

    /**
     * Returns the single plane or boat stack. It returns EMPTY if there is none, more than one, or
     * any other item; a plane plus a sheet of paper, for example, gives EMPTY.
     */
    private static ItemStack findPlane(CraftingInput input) {
        ItemStack plane = ItemStack.EMPTY;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.is(ModRegistry.PAPER_PLANE.get()) || stack.is(ModRegistry.PAPER_BOAT.get())) {
                if (!plane.isEmpty()) return ItemStack.EMPTY; // more than one plane
                plane = stack;
            } else {
                return ItemStack.EMPTY; // unrelated item prevents note copy
            }
        }
        return plane;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return !findPlane(input).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack plane = findPlane(input);
        // Stops assemble when it is called with an input that would not match.
        if (plane.isEmpty()) return ItemStack.EMPTY;

        ItemStack note = new ItemStack(ModRegistry.NOTE.get());
        NoteContent content = PaperPlaneItem.getContent(plane);
        // Empty content is not copied, so a blank plane gives a note with no content set.
        if (!content.isEmpty()) {
            NoteItem.setContent(note, content);
        }
        return note;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with at least one slot can hold the single item.
        return width * height >= 1;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRegistry.NOTE_FROM_PAPER_PLANE.get();
    }
}
