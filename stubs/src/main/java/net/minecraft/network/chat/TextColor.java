// Stand-in for Minecraft's TextColor (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import org.jetbrains.annotations.Nullable;

public record TextColor(int value) {
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
    @Nullable public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? fromRgb(f.getColor()) : null; }
    public int getValue() { return value; }
    @Override public String toString() { return String.format(java.util.Locale.ROOT, "#%06X", value); }
}
