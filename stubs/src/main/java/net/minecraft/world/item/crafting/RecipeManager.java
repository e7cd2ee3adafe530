// Stand-in for RecipeManager (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public static RecipeManager LOADED = new RecipeManager();

    private final Map<ResourceLocation, RecipeHolder<?>> byId = new TreeMap<>(Comparator.INSTANCE);

    /**
     * Unlike the game, which loads recipes from data packs on reload, this stub reads recipe JSON
     * from the classpath. It keeps only recipes whose serializer is a
     * SimpleCraftingRecipeSerializer, and logs and skips the rest.
     */
    public static void loadFromClasspath() {
        RecipeManager manager = new RecipeManager();
        for (Map.Entry<ResourceLocation, String> file : ClasspathResources.list("data", "recipe").entrySet()) {
            ResourceLocation id = file.getKey();
            try {
                JsonObject json = JsonParser.parseString(file.getValue()).getAsJsonObject();
                Recipe<?> recipe = fromJson(json);
                if (recipe == null) System.err.println("[stand-in] Skipping recipe " + id + " of unsupported type " + json.get("type"));
                else manager.byId.put(id, new RecipeHolder<>(id, recipe));
            } catch (RuntimeException e) {
                System.err.println("[stand-in] Parsing error loading recipe " + id + ": " + e);
            }
        }
        LOADED = manager;
    }

    /**
     * Only the category field is read; every other field in the JSON is ignored, unlike the game's
     * serializer codecs.
     */
    private static Recipe<?> fromJson(JsonObject json) {
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
        if (!(serializer instanceof SimpleCraftingRecipeSerializer<?> simple)) return null;
        JsonElement cat = json.get("category");
        CraftingBookCategory category = CraftingBookCategory.MISC;
        if (cat != null) {
            String name = cat.getAsString();
            category = java.util.Arrays.stream(CraftingBookCategory.values()).filter(c -> c.getSerializedName().equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown crafting category " + name));
        }
        return simple.create(category);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) return Optional.empty();
        for (RecipeHolder<?> holder : byId.values()) {
            if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) holder);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> list = new ArrayList<>();
        for (RecipeHolder<?> h : byId.values()) if (h.value().getType() == type) list.add((RecipeHolder<T>) h);
        return list;
    }

    public <I extends RecipeInput, T extends Recipe<I>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> type, I input, Level level) {
        Optional<RecipeHolder<T>> recipe = getRecipeFor(type, input, level);
        if (recipe.isPresent()) return recipe.get().value().getRemainingItems(input);
        NonNullList<ItemStack> list = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) list.set(i, input.getItem(i));
        return list;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
    public Collection<RecipeHolder<?>> getRecipes() { return Collections.unmodifiableCollection(byId.values()); }

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        byId.clear();
        for (RecipeHolder<?> h : recipes) byId.put(h.id(), h);
    }

    private enum Comparator implements java.util.Comparator<ResourceLocation> {
        INSTANCE;
        public int compare(ResourceLocation a, ResourceLocation b) { return a.toString().compareTo(b.toString()); }
    }
}
