// Stand-in for Minecraft's TagKey (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

import java.util.Optional;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    /**
     * Also matches keys equal only by location; Minecraft requires the identical key instance.
     */
    public boolean isFor(ResourceKey<? extends Registry<?>> other) { return registry == other || registry.location().equals(other.location()); }
    @SuppressWarnings("unchecked")
    public <E> Optional<TagKey<E>> cast(ResourceKey<? extends Registry<E>> other) { return isFor(other) ? Optional.of((TagKey<E>) this) : Optional.empty(); }
    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
