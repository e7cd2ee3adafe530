// Stand-in for MultiBufferSource (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Records the vertices given per render type; they stay readable after endBatch until clear(). */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        public BufferSource() {}

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, t -> new BufferBuilder());
        }

        public void endBatch() {}

        public void endBatch(RenderType renderType) {}

        /** Host: what was drawn, per render type (insertion order). */
        public Map<RenderType, BufferBuilder> buffers() { return buffers; }

        public List<BufferBuilder.Vertex> vertices(RenderType renderType) {
            BufferBuilder b = buffers.get(renderType);
            return b == null ? List.of() : b.vertices;
        }

        public void clear() { buffers.clear(); }
    }
}
