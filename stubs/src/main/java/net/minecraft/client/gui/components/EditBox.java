// Stand-in for EditBox (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.*;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringUtil;

import org.jetbrains.annotations.Nullable;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private int displayPos, cursorPos, highlightPos;
    private int textColor = 0xE0E0E0;
    @Nullable private Component hint;
    @Nullable private Consumer<String> responder;
    private Predicate<String> filter = Objects::nonNull;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }


    public void setHint(Component hint) { this.hint = hint; }


    public void setTextColor(int color) { this.textColor = color; }

    public String getValue() { return value; }


    public String getHighlighted() { return value.substring(Math.min(cursorPos, highlightPos), Math.max(cursorPos, highlightPos)); }

    public void setValue(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        moveCursorTo(value.length(), false);
        changed();
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            changed();
        }
    }

    private void changed() {
        if (responder != null) responder.accept(value);
    }

    public void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos), end = Math.max(cursorPos, highlightPos);
        StringBuilder s = new StringBuilder();
        for (char c : text.toCharArray()) if (StringUtil.isAllowedChatCharacter(c)) s.append(c);
        s.setLength(Math.min(s.length(), Math.max(0, maxLength - value.length() + end - start)));
        String next = new StringBuilder(value).replace(start, end, s.toString()).toString();
        if (!filter.test(next)) return;
        value = next;
        moveCursorTo(start + s.length(), false);
        changed();
    }

    public void deleteChars(int num) {
        if (highlightPos != cursorPos) {
            insertText("");
            return;
        }
        int other = Math.max(0, Math.min(value.length(), cursorPos + num));
        int start = Math.min(other, cursorPos), end = Math.max(other, cursorPos);
        String next = new StringBuilder(value).delete(start, end).toString();
        if (start == end || !filter.test(next)) return;
        value = next;
        moveCursorTo(start, false);
        changed();
    }

    public void moveCursorTo(int pos, boolean select) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        if (!select) highlightPos = cursorPos;
    }

    /**
     * The arrows, Backspace and Delete here act on a single character, with no Ctrl word jumps or
     * word deletion as in the game, and there is no editable flag to check.
     */
    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (!visible || !isFocused()) return false;
        boolean shift = Screen.hasShiftDown();
        KeyboardHandler keyboard = Minecraft.getInstance().keyboardHandler;
        if (Screen.isSelectAll(key)) {
            moveCursorTo(value.length(), false);
            highlightPos = 0;
        } else if (Screen.isCopy(key)) keyboard.setClipboard(getHighlighted());
        else if (Screen.isPaste(key)) insertText(keyboard.getClipboard());
        else if (Screen.isCut(key)) {
            keyboard.setClipboard(getHighlighted());
            insertText("");
        } else switch (key) {
            case InputConstants.KEY_BACKSPACE -> deleteChars(-1);
            case InputConstants.KEY_DELETE -> deleteChars(1);
            case InputConstants.KEY_RIGHT -> moveCursorTo(cursorPos + 1, shift);
            case InputConstants.KEY_LEFT -> moveCursorTo(cursorPos - 1, shift);
            case InputConstants.KEY_HOME -> moveCursorTo(0, shift);
            case InputConstants.KEY_END -> moveCursorTo(value.length(), shift);
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!visible || !isFocused() || !StringUtil.isAllowedChatCharacter(c)) return false;
        insertText(Character.toString(c));
        return true;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        displayPos = Math.min(displayPos, value.length());
        int x = (int) mouseX - getX() - (bordered ? 4 : 0);
        moveCursorTo(displayPos + font.plainSubstrByWidth(value.substring(displayPos), x).length(), Screen.hasShiftDown());
    }

    /**
     * The cursor is drawn steadily and the selected range gets no highlight box, where the game
     * blinks the cursor and shades the selection.
     */
    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int inner = bordered ? width - 8 : width, tx = bordered ? getX() + 4 : getX(), ty = bordered ? getY() + (height - 8) / 2 : getY();
        if (bordered) {
            g.blitSprite(ResourceLocation.withDefaultNamespace(isFocused() ? "widget/text_field_highlighted" : "widget/text_field"),
                    getX(), getY(), width, height);
        }
        displayPos = Math.min(displayPos, cursorPos);
        while (font.width(value.substring(displayPos, cursorPos)) > inner) displayPos++;
        g.drawString(font, font.plainSubstrByWidth(value.substring(displayPos), inner), tx, ty, textColor);
        if (hint != null && value.isEmpty() && !isFocused()) g.drawString(font, hint, tx, ty, 0xFF808080);
        if (isFocused()) {
            int cx = tx + font.width(value.substring(displayPos, cursorPos));
            g.fill(cx, ty - 1, cx + 1, ty + 1 + font.lineHeight, 0xFFD0D0D0);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, getMessage()); }
}
