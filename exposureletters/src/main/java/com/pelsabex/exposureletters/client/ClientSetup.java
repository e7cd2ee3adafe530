/*
 * Each static handler runs once, when the loader posts its event on the client mod bus. Item
 * predicates and colours read state from the stack on each call, so models switch as components
 * change. PAPER_WHITE is shared by the tint handler and the hat's default dye colour, so both fall
 * back to the same white.
 */
package com.pelsabex.exposureletters.client;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.client.render.EnvelopeTooltipRenderer;
import com.pelsabex.exposureletters.client.render.ExposureLecternRenderer;
import com.pelsabex.exposureletters.client.render.PaperBoatRenderer;
import com.pelsabex.exposureletters.client.render.PaperHatModel;
import com.pelsabex.exposureletters.client.render.PaperPlaneRenderer;
import com.pelsabex.exposureletters.item.EnvelopeItem;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.StampItem;
import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Client-side setup: property overrides, renderers, tooltips, layers, item colours and the hat model.
 */
@EventBusSubscriber(modid = "exposure_letters", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registration is deferred to the main thread because setup handlers may run in parallel.
        // The stamp predicate divides the design's list index by 10, so index 3 gives 0.3, and a
        // design missing from DESIGNS gives indexOf -1, i.e. -0.1.
        event.enqueueWork(() -> {
            // Note model switches on whether it has content.
            ItemProperties.register(ModRegistry.NOTE.get(), ExposureLetters.id("written"),
                (stack, level, entity, seed) -> NoteItem.getContent(stack).isEmpty() ? 0f : 1f);

            // Stamp design index selects the texture variant.
            ItemProperties.register(ModRegistry.STAMP_ITEM.get(), ExposureLetters.id("design"),
                (stack, level, entity, seed) -> StampItem.DESIGNS.indexOf(StampItem.getDesign(stack)) / 10f);

            // Envelope state: 0 empty, 0.5 has contents, 1 sealed.
            ItemProperties.register(ModRegistry.ENVELOPE.get(), ExposureLetters.id("state"),
                (stack, level, entity, seed) -> {
                    // Sealed is checked before contents, so a sealed envelope reports 1 however
                    // many items it holds.
                    if (EnvelopeItem.isSealed(stack)) return 1f;
                    return EnvelopeItem.countContents(stack) > 0 ? 0.5f : 0f;
                });
        });
    }

    /**
     * The vanilla lectern's block entity gets ExposureLecternRenderer, which falls back to the
     * vanilla drawing when it has nothing custom to show.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModRegistry.PAPER_PLANE_ENTITY.get(), PaperPlaneRenderer::new);
        event.registerBlockEntityRenderer(BlockEntityType.LECTERN, ExposureLecternRenderer::new);
        event.registerBlockEntityRenderer(ModRegistry.PAPER_BOAT_BE.get(), PaperBoatRenderer::new);
    }

    /**
     * RGB with no alpha; both colour handlers below force it opaque.
     */
    public static final int PAPER_WHITE = 0xFFFFFF;

    @SubscribeEvent
    public static void onTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        // Maps the envelope's tooltip data record to the renderer that draws its slot strip.
        event.register(EnvelopeItem.EnvelopeTooltip.class, EnvelopeTooltipRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(PaperHatModel.LAYER, PaperHatModel::createLayer);
    }

    /**
     * Layer 0 gets the dye or PAPER_WHITE with alpha forced to 0xFF, e.g. 0xFFFFFF becomes
     * 0xFFFFFFFF; any other layer returns -1, which leaves it untinted.
     */
    @SubscribeEvent
    public static void onItemColors(RegisterColorHandlersEvent.Item event) {
        // Only tint layer 0 takes the dye colour.
        event.register((stack, tintIndex) -> tintIndex == 0
            ? FastColor.ARGB32.opaque(DyedItemColor.getOrDefault(stack, PAPER_WHITE))
            : -1, ModRegistry.PAPER_HAT.get());
    }

    @SubscribeEvent
    public static void onClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new IClientItemExtensions() {
            // Baked on the first armor render request and reused after that for every entity,
            // stack and slot.
            private PaperHatModel model;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<?> parent) {
                if (model == null) {
                    model = new PaperHatModel(Minecraft.getInstance().getEntityModels().bakeLayer(PaperHatModel.LAYER));
                }
                return model;
            }

            @Override
            public int getDefaultDyeColor(ItemStack stack) {
                // Same value as the layer 0 tint, so the worn hat and the item icon share one
                // colour.
                return FastColor.ARGB32.opaque(DyedItemColor.getOrDefault(stack, PAPER_WHITE));
            }
        }, ModRegistry.PAPER_HAT.get());
    }
}
