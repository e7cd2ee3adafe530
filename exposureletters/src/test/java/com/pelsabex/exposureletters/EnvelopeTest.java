/*
 * Drives envelopes and stamps through the client as a player would, using the player, client and
 * level from PlayerTest. Clicks use container-menu slot indices: 36 is the first hotbar slot,
 * where the envelope sits, and 9 to 14 match inventory slots 9 to 14. Each test reads results both
 * through the item helpers and through what the client draws, so server state and client view are
 * checked together.
 */
package com.pelsabex.exposureletters;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.pelsabex.exposureletters.client.widget.PaperTextArea;
import com.pelsabex.exposureletters.component.EnvelopeAddress;
import com.pelsabex.exposureletters.item.*;
import com.pelsabex.exposureletters.network.Payloads;
import com.pelsabex.exposureletters.registry.ModRegistry;
import io.github.mortuusars.exposure.Exposure;
import java.util.*;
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
    /**
     * Button 0 is a left click and button 1 a right click, both sent as PICKUP. Right-clicking
     * while holding one item over another is how items go into and out of an envelope in these
     * tests.
     */
    void click(int slot, int button) { mc.gameMode.handleInventoryMouseClick(0, slot, button, ClickType.PICKUP, mc.player); }
    /**
     * Evaluates the item's registered model property with no level or entity, giving the same
     * value that selects its model.
     */
    float prop(ItemStack s, String p) { return ItemProperties.getProperty(s, ExposureLetters.id(p)).call(s, null, null, 0); }
    /**
     * Finds a button on the open screen by its label and throws if there is none.
     */
    Button button(String label) {
        return (Button) mc.screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }
    void type(String s) { for (char c : s.toCharArray()) mc.screen.charTyped(c, 0); }
    GuiGraphics g() { return new GuiGraphics(mc, mc.renderBuffers().bufferSource()); }
    void use() { mc.gameMode.useItem(mc.player, MAIN_HAND); }

    @Test
    void fillAddressSealOpen() {
        give(0, env(1)); give(9, new ItemStack(ModRegistry.NOTE.get(), 2)); give(10, photo());
        // Picks up the envelope, right-clicks the note stack twice to take in two notes, then puts
        // the envelope back in slot 36.
        click(36, 0); click(9, 1); click(9, 1); click(36, 0);
        // The photo goes in the same way, which brings the contents to 3.
        click(10, 0); click(36, 1);
        assertEquals(3, EnvelopeItem.countContents(inv(0)));
        // A right click with an empty cursor takes out the photo, which was the item added last.
        click(36, 1);
        assertTrue(cursor().is(Exposure.Items.photograph()));
        click(10, 0);
        ItemStack e = inv(0);
        assertTrue(inv(9).isEmpty());
        // 0.5 is the value for a filled but unsealed envelope; it becomes 1 once sealed below.
        assertEquals(0.5F, prop(e, "state"));
        GuiGraphics g = g();
        ClientTooltipComponent.create(e.getTooltipImage().orElseThrow()).renderImage(mc.font, 0, 0, g);
        // The tooltip image shows both notes and no longer shows the photo.
        assertEquals(2, g.items.stream().filter(i -> i.stack().is(ModRegistry.NOTE.get())).count());

        use();
        String name = player.getGameProfile().getName();
        // The first field of the address screen starts out holding the player's own name.
        assertEquals(name, ((PaperTextArea) mc.screen.children().get(0)).getValue());
        type("Bob");
        button("Done").onPress();
        assertEquals(new EnvelopeAddress(name, "Bob"), EnvelopeItem.getAddress(inv(0)));
        use();
        button("Seal").onPress();
        // Key 259 is pressed twenty times before typing, after which the seal name reads only Ann.
        for (int i = 0; i < 20; i++) mc.screen.keyPressed(259, 0, 0);
        type("Ann");
        button("Seal").onPress();
        e = inv(0);
        assertEquals("Ann", e.get(ModRegistry.SEALED.get()).sealName());
        // Sealing makes the stack unstackable and hides the contents tooltip.
        assertEquals(1, e.getMaxStackSize());
        assertTrue(e.getTooltipImage().isEmpty());
        assertEquals(1F, prop(e, "state"));

        // Using a sealed envelope opens it: both notes come back and the envelope is used up.
        use();
        assertEquals(2, player.getInventory().items.stream().filter(s -> s.is(ModRegistry.NOTE.get())).mapToInt(ItemStack::getCount).sum());
        assertTrue(player.getInventory().items.stream().noneMatch(s -> s.is(ModRegistry.ENVELOPE.get())));
    }

    /**
     * Builds a one-row grid of the given item followed by up to two photos; asking for more than 2
     * would overrun the three-item list.
     */
    CraftingInput in(Item p, int photos) { return CraftingInput.of(1 + photos, 1, List.of(new ItemStack(p), photo(), photo()).subList(0, 1 + photos)); }
    Optional<RecipeHolder<CraftingRecipe>> r(CraftingInput in) { return level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, in, level); }
    ItemStack craft(CraftingInput in) { return r(in).orElseThrow().value().assemble(in, level.registryAccess()); }

    @Test
    void stamps() {
        CraftingInput in = in(Items.FLOWER_BANNER_PATTERN, 1);
        ItemStack s = craft(in);
        assertEquals(4, s.getCount());
        assertEquals(0.1F, prop(s, "design"));
        // The banner pattern stays in its slot after crafting.
        assertTrue(r(in).orElseThrow().value().getRemainingItems(in).get(0).is(Items.FLOWER_BANNER_PATTERN));
        give(0, env(1)); give(9, s);
        click(9, 0); click(36, 1);
        // One of the four stamps went onto the envelope.
        assertEquals(3, cursor().getCount());
        assertEquals("flower", EnvelopeItem.getStamp(inv(0)));
        assertTrue(Screen.getTooltipFromItem(mc, mc.player.getInventory().getItem(0)).stream().anyMatch(c -> c.getString().equals("Stamp: Flower")));
        use();
        GuiGraphics g = g();
        mc.screen.render(g, 0, 0, 0);
        // The address screen draws the stamp from stamps.png, expected at u 24 for the flower
        // design.
        assertTrue(g.blits.stream().anyMatch(b -> b.texture().getPath().endsWith("stamps.png") && b.u() == 24));
    }

    @Test
    void limitsStampBranchesSealRefusals() {
        give(0, env(1)); give(9, new ItemStack(ModRegistry.NOTE.get(), 7)); give(10, new ItemStack(Items.PAPER)); give(11, env(2));
        use();
        // An empty envelope cannot be sealed from the screen.
        assertFalse(button("Seal").active);
        // Sending the payload directly checks that the server refuses to seal an empty envelope
        // even when asked, and that it cuts the 40-character recipient to 32 characters.
        PacketDistributor.sendToServer(new Payloads.UpdateEnvelope(MAIN_HAND, "", "x".repeat(40), true));
        assertEquals("The envelope is empty", player.lastDisplayedMessage().getString());
        assertFalse(EnvelopeItem.isSealed(inv(0)));
        assertEquals(32, EnvelopeItem.getAddress(inv(0)).to().length());
        // A blank address removes the address component instead of storing blanks.
        PacketDistributor.sendToServer(new Payloads.UpdateEnvelope(MAIN_HAND, " ", "", false));
        assertFalse(inv(0).has(ModRegistry.ENVELOPE_ADDRESS.get()));

        click(36, 0);
        // Six notes, the paper and the envelope stack are offered, but only five notes go in. Slot
        // 9 keeps 7 - 5 = 2 notes, and the paper and envelopes are refused.
        for (int i = 0; i < 6; i++) click(9, 1);
        click(10, 1); click(11, 1); click(36, 0);
        assertEquals(5, EnvelopeItem.countContents(inv(0)));
        assertEquals(2, inv(9).getCount());
        assertTrue(inv(10).is(Items.PAPER) && inv(11).getCount() == 2);
        click(9, 0); click(36, 1);
        // A full envelope takes none of the two notes on the cursor.
        assertEquals(2, cursor().getCount());
        click(9, 0);

        // A pattern with two photos matches no stamp recipe, while this pattern with one photo
        // gives the generic design.
        assertTrue(r(in(Items.FLOWER_BANNER_PATTERN, 2)).isEmpty());
        ItemStack s = craft(in(Items.FIELD_MASONED_BANNER_PATTERN, 1));
        assertEquals("generic", StampItem.getDesign(s));
        give(12, s);
        click(12, 0); click(11, 1);
        // A stack of two envelopes takes no stamp.
        assertFalse(EnvelopeItem.hasStamp(inv(11)));
        click(36, 1);
        // The full envelope still takes a stamp, so 4 becomes 3; the five-item limit does not
        // block stamps.
        assertEquals(3, cursor().getCount());
        click(12, 0); click(36, 0); click(12, 1);
        // Right-clicking the stamps with the stamped envelope adds no second stamp, and the stack
        // stays at 3.
        assertEquals(3, inv(12).getCount());
        assertEquals("generic", EnvelopeItem.getStamp(cursor()));

        click(36, 0); give(13, env(1));
        // A fresh envelope takes in one note, drops it into empty slot 14 on a right click, and,
        // now empty, is left-clicked onto the two-envelope stack.
        click(13, 0); click(9, 1); click(14, 1); click(11, 0);
        assertTrue(inv(14).is(ModRegistry.NOTE.get()) && cursor().isEmpty());
        // The emptied envelope stacks with the plain ones, giving 3.
        assertEquals(3, inv(11).getCount());
    }
}
