// Stand-in for MultiBufferSource (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

/**
 * BufferSource keeps one BufferBuilder per RenderType; unlike the game, endBatch draws nothing and
 * vertices stay until clear().
 */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        public BufferSource() {}

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, t -> new BufferBuilder());
        }

        public void endBatch() {}

        public void endBatch(RenderType renderType) {}

        public Map<RenderType, BufferBuilder> buffers() { return buffers; }

        public List<BufferBuilder.Vertex> vertices(RenderType renderType) {
            BufferBuilder b = buffers.get(renderType);
            return b == null ? List.of() : b.vertices;
        }

        public void clear() { buffers.clear(); }
    }
}
