// Stand-in for Minecraft's StringRepresentable (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import org.jetbrains.annotations.Nullable;

import java.util.*;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Map<String, E> byName = new LinkedHashMap<>();

        public EnumCodec(E[] values) { Arrays.stream(values).forEach(v -> byName.put(v.getSerializedName(), v)); }

        @Nullable public E byName(@Nullable String name) { return name == null ? null : byName.get(name); }
        public E byName(@Nullable String name, E fallback) { E e = byName(name); return e != null ? e : fallback; }

        @Override public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(s -> {
                E e = byName.get(s);
                return e != null ? DataResult.success(Pair.of(e, ops.empty())) : DataResult.error(() -> "Unknown element name: " + s);
            });
        }
        /**
         * Always writes the serialized name; Minecraft's enum codec writes the ordinal instead for
         * compressed ops.
         */
        @Override public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(input.getSerializedName())); }
    }
}
