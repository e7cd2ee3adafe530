/*
 * Checks notes and printed newspapers placed on a vanilla lectern, on both the server and the
 * client level. The server lectern holds the real book. The client copy is read through the
 * LecternBookAccess interface as a render book, and the tests compare it with what the server
 * stores. drawn builds the full set of block entity renderers and reports whether the lectern
 * renderer buffered vertices for a given texture, which shows which model the lectern displays.
 */
package com.pelsabex.exposureletters;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pelsabex.exposureletters.client.screen.*;
import com.pelsabex.exposureletters.component.*;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class LecternTest extends PlayerTest {
    final BlockPos pos = new BlockPos(0, 64, 2);

    /**
     * Right-clicks the top face at the block's centre, as a player does to place or read.
     */
    void use() { mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)); }

    boolean hasBook() { return level.getBlockState(pos).getValue(LecternBlock.HAS_BOOK); }

    LecternBlockEntity lectern() { return (LecternBlockEntity) level.getBlockEntity(pos); }

    /**
     * This is the client level's copy, which is filled by syncing rather than by the server block
     * entity.
     */
    ItemStack mirror() { return ((LecternBookAccess) mc.level.getBlockEntity(pos)).exposureLetters$getRenderBook(); }

    void press(String label) { mc.screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow().onPress(); }

    boolean drawn(String texture) {
        var r = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(mc.getEntityModels(), mc.font));
        @SuppressWarnings("unchecked")
        var lr = (BlockEntityRenderer<LecternBlockEntity>) r.get(BlockEntityType.LECTERN);
        var buf = new MultiBufferSource.BufferSource();
        // Renders with partial tick, light and overlay all 0; only whether any vertices were
        // emitted matters.
        lr.render((LecternBlockEntity) mc.level.getBlockEntity(pos), 0, new PoseStack(), buf, 0, 0);
        return !buf.vertices(RenderType.entityCutoutNoCull(ExposureLetters.id("textures/entity/" + texture + ".png"))).isEmpty();
    }

    ItemStack note(String text) {
        ItemStack s = new ItemStack(ModRegistry.NOTE.get());
        NoteItem.setContent(s, new NoteContent(text, "Ann"));
        return s;
    }

    @Test
    void noteOnLectern() {
        level.setBlock(pos, Blocks.LECTERN.defaultBlockState(), 3);
        give(0, note("Hello world"));
        use();
        assertTrue(hasBook());
        assertTrue(mc.player.getMainHandItem().isEmpty());
        // The note leaves the hand and its content reaches the client copy.
        assertEquals("Hello world", NoteItem.getContent(mirror()).text());
        assertTrue(drawn("lectern_note"));

        use();
        assertInstanceOf(NoteScreen.class, mc.screen);
        // Five presses remove "world" from "Hello world", leaving "Hello " for "there" to complete
        // as "Hello there".
        for (int i = 0; i < 5; i++) mc.screen.keyPressed(InputConstants.KEY_BACKSPACE, 0, 0);
        for (char c : "there".toCharArray()) mc.screen.charTyped(c, 0);
        press("Done");
        assertNull(mc.screen);
        // The author changes from Ann to Dev, so saving an edit records the editor as the author.
        var edited = new NoteContent("Hello there", "Dev");
        assertEquals(edited, NoteItem.getContent(lectern().getBook()));
        assertEquals(edited, NoteItem.getContent(mirror()));
    }

    @Test
    void newspaperOnLectern() {
        level.setBlock(pos, Blocks.LECTERN.defaultBlockState(), 3);
        ItemStack paper = new ItemStack(ModRegistry.PRINTED_NEWSPAPER.get());
        paper.set(ModRegistry.NEWSPAPER_CONTENT.get(), new NewspaperContent(new NewspaperContent.Masthead("Daily Pixel", "", "", ""), List.of()));
        give(0, paper.copy());
        use();
        assertTrue(hasBook());
        assertTrue(drawn("lectern_newspaper"));
        use();
        assertInstanceOf(NewspaperReadScreen.class, mc.screen);
        GuiGraphics g = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        mc.screen.render(g, 0, 0, 0);
        assertTrue(g.strings.stream().anyMatch(t -> t.text().contains("Daily Pixel")));
        press("Take");
        assertFalse(hasBook());
        // Taking returns a stack equal to the one placed, components included, and clears the
        // client copy.
        assertTrue(ItemStack.matches(paper, player.getMainHandItem()));
        assertTrue(mirror().isEmpty());
    }

    @Test
    void takeRefuseCreativeDistanceAndSave() {
        level.setBlock(pos, Blocks.LECTERN.defaultBlockState(), 3);
        give(0, new ItemStack(ModRegistry.NOTE.get(), 2));
        use();
        assertEquals(1, mc.player.getMainHandItem().getCount());
        // A note with no content shows the blank note model.
        assertTrue(drawn("lectern_note_blank"));
        give(0, ItemStack.EMPTY);
        use();
        press("Take");
        assertFalse(hasBook());
        assertTrue(mirror().isEmpty());
        assertEquals(1, player.getMainHandItem().getCount());
        // refused within 5 ticks
        use();
        // The note taken a moment ago cannot go straight back; after five ticks it can.
        assertFalse(hasBook());
        ticks(5);
        use();
        assertTrue(hasBook());
        // sneak takes
        mc.player.setShiftKeyDown(true);
        use();
        mc.player.setShiftKeyDown(false);
        assertFalse(hasBook());
        assertTrue(mirror().isEmpty());
        assertEquals(1, player.getMainHandItem().getCount());

        // creative: no second copy
        ticks(5);
        // Creative mode is set on both the server and the client player so that both sides agree.
        player.getAbilities().instabuild = mc.player.getAbilities().instabuild = true;
        give(0, note("Hi"));
        use();
        assertTrue(hasBook());
        use();
        press("Take");
        assertFalse(hasBook());
        assertTrue(ItemStack.matches(note("Hi"), player.getMainHandItem()));
        // In creative, taking gives back the note without leaving an extra copy in slot 1.
        assertTrue(player.getInventory().getItem(1).isEmpty());

        // far away: neither edit nor take
        ticks(5);
        use();
        use();
        mc.screen.charTyped('!', 0);
        // Moving about 12 blocks away, with the screen still open and holding the typed "!",
        // checks that neither the edit nor Take reaches the server.
        mc.player.setPos(12.5, 64, 0.5);
        ticks(1);
        press("Take");
        assertTrue(hasBook());
        // The "!" typed before moving away was not saved.
        assertEquals("Hi", NoteItem.getContent(lectern().getBook()).text());

        // save and load
        var reg = level.registryAccess();
        var fresh = new LecternBlockEntity(pos, level.getBlockState(pos));
        // A round trip through a full save and load keeps the book.
        fresh.loadWithComponents(lectern().saveWithFullMetadata(reg), reg);
        level.setBlockEntity(fresh);
        assertEquals("Hi", NoteItem.getContent(fresh.getBook()).text());
        mc.level.setBlockEntity(new LecternBlockEntity(pos, mc.level.getBlockState(pos)));
        // The update tag alone is enough to fill a fresh client copy.
        mc.level.getBlockEntity(pos).handleUpdateTag(fresh.getUpdateTag(reg), reg);
        assertEquals("Hi", NoteItem.getContent(mirror()).text());
        mc.level.setBlockEntity(new LecternBlockEntity(pos, mc.level.getBlockState(pos)));
        // A fresh client block entity starts empty, and asking the server to sync refills its
        // copy.
        PacketDistributor.sendToServer(new Payloads.RequestLecternSync(pos));
        assertEquals("Hi", NoteItem.getContent(mirror()).text());
    }
}
