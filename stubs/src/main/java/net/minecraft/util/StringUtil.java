// Stand-in for Minecraft's StringUtil (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.util;

import org.jetbrains.annotations.Nullable;

public final class StringUtil {
    private StringUtil() {}

    public static boolean isNullOrEmpty(@Nullable String s) { return s == null || s.isEmpty(); }
    public static boolean isBlank(@Nullable String s) { return s == null || s.isBlank(); }
    public static String truncateStringIfNecessary(String s, int maxLength, boolean ellipsis) {
        if (s.length() <= maxLength) return s;
        return ellipsis && maxLength > 3 ? s.substring(0, maxLength - 3) + "..." : s.substring(0, maxLength);
    }
    public static boolean isAllowedChatCharacter(char c) { return c != '\u00a7' && c >= ' ' && c != 127; }
    public static String filterText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) if (isAllowedChatCharacter(c)) b.append(c);
        return b.toString();
    }
}
