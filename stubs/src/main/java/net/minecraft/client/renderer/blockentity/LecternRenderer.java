// Stand-in for LecternRenderer (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game, the context is ignored and a single 10×8×2 box is drawn instead of the full
 * book model, with no covers or page animation.
 */
public class LecternRenderer implements BlockEntityRenderer<LecternBlockEntity> {
    public static final ResourceLocation BOOK_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/enchanting_table_book.png");
    private final ModelPart book;

    public LecternRenderer(BlockEntityRendererProvider.Context context) {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("pages", CubeListBuilder.create().texOffs(0, 10).addBox(-5, -4, -1, 10, 8, 2), PartPose.ZERO);
        book = LayerDefinition.create(mesh, 64, 32).bakeRoot();
    }

    @Override
    public void render(LecternBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight, int packedOverlay) {
        BlockState state = blockEntity.getBlockState();
        if (!state.getValue(LecternBlock.HAS_BOOK)) return;
        poseStack.pushPose();
        poseStack.translate(0.5F, 1.0625F, 0.5F);
        poseStack.mulPose(Axis.YP.rotationDegrees(-(state.getValue(LecternBlock.FACING).toYRot() + 90F)));
        poseStack.mulPose(Axis.ZP.rotationDegrees(67.5F));
        poseStack.translate(0.0F, -0.125F, 0.0F);
        book.render(poseStack, bufferSource.getBuffer(RenderType.entitySolid(BOOK_LOCATION)), packedLight, packedOverlay, -1);
        poseStack.popPose();
    }
}
