/*
 * A block item that is placed on water and keeps note content: getContent and setContent delegate
 * to NoteItem, and the tooltip shows a preview of that content.
 */
package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.component.NoteContent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class PaperBoatItem extends PlaceOnWaterBlockItem {

    public PaperBoatItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    public static NoteContent getContent(ItemStack stack) {
        return NoteItem.getContent(stack);
    }

    public static void setContent(ItemStack stack, NoteContent content) {
        NoteItem.setContent(stack, content);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        NoteContent content = getContent(stack);
        // Empty content adds no tooltip lines at all, so no author line appears either.
        if (!content.isEmpty()) {
            // The text is stripped before splitting, so leading blank lines are dropped; a split
            // limit of 2 keeps only the text before the first newline.
            String preview = content.text().strip().split("\n", 2)[0];
            // Long lines keep 31 characters plus an ellipsis, so the preview is at most 32
            // characters long. A 40-character line becomes its first 31 characters followed by
            // "…".
            if (preview.length() > 32) preview = preview.substring(0, 31) + "…";
            tooltip.add(Component.literal("«" + preview + "»")
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            if (!content.author().isBlank()) {
                tooltip.add(Component.translatable(
                        "item.exposure_letters.note.author", content.author())
                        .withStyle(ChatFormatting.DARK_GRAY));
            }
        }
    }
}
