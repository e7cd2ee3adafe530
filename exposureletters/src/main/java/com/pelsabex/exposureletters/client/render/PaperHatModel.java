/*
 * Draws a paper hat on a humanoid head by writing hand-placed quads straight to the vertex
 * consumer instead of rendering model cubes. createLayer builds a mesh whose head and hat parts
 * have no cubes, so the inherited parts supply only the head's pose and visibility. renderToBuffer
 * applies that pose, derives four shades from the incoming color and emits the band, the peak and
 * the rim through quad, which hands each corner to v. More negative Y values sit higher on the
 * hat, so yPeak lies above yBandHigh, which lies above yBandLow.
 */
package com.pelsabex.exposureletters.client.render;

import com.pelsabex.exposureletters.ExposureLetters;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Paper hat drawn as hand-placed quads on the head: a folded band around the head, a peak
 * rising above it and a flat rim at the band's lower edge.
 */
public class PaperHatModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            ExposureLetters.id("paper_hat"), "main");

    /**
     * root must contain every part HumanoidModel looks up by name; the mesh from createLayer
     * provides them.
     */
    public PaperHatModel(ModelPart root) {
        super(root);
    }

    /**
     * Starts from the standard humanoid mesh with no cube inflation and no Y offset, then empties
     * the two head parts.
     */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = createMesh(CubeDeformation.NONE, 0.0F);
        PartDefinition r = mesh.getRoot();
        // An empty head part draws nothing itself but still carries the pose and visible flag used
        // by renderToBuffer.
        r.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.ZERO);
        r.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        // The quads pass normalized UVs straight to setUv, so the 64x32 size here does not rescale
        // them.
        return LayerDefinition.create(mesh, 64, 32);
    }

    /**
     * Every vertex of the hat is emitted here; the model's parts contribute only transforms. color
     * is packed ARGB.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vc, int packedLight, int packedOverlay, int color) {
        // Returns before pushPose, so a hidden head leaves the pose stack unchanged.
        if (!head.visible) return;
        poseStack.pushPose();
        // Baby models are shrunk to 0.75 and shifted by 1.0 along Y in the scaled frame, which is
        // 0.75 before scaling.
        if (young) {
            float s = 0.75F;
            poseStack.scale(s, s, s);
            poseStack.translate(0.0F, 1.0F, 0.0F);
        }
        // Applied after the baby adjustment so the head's pivot and rotation act inside the scaled
        // frame.
        head.translateAndRotate(poseStack);

        // Captured once; every quad uses this matrix for positions and normals.
        PoseStack.Pose pose = poseStack.last();
        // Example: color 0xFF808080 gives cEdge = 128 * 0.76 = 97.28, truncated to 97 (0x61), so
        // 0xFF616161.
        int c =   shade(color, 1.00F);
        int cCrown = shade(color, 0.93F);
        int cFlap =  shade(color, 0.86F);
        int cEdge =  shade(color, 0.76F);

        // ---- heights and radii of the band ----
        final float yBandLow = -0.345F, yBandHigh = -0.495F, yPeak = -0.845F;
        // Each lower radius exceeds its upper counterpart, so the band narrows toward the top, and
        // each center lies farther out than the corners, so each face bows outward where its two
        // panels meet.
        final float rLowCornerX = 0.305F, rLowCornerZ = 0.295F;            // band corners at the lower edge
        final float rLowCenterZ = 0.312F;                                  // front/back center at the lower edge
        final float rHighCenterZ = 0.302F;                                 // front/back center at the upper edge
        final float rHighCornerX = 0.292F, rHighCornerZ = 0.285F;          // band corners at the upper edge
        final float rLowSideX = 0.325F, rHighSideX = 0.312F;               // side centers at the lower and upper edge

        // front and back panels, split at the center line
        quad(vc, pose, packedLight, packedOverlay, c, -0.1F, -0.05F, -0.99F,
            -rHighCornerX, yBandHigh, -rHighCornerZ, 0.0F, 0.625F,
            -rLowCornerX, yBandLow, -rLowCornerZ, 0.0F, 1.0F,
            0.0F, yBandLow, -rLowCenterZ, 0.25F, 1.0F,
            0.0F, yBandHigh, -rHighCenterZ, 0.25F, 0.625F);
        // Front halves use c on -X and cCrown on +X, so the two sides of the center line differ in
        // brightness.
        quad(vc, pose, packedLight, packedOverlay, cCrown, 0.1F, -0.05F, -0.99F,
            0.0F, yBandHigh, -rHighCenterZ, 0.25F, 0.625F,
            0.0F, yBandLow, -rLowCenterZ, 0.25F, 1.0F,
            rLowCornerX, yBandLow, -rLowCornerZ, 0.5F, 1.0F,
            rHighCornerX, yBandHigh, -rHighCornerZ, 0.5F, 0.625F);
        // The back repeats the front's pattern, cCrown on +X and c on -X, so each side of the head
        // keeps one shade front and back.
        quad(vc, pose, packedLight, packedOverlay, cCrown, 0.1F, -0.05F, 0.99F,
            rHighCornerX, yBandHigh, rHighCornerZ, 0.0F, 0.625F,
            rLowCornerX, yBandLow, rLowCornerZ, 0.0F, 1.0F,
            0.0F, yBandLow, rLowCenterZ, 0.25F, 1.0F,
            0.0F, yBandHigh, rHighCenterZ, 0.25F, 0.625F);
        quad(vc, pose, packedLight, packedOverlay, c, -0.1F, -0.05F, 0.99F,
            0.0F, yBandHigh, rHighCenterZ, 0.25F, 0.625F,
            0.0F, yBandLow, rLowCenterZ, 0.25F, 1.0F,
            -rLowCornerX, yBandLow, rLowCornerZ, 0.5F, 1.0F,
            -rHighCornerX, yBandHigh, rHighCornerZ, 0.5F, 0.625F);

        // side panels, split at the side center
        quad(vc, pose, packedLight, packedOverlay, cFlap, -0.99F, -0.05F, -0.1F,
            -rHighSideX, yBandHigh, 0.0F, 0.0F, 0.625F,
            -rLowSideX, yBandLow, 0.0F, 0.0F, 1.0F,
            -rLowCornerX, yBandLow, -rLowCornerZ, 0.25F, 1.0F,
            -rHighCornerX, yBandHigh, -rHighCornerZ, 0.25F, 0.625F);
        // All four side panels use cFlap and reuse the band's texture strip, V from 0.625 at the
        // top to 1.0 at the bottom.
        quad(vc, pose, packedLight, packedOverlay, cFlap, -0.99F, -0.05F, 0.1F,
            -rHighCornerX, yBandHigh, rHighCornerZ, 0.25F, 0.625F,
            -rLowCornerX, yBandLow, rLowCornerZ, 0.25F, 1.0F,
            -rLowSideX, yBandLow, 0.0F, 0.5F, 1.0F,
            -rHighSideX, yBandHigh, 0.0F, 0.5F, 0.625F);
        // Mirror of the -X side with the same corners negated in X; the U ranges are swapped
        // between the two halves.
        quad(vc, pose, packedLight, packedOverlay, cFlap, 0.99F, -0.05F, -0.1F,
            rHighCornerX, yBandHigh, -rHighCornerZ, 0.0F, 0.625F,
            rLowCornerX, yBandLow, -rLowCornerZ, 0.0F, 1.0F,
            rLowSideX, yBandLow, 0.0F, 0.25F, 1.0F,
            rHighSideX, yBandHigh, 0.0F, 0.25F, 0.625F);
        quad(vc, pose, packedLight, packedOverlay, cFlap, 0.99F, -0.05F, 0.1F,
            rHighSideX, yBandHigh, 0.0F, 0.25F, 0.625F,
            rLowSideX, yBandLow, 0.0F, 0.25F, 1.0F,
            rLowCornerX, yBandLow, rLowCornerZ, 0.5F, 1.0F,
            rHighCornerX, yBandHigh, rHighCornerZ, 0.5F, 0.625F);

        // peak: triangles (a repeated apex vertex) from the upper band edge to a short ridge
        final float zRidge = 0.045F;
        // The apex is both the first and the last corner, so this quad collapses to the triangle
        // apex, upper corner and upper center.
        quad(vc, pose, packedLight, packedOverlay, c, -0.35F, -0.6F, -0.72F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F,
            -rHighCornerX, yBandHigh, -rHighCornerZ, 0.0F, 0.625F,
            0.0F, yBandHigh, -rHighCenterZ, 0.25F, 0.625F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F);
        // Apex UV (0.25, 0) maps the peak onto the texture's upper region, V 0 to 0.625, above the
        // band strip.
        quad(vc, pose, packedLight, packedOverlay, cCrown, 0.35F, -0.6F, -0.72F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F,
            0.0F, yBandHigh, -rHighCenterZ, 0.25F, 0.625F,
            rHighCornerX, yBandHigh, -rHighCornerZ, 0.5F, 0.625F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F);
        quad(vc, pose, packedLight, packedOverlay, cCrown, 0.35F, -0.6F, 0.72F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F,
            rHighCornerX, yBandHigh, rHighCornerZ, 0.0F, 0.625F,
            0.0F, yBandHigh, rHighCenterZ, 0.25F, 0.625F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F);
        quad(vc, pose, packedLight, packedOverlay, c, -0.35F, -0.6F, 0.72F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F,
            0.0F, yBandHigh, rHighCenterZ, 0.25F, 0.625F,
            -rHighCornerX, yBandHigh, rHighCornerZ, 0.5F, 0.625F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F);
        // On each side, two triangles run from a ridge end to the side center and a corner.
        quad(vc, pose, packedLight, packedOverlay, cFlap, -0.75F, -0.62F, -0.22F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F,
            -rHighSideX, yBandHigh, 0.0F, 0.0F, 0.625F,
            -rHighCornerX, yBandHigh, -rHighCornerZ, 0.25F, 0.625F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F);
        // Fills the ridge's side end: both ridge ends (Z = ±0.045) and the side center, with the
        // +Z end repeated.
        quad(vc, pose, packedLight, packedOverlay, cFlap, -0.78F, -0.62F, 0.0F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F,
            -rHighSideX, yBandHigh, 0.0F, 0.25F, 0.625F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F);
        quad(vc, pose, packedLight, packedOverlay, cFlap, -0.75F, -0.62F, 0.22F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F,
            -rHighCornerX, yBandHigh, rHighCornerZ, 0.25F, 0.625F,
            -rHighSideX, yBandHigh, 0.0F, 0.5F, 0.625F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F);
        // The +X side of the peak mirrors the three -X triangles.
        quad(vc, pose, packedLight, packedOverlay, cFlap, 0.75F, -0.62F, -0.22F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F,
            rHighCornerX, yBandHigh, -rHighCornerZ, 0.25F, 0.625F,
            rHighSideX, yBandHigh, 0.0F, 0.5F, 0.625F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F);
        quad(vc, pose, packedLight, packedOverlay, cFlap, 0.78F, -0.62F, 0.0F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F,
            rHighSideX, yBandHigh, 0.0F, 0.25F, 0.625F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F,
            0.0F, yPeak, -zRidge, 0.25F, 0.0F);
        // With the ridge, these close the peak on +X so no gap opens between the band's upper edge
        // and the ridge.
        quad(vc, pose, packedLight, packedOverlay, cFlap, 0.75F, -0.62F, 0.22F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F,
            rHighSideX, yBandHigh, 0.0F, 0.0F, 0.625F,
            rHighCornerX, yBandHigh, rHighCornerZ, 0.25F, 0.625F,
            0.0F, yPeak, zRidge, 0.25F, 0.0F);

        // flat rim along the lower band edge, front and back
        quad(vc, pose, packedLight, packedOverlay, cEdge, 0.0F, 1.0F, 0.0F,
            -rLowCornerX, yBandLow, -rLowCornerZ, 0.0F, 0.95F,
            -0.245F, yBandLow, -0.245F, 0.0F, 1.0F,
            0.245F, yBandLow, -0.245F, 0.5F, 1.0F,
            rLowCornerX, yBandLow, -rLowCornerZ, 0.5F, 0.95F);
        // Both rims lie flat at yBandLow and run from the band's lower corners inward to ±0.245.
        // Their normal is +Y, facing away from the peak, and they sample a thin V strip from 0.95
        // to 1.0.
        quad(vc, pose, packedLight, packedOverlay, cEdge, 0.0F, 1.0F, 0.0F,
            rLowCornerX, yBandLow, rLowCornerZ, 0.0F, 0.95F,
            0.245F, yBandLow, 0.245F, 0.0F, 1.0F,
            -0.245F, yBandLow, 0.245F, 0.5F, 1.0F,
            -rLowCornerX, yBandLow, rLowCornerZ, 0.5F, 0.95F);

        // Balances the pushPose above, so the baby scale and head transform don't leak to later
        // rendering.
        poseStack.popPose();
    }

    /** Scales the color's RGB by f, keeping its alpha (a zero alpha becomes opaque). */
    private static int shade(int color, float f) {
        int a = (color >>> 24) & 0xFF;
        // A color with no alpha bits still renders opaque, e.g. 0x00FF0000 becomes 0xFFFF0000
        // before scaling.
        if (a == 0) a = 255;
        // The int cast truncates. For f between 0 and 1 each channel stays within 0 to 255, so the
        // clamps below matter only for other factors.
        int r = (int) (((color >>> 16) & 0xFF) * f);
        int g = (int) (((color >>> 8) & 0xFF) * f);
        int b = (int) ((color & 0xFF) * f);
        return (a << 24) | (Math.min(255, Math.max(0, r)) << 16)
                | (Math.min(255, Math.max(0, g)) << 8)
                | Math.min(255, Math.max(0, b));
    }

    /** Emits one quad: normal = (nx,ny,nz), corners given as (x,y,z,u,v). */
    private static void quad(VertexConsumer vc, PoseStack.Pose pose, int light, int overlay, int color,
                             float nx, float ny, float nz,
                             float x0, float y0, float z0, float u0, float v0,
                             float x1, float y1, float z1, float u1, float v1,
                             float x2, float y2, float z2, float u2, float v2,
                             float x3, float y3, float z3, float u3, float v3) {
        // Corners are written in the order given, which sets the face's winding. The normal is
        // passed in, not computed from the positions.
        v(vc, pose, light, overlay, color, nx, ny, nz, x0, y0, z0, u0, v0);
        v(vc, pose, light, overlay, color, nx, ny, nz, x1, y1, z1, u1, v1);
        v(vc, pose, light, overlay, color, nx, ny, nz, x2, y2, z2, u2, v2);
        v(vc, pose, light, overlay, color, nx, ny, nz, x3, y3, z3, u3, v3);
    }

    private static void v(VertexConsumer vc, PoseStack.Pose pose, int light, int overlay, int color,
                          float nx, float ny, float nz,
                          float x, float y, float z, float u, float v) {
        // color is written unchanged, so brightness differences between panels come from the shade
        // factors and from each panel's normal under lighting.
        vc.addVertex(pose, x, y, z)
                .setColor(color).setUv(u, v).setOverlay(overlay)
                .setLight(light).setNormal(pose, nx, ny, nz);
    }
}
