// Stand-in for Screen (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui.screens;

import java.util.*;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.*;

import org.jetbrains.annotations.Nullable;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private boolean initialized, dragging;
    @Nullable private GuiEventListener focused;
    @Nullable private List<FormattedCharSequence> deferredTooltip;

    protected Screen(Component title) { this.title = title; }


    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        if (initialized) rebuildWidgets();
        else { init(); setInitialFocus(); }
        initialized = true;
    }

    protected void init() {}

    protected void rebuildWidgets() {
        clearWidgets();
        clearFocus();
        init();
        setInitialFocus();
    }

    protected void setInitialFocus() {}

    protected void setInitialFocus(GuiEventListener listener) { setFocused(listener); }

    public void clearFocus() { setFocused(null); }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    protected <T extends GuiEventListener> T addWidget(T listener) {
        children.add(listener);
        return listener;
    }


    protected void clearWidgets() {
        renderables.clear();
        children.clear();
    }

    public List<? extends GuiEventListener> children() { return children; }

    @Nullable
    public GuiEventListener getFocused() { return focused; }

    public void setFocused(@Nullable GuiEventListener listener) {
        if (focused != null) focused.setFocused(false);
        if (listener != null) listener.setFocused(true);
        focused = listener;
    }

    @Override
    public void setFocused(boolean focused) {}

    @Override
    public boolean isFocused() { return true; }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0 && dragging) {
            dragging = false;
            if (focused != null) return focused.mouseReleased(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (GuiEventListener child : children) {
            if (child.isMouseOver(mouseX, mouseY)) return child.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
        return false;
    }

    /**
     * Only Escape is handled before forwarding, with no Tab or arrow-key focus navigation as in
     * the game's screens.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == InputConstants.KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return focused != null && focused.charTyped(codePoint, modifiers);
    }

    public boolean shouldCloseOnEsc() { return true; }

    public void onClose() { minecraft.setScreen(null); }

    public void added() {}

    public void removed() {}

    public void tick() {}

    public boolean isPauseScreen() { return true; }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (Renderable r : List.copyOf(renderables)) r.render(g, mouseX, mouseY, partialTick);
    }


    /**
     * The stored tooltip is never drawn by this stub's render, whereas the game draws it after the
     * widgets in the same frame.
     */
    public void setTooltipForNextRenderPass(List<FormattedCharSequence> tooltip) { deferredTooltip = tooltip; }

    /**
     * Draws a flat tint only when a world is loaded and nothing otherwise, where the game draws a
     * panorama without a world and a blurred menu background.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (minecraft.level != null) g.fill(0, 0, width, height, 0xC0101010);
    }

    /**
     * The flag is always NORMAL here, whereas the game picks ADVANCED when advanced tooltips are
     * turned on in the options.
     */
    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL);
    }

    private static boolean down(int left, int right) {
        return InputConstants.isKeyDown(0L, left) || InputConstants.isKeyDown(0L, right);
    }

    /**
     * Always checks the Control keys, where the game checks the Command keys on macOS.
     */
    public static boolean hasControlDown() { return down(InputConstants.KEY_LCONTROL, InputConstants.KEY_RCONTROL); }

    public static boolean hasShiftDown() { return down(InputConstants.KEY_LSHIFT, InputConstants.KEY_RSHIFT); }

    public static boolean hasAltDown() { return down(InputConstants.KEY_LALT, InputConstants.KEY_RALT); }

    private static boolean ctrl(int keyCode, int key) { return keyCode == key && hasControlDown() && !hasShiftDown() && !hasAltDown(); }

    public static boolean isCut(int keyCode) { return ctrl(keyCode, InputConstants.KEY_X); }

    public static boolean isPaste(int keyCode) { return ctrl(keyCode, InputConstants.KEY_V); }

    public static boolean isCopy(int keyCode) { return ctrl(keyCode, InputConstants.KEY_C); }

    public static boolean isSelectAll(int keyCode) { return ctrl(keyCode, InputConstants.KEY_A); }
}
