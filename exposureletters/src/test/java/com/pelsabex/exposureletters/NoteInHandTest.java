/*
 * Exercises the note item through its client screen, and the text widget on its own, by sending
 * input the way a player would. open uses the item in the main hand and returns whatever screen
 * the client then shows. type sends each character, turning a newline into an Enter key press, and
 * ctrl holds left control around one key press. The first test writes, saves, reopens and inspects
 * notes, including one from a stack of several. The second checks PaperTextArea's length limit,
 * wrapping, line limit, cursor keys and clipboard keys.
 */
package com.pelsabex.exposureletters;

import static com.mojang.blaze3d.platform.InputConstants.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelsabex.exposureletters.client.widget.PaperTextArea;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.registry.ModRegistry;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class NoteInHandTest extends PlayerTest {
    Screen open() { mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND); return mc.screen; }
    void type(GuiEventListener w, String s) {
        for (char c : s.toCharArray()) if (c == '\n') w.keyPressed(KEY_RETURN, 0, 0); else w.charTyped(c, 0);
    }
    void ctrl(GuiEventListener w, int key) { setKeyDown(KEY_LCONTROL, true); w.keyPressed(key, 0, 0); setKeyDown(KEY_LCONTROL, false); }
    GuiGraphics draw(net.minecraft.client.gui.components.Renderable r) {
        GuiGraphics g = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        r.render(g, 0, 0, 0);
        return g;
    }
    List<String> tip(ItemStack s) { return Screen.getTooltipFromItem(mc, s).stream().map(Component::getString).toList(); }
    float written(ItemStack s) { return ItemProperties.getProperty(s, ExposureLetters.id("written")).call(s, mc.level, mc.player, 0); }

    @Test
    void writeAndReadNoteInHand() {
        give(0, new ItemStack(ModRegistry.NOTE.get()));
        Screen s = open();
        type(s, "Dear Ann\nSee you");
        ((Button) s.children().get(1)).onPress();
        assertNull(mc.screen);
        ItemStack note = player.getMainHandItem();
        // The saved content pairs the typed text with the writer's profile name as author.
        assertEquals(new NoteContent("Dear Ann\nSee you", player.getGameProfile().getName()), NoteItem.getContent(note));
        assertEquals(1, note.getMaxStackSize());
        // One client tick lets the changed stack reach the client copy of the main hand.
        ticks(1);
        assertTrue(ItemStack.matches(note, mc.player.getMainHandItem()));

        s = open();
        assertEquals("Dear Ann\nSee you", ((PaperTextArea) s.getFocused()).getValue());
        List<String> drawn = draw(s).strings.stream().map(GuiGraphics.Text::text).toList();
        // 16 is the length of the value with the newline counted: 8 for Dear Ann, 1 for the
        // newline and 7 for See you.
        assertTrue(drawn.containsAll(List.of("Dear Ann", "See you", "16/1024")), drawn.toString());
        s.keyPressed(KEY_ESCAPE, 0, 0);
        // The tooltip lists the item name, then the first line in guillemets, then the author
        // line.
        assertEquals(List.of("Note", "«Dear Ann»", "by " + player.getGameProfile().getName()), tip(note));
        // The written item property reads 1 for a note with content and 0 for a blank one, as
        // checked further down.
        assertEquals(1F, written(note));

        // Writing in a stack of three and leaving with Escape saves the text onto a single note,
        // which lands in slot 1, and leaves two blanks in hand.
        give(0, new ItemStack(ModRegistry.NOTE.get(), 3));
        type(open(), "A first line longer than the cut!");
        mc.screen.keyPressed(KEY_ESCAPE, 0, 0);
        ItemStack blank = player.getMainHandItem(), split = player.getInventory().getItem(1);
        assertEquals(2, blank.getCount());
        assertEquals(List.of("Note", "Blank"), tip(blank));
        assertEquals(0F, written(blank));
        // The 33-character line is cut in the tooltip to its first 31 characters, followed by an
        // ellipsis.
        assertEquals("«A first line longer than the cu…»", tip(split).get(1));

        // Selecting all, deleting and confirming on the written note in slot 1 gives a stack equal
        // in item and components to a fresh note, so emptied text saves as blank.
        mc.player.getInventory().selected = 1;
        s = open();
        ctrl(s, KEY_A);
        s.keyPressed(KEY_BACKSPACE, 0, 0);
        ((Button) s.children().get(1)).onPress();
        assertTrue(ItemStack.isSameItemSameComponents(new ItemStack(ModRegistry.NOTE.get()), player.getInventory().getItem(1)));
    }

    @Test
    void paperTextAreaEditingRules() {
        // A 64 by 31 area that accepts at most 12 characters.
        PaperTextArea a = new PaperTextArea(mc.font, 0, 0, 64, 31, Component.empty()).setMaxLength(12);
        a.setFocused(true);
        // Thirteen characters are typed, so the second ! is dropped at the 12-character limit.
        type(a, "hello world!!");
        assertEquals("hello world!", a.getValue());
        // Two strings are drawn, at y 2 and 11, so the 12 characters wrap within the 64-wide area
        // onto two rows nine units apart.
        assertEquals(List.of(2F, 11F), draw(a).strings.stream().map(GuiGraphics.Text::y).toList());
        ctrl(a, KEY_A);
        // Typing over the selection keeps only two of the three Enters. At 4 characters the value
        // is far below 12, so the refusal does not come from the length limit.
        type(a, "x\n\n\n");
        assertEquals("x\n\n", a.getValue());
        ctrl(a, KEY_A);
        a.keyPressed(KEY_BACKSPACE, 0, 0);
        assertEquals("", a.getValue());
        // With the cursor after f: Up goes to column 3 of the first row, and Left moves it between
        // b and c, where 1 goes in. Home goes to the row start, where 2 goes in. Down then End
        // reach the end of def, and Right at the end of the text moves nowhere, so 3 is appended.
        type(a, "abc\ndef");
        a.keyPressed(KEY_UP, 0, 0);
        a.keyPressed(KEY_LEFT, 0, 0);
        type(a, "1");
        a.keyPressed(KEY_HOME, 0, 0);
        type(a, "2");
        a.keyPressed(KEY_DOWN, 0, 0);
        a.keyPressed(KEY_END, 0, 0);
        a.keyPressed(KEY_RIGHT, 0, 0);
        type(a, "3");
        assertEquals("2ab1c\ndef3", a.getValue());
        // Copy with nothing selected after typing still puts the whole value on the clipboard.
        ctrl(a, KEY_C);
        assertEquals("2ab1c\ndef3", mc.keyboardHandler.getClipboard());
        ctrl(a, KEY_A);
        ctrl(a, KEY_X);
        assertEquals("", a.getValue());
        // The first paste restores all 10 characters. The second has room for only 2 more under
        // the limit, so just 2a is added, giving 12.
        ctrl(a, KEY_V);
        ctrl(a, KEY_V);
        assertEquals("2ab1c\ndef32a", a.getValue());
    }
}
