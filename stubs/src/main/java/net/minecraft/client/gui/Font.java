// Stand-in for Font (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;

public class Font {
    public final int lineHeight = 9;
    /**
     * Every code point is 6 wide whatever the glyph or style, whereas the real font reads glyph
     * widths from its font sets.
     */
    private final StringSplitter splitter = new StringSplitter((codePoint, style) -> 6);

    public Font() {}

    public int width(@Nullable String text) { return (int) Math.ceil(splitter.stringWidth(text)); }

    public int width(FormattedText text) { return width(text.getString()); }

    public int width(FormattedCharSequence text) { return width(plain(text)); }

    public String plainSubstrByWidth(String text, int maxWidth) { return splitter.plainHeadByWidth(text, maxWidth, Style.EMPTY); }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        String s = text.getString();
        Style style = text instanceof Component c ? c.getStyle() : Style.EMPTY;
        List<FormattedCharSequence> out = new ArrayList<>();
        splitter.splitLines(s, maxWidth, style, false,
                (st, start, end) -> out.add(FormattedCharSequence.forward(s.substring(start, end), st)));
        if (s.endsWith("\n")) out.add(FormattedCharSequence.EMPTY);
        return out;
    }


    public StringSplitter getSplitter() { return splitter; }

    public static String plain(FormattedCharSequence text) {
        StringBuilder sb = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }
}
