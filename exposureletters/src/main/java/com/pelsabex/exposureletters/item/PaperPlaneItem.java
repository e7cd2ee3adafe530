/*
 * Turns a note into a thrown paper plane. Right-clicking starts a spear-style charge, and
 * releasing it converts the time held into a launch speed. On the server, release spawns a
 * PaperPlane entity carrying a one-count copy of the stack; on both sides it awards the stat and
 * consumes one item. Note text and author are read and written through NoteItem's helpers, and the
 * tooltip shows a shortened first line of the text plus the author.
 */
package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.entity.PaperPlane;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PaperPlaneItem extends Item {
    /**
     * Ticks of holding needed for full charge; holding longer adds nothing because the charge is
     * clamped to 1.
     */
    public static final int FULL_CHARGE_TICKS = 20;

    public PaperPlaneItem(Properties properties) {
        super(properties);
    }

    public static NoteContent getContent(ItemStack stack) {
        return NoteItem.getContent(stack);
    }

    public static void setContent(ItemStack stack, NoteContent content) {
        NoteItem.setContent(stack, content);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only starts the hold. The throw happens in releaseUsing when the button is let go.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // An effectively unlimited hold, so the use never ends by itself and the elapsed ticks
        // equal this value minus timeLeft.
        return 72000;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Aim, creative pickup, the stat and item consumption all need a Player, so other entities
        // do nothing.
        if (!(entity instanceof Player player)) {
            return;
        }

        // Example: releasing after 10 ticks gives 10 / 20 = 0.5; releasing after 30 ticks gives
        // 1.5, which is clamped to 1.0.
        float charge = Math.min((getUseDuration(stack, entity) - timeLeft) / (float) FULL_CHARGE_TICKS, 1.0F);
        // Speed runs from 0.45 at no charge to 1.5 at full charge; a charge of 0.5 gives 0.45 +
        // 0.525 = 0.975.
        float speed = 0.45F + charge * 1.05F;
        if (!level.isClientSide()) {
            // The plane gets its own one-count copy, so the note content stays with the entity
            // after the held stack is shrunk below.
            PaperPlane plane = new PaperPlane(level, player, stack.copyWithCount(1));
            // Launched slightly above the player's aim.
            plane.shootFromRotation(player, player.getXRot() - 4.0F, player.getYRot(), 0.0F, speed, 0.5F);
            // Creative players keep their stack when it is consumed, so the plane can only be
            // picked up in creative instead of giving back a second item.
            if (player.getAbilities().instabuild) {
                plane.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }
            level.addFreshEntity(plane);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 0.8F, 1.6F);
        }

        // Runs on both sides, after the server-only spawn.
        player.awardStat(Stats.ITEM_USED.get(this));
        stack.consume(1, player);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        NoteContent content = getContent(stack);
        if (!content.isEmpty()) {
            // Only the first line of the stripped text is shown; the limit of 2 leaves the rest of
            // the text unsplit.
            String preview = content.text().strip().split("\n", 2)[0];
            // Caps the preview at 32 characters: a 40-character line becomes its first 31
            // characters plus an ellipsis.
            if (preview.length() > 32) {
                preview = preview.substring(0, 31) + "\u2026";
            }
            tooltip.add(Component.literal("\u00AB" + preview + "\u00BB")
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            if (!content.author().isBlank()) {
                tooltip.add(Component.translatable("item.exposure_letters.note.author", content.author())
                        .withStyle(ChatFormatting.DARK_GRAY));
            }
        }
    }
}
