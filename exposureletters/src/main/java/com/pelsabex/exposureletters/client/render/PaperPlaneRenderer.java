package com.pelsabex.exposureletters.client.render;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.entity.PaperPlane;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

/**
 * Renders the thrown plane as flat textured quads: two wings, a keel below the fuselage and
 * a grip behind it, drawn with entityCutoutNoCull so both sides show.
 */
public class PaperPlaneRenderer extends EntityRenderer<PaperPlane> {
    public static final ResourceLocation TEXTURE =
            ExposureLetters.id("textures/entity/paper_plane.png");

    private static final float NOSE = 0.36F;    // nose tip (+X forward)
    private static final float TIP_X = -0.12F, TIP_Z = 0.22F;   // wing corner (leading edge)
    private static final float TAIL_X = -0.34F, TAIL_Z = 0.11F; // wing corner (trailing edge)
    private static final float NOTCH_X = -0.30F;                // tail notch along the centerline
    // Height the wing corners are raised above the centerline.
    private static final float DIHEDRAL = 0.03F;
    /**
     * The grip starts at KEEL_X, so moving the keel's rear edge also moves the grip's front edge.
     */
    private static final float KEEL_X = -0.17F, KEEL_DEPTH = 0.09F; // keel rear edge & depth
    private static final float GRIP_DEPTH = 0.12F, GRIP_END = -0.31F; // grip depth & rear end

    public PaperPlaneRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void render(PaperPlane entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Every transform below must stay between this push and the popPose, or it leaks into
        // whatever renders next.
        poseStack.pushPose();
        // Lift the model slightly above the entity origin.
        poseStack.translate(0.0F, 0.10F, 0.0F);
        // Yaw: the model's nose points along local +X, hence the -90° offset.
        poseStack.mulPose(Axis.YP.rotationDegrees(
                Mth.lerp(partialTick, entity.yRotO, entity.getYRot()) - 90.0F));
        // Pitch about Z comes after yaw, so it tilts the nose (local +X) up or down in the model's
        // own frame; swapping the two rotations would pitch about a world axis instead.
        poseStack.mulPose(Axis.ZP.rotationDegrees(
                Mth.lerp(partialTick, entity.xRotO, entity.getXRot())));
        // Roll flutter while the plane is moving.
        if (entity.getDeltaMovement().lengthSqr() > 0.01) {
            // 0.4 rad per tick gives one full roll cycle about every 15.7 ticks, swinging ±6°. The
            // squared-speed threshold of 0.01 means faster than 0.1 blocks per tick.
            float flutter = Mth.sin((entity.tickCount + partialTick) * 0.4F);
            poseStack.mulPose(Axis.XP.rotationDegrees(flutter * 6.0F));
        }

        VertexConsumer vc = bufferSource.getBuffer(
                RenderType.entityCutoutNoCull(TEXTURE));
        PoseStack.Pose last = poseStack.last();

        // Wings: nose, outer corners and the tail notch, one quad per side.
        quad(vc, last, packedLight, NOSE, 0.0F, 0.0F, 0.0F, 0.5F,
                TIP_X, DIHEDRAL, TIP_Z, 0.33F, 0.0F,
                TAIL_X, DIHEDRAL, TAIL_Z, 0.5F, 0.25F,
                NOTCH_X, 0.0F, 0.0F, 0.46F, 0.5F);
        // This mirrors the first wing across Z=0. Its corners are listed in reverse order because
        // mirroring flips the winding and reversing flips it back, so the outline still never
        // crosses itself.
        quad(vc, last, packedLight, NOSE, 0.0F, 0.0F, 0.0F, 0.5F,
                NOTCH_X, 0.0F, 0.0F, 0.46F, 0.5F,
                TAIL_X, DIHEDRAL, -TAIL_Z, 0.5F, 0.75F,
                TIP_X, DIHEDRAL, -TIP_Z, 0.33F, 1.0F);
        // Keel: a triangle (last vertex repeated) hanging below the fuselage.
        quad(vc, last, packedLight, NOSE, 0.0F, 0.0F, 0.5F, 0.0F,
                KEEL_X, 0.0F, 0.0F, 0.85F, 0.0F,
                KEEL_X, -KEEL_DEPTH, 0.0F, 0.85F, 0.6F,
                KEEL_X, -KEEL_DEPTH, 0.0F, 0.85F, 0.6F);
        // Grip: the rectangle behind the keel.
        quad(vc, last, packedLight, KEEL_X, 0.0F, 0.0F, 0.85F, 0.0F,
                GRIP_END, 0.0F, 0.0F, 1.0F, 0.0F,
                GRIP_END, -GRIP_DEPTH, 0.0F, 1.0F, 0.8F,
                KEEL_X, -GRIP_DEPTH, 0.0F, 0.85F, 0.8F);
        poseStack.popPose();
        // This runs after popPose so the base renderer's own drawing, such as a name tag, is not
        // lifted or rotated with the model.
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private static void quad(VertexConsumer vc, PoseStack.Pose last, int light,
                             float ax, float ay, float az, float au, float av,
                             float bx, float by, float bz, float bu, float bv,
                             float cx, float cy, float cz, float cu, float cv,
                             float dx, float dy, float dz, float du, float dv) {
        // Quads lying in the Z=0 plane (keel, grip) get a sideways-tilted normal; the wings face up.
        boolean mirrorSpan = az == 0.0F && bz == 0.0F && cz == 0.0F && dz == 0.0F;
        // Normalized, (0, 0.4, 1) is about (0, 0.371, 0.928). All four vertices share one normal,
        // so each quad is lit flat.
        Vector3f n = mirrorSpan
                ? new Vector3f(0.0F, 0.4F, 1.0F).normalize()
                : new Vector3f(0.0F, 1.0F, 0.0F);
        v(vc, last, light, ax, ay, az, au, av, n);
        v(vc, last, light, bx, by, bz, bu, bv, n);
        v(vc, last, light, cx, cy, cz, cu, cv, n);
        v(vc, last, light, dx, dy, dz, du, dv, n);
    }

    private static void v(VertexConsumer vc, PoseStack.Pose last, int light,
                          float x, float y, float z, float u, float v, Vector3f n) {
        // The pose transforms the normal too, so lighting follows the plane's rotation. The opaque
        // white color leaves the texture's colors unchanged.
        vc.addVertex(last, x, y, z)
                .setColor(0xFFFFFFFF)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(last, n.x, n.y, n.z);
    }

    @Override
    public ResourceLocation getTextureLocation(PaperPlane entity) {
        return TEXTURE;
    }
}
