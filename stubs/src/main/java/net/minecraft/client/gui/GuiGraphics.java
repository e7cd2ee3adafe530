// Stand-in for GuiGraphics (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class GuiGraphics {
    public record Text(String text, float x, float y, int color, boolean shadow, float scale) {}
    public record Fill(float x1, float y1, float x2, float y2, int color) {}
    public record Blit(ResourceLocation texture, float x, float y, float width, float height, float u, float v, int textureWidth, int textureHeight) {}
    public record DrawnItem(ItemStack stack, float x, float y) {}
    public record DrawnTooltip(List<String> lines, int x, int y) {}

    public final List<Text> strings = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();
    public final List<DrawnTooltip> tooltips = new ArrayList<>();
    public final List<Object> log = new ArrayList<>();
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    private int scissorDepth;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack pose() { return pose; }

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    public void flush() { bufferSource.endBatch(); }

    private <T> void add(List<T> list, T entry) {
        list.add(entry);
        log.add(entry);
    }

    private Vector3f at(float x, float y) { return pose.last().pose().transformPosition(x, y, 0f, new Vector3f()); }

    public int drawString(Font font, @Nullable String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, @Nullable String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Vector3f p = at(x, y);
        add(strings, new Text(text, p.x, p.y, color, shadow, pose.last().pose().m00()));
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) { return drawString(font, Font.plain(text), x, y, color, true); }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, Font.plain(text), x, y, color, shadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }


    public void fill(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(Math.min(x1, x2), Math.min(y1, y2)), b = at(Math.max(x1, x2), Math.max(y1, y2));
        add(fills, new Fill(a.x, a.y, b.x, b.y, color));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Vector3f a = at(x, y), b = at(x + width, y + height);
        add(blits, new Blit(texture, a.x, a.y, b.x - a.x, b.y - a.y, u, v, textureWidth, textureHeight));
    }

    /**
     * The sprite id is recorded as a texture that fills the whole area, whereas the real method
     * looks the sprite up in the GUI atlas and applies its scaling.
     */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        blit(sprite, x, y, 0f, 0f, width, height, width, height);
    }

    /**
     * This only counts nesting and clips nothing, whereas the real method pushes the rectangle and
     * sets a GL scissor.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) { scissorDepth++; }

    public void disableScissor() {
        if (--scissorDepth < 0) throw new IllegalStateException("Scissor stack underflow");
    }

    /**
     * A copy of the stack is recorded at the transformed position instead of its model being
     * rendered.
     */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        Vector3f p = at(x, y);
        add(items, new DrawnItem(stack.copy(), p.x, p.y));
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) { renderItemDecorations(font, stack, x, y, null); }

    /**
     * Only the count text is drawn here, whereas the real method also draws the durability bar and
     * the cooldown overlay.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, @Nullable String text) {
        if (stack.isEmpty() || stack.getCount() == 1 && text == null) return;
        String s = text == null ? String.valueOf(stack.getCount()) : text;
        drawString(font, s, x + 17 - font.width(s), y + 9, 0xFFFFFF, true);
    }

    public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        tooltip(font, lines.stream().map(Font::plain).toList(), List.of(), mouseX, mouseY);
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        List<String> lines = Screen.getTooltipFromItem(minecraft, stack).stream().map(Component::getString).toList();
        tooltip(font, lines, stack.getTooltipImage().map(ClientTooltipComponent::create).stream().toList(), mouseX, mouseY);
    }

    private void tooltip(Font font, List<String> lines, List<ClientTooltipComponent> images, int mouseX, int mouseY) {
        if (lines.isEmpty() && images.isEmpty()) return;
        // The tooltip always sits 12 right of and 12 above the mouse, whereas the real positioner
        // moves it to stay on screen.
        int x = mouseX + 12, y = mouseY - 12;
        add(tooltips, new DrawnTooltip(lines, x, y));
        y += lines.size() * 10 + (lines.isEmpty() ? 0 : 2);
        for (ClientTooltipComponent image : images) {
            image.renderImage(font, x, y, this);
            y += image.getHeight();
        }
    }
}
