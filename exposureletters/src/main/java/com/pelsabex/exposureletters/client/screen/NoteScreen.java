/*
 * Edits a note's text, from the hand or from a lectern, on a paper texture with a word-wrapped
 * PaperTextArea. The area passes every change through its responder into text, so text holds the
 * current edit and carries it into init when init runs again on resize. Closing by any route other
 * than taking sends one EditNote to the server, and only if the text differs from the text the
 * screen opened with. The take button sends that edit first, then the take request, and closes
 * without a second save.
 */
package com.pelsabex.exposureletters.client.screen;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.client.render.LecternItemRenderer;
import com.pelsabex.exposureletters.client.widget.PaperTextArea;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.util.LecternBookAccess;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Editable note. Text is flat paper-ink, edited on blank paper in a word-wrapped
 * area so text can't overflow or overlap.
 */
public class NoteScreen extends Screen {
    private static final ResourceLocation PAPER_TEXTURE =
            ExposureLetters.id("textures/gui/note.png");

    public static final int PAPER_W = 156;
    public static final int PAPER_H = 192;

    private final InteractionHand hand;
    private final @Nullable BlockPos lectern;
    /**
     * Text as opened; save compares against it so an unchanged note sends nothing.
     */
    private final String original;

    private String text;
    private PaperTextArea area;
    /**
     * True once an EditNote has been sent or taking has begun; save checks it so at most one edit
     * is sent per screen.
     */
    private boolean saved;
    private boolean taking;
    private int paperLeft, paperTop;

    public NoteScreen(NoteContent content, InteractionHand hand, @Nullable BlockPos lectern) {
        super(Component.translatable("item.exposure_letters.note"));
        this.hand = hand;
        this.lectern = lectern;
        this.original = content.text();
        this.text = content.text();
    }

    @Override
    protected void init() {
        paperLeft = (width - PAPER_W) / 2;
        // Reserves 28 pixels below the paper for the buttons and keeps the top at least 4; a
        // 240-high window gives (240-192-28)/2 = 10.
        paperTop = Math.max(4, (height - PAPER_H - 28) / 2);

        // Insets of 14 at the sides and 20 at the top keep text on the paper; the area ends 24
        // pixels above the paper's bottom, leaving the strip where the character counter is drawn.
        area = new PaperTextArea(font, paperLeft + 14, paperTop + 20, PAPER_W - 28, PAPER_H - 44, Component.empty())
                .setMaxLength(NoteContent.MAX_LENGTH)
                .setTextColor(0xFF221E18) // flat printed ink
                .setPlaceholder(Component.translatable("gui.exposure_letters.note.placeholder"))
                .setResponder(t -> this.text = t);
        // Restores the current text rather than the original, so edits survive a resize.
        area.setValue(text);
        addRenderableWidget(area);
        setInitialFocus(area);

        int btnY = paperTop + PAPER_H + 6;
        if (lectern != null) {
            addRenderableWidget(Button.builder(Component.translatable("gui.exposure_letters.take"), b -> {
                if (taking) return;
                taking = true;
                // Saving first means the edited text is sent ahead of the request that takes the
                // note off the lectern.
                save();
                saved = true; // prevent onClose() from re-sending EditNote after we commit to taking
                LecternItemRenderer.setClientBook(lectern, ItemStack.EMPTY);
                if (minecraft != null && minecraft.level != null
                        && minecraft.level.getBlockEntity(lectern) instanceof LecternBookAccess acc) acc.exposureLetters$setClientBook(ItemStack.EMPTY);
                PacketDistributor.sendToServer(new Payloads.TakeFromLectern(lectern));
                super.onClose(); // bypass our onClose() override - super.onClose() skips save()
            }).bounds(width / 2 - 100, btnY, 98, 20).build());
            addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                    .bounds(width / 2 + 2, btnY, 98, 20).build());
        } else {
            addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                    .bounds(width / 2 - 50, btnY, 100, 20).build());
        }
    }

    private void save() {
        if (saved || text.equals(original)) return;
        saved = true;
        // The lectern goes in as an empty Optional when the note is held, in which case hand says
        // which hand holds it.
        PacketDistributor.sendToServer(new Payloads.EditNote(Optional.ofNullable(lectern), hand, text));
    }

    @Override
    public void onClose() {
        save();
        super.onClose();
    }

    @Override
    public void renderBackground(GuiGraphics gfx, int mx, int my, float partial) {
        super.renderBackground(gfx, mx, my, partial);
        // Drawn after the default background and before the widgets so the text area paints on top
        // of the paper.
        gfx.blit(PAPER_TEXTURE, paperLeft, paperTop, 0, 0, PAPER_W, PAPER_H);
    }

    @Override
    public void render(GuiGraphics gfx, int mx, int my, float partial) {
        super.render(gfx, mx, my, partial);
        // Shows characters used against the limit, right-aligned 14 pixels in from the paper's
        // right edge, in the strip below the text area.
        MutableComponent count = Component.literal(text.length() + "/" + NoteContent.MAX_LENGTH);
        gfx.drawString(font, count, paperLeft + PAPER_W - 14 - font.width(count), paperTop + PAPER_H - 17, 0xFF8A8270, false);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
