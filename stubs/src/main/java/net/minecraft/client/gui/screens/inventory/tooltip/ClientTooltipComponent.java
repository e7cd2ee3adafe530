// Stand-in for ClientTooltipComponent (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

import org.joml.Matrix4f;

/**
 * Creation asks only registered factories; Minecraft first handles its own bundle tooltip itself.
 */
public interface ClientTooltipComponent {
    static ClientTooltipComponent create(TooltipComponent component) {
        ClientTooltipComponent created = RegisterClientTooltipComponentFactoriesEvent.createClientTooltipComponent(component);
        if (created == null) throw new IllegalArgumentException("Unknown TooltipComponent");
        return created;
    }

    int getHeight();

    int getWidth(Font font);


    default void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {}
}
