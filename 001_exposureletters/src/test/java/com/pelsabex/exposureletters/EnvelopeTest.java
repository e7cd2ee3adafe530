package com.pelsabex.exposureletters;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.pelsabex.exposureletters.client.widget.PaperTextArea;
import com.pelsabex.exposureletters.item.*;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.registry.ModRegistry;
import io.github.mortuusars.exposure.Exposure;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class EnvelopeTest extends PlayerTest {
    ItemStack env(int n) { return new ItemStack(ModRegistry.ENVELOPE.get(), n); }
    ItemStack photo() { return new ItemStack(Exposure.Items.photograph()); }
    ItemStack inv(int i) { return player.getInventory().getItem(i); }
    ItemStack cursor() { return mc.player.containerMenu.getCarried(); }
    void click(int slot, int button) { mc.gameMode.handleInventoryMouseClick(0, slot, button, ClickType.PICKUP, mc.player); }
    float prop(ItemStack s, String p) { return ItemProperties.getProperty(s, ExposureLetters.id(p)).call(s, null, null, 0); }
    Button button(String label) {
        return (Button) mc.screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }
    void type(String s) { for (char c : s.toCharArray()) mc.screen.charTyped(c, 0); }
    GuiGraphics g() { return new GuiGraphics(mc, mc.renderBuffers().bufferSource()); }
    void use() { mc.gameMode.useItem(mc.player, MAIN_HAND); }

    @Test
    void fillAddressSealOpen() {
        give(0, env(1)); give(9, new ItemStack(ModRegistry.NOTE.get(), 2)); give(10, photo());
        click(36, 0); click(9, 1); click(9, 1); click(36, 0);
        click(10, 0); click(36, 1);
        assertEquals(3, EnvelopeItem.countContents(inv(0)));
        click(36, 1);
        assertTrue(cursor().is(Exposure.Items.photograph()));
        click(10, 0);
        ItemStack e = mc.player.getInventory().getItem(0);
        assertTrue(inv(9).isEmpty());
        assertEquals(0.5F, prop(e, "state"));
        GuiGraphics g = g();
        ClientTooltipComponent.create(e.getTooltipImage().orElseThrow()).renderImage(mc.font, 0, 0, g);
        assertEquals(2, g.items.stream().filter(i -> i.stack().is(ModRegistry.NOTE.get())).count());

        use();
        String name = player.getGameProfile().getName();
        assertEquals(name, ((PaperTextArea) mc.screen.children().get(0)).getValue());
        type("Bob");
        button("Done").onPress();
        assertEquals("Bob", EnvelopeItem.getAddress(inv(0)).to());
        use();
        button("Seal").onPress();
        for (int i = 0; i < 20; i++) mc.screen.keyPressed(259, 0, 0);
        type("Ann");
        button("Seal").onPress();
        e = inv(0);
        assertEquals("Ann", e.get(ModRegistry.SEALED.get()).sealName());
        assertEquals(1, e.getMaxStackSize());
        assertTrue(e.getTooltipImage().isEmpty());
        assertEquals(1F, prop(mc.player.getInventory().getItem(0), "state"));

        use();
        assertEquals(2, player.getInventory().items.stream().filter(s -> s.is(ModRegistry.NOTE.get())).mapToInt(ItemStack::getCount).sum());
        assertTrue(player.getInventory().items.stream().noneMatch(s -> s.is(ModRegistry.ENVELOPE.get())));
    }
}
