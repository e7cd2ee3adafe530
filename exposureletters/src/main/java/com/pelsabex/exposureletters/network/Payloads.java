/*
 * Defines every custom payload as a record with a type id and a stream codec. Client-to-server
 * records carry edits to notes, envelopes and newspapers, plus lectern take and resync requests.
 * Server-to-client records open the lectern readers or carry a lectern's render stack. Each codec
 * writes the fields in the order they are listed, so sender and receiver must agree on that order,
 * and any change must be made on both sides together. The string and list codecs cap their
 * lengths, so data over a cap fails to encode or decode rather than being cut short.
 */
package com.pelsabex.exposureletters.network;

import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NewspaperMeta;
import com.pelsabex.exposureletters.component.NoteContent;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** All custom payloads for the mod. */
public final class Payloads {

    // InteractionHand has no built-in StreamCodec; map it to a boolean (true = off-hand).
    public static final StreamCodec<ByteBuf, InteractionHand> HAND = ByteBufCodecs.BOOL.map(
            offHand -> offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND,
            hand -> hand == InteractionHand.OFF_HAND);

    /**
     * Builds ids in the "exposure_letters" namespace; for example "edit_note" becomes
     * exposure_letters:edit_note. Each path must be unique across the payloads.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> typeOf(String path) {
        return new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("exposure_letters", path));
    }

    // ---- client -> server: Note (item + lectern) ----

    public record EditNote(Optional<BlockPos> lectern, InteractionHand hand, String text) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<EditNote> TYPE = typeOf("edit_note");
        /**
         * On the wire: an optional block position (a presence flag, then the position), then the
         * hand as a boolean, then the text, capped at 4096.
         */
        public static final StreamCodec<ByteBuf, EditNote> CODEC = StreamCodec.composite(
                ByteBufCodecs.optional(BlockPos.STREAM_CODEC), EditNote::lectern,
                HAND, EditNote::hand,
                ByteBufCodecs.stringUtf8(4096), EditNote::text,
                EditNote::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // ---- client -> server: Lectern take ----

    public record TakeFromLectern(BlockPos pos) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<TakeFromLectern> TYPE = typeOf("take_from_lectern");
        /**
         * A single-field payload maps the position codec directly instead of using composite.
         */
        public static final StreamCodec<ByteBuf, TakeFromLectern> CODEC = BlockPos.STREAM_CODEC.map(TakeFromLectern::new, TakeFromLectern::pos);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // ---- client -> server: Lectern render recovery ----

    /** Client asks the server to resend a lectern's render stack. */
    public record RequestLecternSync(BlockPos pos) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<RequestLecternSync> TYPE = typeOf("request_lectern_sync");
        public static final StreamCodec<ByteBuf, RequestLecternSync> CODEC = BlockPos.STREAM_CODEC.map(RequestLecternSync::new, RequestLecternSync::pos);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // ---- client -> server: Envelope ----

    public record UpdateEnvelope(InteractionHand hand, String from, String to, boolean seal) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<UpdateEnvelope> TYPE = typeOf("update_envelope");
        /**
         * The hand flag, both names each capped at 256, then the seal flag.
         */
        public static final StreamCodec<ByteBuf, UpdateEnvelope> CODEC = StreamCodec.composite(
                HAND, UpdateEnvelope::hand,
                ByteBufCodecs.stringUtf8(256), UpdateEnvelope::from,
                ByteBufCodecs.stringUtf8(256), UpdateEnvelope::to,
                ByteBufCodecs.BOOL, UpdateEnvelope::seal,
                UpdateEnvelope::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // ---- client -> server: Newspaper ----

    public record SaveNewspaper(InteractionHand hand, NewspaperContent content, List<Integer> usedSlots, boolean publish)
            implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SaveNewspaper> TYPE = typeOf("save_newspaper");
        /**
         * Declared over RegistryFriendlyByteBuf, so it needs a buffer that carries registry
         * access. The usedSlots list holds at most 128 var-int entries.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SaveNewspaper> CODEC = StreamCodec.composite(
                HAND, SaveNewspaper::hand,
                NewspaperContent.STREAM_CODEC, SaveNewspaper::content,
                ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list(128)), SaveNewspaper::usedSlots,
                ByteBufCodecs.BOOL, SaveNewspaper::publish,
                SaveNewspaper::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // ---- server -> client ----

    /** Open the note reader for a note rested on a lectern. */
    public record OpenLecternNote(BlockPos pos, NoteContent content) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<OpenLecternNote> TYPE = typeOf("open_lectern_note");
        /**
         * Uses a plain ByteBuf, unlike the newspaper variant, which needs the registry-aware
         * buffer.
         */
        public static final StreamCodec<ByteBuf, OpenLecternNote> CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, OpenLecternNote::pos,
                NoteContent.STREAM_CODEC, OpenLecternNote::content,
                OpenLecternNote::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /** Open the newspaper reader for a newspaper rested on a lectern. */
    public record OpenLecternNewspaper(BlockPos pos, NewspaperContent content, NewspaperMeta meta) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<OpenLecternNewspaper> TYPE = typeOf("open_lectern_newspaper");
        public static final StreamCodec<RegistryFriendlyByteBuf, OpenLecternNewspaper> CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, OpenLecternNewspaper::pos,
                NewspaperContent.STREAM_CODEC, OpenLecternNewspaper::content,
                NewspaperMeta.STREAM_CODEC, OpenLecternNewspaper::meta,
                OpenLecternNewspaper::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /** The lectern's current render stack; an empty stack clears it on the client. */
    public record SyncLectern(BlockPos pos, ItemStack book) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SyncLectern> TYPE = typeOf("sync_lectern");
        /**
         * OPTIONAL_STREAM_CODEC accepts an empty stack, which is how a clear is sent; the plain
         * item stack codec rejects empty stacks.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncLectern> CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, SyncLectern::pos,
                ItemStack.OPTIONAL_STREAM_CODEC, SyncLectern::book,
                SyncLectern::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    /**
     * Static holder with no instances.
     */
    private Payloads() {}
}
