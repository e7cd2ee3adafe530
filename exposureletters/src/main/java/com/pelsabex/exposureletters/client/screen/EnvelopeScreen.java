/*
 * Edits the address of the envelope held in one hand and sends it to the server as one
 * UpdateEnvelope payload. init builds either the writing view or the seal view from the signing
 * flag, and rebuildWidgets switches between them while from and to keep what was typed. tick
 * checks the held stack every tick: it closes the screen, leaves the seal view or refreshes the
 * button states as the item changes. The sent flag lets only the first send reach the server,
 * whether it comes from sealing or from closing.
 */
package com.pelsabex.exposureletters.client.screen;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.client.widget.PaperTextArea;
import com.pelsabex.exposureletters.component.EnvelopeAddress;
import com.pelsabex.exposureletters.item.EnvelopeItem;
import com.pelsabex.exposureletters.item.StampItem;
import com.pelsabex.exposureletters.network.Payloads;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The envelope GUI. From: and To: are two single-line text fields.
 * "Seal" doesn't close anything: it swaps this same window to the seal view -- a
 * box asking who is mailing this, with a warning about sealing -- and only an
 * envelope with contents can get there. The seal button there seals for real;
 * ESC goes back to writing. Closing the screen sends the address once.
 */
public class EnvelopeScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            ExposureLetters.id("textures/gui/envelope.png");
    private static final ResourceLocation STAMPS =
            ExposureLetters.id("textures/gui/stamps.png");

    /**
     * Size in pixels of the envelope texture. It is used both to centre the screen and to blit the
     * background.
     */
    public static final int W = 220;
    public static final int H = 122;
    /** Where the stamp corner sits on the envelope, and its size. */
    public static final int STAMP_X = 12;
    public static final int STAMP_Y = 88;
    public static final int STAMP_W = 24;
    public static final int STAMP_H = 28;

    /** The ink the text fields use (#3B352D -- never full black). */
    private static final int INK = 0xFF3B352D;
    private static final int LABEL = 0xFF7A6D5E;

    /**
     * Identifies which held stack is edited. envelope() reads it again on every call, so a swapped
     * or changed item is noticed.
     */
    private final InteractionHand hand;
    /**
     * Stays null until the first init loads it from the item.
     */
    private String from;
    private String to;

    private int left;
    private int top;
    /**
     * When true, init builds the seal view instead of the address fields.
     */
    private boolean signing;
    private boolean sent;

    private PaperTextArea fromArea;
    private PaperTextArea toArea;
    private EditBox sealImprintBox;
    private Button sealButton;
    private Button finalizeButton;
    private Button cancelButton;

    public EnvelopeScreen(InteractionHand hand) {
        super(Component.translatable("item.exposure_letters.envelope"));
        this.hand = hand;
    }

    /**
     * Not cached, so tick and the button checks always see the current stack in that hand.
     */
    private ItemStack envelope() {
        return minecraft.player.getItemInHand(hand);
    }

    @Override
    protected void init() {
        // rebuildWidgets runs init again, and this null check keeps typed text from being reloaded
        // from the item.
        if (from == null) {
            var address = EnvelopeItem.getAddress(envelope());
            from = address.from().isBlank()
                    ? minecraft.player.getGameProfile().getName() : address.from();
            to = address.to();
        }
        this.left = (width - W) / 2;
        // The extra 26 leaves room for the button row (6 gap plus 20 height) below the envelope.
        // For example, height 240 gives top (240-122-26)/2 = 46 and buttons at y 174.
        this.top = (height - H - 26) / 2;
        int buttonY = top + H + 6;

        if (signing) {
            sealImprintBox = new EditBox(font, left + 20, top + 48, 180, 16,
                    Component.translatable("gui.exposure_letters.envelope.from"));
            sealImprintBox.setMaxLength(EnvelopeAddress.MAX_LENGTH);
            // The sender may have been cleared in the writing view, so it falls back to the
            // player's profile name before prefilling the box.
            if (from.isBlank()) from = minecraft.player.getGameProfile().getName();
            sealImprintBox.setValue(from);
            // Each edit also refreshes the final seal button, so a blank name disables it at once.
            sealImprintBox.setResponder(s -> {
                from = s;
                updateSealButton();
            });
            addRenderableWidget(sealImprintBox);
            setInitialFocus(sealImprintBox);

            finalizeButton = addRenderableWidget(Button.builder(
                    Component.translatable("gui.exposure_letters.envelope.seal"), b -> {
                        send(true);
                        // Calls Screen's onClose directly, skipping this class's override, which
                        // would otherwise try an unsealed send.
                        super.onClose();
                    }).bounds(width / 2 - 102, buttonY, 100, 20)
                    .tooltip(Tooltip.create(
                            Component.translatable("gui.exposure_letters.envelope.seal.tooltip")))
                    .build());
            cancelButton = addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> {
                // Cancel only returns to the writing view; the screen stays open.
                signing = false;
                rebuildWidgets();
            }).bounds(width / 2 + 2, buttonY, 100, 20).build());
        } else {
            // Each field starts just after its own label.
            MutableComponent fromLabel = Component.translatable("gui.exposure_letters.envelope.from");
            MutableComponent toLabel = Component.translatable("gui.exposure_letters.envelope.to");
            // The field starts 3 px after its label and always ends at left+150. A 24 px label
            // gives fromX = left+41 and a width of 109.
            int fromX = left + 14 + 3 + font.width(fromLabel);
            fromArea = new PaperTextArea(font, fromX, top + 68, left + 150 - fromX, 13, fromLabel)
                    .setMultiline(false)
                    .setMaxLength(EnvelopeAddress.MAX_LENGTH)
                    .setTextColor(INK)
                    .setPlaceholder(Component.translatable("gui.exposure_letters.envelope.from.placeholder"))
                    .setResponder(s -> from = s);
            fromArea.setValue(from);

            // Same layout as the From field, but it ends at left+208.
            int toX = left + 70 + 3 + font.width(toLabel);
            toArea = new PaperTextArea(font, toX, top + 92, left + 208 - toX, 13, toLabel)
                    .setMultiline(false)
                    .setMaxLength(EnvelopeAddress.MAX_LENGTH)
                    .setTextColor(INK)
                    .setPlaceholder(Component.translatable("gui.exposure_letters.envelope.to.placeholder"))
                    .setResponder(s -> to = s);
            toArea.setValue(to);
            addRenderableWidget(fromArea);
            addRenderableWidget(toArea);
            setInitialFocus(toArea);

            sealButton = addRenderableWidget(Button.builder(
                    Component.translatable("gui.exposure_letters.envelope.seal"), b -> {
                        // Checked again here because the button's active state is only refreshed
                        // on tick, and the envelope may have changed since.
                        if (EnvelopeItem.countContents(envelope()) <= 0
                                || !EnvelopeItem.canEdit(envelope())) return;
                        signing = true;
                        rebuildWidgets();
                    }).bounds(width / 2 - 102, buttonY, 100, 20).build());
            // Done goes through the onClose override, so the address is saved unsealed.
            addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                    .bounds(width / 2 + 2, buttonY, 100, 20).build());
        }
        // Runs after the widgets exist, so the first frame already shows the right active states.
        updateSealButton();
    }

    /** Seal is out of reach for an empty envelope -- you can't mail nothing. */
    private void updateSealButton() {
        ItemStack envelope = envelope();
        boolean hasContents = EnvelopeItem.countContents(envelope) > 0;
        boolean open = EnvelopeItem.canEdit(envelope);
        if (sealButton != null) {
            // The tooltip depends only on contents. An envelope that has contents but can't be
            // edited shows a disabled button with the normal tooltip.
            sealButton.active = hasContents && open;
            sealButton.setTooltip(Tooltip.create(Component.translatable(
                    hasContents ? "gui.exposure_letters.envelope.seal.tooltip"
                            : "gui.exposure_letters.envelope.seal.empty")));
        }
        if (finalizeButton != null) {
            // The final seal also needs a sender that isn't blank after stripping whitespace.
            finalizeButton.active = hasContents && open && !from.strip().isEmpty();
        }
    }

    private void send(boolean seal) {
        if (sent) return;
        // Set before the packet goes out, so the later onClose after a seal, or a second close,
        // sends nothing.
        sent = true;
        PacketDistributor.sendToServer(new Payloads.UpdateEnvelope(hand, from, to, seal));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Caught before Screen's own ESC handling, which would close the screen.
        if (signing && keyCode == InputConstants.KEY_ESCAPE) {
            // Back out to writing, not out of the screen.
            signing = false;
            rebuildWidgets();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Closing saves the address without sealing.
        send(false);
        super.onClose();
    }

    @Override
    public void tick() {
        ItemStack item = envelope();
        // Uses super.onClose so nothing is sent for an item that is gone or already sealed.
        if (!(item.getItem() instanceof EnvelopeItem) || EnvelopeItem.isSealed(item)) {
            super.onClose();
            return;
        }
        // If the envelope empties, sealing is no longer allowed, so the seal view is left.
        if (signing && EnvelopeItem.countContents(item) == 0) {
            // Emptied while signing -- back to the writing view.
            signing = false;
            rebuildWidgets();
            return;
        }
        updateSealButton();
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        // Drawn after the dimmed background and before the widgets, which super.render draws on
        // top.
        g.blit(TEXTURE, left, top, 0, 0, W, H);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // The seal view draws its label above the box and wraps the warning at 180 px, 10 px per
        // line from top+72. It returns before the envelope details are drawn.
        if (signing) {
            g.drawString(font, Component.translatable("gui.exposure_letters.envelope.from"),
                    left + 20, top + 35, LABEL, false);
            List<FormattedCharSequence> lines = font.split(
                    Component.translatable("gui.exposure_letters.envelope.seal.tooltip"), 180);
            for (int i = 0; i < lines.size(); i++) {
                g.drawString(font, lines.get(i), left + 20, top + 72 + i * 10, LABEL, false);
            }
            return;
        }
        // The labels sit to the left of their fields.
        g.drawString(font, Component.translatable("gui.exposure_letters.envelope.from"),
                left + 14, top + 70, LABEL, false);
        g.drawString(font, Component.translatable("gui.exposure_letters.envelope.to"),
                left + 70, top + 94, LABEL, false);

        MutableComponent count = Component.translatable("gui.exposure_letters.envelope.count",
                EnvelopeItem.countContents(envelope()), EnvelopeItem.SLOTS);
        // Right-aligned 10 px inside the envelope's right edge, showing the content count against
        // EnvelopeItem.SLOTS.
        g.drawString(font, count, left + W - 10 - font.width(count), top + H - 12, LABEL, false);

        // The stamp corner.
        int sx = left + STAMP_X;
        int sy = top + STAMP_Y;
        String affixed = EnvelopeItem.getStamp(envelope());
        if (affixed != null) {
            // indexOf gives -1 for a design not in the list, so it falls back to the first design.
            // Each design is a 24 px column of the 256x32 sheet.
            int index = Math.max(0, StampItem.DESIGNS.indexOf(affixed));
            g.blit(STAMPS, sx, sy, index * STAMP_W, 0, STAMP_W, STAMP_H, 256, 32);
        }
        // The hover area covers the stamp corner even when no stamp is affixed, so the empty text
        // can still be shown.
        if (mouseX >= sx && mouseX < sx + STAMP_W && mouseY >= sy && mouseY < sy + STAMP_H) {
            MutableComponent stampName = affixed == null
                    ? Component.translatable("gui.exposure_letters.envelope.stamp.empty")
                    : StampItem.designName(affixed);
            g.renderTooltip(font, font.split(stampName, 180), mouseX, mouseY);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }
}
