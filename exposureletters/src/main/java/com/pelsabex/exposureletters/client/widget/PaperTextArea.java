/*
 * Keeps one string and a cursor index, and rebuilds the word-wrapped line list from the font
 * splitter whenever drawing, caret placement, clicks or vertical moves need it, so no layout is
 * stored between calls. Edits to value by key or character input go through insert, deleteRange or
 * clearAll, which update value and cursor and then pass the new text to the responder. insert
 * rejects any change that would exceed maxLength characters or the number of lines that fit the
 * widget height, which keeps text inside the box without scrolling. Select-all is a single flag
 * covering the whole text: typing or pasting replaces it, and cursor moves clear it.
 */
package com.pelsabex.exposureletters.client.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.StringUtil;

/**
 * Word-wrapping multi-line text editor built on the font's line splitter, so text always
 * wraps inside the widget width and never overflows or renders outside its bounds.
 * Simpler than Minecraft's editbox: no scrolling (length and line limits keep text in view),
 * cut/copy/paste and select-all are supported.
 */
public class PaperTextArea extends AbstractWidget {
    /**
     * Pixel height of each wrapped line, used both for drawing and for mapping a click to a line.
     */
    public static final int LINE_HEIGHT = 9;

    private final Font font;
    private String value = "";
    private int cursor;
    /**
     * The only selection is the whole text; there is no partial range.
     */
    private boolean allSelected;
    private int maxLength = 256;
    private boolean multiline = true;
    private int textColor = 0xFF000000;
    private int backgroundColor = 0; // 0 = transparent, set e.g. 0x33FFFFFF for a box
    private Component placeholder = Component.empty();
    private Consumer<String> responder = s -> {};
    /**
     * Time focus was gained; the caret blink is timed from it.
     */
    private long focusedTime;

    public PaperTextArea(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public PaperTextArea setMaxLength(int maxLength) { this.maxLength = maxLength; return this; }
    public PaperTextArea setMultiline(boolean multiline) { this.multiline = multiline; return this; }
    public PaperTextArea setTextColor(int color) { this.textColor = color; return this; }
    public PaperTextArea setBackgroundColor(int color) { this.backgroundColor = color; return this; }
    public PaperTextArea setPlaceholder(Component placeholder) { this.placeholder = placeholder; return this; }
    public PaperTextArea setResponder(Consumer<String> responder) { this.responder = responder; return this; }

    public String getValue() { return value; }

    /**
     * Filters first, then truncates to maxLength and puts the cursor at the end; unlike insert it
     * does not check the line limit or call the responder. A null value becomes empty.
     */
    public void setValue(String value) {
        this.value = filter(value == null ? "" : value);
        if (this.value.length() > maxLength) this.value = this.value.substring(0, maxLength);
        this.cursor = this.value.length();
        this.allSelected = false;
    }

    /**
     * Two pixels of padding on each side, matching the 2-pixel offset used in drawing and clicks.
     */
    private int innerWidth() { return width - 4; }
    /**
     * Lines that fit in the height less padding, at least 1; a 148-pixel-high area gives (148-4)/9
     * = 16.
     */
    private int maxLines() { return Math.max(1, (height - 4) / LINE_HEIGHT); }

    private record Line(int start, int end) {}

    /** Word-wrapped lines covering every character index (no overlaps). Always at least one line. */
    private List<Line> lines(String s) {
        // The splitter gives no line for an empty string and no line after a final newline, so a
        // zero-width line is added at the end to give the caret a place there.
        List<Line> out = new ArrayList<>();
        font.getSplitter().splitLines(s, innerWidth(), Style.EMPTY, false,
                (style, start, end) -> out.add(new Line(start, end)));
        if (out.isEmpty() || s.endsWith("\n")) out.add(new Line(s.length(), s.length()));
        return out;
    }

    private int lineOf(List<Line> lines, int index) {
        int result = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).start() <= index) result = i;
        }
        return result;
    }

    /**
     * Newlines are kept only when multiline; carriage returns, the section sign and any character
     * disallowed in chat are dropped.
     */
    private String filter(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\n' && multiline) out.append(c);
            else if (c == '\r' || c == '\u00a7' || !StringUtil.isAllowedChatCharacter(c)) continue;
            else out.append(c);
        }
        return out.toString();
    }

    /**
     * With select-all the text is replaced, inserting at 0 into an empty base. Input is cut to the
     * room left: with maxLength 256 and 250 characters present, a 10-character paste keeps its
     * first 6, and with no room left nothing changes.
     */
    private void insert(String s) {
        s = filter(s);
        String base = allSelected ? "" : value;
        int at = allSelected ? 0 : cursor;
        int room = maxLength - base.length();
        if (room <= 0 && !s.isEmpty()) return;
        if (s.length() > room) s = s.substring(0, room);
        String candidate = base.substring(0, at) + s + base.substring(at);
        if (lines(candidate).size() > maxLines()) return; // would break the visible page
        value = candidate;
        cursor = at + s.length();
        allSelected = false;
        responder.accept(value);
    }

    private void deleteRange(int start, int end) {
        // Out-of-range or empty ranges are ignored, so backspace at index 0 (range -1..0) and
        // delete at the end do nothing.
        if (start < 0 || end > value.length() || start >= end) return;
        value = value.substring(0, start) + value.substring(end);
        cursor = start;
        responder.accept(value);
    }

    /**
     * Returning true consumes the key so the screen does not act on it as well.
     */
    public boolean keyPressed(int key, int scan, int mods) {
        if (!isFocused()) return false;
        if (Screen.isSelectAll(key)) { allSelected = true; return true; }
        // Copy and cut always take the whole value, since selection is all or nothing; cut removes
        // the text only when select-all is on.
        if (Screen.isCopy(key)) { Minecraft.getInstance().keyboardHandler.setClipboard(value); return true; }
        if (Screen.isCut(key)) {
            Minecraft.getInstance().keyboardHandler.setClipboard(value);
            if (allSelected) clearAll();
            return true;
        }
        if (Screen.isPaste(key)) { insert(Minecraft.getInstance().keyboardHandler.getClipboard()); return true; }
        // Computed once here for the cursor keys below.
        List<Line> lines = lines(value);
        switch (key) {
            case InputConstants.KEY_RETURN, InputConstants.KEY_NUMPADENTER -> {
                if (!multiline) return false;
                insert("\n");
                return true;
            }
            case InputConstants.KEY_BACKSPACE -> {
                if (allSelected) clearAll(); else deleteRange(cursor - 1, cursor);
                return true;
            }
            case InputConstants.KEY_DELETE -> {
                if (allSelected) clearAll(); else deleteRange(cursor, cursor + 1);
                return true;
            }
            case InputConstants.KEY_LEFT -> { allSelected = false; cursor = Math.max(0, cursor - 1); return true; }
            case InputConstants.KEY_RIGHT -> { allSelected = false; cursor = Math.min(value.length(), cursor + 1); return true; }
            case InputConstants.KEY_UP, InputConstants.KEY_DOWN -> {
                allSelected = false;
                int li = lineOf(lines, cursor);
                int target = li + (key == InputConstants.KEY_UP ? -1 : 1);
                if (target >= 0 && target < lines.size()) {
                    Line cur = lines.get(li);
                    // Vertical moves keep the caret's pixel offset: the width up to the cursor on
                    // the current line is measured and the nearest index at that width is found on
                    // the target line. Moving past the first or last line leaves the cursor where
                    // it is.
                    int x = font.width(value.substring(cur.start(), Math.min(cursor, cur.end())));
                    cursor = indexAt(lines.get(target), x);
                }
                return true;
            }
            // With Control, Home and End go to the start or end of the whole text; otherwise to
            // the start or end of the current wrapped line.
            case InputConstants.KEY_HOME -> { allSelected = false; cursor = Screen.hasControlDown() ? 0 : lines.get(lineOf(lines, cursor)).start(); return true; }
            case InputConstants.KEY_END -> { allSelected = false; cursor = Screen.hasControlDown() ? value.length() : lines.get(lineOf(lines, cursor)).end(); return true; }
            // Other keys are reported handled so the screen does not act on them while typing;
            // Escape and Tab are not, so the screen can still close or move focus.
            default -> { return key != InputConstants.KEY_ESCAPE && key != InputConstants.KEY_TAB; }
        }
    }

    private void clearAll() {
        value = "";
        cursor = 0;
        allSelected = false;
        responder.accept(value);
    }

    /** Source index in the original string closest to pixel x on the given line. */
    private int indexAt(Line line, int px) {
        // The splitter turns the pixel offset into a character count within the line, which is
        // added to the line start to give an index in the whole string.
        String s = value.substring(line.start(), line.end());
        return line.start() + font.getSplitter().plainIndexAtWidth(s, px, Style.EMPTY);
    }

    public boolean charTyped(char chr, int mods) {
        // Typed characters go through insert, so they obey the length and line limits and replace
        // the whole text when select-all is on.
        if (!isFocused() || !StringUtil.isAllowedChatCharacter(chr)) return false;
        insert(Character.toString(chr));
        return true;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        List<Line> lines = lines(value);
        int li = (int) ((mouseY - getY() - 2) / LINE_HEIGHT);
        li = Math.max(0, Math.min(lines.size() - 1, li));
        cursor = indexAt(lines.get(li), (int) (mouseX - getX() - 2));
        allSelected = false;
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        // Restarting the blink clock on focus makes the caret show straight away.
        if (focused) focusedTime = System.currentTimeMillis();
    }

    @Override
    protected void renderWidget(GuiGraphics gfx, int mx, int my, float partial) {
        if (backgroundColor != 0) gfx.fill(getX(), getY(), getX() + width, getY() + height, backgroundColor);
        int x = getX() + 2;
        int y = getY() + 2;
        // The placeholder shows only when empty and unfocused, so it disappears as soon as the
        // field takes focus.
        if (value.isEmpty() && !isFocused()) {
            gfx.drawString(font, placeholder, x, y, 0xFF8A8270, false);
            return;
        }
        List<Line> lines = lines(value);
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            int ly = y + i * LINE_HEIGHT;
            String s = value.substring(line.start(), line.end());
            // Select-all is drawn as a highlight behind each non-empty line, each as wide as its
            // text.
            if (allSelected && !s.isEmpty()) {
                gfx.fill(x, ly - 1, x + font.width(s), ly + LINE_HEIGHT - 1, 0x803366FF);
            }
            gfx.drawString(font, s, x, ly, textColor, false);
        }
        // Blinks in 500-millisecond halves, visible in the first half after focus.
        if (isFocused() && (System.currentTimeMillis() - focusedTime) / 500 % 2 == 0) {
            int li = lineOf(lines, cursor);
            Line line = lines.get(li);
            // The cursor is clamped into the line's range before measuring, so the caret is drawn
            // on the line lineOf picked.
            int cx = x + font.width(value.substring(line.start(), Math.min(Math.max(cursor, line.start()), line.end())));
            int cy = y + li * LINE_HEIGHT;
            gfx.fill(cx, cy - 1, cx + 1, cy + LINE_HEIGHT - 1, textColor);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
