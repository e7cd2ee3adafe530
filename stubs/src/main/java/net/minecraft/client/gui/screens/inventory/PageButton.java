// Stand-in for PageButton (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PageButton extends Button {
    private final boolean isForward;

    /**
     * playTurnSound is ignored here, and no page-turn sound is played.
     */
    public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
        super(x, y, 23, 13, Component.empty(), onPress);
        this.isForward = isForward;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        String sprite = "widget/page_" + (isForward ? "forward" : "backward") + (isHoveredOrFocused() ? "_highlighted" : "");
        g.blitSprite(ResourceLocation.withDefaultNamespace(sprite), getX(), getY(), 23, 13);
    }
}
