/*
 * Lectern renderer that first offers each lectern to LecternItemRenderer and draws the vanilla
 * lectern only when that call returns false.
 */
package com.pelsabex.exposureletters.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.LecternRenderer;
import net.minecraft.world.level.block.entity.LecternBlockEntity;

public class ExposureLecternRenderer extends LecternRenderer {

    public ExposureLecternRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(LecternBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // A true result means the custom drawing already handled this lectern, so skipping super
        // keeps the vanilla book from being drawn too.
        if (LecternItemRenderer.render(blockEntity, poseStack, buffer, packedLight, packedOverlay)) {
            return;
        }
        super.render(blockEntity, partialTick, poseStack, buffer, packedLight, packedOverlay);
    }
}
