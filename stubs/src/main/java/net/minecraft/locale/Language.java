// Stand-in for Minecraft's Language (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.locale;

import com.google.gson.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.util.FormattedCharSequence;

import java.util.*;
import java.util.regex.Pattern;

/**
 * Unlike the game, getInstance loads on first use by merging every en_us entry that
 * ClasspathResources lists, and loadFromJson reads a string into a map. %d and %f placeholders
 * still become %s.
 */
public class Language {
    public static final String DEFAULT = "en_us";
    private static final Pattern UNSUPPORTED_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static volatile Language instance;

    private final Map<String, String> storage;

    protected Language(Map<String, String> storage) { this.storage = Map.copyOf(storage); }

    public static Language getInstance() {
        Language l = instance;
        return l != null ? l : loadFromClasspath();
    }

    public static synchronized Language loadFromClasspath() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<ResourceLocation, List<String>> e : ClasspathResources.listAll("assets", "lang").entrySet()) {
            if (!e.getKey().getPath().equals(DEFAULT)) continue;
            for (String text : e.getValue()) loadFromJson(text, map);
        }
        Language l = new Language(map);
        instance = l;
        return l;
    }
    public static void loadFromJson(String json, Map<String, String> into) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            into.put(e.getKey(), UNSUPPORTED_FORMAT.matcher(e.getValue().getAsString()).replaceAll("%$1s"));
        }
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, fallback); }
    public boolean has(String key) { return storage.containsKey(key); }

    public FormattedCharSequence getVisualOrder(FormattedText text) {
        List<FormattedCharSequence> parts = new ArrayList<>();
        text.visit((style, s) -> { parts.add(FormattedCharSequence.forward(s, style)); return Optional.empty(); }, Style.EMPTY);
        return FormattedCharSequence.composite(List.copyOf(parts));
    }
}
