/*
 * Lets the vanilla lectern block entity hold this mod's items and keeps clients in step with it. A
 * one-count mirror of the book lives in a unique field and is refreshed after setBook, on load and
 * by client sync. It serves as the fallback when getBook is empty for hasBook, taking, rendering,
 * saving and update tags. Saved and sent data carry an extra "ExposureBook" tag, and loading
 * prefers the vanilla book, then that tag, then "Book". Taking a book clears both copies and, on
 * the server, resets the block state and broadcasts an empty sync.
 */
package com.pelsabex.exposureletters.mixin;

import com.pelsabex.exposureletters.client.ClientHooks;
import com.pelsabex.exposureletters.client.render.LecternItemRenderer;
import com.pelsabex.exposureletters.network.ServerHandlers;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LecternBlockEntity.class)
public abstract class LecternBlockEntityMixin extends BlockEntity implements LecternBookAccess {
    @Shadow public abstract ItemStack getBook();
    @Shadow public abstract void setBook(ItemStack stack);
    @Shadow public abstract void clearContent();

    /**
     * Game time of the last take, read through getLastRemovedGameTime; it stays -100 until a book
     * has been taken.
     */
    @Unique private long exposureLetters$lastRemovedGameTime = -100L;

    /** Single-count copy of the lectern's book, kept for syncing and rendering. */
    @Unique private ItemStack exposureLetters$syncedBook = ItemStack.EMPTY;

    private LecternBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Reports a book whenever the held or synced stack is an exposure lectern item. */
    @Inject(method = "hasBook", at = @At("HEAD"), cancellable = true)
    private void exposureLetters$hasBook(CallbackInfoReturnable<Boolean> cir) {
        // Either stack counts, so a lectern that knows its item only through the mirror still
        // reports a book; otherwise vanilla's check runs.
        if (LecternItemRenderer.isExposureLecternItem(getBook())
                || LecternItemRenderer.isExposureLecternItem(exposureLetters$syncedBook)) {
            cir.setReturnValue(true);
        }
    }

    @Override
    public ItemStack exposureLetters$takeBook(@Nullable Player player) {
        ItemStack source = this.getBook();
        // Falls back to the mirror when the vanilla book is empty.
        if (source.isEmpty() && this.exposureLetters$syncedBook != null && !this.exposureLetters$syncedBook.isEmpty()) {
            source = this.exposureLetters$syncedBook;
        }
        if (source.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // The copy is made before anything is cleared, because the steps below empty the source
        // stack.
        ItemStack taken = source.copy();
        this.exposureLetters$syncedBook = ItemStack.EMPTY;
        this.clearContent();
        this.setBook(ItemStack.EMPTY);

        if (this.level != null) {
            // Recorded on both sides, before the server-only state reset.
            this.exposureLetters$lastRemovedGameTime = this.level.getGameTime();
            if (!this.level.isClientSide()) {
                BlockState oldState = this.getBlockState();
                if (oldState.getBlock() instanceof LecternBlock) {
                    LecternBlock.resetBookState(player, this.level, worldPosition, oldState, false);
                    BlockState newState = this.level.getBlockState(worldPosition);
                    // If the block still reports a book after the reset, it is forced to unpowered
                    // and bookless with flag 3, which updates neighbours and notifies clients.
                    if (newState.getBlock() instanceof LecternBlock && newState.getValue(LecternBlock.HAS_BOOK)) {
                        // Make sure the lectern no longer reports a book.
                        newState = newState.setValue(LecternBlock.POWERED, false).setValue(LecternBlock.HAS_BOOK, false);
                        this.level.setBlock(worldPosition, newState, 3);
                    }
                    this.setChanged();
                    this.level.sendBlockUpdated(worldPosition, oldState, newState, 3);
                    // Tells clients the lectern is now empty, so their mirror is cleared too.
                    ServerHandlers.broadcastLecternSync(this.level, worldPosition, ItemStack.EMPTY);
                }
            }
        }
        return taken;
    }

    @Override
    public long exposureLetters$getLastRemovedGameTime() {
        return this.exposureLetters$lastRemovedGameTime;
    }

    @Override
    public void exposureLetters$setClientBook(ItemStack stack) {
        // Null or empty clears the mirror; anything else is stored as a one-count copy.
        this.exposureLetters$syncedBook = stack == null || stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
    }

    @Override
    public ItemStack exposureLetters$getRenderBook() {
        // The mirror takes priority over the vanilla book for rendering.
        if (this.exposureLetters$syncedBook != null && !this.exposureLetters$syncedBook.isEmpty()) {
            return this.exposureLetters$syncedBook;
        }
        ItemStack book = this.getBook();
        return book != null ? book : ItemStack.EMPTY;
    }

    @Inject(method = "setBook(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/player/Player;)V", at = @At("TAIL"))
    private void exposureLetters$onSetBook(ItemStack stack, Player player, CallbackInfo ci) {
        // Runs after vanilla setBook. On the server it also marks the block dirty, sends a block
        // update and broadcasts the new book.
        this.exposureLetters$syncedBook = stack == null || stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
        if (this.level != null && !this.level.isClientSide()) {
            this.setChanged();
            BlockState state = this.getBlockState();
            this.level.sendBlockUpdated(worldPosition, state, state, 3);
            ServerHandlers.broadcastLecternSync(this.level, worldPosition, this.getBook());
        }
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void exposureLetters$afterSave(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        ItemStack book = this.getBook();
        // An empty vanilla book falls back to the mirror, so an item known only through the mirror
        // is still saved.
        if ((book == null || book.isEmpty()) && this.exposureLetters$syncedBook != null) {
            book = this.exposureLetters$syncedBook;
        }
        if (book != null && !book.isEmpty()) {
            tag.put("ExposureBook", book.save(registries));
        }
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void exposureLetters$afterLoad(CompoundTag tag, HolderLookup.Provider registries, CallbackInfo ci) {
        ItemStack book = this.getBook();
        // Order: the book vanilla just loaded, then "ExposureBook", then the raw "Book" tag; the
        // first non-empty one wins.
        if ((book == null || book.isEmpty()) && tag.contains("ExposureBook", Tag.TAG_COMPOUND)) {
            book = ItemStack.parseOptional(registries, tag.getCompound("ExposureBook"));
        }
        if ((book == null || book.isEmpty()) && tag.contains("Book", Tag.TAG_COMPOUND)) {
            book = ItemStack.parseOptional(registries, tag.getCompound("Book"));
        }
        this.exposureLetters$syncedBook = book == null || book.isEmpty() ? ItemStack.EMPTY : book.copyWithCount(1);
        // On a client, loading also pushes the mirror to the client hooks.
        if (this.level != null && this.level.isClientSide() && this.worldPosition != null) {
            ClientHooks.syncLectern(this.worldPosition, this.exposureLetters$syncedBook);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag below.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveWithoutMetadata runs saveAdditional, so vanilla fields and the save hook above are
        // included.
        CompoundTag tag = this.saveWithoutMetadata(registries);
        ItemStack book = this.getBook();
        if ((book == null || book.isEmpty()) && this.exposureLetters$syncedBook != null) {
            book = this.exposureLetters$syncedBook;
        }
        if (book != null && !book.isEmpty()) {
            tag.put("ExposureBook", book.save(registries));
        }
        tag.putBoolean("ExposureLettersSync", true);
        return tag;
    }
}
