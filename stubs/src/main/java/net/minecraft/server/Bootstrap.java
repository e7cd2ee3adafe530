// Stand-in for Bootstrap (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.server;

import io.github.mortuusars.exposure.Exposure;
import java.util.Objects;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    /**
     * Touches these fields only to run their classes' static setup, then calls Exposure.init;
     * Minecraft's own bootstrap does not start the mod.
     */
    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        Objects.requireNonNull(DataComponents.MAX_STACK_SIZE);
        Objects.requireNonNull(SoundEvents.BOOK_PUT);
        Objects.requireNonNull(ParticleTypes.ITEM);
        Objects.requireNonNull(Blocks.LECTERN);
        Objects.requireNonNull(Items.LECTERN);
        Objects.requireNonNull(BlockEntityType.LECTERN);
        Objects.requireNonNull(RecipeType.CRAFTING);
        Exposure.init();
    }

    public static boolean isBootstrapped() { return isBootstrapped; }
}
