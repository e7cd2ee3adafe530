package com.pelsabex.exposureletters.client.render;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.block.PaperBoatBlock;
import com.pelsabex.exposureletters.block.PaperBoatBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Procedural paper boat — faceted hull, bottom, inner slopes and four sails,
 * each face drawn as a flat-tinted quad or triangle.
 */
public class PaperBoatRenderer implements BlockEntityRenderer<PaperBoatBlockEntity> {

    public static final ResourceLocation TEXTURE =
            ExposureLetters.id("textures/entity/paper_boat.png");

    public PaperBoatRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void render(PaperBoatBlockEntity be, float partialTick, PoseStack pose,
                       MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        // A block entity can briefly outlive its block, and reading FACING from another block's
        // state would throw, so any other state falls back to north.
        Direction facing = state.getBlock() instanceof PaperBoatBlock
                ? state.getValue(PaperBoatBlock.FACING) : Direction.NORTH;

        pose.pushPose();
        // Centers the model on the block horizontally. The 0.012 lift keeps the bottom at deckY 0
        // just above the block's floor, so the two surfaces do not fight for depth.
        pose.translate(0.5F, 0.012F, 0.5F);
        // Rotates by the facing's yaw: south (0) leaves the model as built, and north (180) turns
        // it by -180 degrees.
        pose.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));

        // No culling, so each face shows from both sides whatever the order of its corners. The
        // color passed per face tints the texture.
        VertexConsumer vc = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        // Taken once. No pose is pushed after this, so the same matrix serves every vertex below.
        PoseStack.Pose last = pose.last();

        // Boat frame (model space, centered on block)
        float deckY = 0f;
        // Lengths are in blocks around the block center. The hull is 0.39 across the shoulders (2
        // × xShoulder) and 0.82 from tip to tip (2 × zRim), and the ends rise to shoulderY, above
        // gunwaleY.
        float gunwaleY = 0.165f;
        float shoulderY = 0.215f;
        float floorY = 0.055f;
        float mastTopY = 0.375f;
        float halfW = 0.105f;
        float xShoulder = 0.195f;
        float zDeck = 0.22f;
        float zTip = 0.3f;
        float zGunwale = 0.18f;
        float zRim = 0.41f;
        float xSail = 0.125f;
        float zSail = 0.165f;

        // Opaque ARGB tints. Each face takes one, so neighbouring facets read as separate folds.
        int paper = 0xFFFCFAF4;
        int paperShade = 0xFFF2EDE1;
        int paperDark = 0xFFE0D9C8;
        int plank = 0xFFCAC1AE;
        int plankDark = 0xFFB2A894;
        int plankLight = 0xFF9E9482;

        // Hull faces (outward normals)
        quad(vc, last, light, overlay, paper,
                -0.82f, 0.35f, -0.45f,
                0f, shoulderY, -zRim, 0f, 0f,
                -xShoulder, gunwaleY, -zGunwale, 0.5f, 0.2f,
                -halfW, deckY, -zDeck, 0.5f, 0.9f,
                0f, deckY, -zTip, 0f, 0.9f);

        quad(vc, last, light, overlay, paperShade,
                -0.90f, 0.42f, 0f,
                -xShoulder, gunwaleY, -zGunwale, 0.2f, 0.2f,
                -xShoulder, gunwaleY, zGunwale, 0.8f, 0.2f,
                -halfW, deckY, zDeck, 0.8f, 0.9f,
                -halfW, deckY, -zDeck, 0.2f, 0.9f);

        quad(vc, last, light, overlay, paperDark,
                -0.82f, 0.35f, 0.45f,
                -xShoulder, gunwaleY, zGunwale, 0.5f, 0.2f,
                0f, shoulderY, zRim, 1f, 0f,
                0f, deckY, zTip, 1f, 0.9f,
                -halfW, deckY, zDeck, 0.5f, 0.9f);

        quad(vc, last, light, overlay, paperShade,
                0.82f, 0.35f, -0.45f,
                xShoulder, gunwaleY, -zGunwale, 0.5f, 0.2f,
                0f, shoulderY, -zRim, 0f, 0f,
                0f, deckY, -zTip, 0f, 0.9f,
                halfW, deckY, -zDeck, 0.5f, 0.9f);

        quad(vc, last, light, overlay, paperDark,
                0.90f, 0.42f, 0f,
                xShoulder, gunwaleY, zGunwale, 0.8f, 0.2f,
                xShoulder, gunwaleY, -zGunwale, 0.2f, 0.2f,
                halfW, deckY, -zDeck, 0.2f, 0.9f,
                halfW, deckY, zDeck, 0.8f, 0.9f);

        quad(vc, last, light, overlay, plank,
                0.82f, 0.35f, 0.45f,
                0f, shoulderY, zRim, 1f, 0f,
                xShoulder, gunwaleY, zGunwale, 0.5f, 0.2f,
                halfW, deckY, zDeck, 0.5f, 0.9f,
                0f, deckY, zTip, 1f, 0.9f);

        // Hull bottom
        quad(vc, last, light, overlay, plankDark,
                0f, -1f, 0f,
                -halfW, deckY, zDeck, 0.2f, 0.8f,
                -halfW, deckY, -zDeck, 0.2f, 0.2f,
                halfW, deckY, -zDeck, 0.8f, 0.2f,
                halfW, deckY, zDeck, 0.8f, 0.8f);
        // The bow and stern tips of the bottom close the gap between the rectangle's short edges
        // at ±zDeck and the points at ±zTip.
        tri(vc, last, light, overlay, plankDark,
                0f, -1f, 0f,
                0f, deckY, -zTip, 0.5f, 0f,
                halfW, deckY, -zDeck, 0.8f, 0.2f,
                -halfW, deckY, -zDeck, 0.2f, 0.2f);
        tri(vc, last, light, overlay, plankDark,
                0f, -1f, 0f,
                0f, deckY, zTip, 0.5f, 1f,
                -halfW, deckY, zDeck, 0.2f, 0.8f,
                halfW, deckY, zDeck, 0.8f, 0.8f);

        // Raised ends
        tri(vc, last, light, overlay, paper,
                0f, 0.96f, 0.25f,
                0f, shoulderY, -zRim, 0.5f, 0f,
                -xShoulder, gunwaleY, -zGunwale, 0.1f, 0.4f,
                xShoulder, gunwaleY, -zGunwale, 0.9f, 0.4f);
        tri(vc, last, light, overlay, paperShade,
                0f, 0.96f, -0.25f,
                0f, shoulderY, zRim, 0.5f, 1f,
                xShoulder, gunwaleY, zGunwale, 0.9f, 0.6f,
                -xShoulder, gunwaleY, zGunwale, 0.1f, 0.6f);

        // Inner slopes and floor
        quad(vc, last, light, overlay, plankLight,
                0f, 1f, 0f,
                -xShoulder, gunwaleY, -zGunwale, 0.1f, 0.2f,
                -halfW, floorY, -zGunwale, 0.3f, 0.4f,
                -halfW, floorY, zGunwale, 0.3f, 0.6f,
                -xShoulder, gunwaleY, zGunwale, 0.1f, 0.8f);
        quad(vc, last, light, overlay, plankLight,
                0f, 1f, 0f,
                xShoulder, gunwaleY, zGunwale, 0.9f, 0.8f,
                halfW, floorY, zGunwale, 0.7f, 0.6f,
                halfW, floorY, -zGunwale, 0.7f, 0.4f,
                xShoulder, gunwaleY, -zGunwale, 0.9f, 0.2f);
        quad(vc, last, light, overlay, plankDark,
                0f, 1f, 0f,
                -halfW, floorY, -zGunwale, 0.3f, 0.3f,
                -halfW, floorY, zGunwale, 0.3f, 0.7f,
                halfW, floorY, zGunwale, 0.7f, 0.7f,
                halfW, floorY, -zGunwale, 0.7f, 0.3f);

        // Sails — four triangles meeting at the mast top
        tri(vc, last, light, overlay, paper,
                -0.65f, 0.45f, -0.6f,
                0f, mastTopY, 0f, 0.5f, 0f,
                0f, floorY, -zSail, 0.5f, 0.8f,
                -xSail, floorY, 0f, 0.1f, 0.8f);
        tri(vc, last, light, overlay, paperShade,
                0.65f, 0.45f, -0.6f,
                0f, mastTopY, 0f, 0.5f, 0f,
                xSail, floorY, 0f, 0.9f, 0.8f,
                0f, floorY, -zSail, 0.5f, 0.8f);
        tri(vc, last, light, overlay, paperDark,
                -0.65f, 0.45f, 0.6f,
                0f, mastTopY, 0f, 0.5f, 0f,
                -xSail, floorY, 0f, 0.1f, 0.8f,
                0f, floorY, zSail, 0.5f, 0.8f);
        tri(vc, last, light, overlay, plank,
                0.65f, 0.45f, 0.6f,
                0f, mastTopY, 0f, 0.5f, 0f,
                0f, floorY, zSail, 0.5f, 0.8f,
                xSail, floorY, 0f, 0.9f, 0.8f);

        // Pairs with the push above. Without it, the boat's translation and rotation would stay on
        // the stack for whatever renders next.
        pose.popPose();
    }

    /**
     * Emits a triangle as a four-vertex face whose last corner repeats the third, because the
     * buffer takes four vertices per face. The doubled corner collapses one edge to zero length.
     */
    private static void tri(VertexConsumer vc, PoseStack.Pose last, int light, int overlay, int color,
                            float nx, float ny, float nz,
                            float x1, float y1, float z1, float u1, float v1,
                            float x2, float y2, float z2, float u2, float v2,
                            float x3, float y3, float z3, float u3, float v3) {
        quad(vc, last, light, overlay, color, nx, ny, nz,
                x1, y1, z1, u1, v1,
                x2, y2, z2, u2, v2,
                x3, y3, z3, u3, v3,
                x3, y3, z3, u3, v3);
    }

    /**
     * All four corners share one normal and one color, so each face is lit and tinted flat.
     */
    private static void quad(VertexConsumer vc, PoseStack.Pose last, int light, int overlay, int color,
                             float nx, float ny, float nz,
                             float x1, float y1, float z1, float u1, float v1,
                             float x2, float y2, float z2, float u2, float v2,
                             float x3, float y3, float z3, float u3, float v3,
                             float x4, float y4, float z4, float u4, float v4) {
        v(vc, last, light, overlay, color, nx, ny, nz, x1, y1, z1, u1, v1);
        v(vc, last, light, overlay, color, nx, ny, nz, x2, y2, z2, u2, v2);
        v(vc, last, light, overlay, color, nx, ny, nz, x3, y3, z3, u3, v3);
        v(vc, last, light, overlay, color, nx, ny, nz, x4, y4, z4, u4, v4);
    }

    private static void v(VertexConsumer vc, PoseStack.Pose last, int light, int overlay, int color,
                          float nx, float ny, float nz,
                          float x, float y, float z, float u, float v) {
        // The normal also goes through the pose, so it follows the facing rotation.
        vc.addVertex(last, x, y, z)
                .setColor(color)
                .setUv(u, v)
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(last, nx, ny, nz);
    }
}
