/*
 * Static client-side hooks that open the note, envelope and newspaper screens and push lectern
 * book updates into the client renderer and block entity. Each method works through the Minecraft
 * client singleton, so it belongs on the client side only.
 */
package com.pelsabex.exposureletters.client;

import com.pelsabex.exposureletters.client.render.LecternItemRenderer;
import com.pelsabex.exposureletters.client.screen.EnvelopeScreen;
import com.pelsabex.exposureletters.client.screen.NewspaperEditScreen;
import com.pelsabex.exposureletters.client.screen.NewspaperReadScreen;
import com.pelsabex.exposureletters.client.screen.NoteScreen;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class ClientHooks {

    public static void openNoteInHand(InteractionHand hand, NoteContent content) {
        Minecraft.getInstance().setScreen(new NoteScreen(content, hand, null));
    }

    /**
     * Lectern notes pass the lectern position and a fixed MAIN_HAND; hand-held notes pass a null
     * position instead.
     */
    public static void openNoteOnLectern(BlockPos pos, NoteContent content) {
        Minecraft.getInstance().setScreen(new NoteScreen(content, InteractionHand.MAIN_HAND, pos));
    }

    public static void openEnvelope(InteractionHand hand) {
        Minecraft.getInstance().setScreen(new EnvelopeScreen(hand));
    }

    public static void openNewspaperEditor(InteractionHand hand) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player there is no held stack to read, so the editor stays closed.
        if (minecraft.player == null) return;
        ItemStack stack = minecraft.player.getItemInHand(hand);
        minecraft.setScreen(new NewspaperEditScreen(hand, NewspaperItem.getContent(stack)));
    }

    public static void openNewspaperReader(NewspaperContent content, BlockPos pos) {
        Minecraft.getInstance().setScreen(new NewspaperReadScreen(content, pos));
    }

    /**
     * Gives the book to LecternItemRenderer first, then also to the block entity at pos if it
     * implements LecternBookAccess; if no level is loaded or a different block entity sits there,
     * only the renderer gets it.
     */
    public static void syncLectern(BlockPos pos, ItemStack book) {
        LecternItemRenderer.setClientBook(pos, book);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level != null && minecraft.level.getBlockEntity(pos) instanceof LecternBookAccess access) {
            access.exposureLetters$setClientBook(book);
        }
    }

    /**
     * Only static methods, so no instance is ever made.
     */
    private ClientHooks() {
    }
}
