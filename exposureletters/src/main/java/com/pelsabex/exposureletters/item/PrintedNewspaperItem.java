/*
 * Implements a finished newspaper that can be read from the hand, placed on an empty lectern, and
 * named after its masthead. Page content comes from NewspaperItem's helper. Author and copy
 * generation come from a separate meta component, which defaults to a blank author and generation
 * 0 when absent. Right-clicking opens the reader on the client only, while both sides return the
 * same sided result.
 */
package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.client.ClientHooks;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NewspaperMeta;
import com.pelsabex.exposureletters.registry.ModRegistry;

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

public class PrintedNewspaperItem extends Item {
    public PrintedNewspaperItem(Properties properties) {
        super(properties);
    }

    public static NewspaperMeta getMeta(ItemStack stack) {
        // With no meta component, the author is blank and the generation is 0, so the tooltip
        // still gets a generation line.
        return stack.getOrDefault(ModRegistry.NEWSPAPER_META.get(), new NewspaperMeta("", 0));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Only a lectern without a book takes the newspaper. Other blocks and occupied lecterns
        // pass, so normal block interaction goes on.
        if (state.is(Blocks.LECTERN) && !state.getValue(LecternBlock.HAS_BOOK)) {
            // If placement fails, the result is PASS rather than a failure, so other handling can
            // still run.
            return LecternBlock.tryPlaceBook(context.getPlayer(), level, pos, state, context.getItemInHand())
                    ? InteractionResult.sidedSuccess(level.isClientSide())
                    : InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            // The reader is a client-side screen, so the server only returns the result below.
            ClientHooks.openNewspaperReader(NewspaperItem.getContent(stack), null);
        }
        // Success on the client and consume on the server, so the hand swings without the server
        // acting again.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public Component getName(ItemStack stack) {
        String masthead = NewspaperItem.getContent(stack).masthead().title();
        // A blank masthead title keeps the default item name; otherwise the title is inserted into
        // the named translation.
        return masthead.isBlank() ? super.getName(stack)
                : Component.translatable("item.exposure_letters.printed_newspaper.named", masthead);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        NewspaperContent content = NewspaperItem.getContent(stack);
        NewspaperMeta meta = getMeta(stack);
        String issue = content.masthead().issue();
        String date = content.masthead().date();
        // Example: issue "No. 3" with date "Spring" gives "No. 3 Spring". A blank issue gives just
        // the date with no leading space, and if both are blank no line is added.
        if (!issue.isBlank() || !date.isBlank()) {
            tooltip.add(Component.literal((issue.isBlank() ? "" : issue + " ") + date)
                    .withStyle(ChatFormatting.GRAY));
        }
        if (!meta.author().isBlank()) {
            tooltip.add(Component.translatable("item.exposure_letters.printed_newspaper.author", meta.author())
                    .withStyle(ChatFormatting.GRAY));
        }
        // Always added, using the vanilla written-book generation keys indexed by the stored
        // generation number.
        tooltip.add(Component.translatable("book.generation." + meta.generation())
                .withStyle(ChatFormatting.GRAY));
    }
}
