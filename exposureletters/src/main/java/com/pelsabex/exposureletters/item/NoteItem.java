package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.client.ClientHooks;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.registry.ModRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A handwritten note ({@link ModRegistry#NOTE}). Its content lives in the
 * {@link ModRegistry#NOTE_CONTENT} component. It can be placed on an empty
 * lectern, and right-clicking in hand opens it for reading.
 */
public class NoteItem extends Item {

    public NoteItem(Properties properties) {
        super(properties);
    }

    /** The note's content, or {@link NoteContent#EMPTY} for a blank sheet. */
    public static NoteContent getContent(ItemStack stack) {
        // Never null: a stack without the component reads as EMPTY, the same value a blank sheet
        // has.
        return stack.getOrDefault(ModRegistry.NOTE_CONTENT.get(), NoteContent.EMPTY);
    }

    /** Writes the note in one move — content plus the single-item stack size. */
    public static void setContent(ItemStack stack, NoteContent content) {
        // A blank note drops the component instead of storing EMPTY and gets back the item's
        // default stack size, so blank sheets can stack again.
        if (content.isEmpty()) {
            stack.remove(ModRegistry.NOTE_CONTENT.get());
            stack.set(DataComponents.MAX_STACK_SIZE, stack.getItem().getDefaultMaxStackSize());
        } else {
            stack.set(ModRegistry.NOTE_CONTENT.get(), content);
            // A written note is capped at one per stack, so two notes with different text never
            // merge.
            stack.set(DataComponents.MAX_STACK_SIZE, 1);
        }
    }

    /**
     * Using the note on a lectern without a book places it there (vanilla's
     * {@code LecternBlock.tryPlaceBook}); anything else returns
     * {@link InteractionResult#PASS}.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Only a lectern without a book is a target; one that already holds something falls
        // through to PASS.
        if (state.is(Blocks.LECTERN) && !state.getValue(LecternBlock.HAS_BOOK)) {
            // A refused placement (for example during the cooldown in LecternBlockMixin) gives
            // PASS, not a failure.
            return LecternBlock.tryPlaceBook(context.getPlayer(), level, pos, state, context.getItemInHand())
                    ? InteractionResult.sidedSuccess(level.isClientSide())
                    : InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Right-click in hand opens the note on the client. The content is passed
     * inline from the stack's component.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {  // note content rides the component; the opener is client-only
            ClientHooks.openNoteInHand(hand, getContent(stack));
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /**
     * Blank sheets show a grey "blank" line; written notes show a quoted first-line preview and,
     * if set, the author.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        NoteContent content = getContent(stack);
        if (content.isEmpty()) {
            tooltip.add(Component.translatable("item.exposure_letters.note.blank").withStyle(ChatFormatting.GRAY));
            return;
        }
        // Strip first so leading blank lines don't give an empty preview; the split limit of 2
        // keeps only the first line.
        String first = content.text().strip().split("\n", 2)[0];
        // A 40-character line becomes its first 31 characters plus "…", 32 in all; a line of
        // exactly 32 is kept whole.
        if (first.length() > 32) first = first.substring(0, 31) + "…";
        tooltip.add(Component.literal("«" + first + "»").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        if (!content.author().isBlank()) {
            tooltip.add(Component.translatable("item.exposure_letters.note.author", content.author())
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
