// Stand-in for StringSplitter (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client;

import net.minecraft.network.chat.Style;

import org.jetbrains.annotations.Nullable;

public class StringSplitter {
    private final WidthProvider widthProvider;

    public StringSplitter(WidthProvider widthProvider) {
        this.widthProvider = widthProvider;
    }

    /**
     * Each code point is measured with Style.EMPTY, so formatting codes add width, unlike the real
     * splitter, which skips them and applies their styles.
     */
    public float stringWidth(@Nullable String content) {
        if (content == null) return 0f;
        float w = 0f;
        for (int i = 0; i < content.length(); ) {
            int cp = content.codePointAt(i);
            w += widthProvider.getWidth(cp, Style.EMPTY);
            i += Character.charCount(cp);
        }
        return w;
    }

    public int plainIndexAtWidth(String content, int maxWidth, Style style) {
        float left = maxWidth;
        int i = 0;
        while (i < content.length()) {
            int cp = content.codePointAt(i);
            left -= widthProvider.getWidth(cp, style);
            if (left < 0) break;
            i += Character.charCount(cp);
        }
        return i;
    }

    public String plainHeadByWidth(String content, int maxWidth, Style style) {
        return content.substring(0, plainIndexAtWidth(content, maxWidth, style));
    }

    public void splitLines(String content, int maxWidth, Style style, boolean withNewLines, LinePosConsumer linePos) {
        int i = 0, n = content.length();
        while (i < n) {
            float width = 0f;
            int lastSpace = -1, split = -1;
            boolean hadWidth = false;
            for (int j = i; j < n; ) {
                int cp = content.codePointAt(j);
                if (cp == '\n') { split = j; break; }
                if (cp == ' ') lastSpace = j;
                float w = widthProvider.getWidth(cp, style);
                width += w;
                if (hadWidth && width > maxWidth) { split = lastSpace != -1 ? lastSpace : j; break; }
                hadWidth |= w != 0f;
                j += Character.charCount(cp);
            }
            if (split < 0) {
                linePos.accept(style, i, n);
                return;
            }
            char c = content.charAt(split);
            int next = c == '\n' || c == ' ' ? split + 1 : split;
            linePos.accept(style, i, withNewLines ? next : split);
            i = next;
        }
    }

    @FunctionalInterface
    public interface WidthProvider {
        float getWidth(int codePoint, Style style);
    }

    @FunctionalInterface
    public interface LinePosConsumer {
        void accept(Style style, int start, int end);
    }
}
