// Stand-in for Minecraft's StringUtil (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.util;

import org.jetbrains.annotations.Nullable;

public final class StringUtil {
    private StringUtil() {}

    public static boolean isBlank(@Nullable String s) { return s == null || s.isBlank(); }
    public static boolean isAllowedChatCharacter(char c) { return c != '\u00a7' && c >= ' ' && c != 127; }
}
