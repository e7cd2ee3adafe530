package com.pelsabex.exposureletters.network;

import com.pelsabex.exposureletters.client.render.LecternItemRenderer;
import com.pelsabex.exposureletters.component.EnvelopeAddress;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NewspaperMeta;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.item.EnvelopeItem;
import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import io.github.mortuusars.exposure.world.item.PhotographItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Acts on client-sent payloads. Every handler re-validates everything it reads from the packet —
 * the client is never trusted.
 */
public final class ServerHandlers {
    /** Squared reach within which a player may act on a lectern. */
    private static final double MAX_LECTERN_DISTANCE_SQR = 64.0;

    /**
     * Sends a lectern block entity's book to every player in the level.
     */
    public static void broadcastLecternSync(Level level, BlockPos pos, ItemStack book) {
        // Runs on the server only; a null position sends nothing.
        if (!(level instanceof ServerLevel serverLevel) || pos == null) return;

        // The book is copied so the payload does not share the lectern's stack. A null book is
        // sent as an empty stack.
        var payload = new Payloads.SyncLectern(pos, book == null ? ItemStack.EMPTY : book.copy());
        // players() is every player in this dimension, not only those tracking the block.
        for (var player : serverLevel.players()) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }

    /** Sends the lectern's current book back to the requesting player. */
    public static void requestLecternSync(Payloads.RequestLecternSync payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;

        BlockPos pos = payload.pos();
        ServerLevel level = player.serverLevel();
        // Never load a chunk on behalf of a client request.
        if (!level.isLoaded(pos)) return;

        // No block entity, or one that is not a lectern, sends no reply.
        if (level.getBlockEntity(pos) instanceof LecternBlockEntity lectern) {
            PacketDistributor.sendToPlayer(player, new Payloads.SyncLectern(pos, lectern.getBook().copy()));
        }
    }

    /**
     * Applies edited note text, either to the note on a lectern within reach or to the note in the
     * player's hand. A note taken from a larger stack is split off as a single copy when it has text.
     */
    public static void editNote(Payloads.EditNote payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;

        String text = NewspaperContent.clamp(payload.text(), NoteContent.MAX_LENGTH);
        // Blank text records no author, so clearing a note also clears its signer.
        var content = new NoteContent(text, text.isBlank() ? "" : player.getGameProfile().getName());

        if (payload.lectern().isPresent()) {
            BlockPos pos = payload.lectern().get();
            LecternBlockEntity lectern = getLectern(player, pos);
            // getLectern has already checked that the chunk is loaded and the lectern is within
            // reach. Only a note on the lectern can be edited here.
            if (lectern == null || !lectern.getBook().is(ModRegistry.NOTE.get())) return;
            // Re-check the block state, then send a full block update to clients.
            BlockState state = player.level().getBlockState(pos);
            if (!(state.getBlock() instanceof LecternBlock) || !state.getValue(LecternBlock.HAS_BOOK)) return;
            // The note is edited on a copy and stored back through setBook instead of being
            // changed in place.
            ItemStack book = lectern.getBook().copy();
            NoteItem.setContent(book, content);
            lectern.setBook(book);
            player.level().sendBlockUpdated(pos, state, state, 3);
            // Players outside block-update range get the new book through this sync.
            broadcastLecternSync(player.level(), pos, book);
            return;
        }

        ItemStack stack = player.getItemInHand(payload.hand());
        if (!stack.is(ModRegistry.NOTE.get())) return;

        // A single note is edited in place, even when the text is blank. In a larger stack a blank
        // edit changes nothing.
        if (stack.getCount() == 1) {
            NoteItem.setContent(stack, content);
        } else if (!content.isEmpty()) {
            // Split one written note off the stack; the blank remainder stays in hand.
            ItemStack note = stack.copyWithCount(1);
            NoteItem.setContent(note, content);
            stack.shrink(1);
            // The written note goes into the inventory, not the hand.
            player.getInventory().placeItemBackInInventory(note);
        }
    }

    /** Moves the lectern's note or newspaper into the acting player's inventory. */
    public static void takeFromLectern(Payloads.TakeFromLectern payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        BlockPos pos = payload.pos();
        LecternBlockEntity lectern = getLectern(player, pos);
        if (lectern == null) return;
        BlockState state = player.level().getBlockState(pos);
        if (!(state.getBlock() instanceof LecternBlock) || !state.getValue(LecternBlock.HAS_BOOK)) return;
        // Only this mod's lectern items are taken here.
        if (!LecternItemRenderer.isExposureLecternItem(lectern.getBook())) return;
        // LecternBlockEntity must implement LecternBookAccess, or this cast throws.
        ItemStack stack = ((LecternBookAccess) lectern).exposureLetters$takeBook(player);
        // An empty result means nothing was taken, so no sound plays and the inventory is
        // unchanged.
        if (stack.isEmpty()) return;
        player.level().playSound(null, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D,
                SoundEvents.BOOK_PAGE_TURN, SoundSource.BLOCKS, 0.8F, 1.2F);
        // In creative mode, don't hand over another copy of an item the player already has.
        if (player.getAbilities().instabuild) {
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                if (ItemStack.isSameItemSameComponents(player.getInventory().getItem(i), stack)) {
                    // The item has already left the lectern, so here it is discarded instead of
                    // duplicated.
                    player.inventoryMenu.broadcastChanges();
                    return;
                }
            }
        }
        player.getInventory().placeItemBackInInventory(stack);
        player.inventoryMenu.broadcastChanges();
    }

    /**
     * Returns null unless the chunk is loaded, the block is a lectern, and the block centre is at
     * most 8 blocks away (64 squared).
     */
    private static LecternBlockEntity getLectern(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        if (!level.isLoaded(pos) || player.distanceToSqr(pos.getCenter()) > MAX_LECTERN_DISTANCE_SQR) return null;
        return level.getBlockEntity(pos) instanceof LecternBlockEntity lectern ? lectern : null;
    }

    /**
     * The player typed an envelope's addresses. Editability is re-checked and the text clamped
     * before it is stored; the envelope is sealed when the payload asks for it.
     */
    public static void updateEnvelope(Payloads.UpdateEnvelope payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        ItemStack stack = player.getItemInHand(payload.hand());
        // When canEdit fails, both the address and the seal request are ignored.
        if (!EnvelopeItem.canEdit(stack)) return;

        // With both fields empty the address component is removed rather than stored empty.
        EnvelopeAddress address = new EnvelopeAddress(
                EnvelopeAddress.clamp(payload.from()), EnvelopeAddress.clamp(payload.to()));
        if (address.from().isEmpty() && address.to().isEmpty()) {
            stack.remove(ModRegistry.ENVELOPE_ADDRESS.get());
        } else {
            stack.set(ModRegistry.ENVELOPE_ADDRESS.get(), address);
        }

        // The sender passed to seal is the clamped one that was just stored.
        if (payload.seal()) EnvelopeItem.seal(player, stack, address.from());
    }

    /**
     * The player saved or published a newspaper. Every photo on the page must either already be
     * on the page or be taken from one of the inventory slots the payload lists; otherwise the
     * save is rejected. Photos removed from the page go back to the player.
     */
    public static void saveNewspaper(Payloads.SaveNewspaper payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        ItemStack stack = player.getItemInHand(payload.hand());
        if (!(stack.getItem() instanceof NewspaperItem)) return;

        var content = payload.content().sanitized();
        // Photos already on the page may be reused, unless the page is one of a stack.
        List<ItemStack> unclaimed = new ArrayList<>(NewspaperItem.getContent(stack).photos());
        // With more than one page in the stack, nothing counts as already on the page. Every photo
        // must then come from a slot, and none is given back.
        if (stack.getCount() > 1) unclaimed.clear();
        Map<Integer, Integer> claimable = new HashMap<>(); // used slots still holding a photo → grants left
        // Duplicate slot indices are dropped, so one slot is never counted twice. Out-of-range
        // slots and slots without a photograph are skipped.
        for (int slot : new LinkedHashSet<>(payload.usedSlots())) {
            if (slot < 0 || slot >= player.getInventory().getContainerSize()) continue;
            ItemStack held = player.getInventory().getItem(slot);
            // Grants equal the slot's count. For example, a slot holding 3 photos can supply up to
            // 3 equal photos on the page.
            if (held.getItem() instanceof PhotographItem) claimable.put(slot, held.getCount());
        }

        Map<Integer, Integer> consumed = new HashMap<>();
        photos:
        for (ItemStack photo : content.photos()) {
            // A single non-photograph stack rejects the whole save.
            if (!(photo.getItem() instanceof PhotographItem)) { reject(player); return; }
            // First reuse an equal photo already on the page, then take one from a used slot.
            for (int listed = 0; listed < unclaimed.size(); listed++) {
                if (ItemStack.isSameItemSameComponents(unclaimed.get(listed), photo)) {
                    unclaimed.remove(listed);
                    continue photos;
                }
            }
            for (var grants : claimable.entrySet()) {
                if (grants.getValue() > 0
                        && ItemStack.isSameItemSameComponents(player.getInventory().getItem(grants.getKey()), photo)) {
                    // Grants count down here, but slots shrink only after every photo has matched.
                    // A rejection therefore leaves the inventory untouched.
                    grants.setValue(grants.getValue() - 1);
                    consumed.merge(grants.getKey(), 1, Integer::sum);
                    continue photos;
                }
            }
            reject(player);
            return;
        }
        // Reached only when every photo on the page was accounted for.
        consumed.forEach((slot, count) -> player.getInventory().getItem(slot).shrink(count));
        // Photos no longer on the page are given back.
        for (ItemStack back : unclaimed) player.getInventory().placeItemBackInInventory(back.copy());

        ItemStack result;
        // Publishing empty content gives a blank newspaper, not a printed one.
        if (payload.publish() && !content.isEmpty()) {
            result = new ItemStack(ModRegistry.PRINTED_NEWSPAPER.get());
            result.set(ModRegistry.NEWSPAPER_CONTENT.get(), content);
            result.set(ModRegistry.NEWSPAPER_META.get(),
                    new NewspaperMeta(player.getGameProfile().getName(), 0));
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.BOOK_PUT, SoundSource.PLAYERS, 1.0F, 1.0F);
        } else if (content.isEmpty()) {
            result = new ItemStack(ModRegistry.NEWSPAPER.get());
        } else {
            result = new ItemStack(ModRegistry.NEWSPAPER_DRAFT.get());
            result.set(ModRegistry.NEWSPAPER_CONTENT.get(), content);
        }

        // A single page is replaced in the hand.
        if (stack.getCount() == 1) {
            player.setItemInHand(payload.hand(), result);
        } else if (!result.is(ModRegistry.NEWSPAPER.get())) {
            // Split one newspaper off the stack; the blank remainder stays in hand.
            stack.shrink(1);
            player.getInventory().placeItemBackInInventory(result);
        }
        // The inventory menu is synced on every path that gets this far.
        player.inventoryMenu.broadcastChanges();
    }

    private static void reject(ServerPlayer player) {
        player.displayClientMessage(
                Component.translatable("message.exposure_letters.newspaper_rejected"), true);
    }

    private ServerHandlers() {
    }
}
