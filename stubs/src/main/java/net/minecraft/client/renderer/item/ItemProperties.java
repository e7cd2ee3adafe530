// Stand-in for ItemProperties (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.renderer.item;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

import org.jetbrains.annotations.Nullable;

/**
 * GENERIC is never filled, so built-in properties such as damage or cooldown are absent; only
 * per-item registrations are found.
 */
public class ItemProperties {
    private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC = new ConcurrentHashMap<>();
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new ConcurrentHashMap<>();


    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
    }

    @Nullable
    public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) {
        ItemPropertyFunction generic = GENERIC.get(name);
        if (generic != null) return generic;
        Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(stack.getItem());
        return map == null ? null : map.get(name);
    }
}
