// Stand-in for Exposure's PhotographItem (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package io.github.mortuusars.exposure.world.item;

import net.minecraft.world.item.Item;

public class PhotographItem extends Item {
    public PhotographItem(Properties properties) { super(properties); }
}
