package com.pelsabex.exposureletters;

import static com.pelsabex.exposureletters.component.NewspaperContent.BlockType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelsabex.exposureletters.client.render.NewspaperPageRenderer;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NewspaperContent.*;
import com.pelsabex.exposureletters.component.NewspaperMeta;
import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.registry.ModRegistry;

import io.github.mortuusars.exposure.Exposure;
import io.github.mortuusars.exposure.ExposureClient;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class NewspaperTest extends PlayerTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    static ItemStack photo(String name) {
        ItemStack s = new ItemStack(Exposure.Items.photograph());
        s.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return s;
    }

    Button btn(String label) {
        return mc.screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label))
                .map(w -> (Button) w).findFirst().orElseThrow();
    }

    void press(String label) { btn(label).onPress(); }

    void type(String s) { s.chars().forEach(c -> mc.screen.charTyped((char) c, 0)); }

    List<String> drawn() {
        GuiGraphics g = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        mc.screen.render(g, 0, 0, 0);
        return g.strings.stream().map(GuiGraphics.Text::text).toList();
    }

    ItemStack hand() { return player.getItemInHand(MAIN); }

    List<String> names(List<ItemStack> l) { return l.stream().map(s -> s.getHoverName().getString()).toList(); }

    @Test
    void editPublishAndRead() {
        give(0, new ItemStack(ModRegistry.NEWSPAPER.get()));
        give(1, photo("p1"));
        give(2, photo("p2"));
        level.setDayTime(4 * 24000);
        ticks(1);
        mc.gameMode.useItem(mc.player, MAIN);
        assertFalse(btn("Publish").active);
        type("Gazette");
        mc.screen.mouseClicked(230, 95, 0);
        type("7");
        press("Today");
        ticks(1);
        assertTrue(btn("Publish").active);
        press("Text"); type("Hello");
        press("Head"); type("Big news");
        press("▲");
        press("Pic");
        mc.screen.mouseClicked(230, 110, 0);
        press("Line");
        press("Pic");
        mc.screen.mouseClicked(230, 110, 0);
        press("Sub"); press("✕");
        press("Done");
        assertNull(mc.screen);
        NewspaperContent c = NewspaperItem.getContent(hand());
        assertTrue(hand().is(ModRegistry.NEWSPAPER_DRAFT.get()));
        assertEquals(new Masthead("Gazette", "7", "Day 5", ""), c.masthead());
        assertEquals(List.of(HEADLINE, DIVIDER, PHOTO, PHOTO, TEXT), c.page(0).blocks().stream().map(Block::type).toList());
        assertEquals(List.of("p2", "p1"), names(c.photos()));
        assertTrue(player.getInventory().getItem(1).isEmpty() && player.getInventory().getItem(2).isEmpty());

        mc.gameMode.useItem(mc.player, MAIN);
        assertTrue(drawn().containsAll(List.of("Gazette", "Big news", "Hello", "Day 5")));
        var p = NewspaperPageRenderer.layout(mc.font, c.masthead(), true, c.page(0).blocks(), true).placed().stream()
                .filter(x -> x.index() == 3).findFirst().orElseThrow();
        mc.screen.mouseClicked(54 + p.x() + p.w() / 2, 18 + p.y() + p.h() / 2, 0);
        press("Remove Photo");
        press("Publish");
        ItemStack paper = hand();
        assertTrue(paper.is(ModRegistry.PRINTED_NEWSPAPER.get()));
        assertEquals(List.of("p2"), names(NewspaperItem.getContent(paper).photos()));
        assertTrue(player.getInventory().contains(photo("p1")));
        String me = player.getGameProfile().getName();
        assertEquals(List.of("Gazette", "7 Day 5", "by " + me, "Original"),
                paper.getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());

        mc.gameMode.useItem(mc.player, MAIN);
        var photos = ExposureClient.photographRenderer().drawn;
        photos.clear();
        assertTrue(drawn().containsAll(List.of("Gazette", "№ 7", "Big news", "— 1 —", "— 2 —")));
        assertEquals(List.of("p2"), names(photos.stream().map(d -> d.stack()).toList()));
        var pages = mc.screen.children().stream().filter(w -> w instanceof PageButton).map(w -> (PageButton) w).toList();
        assertFalse(pages.get(0).visible);
        pages.get(1).onPress();
        mc.screen.keyPressed(267, 0, 0);
        mc.screen.keyPressed(262, 0, 0);
        mc.screen.mouseScrolled(0, 0, 0, -1);
        for (int i = 0; i < 3; i++) pages.get(1).onPress();
        assertTrue(drawn().contains("— 12 —"));
        assertFalse(pages.get(1).visible);
        mc.screen.keyPressed(266, 0, 0);
        mc.screen.keyPressed(263, 0, 0);
        mc.screen.mouseScrolled(0, 0, 0, 1);
        assertTrue(drawn().containsAll(List.of("— 5 —", "— 6 —")));
    }

    @Test
    void copies() {
        ItemStack paper = new ItemStack(ModRegistry.PRINTED_NEWSPAPER.get());
        paper.set(ModRegistry.NEWSPAPER_CONTENT.get(), new NewspaperContent(new Masthead("G", "", "", ""), List.of()));
        paper.set(ModRegistry.NEWSPAPER_META.get(), new NewspaperMeta("Dev", 0));
        for (int gen = 0; gen < 3; gen++) {
            ItemStack blank = new ItemStack(ModRegistry.NEWSPAPER.get());
            var in = CraftingInput.of(3, 1, List.of(paper, blank, blank.copy()));
            var r = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, in, level);
            if (gen == 2) { assertTrue(r.isEmpty()); return; }
            ItemStack out = r.orElseThrow().value().assemble(in, level.registryAccess());
            assertEquals(2, out.getCount());
            assertEquals(new NewspaperMeta("Dev", gen + 1), out.get(ModRegistry.NEWSPAPER_META.get()));
            assertEquals("G", out.getHoverName().getString());
            assertTrue(ItemStack.matches(paper, r.get().value().getRemainingItems(in).get(0)));
            paper = out.copyWithCount(1);
        }
    }
}
