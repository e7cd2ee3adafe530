// Stand-in for Items (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPattern;

public class Items {
    public static final Item AIR = registerBlock(new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item STONE = registerBlock(new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item LILY_PAD = registerBlock(new PlaceOnWaterBlockItem(Blocks.LILY_PAD, new Item.Properties()));
    public static final Item LECTERN = registerBlock(new BlockItem(Blocks.LECTERN, new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    /**
     * These two books are plain Items, so using them does nothing, unlike the game's
     * WritableBookItem and WrittenBookItem, which open a book screen; the game's writable book
     * also carries an empty WRITABLE_BOOK_CONTENT by default.
     */
    public static final Item WRITABLE_BOOK = register("writable_book", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));
    public static final Item FLOWER_BANNER_PATTERN = pattern("flower");
    public static final Item CREEPER_BANNER_PATTERN = pattern("creeper");
    public static final Item SKULL_BANNER_PATTERN = pattern("skull");
    public static final Item MOJANG_BANNER_PATTERN = pattern("mojang");
    public static final Item GLOBE_BANNER_PATTERN = pattern("globe");
    public static final Item PIGLIN_BANNER_PATTERN = pattern("piglin");
    public static final Item FLOW_BANNER_PATTERN = pattern("flow");
    public static final Item GUSTER_BANNER_PATTERN = pattern("guster");
    public static final Item FIELD_MASONED_BANNER_PATTERN = pattern("field_masoned");

    private static Item pattern(String name) {
        TagKey<BannerPattern> tag = TagKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("banner_pattern")),
                ResourceLocation.withDefaultNamespace("pattern_item/" + name));
        return register(name + "_banner_pattern", new BannerPatternItem(tag, new Item.Properties().stacksTo(1)));
    }

    private static Item registerBlock(BlockItem item) {
        item.registerBlocks(Item.BY_BLOCK, item);
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(item.getBlock()), item);
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
