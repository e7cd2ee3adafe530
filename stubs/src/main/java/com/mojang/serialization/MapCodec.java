// Stand-in for DataFixerUpper's MapCodec (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.stream.Stream;

public abstract class MapCodec<A> {
    /**
     * Decodes from and encodes into the raw map value, while DataFixerUpper's MapCodec reads a
     * MapLike and writes through a RecordBuilder.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T map);
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map);
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<?> isMap = ops.getMapValues(input);
                if (isMap.isError()) return DataResult.error(() -> "Not a map: " + input);
                return self.decode(ops, input).map(a -> Pair.of(a, input));
            }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                T map = prefix == null || prefix.equals(ops.empty()) ? ops.createMap(Stream.empty()) : prefix;
                return self.encode(input, ops, map);
            }
            public String toString() { return self.toString(); }
        };
    }
    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, T map) { return self.decode(ops, map).flatMap(a -> to.apply(a).map(s -> (S) s)); }
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T map) { return from.apply(input).flatMap(a -> self.encode((A) a, ops, map)); }
            public String toString() { return self.toString(); }
        };
    }
    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    public MapCodec<A> orElse(A value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) { return DataResult.success(self.decode(ops, map).result().orElse(value)); }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) { return self.encode(input, ops, map); }
        };
    }
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) { return DataResult.success(value); }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) { return DataResult.success(map); }
        };
    }
}
