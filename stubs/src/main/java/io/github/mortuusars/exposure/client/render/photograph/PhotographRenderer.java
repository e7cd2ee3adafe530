// Stand-in for Exposure's PhotographRenderer (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package io.github.mortuusars.exposure.client.render.photograph;

import java.util.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class PhotographRenderer {
    public static final ResourceLocation PAPER_TEXTURE = ResourceLocation.fromNamespaceAndPath("exposure", "textures/photograph/photograph.png");
    public static final ResourceLocation IMAGE_TEXTURE = ResourceLocation.fromNamespaceAndPath("exposure", "photograph");
    public record Drawn(ItemStack stack, boolean paper, float x1, float y1, float x2, float y2) {}
    public final List<Drawn> drawn = new ArrayList<>();
    public void render(ItemStack stack, boolean renderPaper, boolean renderBackside, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        if (stack.isEmpty()) return;
        if (renderPaper) {
            square(bufferSource.getBuffer(RenderType.entityCutout(PAPER_TEXTURE)), poseStack.last(), packedLight, 0f);
        }
        square(bufferSource.getBuffer(RenderType.text(IMAGE_TEXTURE)), poseStack.last(), packedLight, renderPaper ? 0.001f : 0f);
        Vector3f a = poseStack.last().pose().transformPosition(0f, 0f, 0f, new Vector3f());
        Vector3f b = poseStack.last().pose().transformPosition(1f, 1f, 0f, new Vector3f());
        drawn.add(new Drawn(stack.copy(), renderPaper, a.x, a.y, b.x, b.y));
    }
    private static void square(VertexConsumer vc, PoseStack.Pose pose, int light, float z) {
        float[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        for (float[] c : corners) {
            vc.addVertex(pose, c[0], c[1], -z).setColor(0xFFFFFFFF).setUv(c[0], c[1])
                    .setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(pose, 0f, 0f, -1f);
        }
    }
}