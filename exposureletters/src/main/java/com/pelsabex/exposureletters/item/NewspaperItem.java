package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.client.ClientHooks;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.StackUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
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
 * A newspaper — either the printed paper ({@link ModRegistry#NEWSPAPER}) or
 * the draft being edited ({@link ModRegistry#NEWSPAPER_DRAFT}). Both can be
 * placed on an empty lectern and both open the newspaper editor on use.
 */
public class NewspaperItem extends Item {

    public NewspaperItem(Properties properties) {
        super(properties);
    }

    /** The typeset content for a copy (published or draft), read from its component. */
    public static NewspaperContent getContent(ItemStack stack) {
        // A stack without the component yields EMPTY, never null.
        return stack.getOrDefault(ModRegistry.NEWSPAPER_CONTENT.get(), NewspaperContent.EMPTY);
    }

    /** Whether this is a draft being edited rather than a printed copy. */
    public boolean isDraft() {
        // Compares the item instance, so this one class can serve both registered items.
        return this == ModRegistry.NEWSPAPER_DRAFT.get();
    }

    /**
     * Use on a lectern without a book to place the paper there (vanilla's
     * {@code LecternBlock.tryPlaceBook}).
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Only an empty lectern is handled. A lectern that already holds a book returns PASS so
        // its usual interaction runs.
        if (state.is(Blocks.LECTERN) && !state.getValue(LecternBlock.HAS_BOOK)) {
            // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
            // server. If placing fails, PASS lets other handling continue.
            return LecternBlock.tryPlaceBook(context.getPlayer(), level, pos, state, context.getItemInHand())
                    ? InteractionResult.sidedSuccess(level.isClientSide())
                    : InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Right-clicking opens the paper editor for the stack in the given hand;
     * the server keeps a single paper in that hand.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Trimming the stack happens only on the server, where inventory changes take effect.
        if (!level.isClientSide()) {
            StackUtil.keepOneInHand(player, hand);
        } else {
            // The editor screen opens only on the client side, where screens exist.
            ClientHooks.openNewspaperEditor(hand);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        // Drafts show their title, when present, plus the draft hint. Printed copies show only the
        // printed hint.
        if (isDraft()) {
            String title = getContent(stack).masthead().title();
            // A blank or empty title adds no line rather than an empty «».
            if (!title.isBlank()) {
                tooltip.add(Component.literal("«" + title + "»").withStyle(ChatFormatting.GRAY));
            }
            tooltip.add(Component.translatable("item.exposure_letters.newspaper_draft.hint")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.add(Component.translatable("item.exposure_letters.newspaper.hint")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
