/*
 * Covers folding notes into paper planes and boats by crafting, throwing and picking up planes,
 * placing boats on water, and unfolding both back into notes. craft builds a grid w columns wide,
 * takes the row count from the number of stacks given, and returns the assembled result or an
 * empty stack. note makes a note with the given text, or a blank one for null. plane folds a fixed
 * grid holding one note written Hi and one written No. thrown uses the item in hand, holds it for
 * the given ticks, releases it, and takes the last plane entity listed near the origin as the one
 * just thrown.
 */
package com.pelsabex.exposureletters;

import static org.junit.jupiter.api.Assertions.*;
import static com.pelsabex.exposureletters.registry.ModRegistry.*;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pelsabex.exposureletters.block.PaperBoatBlock;
import com.pelsabex.exposureletters.client.render.*;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.entity.PaperPlane;
import com.pelsabex.exposureletters.item.NoteItem;

import java.util.*;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.Test;

class PaperPlaneBoatTest extends PlayerTest {
    static final InteractionHand H = InteractionHand.MAIN_HAND;
    final ItemStack E = ItemStack.EMPTY;

    ItemStack note(String text) {
        ItemStack s = new ItemStack(NOTE.get());
        if (text != null) NoteItem.setContent(s, new NoteContent(text, "Dev"));
        return s;
    }

    ItemStack craft(int w, ItemStack... grid) {
        // grid.length must be a multiple of w; 6 stacks at width 3 give two rows.
        CraftingInput in = CraftingInput.of(w, grid.length / w, Arrays.asList(grid));
        return level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, in, level)
                .map(r -> r.value().assemble(in, level.registryAccess())).orElse(E);
    }

    static String text(ItemStack s) { return NoteItem.getContent(s).text(); }

    /**
     * The rows read E note E, then E Hi E, then No note note. The plane keeps Hi, as asserted
     * below, not No.
     */
    ItemStack plane() { return craft(3, E, note(null), E, E, note("Hi"), E, note("No"), note(null), note(null)); }

    PaperPlane thrown(int hold) {
        mc.gameMode.useItem(mc.player, H);
        ticks(hold);
        mc.gameMode.releaseUsingItem(mc.player);
        List<PaperPlane> all = level.getEntitiesOfClass(PaperPlane.class, new AABB(-99, 0, -99, 99, 99, 99));
        return all.get(all.size() - 1);
    }

    void floor() {
        // Stone at height 63 over a 5 by 23 strip, x from -2 to 2 and z from -2 to 20, for planes
        // to land on.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 20; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
    }

    @Test
    void foldThrowPickUpAndUnfoldAPlane() {
        ItemStack plane = plane();
        assertEquals("Hi", text(plane));
        give(0, plane);
        floor();
        // A pitch of 30 aims the throw downward, toward the floor.
        mc.player.setXRot(30);
        PaperPlane p = thrown(20);
        // The single plane leaves slot 0 when it is thrown.
        assertTrue(player.getInventory().getItem(0).isEmpty());
        var buf = new MultiBufferSource.BufferSource();
        ((EntityRenderer) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(mc.getEntityModels(), mc.font))
                .get(PAPER_PLANE_ENTITY.get())).render(p, 0, 0, new PoseStack(), buf, 0xF000F0);
        // The renderer draws the plane as 16 vertices into the cutout layer for its texture.
        assertEquals(16, buf.vertices(RenderType.entityCutoutNoCull(PaperPlaneRenderer.TEXTURE)).size());
        ticks(40);
        // Moving the player onto the plane and ticking twice removes the entity and returns the
        // item to slot 0.
        mc.player.setPos(p.position());
        ticks(2);
        assertTrue(p.isRemoved());
        ItemStack back = player.getInventory().getItem(0);
        assertTrue(back.is(PAPER_PLANE.get()));
        // A plane alone in a 1 by 1 grid unfolds to a note that still holds Hi.
        ItemStack note = craft(1, back);
        assertTrue(note.is(NOTE.get()));
        assertEquals("Hi", text(note));
    }

    @Test
    void foldPlaceAndUnfoldBoats() {
        ItemStack paper = new ItemStack(Items.PAPER), news = new ItemStack(NEWSPAPER.get());
        // Six stacks at width 3 form two rows: paper, empty, blank note, then Ahoy, newspaper,
        // paper. The recipe takes plain paper and newspaper alongside notes, and the boat keeps
        // Ahoy.
        ItemStack boat = craft(3, paper, E, note(null), note("Ahoy"), news, paper);
        assertEquals("Ahoy", text(boat));
        give(0, boat.copyWithCount(2));
        // The boat goes on the block above the water at (-2, 63, 0).
        BlockPos water = new BlockPos(-2, 63, 0), on = water.above();
        level.setBlock(water, Blocks.WATER.defaultBlockState(), 3);
        // Yaw 90 looks west, and the placed boat faces EAST, the opposite, pointing back toward
        // the player.
        mc.player.setYRot(90);
        mc.player.setXRot(45);
        mc.gameMode.useItem(mc.player, H);
        assertEquals(Direction.EAST, level.getBlockState(on).getValue(PaperBoatBlock.FACING));
        assertNotNull(level.getBlockEntity(on));
        // Placing uses one of the two boats.
        assertEquals(1, player.getInventory().getItem(0).getCount());
        var buf = new MultiBufferSource.BufferSource();
        ((BlockEntityRenderer) BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(mc.getEntityModels(), mc.font))
                .get(PAPER_BOAT_BE.get())).render(mc.level.getBlockEntity(on), 0, new PoseStack(), buf, 0xF000F0, 0);
        assertEquals(72, buf.vertices(RenderType.entityCutoutNoCull(PaperBoatRenderer.TEXTURE)).size());
        // Turning the water to stone removes the boat above it.
        level.setBlock(water, Blocks.STONE.defaultBlockState(), 3);
        assertTrue(level.getBlockState(on).isAir());
        // With stone underneath, using the last boat places nothing.
        mc.gameMode.useItem(mc.player, H);
        assertTrue(level.getBlockState(on).isAir());
        // The kept boat still unfolds to a note reading Ahoy.
        assertEquals("Ahoy", text(craft(1, player.getInventory().getItem(0))));
    }

    @Test
    void recipesMatchOnlyTheirPatterns() {
        ItemStack n = note(null);
        // The plane shape missing its bottom-right note gives no match.
        assertTrue(craft(3, E, n, E, E, n, E, n, n, E).isEmpty());
        // The plane shape with an extra note at top left gives no match.
        assertTrue(craft(3, n, n, E, E, n, E, n, n, n).isEmpty());
        // A cross of notes in the upper rows matches nothing.
        assertTrue(craft(3, E, n, E, n, n, n, E, E, E).isEmpty());
        // The grid E E E / n E n / n n n gives a boat, with its two-row shape in the lower rows.
        ItemStack lower = craft(3, E, E, E, n, E, n, n, n, n);
        assertTrue(lower.is(PAPER_BOAT.get()));
        // The same two rows placed at the top still give a boat, so the boat shape can sit in
        // either pair of rows.
        assertTrue(craft(3, n, E, n, n, n, n, E, E, E).is(PAPER_BOAT.get()));
        // Filling the gap in the top row breaks the match.
        assertTrue(craft(3, n, n, n, n, n, n, E, E, E).isEmpty());
        ItemStack plane = plane();
        // Unfolding needs the plane or boat alone in the grid; with a boat, a note or paper beside
        // it, no recipe matches.
        assertTrue(craft(2, plane, lower).isEmpty());
        assertTrue(craft(2, plane, n).isEmpty());
        assertTrue(craft(2, lower, new ItemStack(Items.PAPER)).isEmpty());
    }

    @Test
    void flightHitAndPickup() {
        give(0, plane().copyWithCount(4));
        // Four planes are given, and three are thrown before the creative part, leaving one.
        Vec3 quick = thrown(2).getDeltaMovement();
        PaperPlane p = thrown(25);
        Vec3 v = p.getDeltaMovement();
        // Holding for 25 ticks launches the plane more than twice as fast as holding for 2.
        assertTrue(v.length() > quick.length() * 2);
        ticks(1);
        Vec3 v1 = p.getDeltaMovement();
        // One tick scales horizontal speed by 0.99 and then by 0.975, so a speed of 1.0 becomes
        // 0.96525.
        assertEquals(v.horizontalDistance() * 0.99 * 0.975, v1.horizontalDistance(), 1e-6);
        // Vertical speed is scaled by 0.99, loses 0.012, then is scaled by 0.975. A y of 0.5
        // becomes (0.495 - 0.012) × 0.975 = 0.470925.
        assertEquals((v.y * 0.99 - 0.012) * 0.975, v1.y, 1e-6);

        ServerPlayer bob = new ServerPlayer(mc.getSingleplayerServer(), level, new GameProfile(UUID.randomUUID(), "Bob"));
        // Bob stands at z 6.5, on the side the plane heads toward while its z speed is positive.
        bob.moveTo(0.5, 64, 6.5, 0, 0);
        level.addFreshEntity(bob);
        p = thrown(25);
        // The plane gets up to ten ticks to reach Bob. Afterwards its z speed has turned negative,
        // and Bob still has 20 health, so the hit did no damage.
        for (int i = 0; i < 10 && p.getDeltaMovement().z > 0; i++) ticks(1);
        assertTrue(p.getDeltaMovement().z < 0);
        assertEquals(20, bob.getHealth());
        bob.discard();

        floor();
        // Creative building is switched on for both the server and the client player so both sides
        // agree.
        player.getAbilities().instabuild = mc.player.getAbilities().instabuild = true;
        mc.player.setXRot(30);
        p = thrown(5);
        // In creative the throw does not use up the last plane.
        assertEquals(1, player.getInventory().getItem(0).getCount());
        ticks(40);
        mc.player.setPos(p.position());
        ticks(2);
        // Picking the plane up in creative adds nothing, so the count stays at 1.
        assertEquals(1, player.getInventory().getItem(0).getCount());
    }
}
