// Stand-in for Minecraft's ByteBufCodecs (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.resources.ResourceKey;

import java.util.*;
import java.util.function.*;

public interface ByteBufCodecs {
    int MAX_INITIAL_COLLECTION_SIZE = 65536;

    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, Long> LONG = StreamCodec.of(ByteBuf::writeLong, ByteBuf::readLong);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(FriendlyByteBuf.MAX_STRING_LENGTH);
    /**
     * Reads and writes tags with no size quota, unlike Minecraft, which limits the size of the tag
     * it reads.
     */
    StreamCodec<ByteBuf, Tag> TAG = StreamCodec.of(FriendlyByteBuf::writeNbt, FriendlyByteBuf::readNbt);
    /**
     * Throws IllegalStateException for a non-compound tag, where Minecraft throws a
     * DecoderException.
     */
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = TAG.map(t -> {
        if (t instanceof CompoundTag c) return c;
        throw new IllegalStateException("Not a compound tag: " + t);
    }, c -> c);

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((buf, s) -> Utf8String.write(buf, s, maxLength), buf -> Utf8String.read(buf, maxLength));
    }

    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return TAG.map(tag -> codec.parse(NbtOps.INSTANCE, tag).getOrThrow(m -> new IllegalStateException("Failed to decode: " + m + " " + tag)),
            v -> codec.encodeStart(NbtOps.INSTANCE, v).getOrThrow(m -> new IllegalStateException("Failed to encode: " + m + " " + v)));
    }
    /**
     * Ignores the buffer's registries and parses with plain NbtOps, unlike Minecraft, which builds
     * registry-aware ops from the buffer.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) { return fromCodec(codec).cast(); }

    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return StreamCodec.of((buf, o) -> {
            buf.writeBoolean(o.isPresent());
            o.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }

    /**
     * Oversized counts throw IllegalStateException here; Minecraft throws DecoderException on read
     * and EncoderException on write.
     */
    static int readCount(ByteBuf buf, int maxSize) {
        int n = VarInt.read(buf);
        if (n > maxSize) throw new IllegalStateException(n + " elements exceeded max size of: " + maxSize);
        return n;
    }
    static void writeCount(ByteBuf buf, int n, int maxSize) {
        if (n > maxSize) throw new IllegalStateException(n + " elements exceeded max size of: " + maxSize);
        VarInt.write(buf, n);
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec, int maxSize) {
        return StreamCodec.of((buf, c) -> {
            writeCount(buf, c.size(), maxSize);
            for (V v : c) codec.encode(buf, v);
        }, buf -> {
            int n = readCount(buf, maxSize);
            C c = factory.apply(Math.min(n, MAX_INITIAL_COLLECTION_SIZE));
            for (int i = 0; i < n; i++) c.add(codec.decode(buf));
            return c;
        });
    }
    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec.CodecOperation<B, V, C> collection(IntFunction<C> factory) {
        return codec -> collection(factory, codec, Integer.MAX_VALUE);
    }
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() { return codec -> collection(ArrayList::new, codec, Integer.MAX_VALUE); }
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) { return codec -> collection(ArrayList::new, codec, maxSize); }


    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(net.minecraft.resources.ResourceKey<? extends Registry<T>> key) {
        return StreamCodec.of((buf, v) -> {
            int id = buf.registryAccess().registryOrThrow(key).getId(v);
            if (id < 0) throw new IllegalStateException("Can't find id for '" + v + "' in registry " + key.location());
            VarInt.write(buf, id);
        }, buf -> {
            int id = VarInt.read(buf);
            T v = buf.registryAccess().registryOrThrow(key).byId(id);
            if (v == null) throw new IllegalStateException("Unknown id " + id + " in registry " + key.location());
            return v;
        });
    }
}
