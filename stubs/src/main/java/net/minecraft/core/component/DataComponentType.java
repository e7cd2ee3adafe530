// Stand-in for DataComponentType (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import org.jetbrains.annotations.Nullable;

/**
 * build derives the stream codec from the persistent codec when none was given and throws when
 * neither exists.
 */
public interface DataComponentType<T> {
    @Nullable Codec<T> codec();


    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();


    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        @Nullable private Codec<T> codec;
        @Nullable private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }
        /**
         * Unlike the game, which wraps the codec in an encoding cache, this returns the builder
         * unchanged.
         */
        public Builder<T> cacheEncoding() { return this; }

        public DataComponentType<T> build() {
            StreamCodec<? super RegistryFriendlyByteBuf, T> sc = streamCodec != null ? streamCodec
                    : codec != null ? ByteBufCodecs.fromCodecWithRegistries(codec) : null;
            if (sc == null) throw new NullPointerException("Missing Codec for component");
            Codec<T> c = codec;
            StreamCodec<? super RegistryFriendlyByteBuf, T> s = sc;
            return new DataComponentType<>() {
                public Codec<T> codec() { return c; }
                public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return s; }
                public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }
            };
        }
    }
}
