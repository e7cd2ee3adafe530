/*
 * Holds a sender and recipient name pair and defines how it is saved and sent over the network. A
 * saved entry with no "from" or "to" field reads back as an empty string, and clamp trims a raw
 * name and shortens it to MAX_LENGTH characters.
 */
package com.pelsabex.exposureletters.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record EnvelopeAddress(String from, String to) {
    public static final int MAX_LENGTH = 32;
    public static final EnvelopeAddress EMPTY = new EnvelopeAddress("", "");

    public static final Codec<EnvelopeAddress> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("from", "").forGetter(EnvelopeAddress::from),
            Codec.STRING.optionalFieldOf("to", "").forGetter(EnvelopeAddress::to)
    ).apply(instance, EnvelopeAddress::new));

    public static final StreamCodec<ByteBuf, EnvelopeAddress> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(128), EnvelopeAddress::from,
            ByteBufCodecs.stringUtf8(128), EnvelopeAddress::to,
            EnvelopeAddress::new
    );

    /**
     * Null becomes "", and surrounding whitespace is stripped before the length check, so "  Ann
     * " gives "Ann". A 40-character name keeps only its first 32 characters.
     */
    public static String clamp(String value) {
        value = value == null ? "" : value.strip();
        if (value.length() > MAX_LENGTH) {
            return value.substring(0, MAX_LENGTH);
        }
        return value;
    }
}
