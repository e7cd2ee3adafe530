/*
 * Holds a note's text and its author name, with codecs for saved data and network packets. Either
 * field loads as an empty string when it is missing.
 */
package com.pelsabex.exposureletters.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record NoteContent(String text, String author) {
    public static final int MAX_LENGTH = 1024;

    public static final NoteContent EMPTY = new NoteContent("", "");

    public static final Codec<NoteContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("text", "").forGetter(NoteContent::text),
            Codec.STRING.optionalFieldOf("author", "").forGetter(NoteContent::author)
    ).apply(instance, NoteContent::new));

    /**
     * The text stream limit is four times MAX_LENGTH, and author names are capped at 64.
     */
    public static final StreamCodec<ByteBuf, NoteContent> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(MAX_LENGTH * 4), NoteContent::text,
            ByteBufCodecs.stringUtf8(64), NoteContent::author,
            NoteContent::new
    );

    /**
     * Only the text decides emptiness, so text made only of whitespace counts as empty even when
     * an author is set.
     */
    public boolean isEmpty() {
        return text.isBlank();
    }
}
