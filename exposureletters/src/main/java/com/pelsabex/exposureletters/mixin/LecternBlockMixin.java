/*
 * Hooks four vanilla lectern methods so the mod's notes and newspapers can rest on lecterns like
 * vanilla books. Before placement the held item is checked and mirrored as a render stack.
 * Afterwards the server pushes a block update and a sync payload to clients; resetting the book
 * state does the same, sending an empty stack once the book is gone. Sneaking on the use or
 * open-screen path takes the item off and gives it to the player. A plain open sends that player's
 * client a payload to open the note or newspaper reader. Whenever the vanilla book slot is empty,
 * the lectern's render book stands in for it.
 */
package com.pelsabex.exposureletters.mixin;

import com.pelsabex.exposureletters.client.render.LecternItemRenderer;
import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.PrintedNewspaperItem;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.network.ServerHandlers;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the mod's notes and newspapers rest on lecterns: mirrors the placed item for rendering,
 * broadcasts lectern syncs, handles shift-taking, and opens the mod's own readers.
 */
@Mixin(LecternBlock.class)
public abstract class LecternBlockMixin {

    /**
     * Runs before vanilla placement. Setting the return value to false cancels placement;
     * otherwise vanilla goes on and this hook only records the mirror.
     */
    @Inject(method = "tryPlaceBook", at = @At("HEAD"), cancellable = true)
    private static void exposureLetters$beforeTryPlaceBook(LivingEntity livingEntity, Level level, BlockPos pos,
            BlockState state, ItemStack holding, CallbackInfoReturnable<Boolean> cir) {
        // Lecterns whose block entity lacks the access interface get vanilla behaviour unchanged.
        if (!(level.getBlockEntity(pos) instanceof LecternBookAccess lectern)) return;

        // Refuse placement for a few ticks right after a book was taken off.
        if (level.getGameTime() - lectern.exposureLetters$getLastRemovedGameTime() < 5L) {
            // Example: a book taken off at tick 100 blocks a placement at tick 103 (3 < 5), but
            // one at tick 105 is allowed (5 is not < 5).
            cir.setReturnValue(false);
            return;
        }

        // The HAS_BOOK check keeps an item already resting here from having its mirror
        // overwritten, and vanilla books are never mirrored.
        if (!state.getValue(LecternBlock.HAS_BOOK) && LecternItemRenderer.isExposureLecternItem(holding)) {
            // Copy before the original stack gets consumed.
            ItemStack placed = holding.copyWithCount(1);
            lectern.exposureLetters$setClientBook(placed);
            // Both sides store the mirror on the block entity, and the client also keys it by
            // position for the renderer.
            if (level.isClientSide()) LecternItemRenderer.setClientBook(pos, placed);
        }
    }

    /** After a successful placement, push a block update and the lectern's render stack to clients. */
    @Inject(method = "tryPlaceBook", at = @At("TAIL"))
    private static void exposureLetters$afterTryPlaceBook(LivingEntity livingEntity, Level level, BlockPos pos,
            BlockState state, ItemStack holding, CallbackInfoReturnable<Boolean> cir) {
        // Reads the state freshly from the level, because the passed-in state predates placement;
        // if it still has no book, placement failed and nothing is sent.
        if (level.isClientSide() || !level.getBlockState(pos).getValue(LecternBlock.HAS_BOOK)) return;
        if (!(level.getBlockEntity(pos) instanceof LecternBlockEntity lectern)) return;

        level.sendBlockUpdated(pos, state, level.getBlockState(pos), 3);
        ItemStack book = lectern.getBook();
        // Falls back to the render stack so clients receive whatever the lectern shows, even when
        // the vanilla book slot is empty.
        if ((book == null || book.isEmpty()) && lectern instanceof LecternBookAccess access)
            book = access.exposureLetters$getRenderBook();
        ServerHandlers.broadcastLecternSync(level, pos, book);
    }

    // Shift-use on a lectern holding one of our items takes it instead of running the vanilla handler.
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void exposureLetters$onUseItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit, CallbackInfoReturnable<ItemInteractionResult> cir) {
        // Only a sneaking player on a lectern that holds something is handled here; anything else
        // falls through to vanilla.
        if (!state.getValue(LecternBlock.HAS_BOOK) || !player.isSecondaryUseActive()) return;
        if (!(level.getBlockEntity(pos) instanceof LecternBlockEntity lectern)) return;

        ItemStack book = lectern.getBook();
        if (book.isEmpty() && lectern instanceof LecternBookAccess access) book = access.exposureLetters$getRenderBook();
        // Vanilla books reach the vanilla handler untouched.
        if (!LecternItemRenderer.isExposureLecternItem(book)) return;

        if (level.isClientSide()) {
            // Client only clears its render mirror; the server does the actual take.
            if (lectern instanceof LecternBookAccess access) {
                access.exposureLetters$setClientBook(ItemStack.EMPTY);
                LecternItemRenderer.setClientBook(pos, ItemStack.EMPTY);
            }
        } else if (player instanceof ServerPlayer serverPlayer && lectern instanceof LecternBookAccess access) {
            // An empty result means nothing was taken, so no sound plays and nothing is given.
            ItemStack taken = access.exposureLetters$takeBook(serverPlayer);
            if (!taken.isEmpty()) {
                level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.BLOCKS, 0.8F, 1.2F);
                giveTakenToPlayer(serverPlayer, taken);
            }
        }
        // Returns a success result on both sides so the vanilla handler never runs for these
        // items, even if the take produced nothing.
        cir.setReturnValue(ItemInteractionResult.sidedSuccess(level.isClientSide()));
    }

    /** Re-sends the block update and the lectern's render stack (or empty when the book was removed). */
    @Inject(method = "resetBookState", at = @At("TAIL"))
    private static void exposureLetters$afterResetBookState(Entity entity, Level level, BlockPos pos, BlockState state,
            boolean hasBook, CallbackInfo ci) {
        if (level.isClientSide()) return;
        // Sent before the block-entity check, so clients get the state change even when no lectern
        // entity is found.
        level.sendBlockUpdated(pos, state, level.getBlockState(pos), 3);
        if (!(level.getBlockEntity(pos) instanceof LecternBlockEntity lectern)) return;
        ItemStack book = lectern.getBook();
        if ((book == null || book.isEmpty()) && lectern instanceof LecternBookAccess access)
            book = access.exposureLetters$getRenderBook();
        // With hasBook false the broadcast always clears the client mirror, whatever stack is
        // still readable.
        ServerHandlers.broadcastLecternSync(level, pos, hasBook ? book : ItemStack.EMPTY);
    }

    /**
     * Replaces the vanilla lectern screen for the mod's items on the server only; client-side
     * calls and vanilla books fall through.
     */
    @Inject(method = "openScreen", at = @At("HEAD"), cancellable = true)
    private void exposureLetters$openScreen(Level level, BlockPos pos, Player player, CallbackInfo ci) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        if (!(level.getBlockEntity(pos) instanceof LecternBlockEntity lectern)) return;

        ItemStack book = lectern.getBook();
        if ((book == null || book.isEmpty()) && lectern instanceof LecternBookAccess access)
            book = access.exposureLetters$getRenderBook();
        if (!LecternItemRenderer.isExposureLecternItem(book)) return;

        // Refreshes every client's render mirror before the reader opens or the item is taken.
        ServerHandlers.broadcastLecternSync(level, pos, book);

        // Sneaking takes the item off the lectern instead of opening it.
        if (serverPlayer.isSecondaryUseActive() && lectern instanceof LecternBookAccess access) {
            ItemStack taken = access.exposureLetters$takeBook(serverPlayer);
            if (!taken.isEmpty()) {
                level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.BLOCKS, 0.8F, 1.2F);
                giveTakenToPlayer(serverPlayer, taken);
            }
            // Cancelled even when the take returned nothing, so no screen opens while sneaking.
            ci.cancel();
            return;
        }

        // An item that passes the lectern check but is neither a note nor a newspaper is not
        // cancelled, and the vanilla screen opens.
        if (book.is(ModRegistry.NOTE.get())) {
            PacketDistributor.sendToPlayer(serverPlayer,
                    new Payloads.OpenLecternNote(pos, NoteItem.getContent(book)));
            ci.cancel();
        } else if (LecternItemRenderer.isNewspaperItem(book)) {
            PacketDistributor.sendToPlayer(serverPlayer,
                    new Payloads.OpenLecternNewspaper(pos, NewspaperItem.getContent(book), PrintedNewspaperItem.getMeta(book)));
            ci.cancel();
        }
    }

    // In creative, an identical stack already in the inventory means nothing is added.
    private static void giveTakenToPlayer(ServerPlayer player, ItemStack stack) {
        if (player.getAbilities().instabuild) {
            // Scans every container slot of the inventory for an exact item-and-components match.
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                if (ItemStack.isSameItemSameComponents(player.getInventory().getItem(i), stack)) {
                    // Still broadcasts on this early return so the client's inventory view stays
                    // in step.
                    player.inventoryMenu.broadcastChanges();
                    return;
                }
            }
        }
        player.getInventory().placeItemBackInInventory(stack);
        player.inventoryMenu.broadcastChanges();
    }

}
