/*
 * Checks in one pass that the mod is connected to each system it uses. These are the item, entity,
 * block and block entity registries, recipes, payloads and creative tabs. On the client they are
 * item properties, renderers, tooltip images, model layers, item colours, item extensions and the
 * lectern interface. The exact recipe list and payload count make any added or removed entry fail,
 * so the test must change along with the mod.
 */
package com.pelsabex.exposureletters;

import static org.junit.jupiter.api.Assertions.*;

import com.pelsabex.exposureletters.client.render.PaperHatModel;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.StampItem;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import java.util.List;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class ModLoadingTest extends PlayerTest {
    @Test
    void theHostLoadsTheModAsNeoForgeDoes() {
        // The second argument names the missing item in the failure message.
        for (String item : List.of("note", "envelope", "stamp", "newspaper", "newspaper_draft", "printed_newspaper",
                "paper_hat", "paper_plane", "paper_boat"))
            assertTrue(BuiltInRegistries.ITEM.containsKey(ExposureLetters.id(item)), item);
        // assertSame checks that the registered object is the very instance the mod holds, not
        // just one with the same id.
        assertSame(ModRegistry.PAPER_PLANE_ENTITY.get(), BuiltInRegistries.ENTITY_TYPE.get(ExposureLetters.id("paper_plane")));
        assertSame(ModRegistry.PAPER_BOAT_BLOCK.get(), BuiltInRegistries.BLOCK.get(ExposureLetters.id("paper_boat")));
        assertSame(ModRegistry.PAPER_BOAT_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ExposureLetters.id("paper_boat")));

        // Only this mod's namespace is kept and the paths are sorted, so the comparison does not
        // depend on load order.
        List<String> recipes = RecipeManager.LOADED.getRecipes().stream().map(RecipeHolder::id)
                .filter(id -> id.getNamespace().equals(ExposureLetters.MOD_ID)).map(ResourceLocation::getPath).sorted().toList();
        assertEquals(List.of("newspaper_cloning", "note_from_paper_plane", "paper_boat", "paper_plane", "stamp"), recipes);
        // Exactly eight payload types are expected in the mod's namespace.
        assertEquals(8, PayloadRegistrar.registeredTypes().keySet().stream()
                .filter(id -> id.getNamespace().equals(ExposureLetters.MOD_ID)).count());

        var own = ModRegistry.TAB.get().getDisplayItems();
        // The mod's items are also expected in Exposure's own creative tab.
        var exposure = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("exposure", "exposure")).getDisplayItems();
        for (var tab : List.of(own, exposure)) {
            // In both tabs, stamps appear once per design and in the order of StampItem.DESIGNS.
            assertEquals(StampItem.DESIGNS, tab.stream().filter(s -> s.is(ModRegistry.STAMP_ITEM.get())).map(StampItem::getDesign).toList());
            assertTrue(tab.stream().anyMatch(s -> s.is(ModRegistry.NOTE.get())));
            assertTrue(tab.stream().anyMatch(s -> s.is(ModRegistry.PAPER_BOAT.get())));
        }

        ItemStack note = new ItemStack(ModRegistry.NOTE.get());
        NoteItem.setContent(note, new NoteContent("Hi", "Dev"));
        // A note with content reports 1 for the written property.
        assertEquals(1F, ItemProperties.getProperty(note, ExposureLetters.id("written")).call(note, null, null, 0));
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModRegistry.STAMP_ITEM.get()), ExposureLetters.id("design")));
        assertNotNull(ItemProperties.getProperty(new ItemStack(ModRegistry.ENVELOPE.get()), ExposureLetters.id("state")));
        assertTrue(EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(mc.getEntityModels(), mc.font))
                .containsKey(ModRegistry.PAPER_PLANE_ENTITY.get()));
        var blockRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(mc.getEntityModels(), mc.font));
        assertTrue(blockRenderers.containsKey(ModRegistry.PAPER_BOAT_BE.get()));
        assertTrue(blockRenderers.containsKey(BlockEntityType.LECTERN));
        ItemStack envelope = new ItemStack(ModRegistry.ENVELOPE.get());
        // Even an empty envelope has a tooltip image with a client component.
        assertNotNull(ClientTooltipComponent.create(envelope.getTooltipImage().orElseThrow()));
        assertTrue(EntityModelSet.hasLayer(PaperHatModel.LAYER));
        // Layer 0 of the paper hat is expected to be untinted opaque white.
        assertEquals(0xFFFFFFFF, ItemColors.INSTANCE.getColor(new ItemStack(ModRegistry.PAPER_HAT.get()), 0));
        // A non-default client extension shows that the hat has its own client handling
        // registered.
        assertNotSame(IClientItemExtensions.DEFAULT, IClientItemExtensions.of(new ItemStack(ModRegistry.PAPER_HAT.get())));

        BlockPos pos = new BlockPos(1, 64, 0);
        level.setBlock(pos, Blocks.LECTERN.defaultBlockState(), 3);
        // A lectern placed in the level must carry the LecternBookAccess interface.
        assertInstanceOf(LecternBookAccess.class, level.getBlockEntity(pos));
    }
}
