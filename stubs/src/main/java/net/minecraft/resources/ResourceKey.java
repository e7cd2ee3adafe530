// Stand-in for Minecraft's ResourceKey (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.resources;

import net.minecraft.core.Registry;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceKey<T> implements Comparable<ResourceKey<?>> {
    /**
     * Keys are held strongly and never released here, unlike Minecraft's ResourceKey, which
     * interns them with weak values.
     */
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) { this.registryName = registryName; this.location = location; }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
    }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return intern(registry.location, location); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) { return intern(ROOT, location); }

    public ResourceLocation location() { return location; }
    public ResourceLocation registry() { return registryName; }
    public ResourceKey<Registry<T>> registryKey() { return createRegistryKey(registryName); }
    public boolean isFor(ResourceKey<? extends Registry<?>> registry) { return registryName.equals(registry.location()); }
    @SuppressWarnings("unchecked")
    public <E> Optional<ResourceKey<E>> cast(ResourceKey<? extends Registry<E>> registry) { return isFor(registry) ? Optional.of((ResourceKey<E>) this) : Optional.empty(); }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
    @Override public int compareTo(ResourceKey<?> o) { int c = registryName.compareTo(o.registryName); return c != 0 ? c : location.compareTo(o.location); }
}
