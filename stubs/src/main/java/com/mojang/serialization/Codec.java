// Stand-in for DataFixerUpper's Codec (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Stream;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

    abstract class Primitive<A> implements Codec<A> {
        protected abstract <T> DataResult<A> read(DynamicOps<T> ops, T input);
        protected abstract <T> T write(DynamicOps<T> ops, A value);
        @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return read(ops, input).map(a -> Pair.of(a, ops.empty())); }
        /**
         * The prefix is ignored here, whereas the real primitive codec merges the written value
         * into it with mergeToPrimitive.
         */
        @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success(write(ops, input)); }
    }
    Codec<String> STRING = new Primitive<>() {
        protected <T> DataResult<String> read(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
        protected <T> T write(DynamicOps<T> ops, String v) { return ops.createString(v); }
    };
    Codec<Boolean> BOOL = new Primitive<>() {
        protected <T> DataResult<Boolean> read(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }
        protected <T> T write(DynamicOps<T> ops, Boolean v) { return ops.createBoolean(v); }
    };
    Codec<Integer> INT = new Primitive<>() {
        protected <T> DataResult<Integer> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
        protected <T> T write(DynamicOps<T> ops, Integer v) { return ops.createInt(v); }
    };
    Codec<Long> LONG = new Primitive<>() {
        protected <T> DataResult<Long> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::longValue); }
        protected <T> T write(DynamicOps<T> ops, Long v) { return ops.createLong(v); }
    };
    Codec<Float> FLOAT = new Primitive<>() {
        protected <T> DataResult<Float> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::floatValue); }
        protected <T> T write(DynamicOps<T> ops, Float v) { return ops.createFloat(v); }
    };
    Codec<Double> DOUBLE = new Primitive<>() {
        protected <T> DataResult<Double> read(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::doubleValue); }
        protected <T> T write(DynamicOps<T> ops, Double v) { return ops.createDouble(v); }
    };

    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T in) { return DataResult.success(Pair.of(value, in)); }
            public <T> DataResult<T> encode(A in, DynamicOps<T> ops, T prefix) { return DataResult.success(prefix); }
        };
    }

    static <N extends Number & Comparable<N>> Function<N, DataResult<N>> checkRange(N min, N max) {
        return v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? DataResult.success(v)
            : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v);
    }
    static Codec<Integer> intRange(int min, int max) { Function<Integer, DataResult<Integer>> c = checkRange(min, max); return INT.flatXmap(c, c); }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T in) {
                return self.decode(ops, in).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.of((S) s, p.getSecond())));
            }
            public <T> DataResult<T> encode(S in, DynamicOps<T> ops, T prefix) {
                return from.apply(in).flatMap(a -> self.encode((A) a, ops, prefix));
            }
            public String toString() { return self + "[flatXmapped]"; }
        };
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T in) {
                return ops.getStream(in).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    for (T e : (Iterable<T>) stream::iterator) {
                        DataResult<Pair<A, T>> r = self.decode(ops, e);
                        // Decoding stops at the first failing element, with only the earlier
                        // elements as the partial list, whereas the real list codec keeps decoding
                        // the remaining elements and joins the errors.
                        if (r.isError()) return DataResult.error(() -> r.error().get().message(), Pair.of(List.copyOf(out), ops.empty()));
                        out.add(r.getOrThrow().getFirst());
                    }
                    return DataResult.success(Pair.of(List.copyOf(out), ops.empty()));
                });
            }
            public <T> DataResult<T> encode(List<A> in, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (A a : in) {
                    DataResult<T> r = self.encodeStart(ops, a);
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    out.add(r.getOrThrow());
                }
                // A fresh list is built and prefix is ignored, and the first failing element
                // aborts with no partial, whereas the real codec merges into prefix and keeps
                // going past failures.
                return DataResult.success(ops.createList(out.stream()));
            }
            public String toString() { return "ListCodec[" + self + "]"; }
        };
    }


    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
                DataResult<T> v = ops.get(map, name);
                if (v.isError()) return DataResult.error(() -> "No key " + name + " in " + map);
                return self.parse(ops, v.getOrThrow());
            }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
                return self.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(map, name, v));
            }
            public String toString() { return "Field[" + name + ": " + self + "]"; }
        };
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, T map) {
                DataResult<T> v = ops.get(map, name);
                if (v.isError()) return DataResult.success(Optional.empty());
                return self.parse(ops, v.getOrThrow()).map(Optional::of);
            }
            public <T> DataResult<T> encode(Optional<A> input, DynamicOps<T> ops, T map) {
                if (input.isEmpty()) return DataResult.success(map);
                return self.encodeStart(ops, input.get()).flatMap(v -> ops.mergeToMap(map, name, v));
            }
        };
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
