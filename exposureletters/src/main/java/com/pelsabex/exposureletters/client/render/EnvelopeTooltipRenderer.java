/*
 * Draws an envelope's contents inside its tooltip: a 94x22 background strip taken from the
 * envelope GUI texture, then one 18x18 slot frame for each envelope slot. A slot that holds an
 * item also gets the item and its count or durability bar on top.
 */
package com.pelsabex.exposureletters.client.render;

import com.pelsabex.exposureletters.ExposureLetters;
import com.pelsabex.exposureletters.item.EnvelopeItem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EnvelopeTooltipRenderer implements ClientTooltipComponent {
    private static final ResourceLocation TEXTURE =
            ExposureLetters.id("textures/gui/envelope.png");

    private final EnvelopeItem.EnvelopeTooltip data;

    public EnvelopeTooltipRenderer(EnvelopeItem.EnvelopeTooltip data) {
        this.data = data;
    }

    @Override
    public int getHeight() {
        // Two pixels taller than the 22-pixel strip, leaving a small gap below it.
        return 24;
    }

    @Override
    public int getWidth(Font font) {
        return 94;
    }

    @Override
    public void renderImage(Font font, int x, int y, GuiGraphics graphics) {
        graphics.blit(TEXTURE, x, y, 0, 180, 94, 22);
        for (int i = 0; i < EnvelopeItem.SLOTS; i++) {
            // Slots step 18 pixels after a 2-pixel margin, so slot 2 starts at x + 38.
            int sx = x + 2 + i * 18;
            int sy = y + 2;
            graphics.blit(TEXTURE, sx, sy, 232, 0, 18, 18);
            // Slot indexes past the end of the item list draw as empty frames.
            ItemStack stack = i < data.items().size() ? data.items().get(i) : ItemStack.EMPTY;
            if (!stack.isEmpty()) {
                graphics.renderItem(stack, sx + 1, sy + 1);
                graphics.renderItemDecorations(font, stack, sx + 1, sy + 1);
            }
        }
    }
}
