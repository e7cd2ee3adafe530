// Stand-in for the game's tag loading (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.tags;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.world.item.*;

public class TagLoader {
    private static final Map<ResourceLocation, Set<Item>> ITEM_TAGS = new HashMap<>();

    public static synchronized void loadItemTags() {
        Map<ResourceLocation, String> files = ClasspathResources.list("data", "tags/item");
        ITEM_TAGS.clear();
        for (ResourceLocation id : files.keySet()) resolve(id, files, new HashSet<>());
    }

    private static Set<Item> resolve(ResourceLocation id, Map<ResourceLocation, String> files, Set<ResourceLocation> visiting) {
        Set<Item> done = ITEM_TAGS.get(id);
        if (done != null) return done;
        Set<Item> items = new LinkedHashSet<>();
        String text = files.get(id);
        if (text == null || !visiting.add(id)) return items;
        for (JsonElement e : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values")) {
            // Object entries yield only their id and their required flag is ignored, so an unknown
            // item is skipped here where Minecraft fails the whole tag.
            String entry = e.isJsonObject() ? ((JsonObject) e).get("id").getAsString() : e.getAsString();
            if (entry.startsWith("#")) {
                items.addAll(resolve(ResourceLocation.parse(entry.substring(1)), files, visiting));
            } else {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry));
                if (item != null && item != Items.AIR) items.add(item);
            }
        }
        visiting.remove(id);
        ITEM_TAGS.put(id, Collections.unmodifiableSet(items));
        return items;
    }

    public static boolean isInTag(TagKey<Item> tag, Item item) { return getItems(tag).contains(item); }

    public static synchronized Set<Item> getItems(TagKey<Item> tag) { return ITEM_TAGS.getOrDefault(tag.location(), Set.of()); }
}
