// Stand-in for Minecraft's PlainTextContents (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.*;

import java.util.Optional;

public interface PlainTextContents extends ComponentContents {
    PlainTextContents EMPTY = new PlainTextContents() {
        public String text() { return ""; }
        public String toString() { return "empty"; }
    };

    String text();

    static PlainTextContents create(String text) { return text.isEmpty() ? EMPTY : new LiteralContents(text); }

    record LiteralContents(String text) implements PlainTextContents {
        @Override public <T> Optional<T> visit(FormattedText.ContentConsumer<T> c) { return c.accept(text); }
        @Override public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> c, Style style) { return c.accept(style, text); }
        @Override public String toString() { return "literal{" + text + "}"; }
    }
}
