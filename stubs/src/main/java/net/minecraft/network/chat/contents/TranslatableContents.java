// Stand-in for Minecraft's TranslatableContents (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import org.jetbrains.annotations.Nullable;

import java.util.*;
import java.util.regex.*;

public class TranslatableContents implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    @Nullable private final String fallback;
    private final Object[] args;
    public TranslatableContents(String key, @Nullable String fallback, Object[] args) { this.key = key; this.fallback = fallback; this.args = args; }
    public String getKey() { return key; }
    /**
     * Rebuilt from the current Language on every visit; Minecraft caches the decomposed parts per
     * language instance.
     */
    private List<FormattedText> decompose() {
        Language lang = Language.getInstance();
        String format = fallback != null ? lang.getOrDefault(key, fallback) : lang.getOrDefault(key);
        List<FormattedText> out = new ArrayList<>();
        Matcher m = FORMAT.matcher(format);
        int pos = 0, next = 0;
        while (m.find()) {
            if (m.start() > pos) out.add(FormattedText.of(format.substring(pos, m.start())));
            String type = m.group(2);
            if ("%".equals(type) && m.group(1) == null) out.add(FormattedText.of("%"));
            else if ("s".equals(type)) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) return List.of(FormattedText.of(format));
                out.add(argument(args[index]));
            } else return List.of(FormattedText.of(format));
            pos = m.end();
        }
        if (pos < format.length()) out.add(FormattedText.of(format.substring(pos)));
        return out;
    }
    private static FormattedText argument(@Nullable Object arg) {
        if (arg instanceof Component c) return c;
        return FormattedText.of(arg == null ? "null" : String.valueOf(arg));
    }
    @Override public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
        for (FormattedText part : decompose()) { Optional<T> r = part.visit(consumer); if (r.isPresent()) return r; }
        return Optional.empty();
    }
    @Override public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        for (FormattedText part : decompose()) { Optional<T> r = part.visit(consumer, style); if (r.isPresent()) return r; }
        return Optional.empty();
    }
    @Override public boolean equals(Object o) {
        return this == o || o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args);
    }
    @Override public int hashCode() { return Objects.hash(key, fallback) * 31 + Arrays.hashCode(args); }
    @Override public String toString() { return "translation{key='" + key + "'" + (fallback != null ? ", fallback='" + fallback + "'" : "") + ", args=" + Arrays.toString(args) + "}"; }
}
