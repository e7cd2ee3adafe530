// Stand-in for AbstractWidget (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int width, height;
    private int x, y;
    private Component message;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;
    @Nullable private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        renderWidget(g, mouseX, mouseY, partialTick);
        Minecraft mc = Minecraft.getInstance();
        if (isHovered && tooltip != null && mc != null && mc.screen != null) mc.screen.setTooltipForNextRenderPass(tooltip.toCharSequence(mc));
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, message); }

    public void onClick(double mouseX, double mouseY) {}

    protected boolean clicked(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Unlike the game, no click sound is played before onClick runs.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !clicked(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    /**
     * Returns true for the left button without running any release hook, where the game's widget
     * also calls its onRelease step.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) { return button == 0; }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return button == 0; }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) { return clicked(mouseX, mouseY); }

    public boolean isHovered() { return isHovered; }

    public boolean isHoveredOrFocused() { return isHovered || focused; }

    @Override
    public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public boolean isFocused() { return focused; }

    public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }


    public Component getMessage() { return message; }


    public int getX() { return x; }

    public int getY() { return y; }




    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
