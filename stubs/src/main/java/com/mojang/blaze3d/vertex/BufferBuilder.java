// Stand-in for blaze3d BufferBuilder (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.blaze3d.vertex;

import java.util.*;

/**
 * Each vertex is kept as an object in a public list, whatever the vertex format, where the real
 * builder packs bytes for one format into native memory.
 */
public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color = -1, overlay, light;
    }

    private Vertex last() {
        if (vertices.isEmpty()) throw new IllegalStateException("Not building a vertex");
        return vertices.get(vertices.size() - 1);
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        Vertex v = new Vertex();
        v.x = x; v.y = y; v.z = z;
        vertices.add(v);
        return this;
    }

    @Override
    public VertexConsumer setColor(int r, int g, int b, int a) {
        last().color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }

    @Override
    public VertexConsumer setUv1(int u, int v) { last().overlay = u & 0xFFFF | v << 16; return this; }

    @Override
    public VertexConsumer setUv2(int u, int v) { last().light = u & 0xFFFF | v << 16; return this; }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) { Vertex l = last(); l.nx = x; l.ny = y; l.nz = z; return this; }
}
