/*
 * Wraps a single seal name. It is saved under the key "seal" and sent as a bare string of up to
 * 256, and a missing key loads as an empty name.
 */
package com.pelsabex.exposureletters.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record SealInfo(String sealName) {
    public static final Codec<SealInfo> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.STRING.optionalFieldOf("seal", "").forGetter(SealInfo::sealName)
    ).apply(instance, SealInfo::new));

    public static final StreamCodec<ByteBuf, SealInfo> STREAM_CODEC = ByteBufCodecs.stringUtf8(256).map(SealInfo::new, SealInfo::sealName);
}
