// Stand-in for RenderType (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name and a texture; each factory call makes a new object, equal to any other with
 * the same pair.
 */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType entitySolid(ResourceLocation t) { return new RenderType("entity_solid", t); }
    public static RenderType entityCutout(ResourceLocation t) { return new RenderType("entity_cutout", t); }
    public static RenderType entityCutoutNoCull(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
    public static RenderType text(ResourceLocation t) { return new RenderType("text", t); }

    public String name() { return name; }

    public ResourceLocation texture() { return texture; }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture);
    }

    @Override
    public int hashCode() { return name.hashCode() * 31 + Objects.hashCode(texture); }

    @Override
    public String toString() { return "RenderType[" + name + ":" + texture + "]"; }
}
