/*
 * Shows a printed newspaper as six two-page spreads, read-only, either from the hand or from a
 * lectern when a position is given. init scales the spread to the window and places the page-turn
 * buttons and the done or take buttons. turn is the only method that changes the spread; the page
 * buttons, the arrow and page keys and the mouse wheel all reach it, and it keeps the buttons'
 * visibility in step. render draws the two pages of the current spread from the newspaper content
 * each frame.
 */
package com.pelsabex.exposureletters.client.screen;

import com.pelsabex.exposureletters.client.render.LecternItemRenderer;
import com.pelsabex.exposureletters.client.render.NewspaperPageRenderer;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.util.LecternBookAccess;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * In-hand (and lectern) reader for a printed newspaper: six spreads with turn buttons, read-only.
 */
public class NewspaperReadScreen extends Screen {
    /**
     * Spread count; spread s shows page indexes 2s and 2s+1, so pages 0 to 11 are reachable.
     */
    private static final int SPREADS = 6;
    private static final int GAP = 2;

    private final NewspaperContent content;
    private final @Nullable BlockPos lectern;

    private int spread;
    private float scale;
    private int pagesX, pagesY;
    private PageButton back, forward;
    /**
     * Set by the take button so a repeated click cannot send more than one take request.
     */
    private boolean taking;

    public NewspaperReadScreen(NewspaperContent content, @Nullable BlockPos lectern) {
        super(Component.translatable("item.exposure_letters.printed_newspaper"));
        this.content = content;
        this.lectern = lectern;
    }

    @Override
    protected void init() {
        // Scales down only, never up: the page height must fit with 40 pixels spare and the
        // 338-pixel two-page span with 20 pixels spare. For example, a 300-wide window gives
        // (300-20)/338, about 0.83, if the height allows it.
        scale = Math.min(1f, Math.min((height - 40f) / NewspaperPageRenderer.PAGE_H, (width - 20f) / 338f));
        int spanW = (int) (338f * scale);
        // Centres the scaled span horizontally; with the 0.83 example the span is 279 and pagesX
        // is 10.
        pagesX = (width - spanW) / 2;
        pagesY = 8;
        int btnY = pagesY + (int) (NewspaperPageRenderer.PAGE_H * scale) + 6;
        back = addRenderableWidget(new PageButton(pagesX, btnY, false, b -> turn(-1), true));
        // Aligned to the right edge of the span, 23 pixels in from it.
        forward = addRenderableWidget(new PageButton(pagesX + spanW - 23, btnY, true, b -> turn(1), true));
        if (lectern != null) {
            addRenderableWidget(Button.builder(Component.translatable("gui.exposure_letters.take"), b -> {
                // Clears the client's copy of the lectern book in both the renderer and the block
                // entity so the lectern looks empty at once, then asks the server for the item and
                // closes.
                if (taking) return;
                taking = true;
                LecternItemRenderer.setClientBook(lectern, ItemStack.EMPTY);
                if (minecraft != null && minecraft.level != null
                        && minecraft.level.getBlockEntity(lectern) instanceof LecternBookAccess acc) acc.exposureLetters$setClientBook(ItemStack.EMPTY);
                PacketDistributor.sendToServer(new Payloads.TakeFromLectern(lectern));
                onClose();
            }).bounds(width / 2 - 100, btnY, 98, 20).build());
            addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                    .bounds(width / 2 + 2, btnY, 98, 20).build());
        } else {
            addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                    .bounds(width / 2 - 50, btnY, 100, 20).build());
        }
        updateButtons();
    }

    /**
     * Clamps to 0..SPREADS-1, so a turn past either end leaves the spread where it is.
     */
    private void turn(int dir) {
        spread = Math.max(0, Math.min(SPREADS - 1, spread + dir));
        updateButtons();
    }

    private void updateButtons() {
        back.visible = spread > 0;
        forward.visible = spread < SPREADS - 1;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // Keys go through the buttons' onPress, which reaches turn, so they still call it while a
        // button is hidden and the clamp in turn keeps the spread in range.
        if (key == InputConstants.KEY_PAGEUP || key == InputConstants.KEY_LEFT) { back.onPress(); return true; }
        if (key == InputConstants.KEY_PAGEDOWN || key == InputConstants.KEY_RIGHT) { forward.onPress(); return true; }
        return super.keyPressed(key, scan, mods);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Scrolling up (positive sy) goes back a spread; a purely horizontal scroll is not
        // consumed.
        if (sy != 0) { turn(sy > 0 ? -1 : 1); return true; }
        return false;
    }

    @Override
    public void render(GuiGraphics gfx, int mx, int my, float partial) {
        super.render(gfx, mx, my, partial);
        for (int i = 0; i < 2; i++) {
            int pageIndex = spread * 2 + i;
            // The right page is offset 170 scaled pixels from the left one.
            int x = pagesX + (int) (i * 170 * scale);
            // Page numbers shown are one-based, and only page index 0 is drawn with the masthead
            // flag set.
            NewspaperPageRenderer.render(gfx, font, content.masthead(), pageIndex == 0, content.page(pageIndex).blocks(),
                    x, pagesY, scale, pageIndex + 1, false, Integer.MIN_VALUE);
        }
    }

    /**
     * Returning false keeps a single-player game running while the paper is read.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
