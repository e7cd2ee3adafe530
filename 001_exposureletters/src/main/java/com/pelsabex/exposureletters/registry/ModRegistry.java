package com.pelsabex.exposureletters.registry;

import com.pelsabex.exposureletters.component.EnvelopeAddress;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NewspaperMeta;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.component.SealInfo;
import com.pelsabex.exposureletters.entity.PaperPlane;
import com.pelsabex.exposureletters.item.EnvelopeItem;
import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.PaperHatItem;
import com.pelsabex.exposureletters.item.PaperPlaneItem;
import com.pelsabex.exposureletters.item.PrintedNewspaperItem;
import com.pelsabex.exposureletters.item.StampItem;
import com.pelsabex.exposureletters.recipe.NewspaperCloningRecipe;
import com.pelsabex.exposureletters.recipe.NoteFromPaperPlaneRecipe;
import com.pelsabex.exposureletters.recipe.PaperPlaneCraftingRecipe;
import com.pelsabex.exposureletters.recipe.StampRecipe;
import com.mojang.serialization.Codec;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRegistry {

    private static final String ID = "exposure_letters";

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, ID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, ID);
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, ID);

    public static void register(IEventBus bus) {
        COMPONENTS.register(bus);
        ARMOR_MATERIALS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        RECIPES.register(bus);
        TABS.register(bus);
    }

    // === Data components ===

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<NoteContent>> NOTE_CONTENT =
            COMPONENTS.registerComponentType("note_content", b -> b
                    .persistent(NoteContent.CODEC)
                    .networkSynchronized(NoteContent.STREAM_CODEC)
                    .cacheEncoding());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemContainerContents>> ENVELOPE_CONTENTS =
            COMPONENTS.registerComponentType("envelope_contents", b -> b
                    .persistent(ItemContainerContents.CODEC)
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .cacheEncoding());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EnvelopeAddress>> ENVELOPE_ADDRESS =
            COMPONENTS.registerComponentType("envelope_address", b -> b
                    .persistent(EnvelopeAddress.CODEC)
                    .networkSynchronized(EnvelopeAddress.STREAM_CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SealInfo>> SEALED =
            COMPONENTS.registerComponentType("sealed", b -> b
                    .persistent(SealInfo.CODEC)
                    .networkSynchronized(SealInfo.STREAM_CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> STAMP =
            COMPONENTS.registerComponentType("stamp", b -> b
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.stringUtf8(64)));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<NewspaperContent>> NEWSPAPER_CONTENT =
            COMPONENTS.registerComponentType("newspaper_content", b -> b
                    .persistent(NewspaperContent.CODEC)
                    .networkSynchronized(NewspaperContent.STREAM_CODEC)
                    .cacheEncoding());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<NewspaperMeta>> NEWSPAPER_META =
            COMPONENTS.registerComponentType("newspaper_meta", b -> b
                    .persistent(NewspaperMeta.CODEC)
                    .networkSynchronized(NewspaperMeta.STREAM_CODEC));

    // === Paper armor material ===

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> PAPER_ARMOR =
            ARMOR_MATERIALS.register("paper", () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), m -> {
                        for (ArmorItem.Type t : ArmorItem.Type.values()) m.put(t, 0);
                    }),
                    5,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.of(Items.PAPER),
                    List.of(new ArmorMaterial.Layer(
                            net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(ID, "paper"), "", true)),
                    0.0f, 0.0f));

    // === Items ===

    public static final DeferredItem<NoteItem> NOTE = ITEMS.register("note",
            () -> new NoteItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<EnvelopeItem> ENVELOPE = ITEMS.register("envelope",
            () -> new EnvelopeItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<StampItem> STAMP_ITEM = ITEMS.register("stamp",
            () -> new StampItem(new Item.Properties().stacksTo(64)));

    public static final DeferredItem<NewspaperItem> NEWSPAPER = ITEMS.register("newspaper",
            () -> new NewspaperItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<NewspaperItem> NEWSPAPER_DRAFT = ITEMS.register("newspaper_draft",
            () -> new NewspaperItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<PrintedNewspaperItem> PRINTED_NEWSPAPER = ITEMS.register("printed_newspaper",
            () -> new PrintedNewspaperItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<PaperHatItem> PAPER_HAT = ITEMS.register("paper_hat",
            () -> new PaperHatItem(PAPER_ARMOR, new Item.Properties()
                    .durability(ArmorItem.Type.HELMET.getDurability(5))));

    public static final DeferredItem<PaperPlaneItem> PAPER_PLANE = ITEMS.register("paper_plane",
            () -> new PaperPlaneItem(new Item.Properties().stacksTo(16)));

    // === Entities ===

    public static final DeferredHolder<EntityType<?>, EntityType<PaperPlane>> PAPER_PLANE_ENTITY =
            ENTITIES.register("paper_plane", () -> EntityType.Builder.<PaperPlane>of(PaperPlane::new, MobCategory.MISC)
                    .sized(0.5f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build(ID + ":paper_plane"));

    // === Recipes ===

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NewspaperCloningRecipe>> NEWSPAPER_CLONING =
            RECIPES.register("newspaper_cloning", () ->
                    new SimpleCraftingRecipeSerializer<>(NewspaperCloningRecipe::new));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<StampRecipe>> STAMP_RECIPE =
            RECIPES.register("stamp", () ->
                    new SimpleCraftingRecipeSerializer<>(StampRecipe::new));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<PaperPlaneCraftingRecipe>> PAPER_PLANE_CRAFTING =
            RECIPES.register("paper_plane", () ->
                    new SimpleCraftingRecipeSerializer<>(PaperPlaneCraftingRecipe::new));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NoteFromPaperPlaneRecipe>> NOTE_FROM_PAPER_PLANE =
            RECIPES.register("note_from_paper_plane", () ->
                    new SimpleCraftingRecipeSerializer<>(NoteFromPaperPlaneRecipe::new));

    // === Tags ===

    /** Items that may be placed into an envelope. */
    public static final TagKey<Item> ENVELOPE_INSERTABLE = TagKey.create(
            Registries.ITEM,
            net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(ID, "envelope_insertable"));

    /** Newspaper items. */
    public static final TagKey<Item> NEWSPAPERS = TagKey.create(
            Registries.ITEM,
            net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(ID, "newspapers"));

    // === Creative tab ===

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + ID))
                    .icon(() -> new ItemStack(PRINTED_NEWSPAPER.get()))
                    .displayItems((params, output) -> {
                        output.accept(NOTE.get());
                        output.accept(ENVELOPE.get());
                        for (String d : StampItem.DESIGNS) {
                            ItemStack s = new ItemStack(STAMP_ITEM.get());
                            s.set(STAMP.get(), d);
                            output.accept(s);
                        }
                        output.accept(NEWSPAPER.get());
                        output.accept(PAPER_HAT.get());
                        output.accept(PAPER_PLANE.get());
                    })
                    .build());

    private ModRegistry() {}
}
