// Stand-in for HumanoidModel (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends Model {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
    public boolean young = true;

    public HumanoidModel(ModelPart root) {
        super(RenderType::entityCutoutNoCull);
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        part(root, "head", 0, 0, false, -4, -8, -4, 8, 8, 8, deformation, 0, yOffset);
        part(root, "hat", 32, 0, false, -4, -8, -4, 8, 8, 8, deformation.extend(0.5F), 0, yOffset);
        part(root, "body", 16, 16, false, -4, 0, -2, 8, 12, 4, deformation, 0, yOffset);
        part(root, "right_arm", 40, 16, false, -3, -2, -2, 4, 12, 4, deformation, -5, 2 + yOffset);
        part(root, "left_arm", 40, 16, true, -1, -2, -2, 4, 12, 4, deformation, 5, 2 + yOffset);
        part(root, "right_leg", 0, 16, false, -2, 0, -2, 4, 12, 4, deformation, -1.9F, 12 + yOffset);
        part(root, "left_leg", 0, 16, true, -2, 0, -2, 4, 12, 4, deformation, 1.9F, 12 + yOffset);
        return mesh;
    }

    private static void part(PartDefinition root, String name, int u, int v, boolean mirror, float x, float y, float z,
                             float w, float h, float d, CubeDeformation deformation, float px, float py) {
        root.addOrReplaceChild(name, CubeListBuilder.create().texOffs(u, v).mirror(mirror).addBox(x, y, z, w, h, d, deformation),
                PartPose.offset(px, py, 0));
    }

    /**
     * Draws every part at full size even while young is true, unlike the game, which shrinks and
     * moves the head and body parts for young models.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg)) {
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
    }

}
