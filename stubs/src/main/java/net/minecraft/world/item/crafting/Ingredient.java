// Stand-in for Ingredient (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    public static Ingredient of() { return EMPTY; }
    /**
     * Air stays in the list here, so Ingredient.of(Items.AIR) reports isEmpty() as false and
     * getItems() yields an air stack, unlike the game, which drops empty stacks and gives an empty
     * ingredient.
     */
    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), List.of()); }
    public static Ingredient of(ItemStack... stacks) { return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList(), List.of()); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), List.of(tag)); }

    public ItemStack[] getItems() {
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> tag : tags) all.addAll(TagLoader.getItems(tag));
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return items.isEmpty() && tags.isEmpty(); }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        return items.contains(stack.getItem()) || tags.stream().anyMatch(stack::is);
    }
}
