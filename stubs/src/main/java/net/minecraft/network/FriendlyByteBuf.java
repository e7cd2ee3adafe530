// Stand-in for Minecraft's FriendlyByteBuf (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

import java.io.*;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;
    public FriendlyByteBuf(ByteBuf source) { super(source); }
    public String readUtf() { return readUtf(MAX_STRING_LENGTH); }
    public String readUtf(int maxLength) { return Utf8String.read(this, maxLength); }
    public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, MAX_STRING_LENGTH); }
    public FriendlyByteBuf writeUtf(String s, int maxLength) { Utf8String.write(this, s, maxLength); return this; }
    public static Tag readNbt(ByteBuf buf) {
        try { return NbtIo.readAnyTag(new ByteBufInputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public static void writeNbt(ByteBuf buf, Tag tag) {
        try { NbtIo.writeAnyTag(tag == null ? net.minecraft.nbt.EndTag.INSTANCE : tag, new ByteBufOutputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /**
     * A non-compound tag gives null here; Minecraft throws a DecoderException for it.
     */
    public CompoundTag readNbt() { return readNbt((ByteBuf) this) instanceof CompoundTag c ? c : null; }
    public FriendlyByteBuf writeNbt(Tag tag) { writeNbt(this, tag); return this; }
}
