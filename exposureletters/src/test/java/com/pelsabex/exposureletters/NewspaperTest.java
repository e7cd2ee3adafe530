/*
 * Exercises the newspaper from editor to printed copy: editing pages, publishing, reading, cloning
 * in a crafting grid, sanitizing, page layout, and the server's handling of photo claims. Most
 * tests drive the client screens through press, click and drawn, which act only on what the screen
 * shows at that moment, then read the saved NewspaperContent back from the held stack. The
 * expected limits are 32-character titles, 512-character text, 8 blocks and 3 photos per page, and
 * 12 pages. They are checked both in sanitized and through the editor's buttons.
 */
package com.pelsabex.exposureletters;

import static com.pelsabex.exposureletters.component.NewspaperContent.BlockType.*;
import static com.pelsabex.exposureletters.item.NewspaperItem.*;
import static com.pelsabex.exposureletters.registry.ModRegistry.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelsabex.exposureletters.client.render.NewspaperPageRenderer;
import com.pelsabex.exposureletters.component.*;
import com.pelsabex.exposureletters.component.NewspaperContent.*;
import com.pelsabex.exposureletters.network.*;
import io.github.mortuusars.exposure.*;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class NewspaperTest extends PlayerTest {
  /**
   * A divider block with no text or photo, reused wherever a test needs a line.
   */
  static final Block LINE = new Block(DIVIDER, "", ItemStack.EMPTY, false);

  /**
   * Photos are told apart only by their custom name, which names reads back.
   */
  static ItemStack photo(String name) {
    var s = new ItemStack(Exposure.Items.photograph());
    s.set(DataComponents.CUSTOM_NAME, Component.literal(name));
    return s;
  }
  static List<String> names(List<ItemStack> l) { return l.stream().map(s -> s.getHoverName().getString()).toList(); }

  // ">x" types x, else presses the active button x
  void press(String... steps) {
    // A missing or inactive button makes get throw NoSuchElementException, which the tests use to
    // show that a button is off.
    for (String l : steps)
      if (l.startsWith(">")) l.chars().skip(1).forEach(c -> mc.screen.charTyped((char) c, 0));
      else mc.screen.children().stream().filter(w -> w instanceof Button b && b.active && b.getMessage().getString().equals(l))
          .map(w -> (Button) w).findAny().get().onPress();
  }
  void click(int x, int y) { mc.screen.mouseClicked(x, y, 0); }
  void use() { mc.gameMode.useItem(mc.player, MAIN_HAND); }

  /**
   * Renders the open screen once and returns every string it drew, in drawing order.
   */
  List<String> drawn() {
    var g = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
    mc.screen.render(g, 0, 0, 0);
    return g.strings.stream().map(t -> t.text()).toList();
  }

  /**
   * Lays out blocks under an empty masthead, so overflow and placement can be checked without a
   * screen.
   */
  NewspaperPageRenderer.Layout lay(List<Block> l) { return NewspaperPageRenderer.layout(mc.font, Masthead.EMPTY, false, l, false); }

  @Test
  void editPublishAndRead() {
    var inv = player.getInventory();
    give(0, new ItemStack(NEWSPAPER.get()));
    give(1, photo("a"));
    give(2, photo("b"));
    // 96000 ticks is four full 24000-tick days, which the masthead shows as Day 5 once Today is
    // pressed.
    level.setDayTime(96000);
    ticks(1);
    use();
    // With no title typed yet, Publish is not active.
    assertThrows(NoSuchElementException.class, () -> press("Publish"));
    press(">Times");
    click(230, 95);
    press(">7", "Today", "Text", ">Hello", "Head", ">News", "▲", "Pic");
    click(230, 110);
    press("Line", "Pic");
    click(230, 110);
    press("Sub", "✕", "Done");
    // Done saves the draft to the held stack without publishing.
    var c = getContent(player.getMainHandItem());
    assertEquals(new Masthead("Times", "7", "Day 5", ""), c.masthead());
    // The headline comes first and the text last, with the divider and both photos between them.
    // Sub was added and then removed by ✕.
    assertEquals(List.of(HEADLINE, DIVIDER, PHOTO, PHOTO, TEXT), c.page(0).blocks().stream().map(Block::type).toList());
    // Both photos leave the inventory, and the content lists b first.
    assertEquals(List.of("b", "a"), names(c.photos()));
    assertTrue(inv.getItem(1).isEmpty() && inv.getItem(2).isEmpty());
    use();
    assertTrue(drawn().contains("Hello"));
    click(60, 200); // bottom-left photo: a
    // Removing a photo returns it to the inventory, and Publish turns the draft into the printed
    // paper in hand.
    press("Remove Photo", "Publish");
    var paper = player.getMainHandItem();
    assertEquals(List.of("b"), names(getContent(paper).photos()));
    assertTrue(inv.contains(photo("a")));
    // The tooltip shows the title, then issue and date, then the author, then Original for a
    // first-generation print.
    assertEquals(List.of("Times", "7 Day 5", "by " + player.getGameProfile().getName(), "Original"),
        paper.getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
    use();
    // The photograph renderer records what it draws; clearing it first leaves only this screen's
    // photos.
    var photos = ExposureClient.photographRenderer().drawn;
    photos.clear();
    assertTrue(drawn().containsAll(List.of("№ 7", "News")));
    assertEquals(List.of("b"), names(photos.stream().map(d -> d.stack()).toList()));
    // The read screen's second child is expected to be its next-page button.
    var next = (Button) mc.screen.children().get(1);
    next.onPress();
    mc.screen.keyPressed(267, 0, 0);
    mc.screen.keyPressed(262, 0, 0);
    mc.screen.mouseScrolled(0, 0, 0, -1);
    next.onPress();
    // After these forward inputs the footer reads "— 12 —" and the next button is hidden.
    assertTrue(drawn().contains("— 12 —") && !next.visible);
    mc.screen.keyPressed(266, 0, 0);
    mc.screen.keyPressed(263, 0, 0);
    mc.screen.mouseScrolled(0, 0, 0, 1);
    // Three backward inputs bring the footer to "— 5 —".
    assertTrue(drawn().contains("— 5 —"));
  }

  @Test
  void copies() {
    ItemStack paper = new ItemStack(PRINTED_NEWSPAPER.get()), blank = new ItemStack(NEWSPAPER.get());
    var in = CraftingInput.of(3, 1, List.of(paper, blank, blank));
    var rm = level.getRecipeManager();
    var r = rm.getRecipeFor(RecipeType.CRAFTING, in, level).get().value();
    ItemStack out = r.assemble(in, level.registryAccess());
    // A print with no metadata yields copies at generation 1.
    assertEquals(new NewspaperMeta("", 1), out.get(NEWSPAPER_META.get()));
    // Two blanks give two copies, and the grid gives the original back unchanged.
    assertTrue(out.getCount() == 2 && ItemStack.matches(paper, r.getRemainingItems(in).get(0)));
    paper.set(NEWSPAPER_META.get(), new NewspaperMeta("", 2));
    // A generation-2 paper can no longer be copied, so nothing matches.
    assertTrue(rm.getRecipeFor(RecipeType.CRAFTING, in, level).isEmpty());
  }

  @Test
  void sanitized() {
    Block t = new Block(TEXT, "x".repeat(600), photo("a"), true), ph = new Block(PHOTO, "c", photo("a").copyWithCount(2), true);
    // Builds 13 pages of 10 blocks each, with an over-long title and text, photo stacks of two,
    // and a photo attached to a text block.
    var s = new NewspaperContent(new Masthead("T".repeat(40), "", "", ""),
        Collections.nCopies(13, new Page(List.of(ph, t, LINE, ph, ph, ph, t, t, t, t)))).sanitized();
    // Pages are capped at 12, and the title is cut from 40 to 32 characters.
    assertTrue(s.pages().size() == 12 && s.masthead().title().length() == 32);
    t = new Block(TEXT, "x".repeat(512), ItemStack.EMPTY, false);
    ph = new Block(PHOTO, "c", photo("a"), true);
    // Each page keeps 8 blocks. Texts lose their photo and drop to 512 characters, photos shrink
    // to one item, only three photos stay, and one text is dropped.
    assertEquals(List.of(t, LINE, ph, ph, ph, t, t, t), s.page(0).blocks());
  }

  @Test
  void layout() {
    var text = new Block(TEXT, "word ".repeat(100), ItemStack.EMPTY, false);
    // One box of 100 words fits on a page; three boxes do not.
    assertFalse(lay(List.of(text)).overflows());
    assertTrue(lay(List.of(text, text, text)).overflows());
    var ph = new Block(PHOTO, "", photo("a"), false);
    // A photo that follows a divider is expected at x 32.
    assertEquals(32, lay(List.of(LINE, ph)).placed().get(1).x());
    // Among the blocks after the first, those placed at y 6 or more sit at x 98, 0 and 98.
    assertEquals(List.of(98, 0, 98), lay(List.of(ph, LINE, ph, ph)).placed().stream().skip(1).filter(p -> p.y() >= 6).map(p -> p.x()).toList());
  }

  @Test
  void saveClaimsAndRejects() {
    var inv = player.getInventory();
    give(0, new ItemStack(NEWSPAPER.get(), 2));
    give(1, photo("a"));
    give(2, photo("b"));
    give(3, new ItemStack(Items.PAPER));
    // Sends three saves with different photo claims: slots 2 and 99, slot 3 alone, and slot 1
    // twice. The block's photo is the paper from slot 3 for the second save and a copy of photo a
    // otherwise.
    for (var claim : List.of(List.of(2, 99), List.of(3), List.of(1, 1)))
      PacketDistributor.sendToServer(new Payloads.SaveNewspaper(MAIN_HAND, new NewspaperContent(Masthead.EMPTY,
          List.of(new Page(List.of(new Block(PHOTO, "", claim.get(0) == 3 ? inv.getItem(3) : photo("a"), false))))), claim, false));
    // Two of the three saves are refused with a message ending in "missing".
    assertEquals(2, player.displayedMessages.stream().filter(m -> m.getString().endsWith("missing")).count());
    // The accepted save leaves a newspaper in slot 1 whose content lists photo a once.
    assertEquals(List.of("a"), names(getContent(inv.getItem(1)).photos()));
    // One blank stays in hand, and the refused saves took nothing from slots 2 and 3.
    assertTrue(player.getMainHandItem().getCount() == 1 && !inv.getItem(2).isEmpty() && !inv.getItem(3).isEmpty());
  }

  @Test
  void editorLimits() {
    give(0, new ItemStack(NEWSPAPER.get()));
    use();
    java.util.function.Predicate<String> on = l -> mc.screen.children().stream()
        .anyMatch(w -> w instanceof Button b && b.active && b.getMessage().getString().equals(l));
    Runnable next = () -> ((Button) mc.screen.children().get(1)).onPress();
    String words = ">" + "word ".repeat(100);
    press(">Times", "Pic", "Pic");
    // With two photos, both Pic and Publish stay available.
    assertTrue(on.test("Pic") && on.test("Publish"));
    press("Pic"); // 3 photos: only Pic goes off
    assertTrue(!on.test("Pic") && on.test("Head"));
    press("Head", "Line", "Sub", "Head");
    assertTrue(on.test("Text"));
    press("Text"); // 8 blocks: every add button off
    assertTrue(List.of("Head", "Sub", "Text", "Pic", "Line").stream().noneMatch(on));
    press("✕");
    // Removing one block turns adding and publishing back on.
    assertTrue(on.test("Text") && on.test("Publish"));
    // Ten page turns reach page 11.
    for (int i = 0; i < 10; i++) next.run();
    for (int i = 0; i < 4; i++) press("Text", words); // a text box holds ~10 lines: 4 fill page 11 past its end
    ticks(1);
    // An overflowing page keeps Publish off.
    assertTrue(drawn().contains("Page 11 of 12") && !on.test("Publish"));
    press("✕");
    assertTrue(on.test("Publish"));
    // Adding a fourth text box to page 11 overflows it again.
    press("Text", words);
    // Next stops at page 12.
    for (int i = 0; i < 5; i++) next.run(); // no page past 12
    // Publish stays off on page 12 while page 11 still overflows.
    assertTrue(drawn().contains("Page 12 of 12") && !on.test("Publish"));
    press("Done");
    // Done still saves while Publish is off, keeping all 12 pages.
    assertEquals(12, getContent(player.getMainHandItem()).pages().size());
  }
}
