/*
 * Records a newspaper's author and its copy generation, which runs from 0 up to MAX_GENERATION.
 * canBeCopied and copy together allow a copy only while the generation is below that cap.
 */
package com.pelsabex.exposureletters.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record NewspaperMeta(String author, int generation) {
    public static final int MAX_GENERATION = 2;

    /**
     * A saved generation outside 0..MAX_GENERATION fails to decode, and a missing one reads as 0.
     */
    public static final Codec<NewspaperMeta> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("author", "").forGetter(NewspaperMeta::author),
            Codec.intRange(0, MAX_GENERATION).optionalFieldOf("generation", 0).forGetter(NewspaperMeta::generation)
    ).apply(instance, NewspaperMeta::new));

    public static final StreamCodec<ByteBuf, NewspaperMeta> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(64), NewspaperMeta::author,
            ByteBufCodecs.VAR_INT, NewspaperMeta::generation,
            NewspaperMeta::new
    );

    public boolean canBeCopied() {
        return generation < MAX_GENERATION;
    }

    /**
     * The generation goes up by one but is capped, so 0 gives 1, 1 gives 2, and 2 stays 2. The
     * author carries over unchanged.
     */
    public NewspaperMeta copy() {
        return new NewspaperMeta(author, Math.min(generation + 1, MAX_GENERATION));
    }
}
