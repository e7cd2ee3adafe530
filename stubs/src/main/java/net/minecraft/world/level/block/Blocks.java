// Stand-in for Blocks (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air().noCollission().replaceable()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F)));
    /**
     * WATER and LILY_PAD are plain Blocks here, unlike the game, which makes them a LiquidBlock
     * and a WaterlilyBlock.
     */
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().noCollission().replaceable().strength(100.0F)));
    public static final Block LILY_PAD = register("lily_pad", new Block(BlockBehaviour.Properties.of().instabreak().noOcclusion()));
    public static final Block LECTERN = register("lectern", new LecternBlock(BlockBehaviour.Properties.of().strength(2.5F)));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
