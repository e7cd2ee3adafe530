// Stand-in for ItemColors (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.color.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    /**
     * The real class has no shared instance; the client builds one and exposes it through
     * Minecraft.
     */
    public static final ItemColors INSTANCE = new ItemColors();

    private final Map<Item, ItemColor> colors = new ConcurrentHashMap<>();

    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.getItem());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }

    public void register(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) colors.put(item.asItem(), color);
    }
}
