/*
 * Collects every registration of the mod under one namespace. The DeferredRegisters and their
 * entry holders are created when the class loads, but each entry's supplier runs later, once
 * register(bus) has attached the registers to the mod event bus and NeoForge fills the registries.
 * Several suppliers call get() on other holders, such as the paper boat block entity and item
 * reading the boat block, so those values exist only after the registry they depend on is filled.
 * Creative contents come from one fixed list, used for this mod's own tab and for any tab in the
 * "exposure" namespace.
 */
package com.pelsabex.exposureletters.registry;

import com.pelsabex.exposureletters.block.PaperBoatBlock;
import com.pelsabex.exposureletters.block.PaperBoatBlockEntity;
import com.pelsabex.exposureletters.component.EnvelopeAddress;
import com.pelsabex.exposureletters.component.NewspaperContent;
import com.pelsabex.exposureletters.component.NewspaperMeta;
import com.pelsabex.exposureletters.component.NoteContent;
import com.pelsabex.exposureletters.component.SealInfo;
import com.pelsabex.exposureletters.entity.PaperPlane;
import com.pelsabex.exposureletters.item.EnvelopeItem;
import com.pelsabex.exposureletters.item.NewspaperItem;
import com.pelsabex.exposureletters.item.NoteItem;
import com.pelsabex.exposureletters.item.PaperBoatItem;
import com.pelsabex.exposureletters.item.PaperHatItem;
import com.pelsabex.exposureletters.item.PaperPlaneItem;
import com.pelsabex.exposureletters.item.PrintedNewspaperItem;
import com.pelsabex.exposureletters.item.StampItem;
import com.pelsabex.exposureletters.recipe.NewspaperCloningRecipe;
import com.pelsabex.exposureletters.recipe.NoteFromPaperPlaneRecipe;
import com.pelsabex.exposureletters.recipe.PaperBoatCraftingRecipe;
import com.pelsabex.exposureletters.recipe.PaperPlaneCraftingRecipe;
import com.pelsabex.exposureletters.recipe.StampRecipe;
import com.mojang.serialization.Codec;

import java.util.EnumMap;
import java.util.List;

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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Central registry for every data component, block, block entity, item, entity, armour material and recipe serializer.
 * <p>
 * Modules use the {@link DeferredRegister} convention: an entry is {@code register}ed once, and the resulting
 * {@link DeferredHolder DeferredHolder} / {@link DeferredItem DeferredItem} is used everywhere else.
 */
public final class ModRegistry {

  /**
   * Namespace for every register, both tag ids, the hat's armour layer texture and the tab title
   * key. Worlds store these ids, so changing this value renames every entry at once.
   */
  private static final String ID = "exposure_letters";

  // Data components — attached to ItemStacks to hold per-item data.
  public static final DeferredRegister.DataComponents                      COMPONENTS       =
      DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, ID);
  // Blocks.
  public static final DeferredRegister.Blocks                              BLOCKS           =
      DeferredRegister.createBlocks(ID);
  // Block entities backing the blocks above.
  public static final DeferredRegister<BlockEntityType<?>>                 BLOCK_ENTITIES   =
      DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ID);
  /**
   * Items register; its DeferredItem holders return the typed item class from get().
   */
  public static final DeferredRegister.Items                               ITEMS            =
      DeferredRegister.createItems(ID);
  // Entities (flying paper plane).
  public static final DeferredRegister<EntityType<?>>                      ENTITIES         =
      DeferredRegister.create(Registries.ENTITY_TYPE, ID);
  // Recipe serializers (special crafting recipes).
  public static final DeferredRegister<RecipeSerializer<?>>                RECIPES          =
      DeferredRegister.create(Registries.RECIPE_SERIALIZER, ID);
  /**
   * Armour materials live in their own registry, so the hat's material is registered like any
   * other entry and handed around as a holder.
   */
  public static final DeferredRegister<ArmorMaterial>                      ARMOR_MATERIALS  =
      DeferredRegister.create(Registries.ARMOR_MATERIAL, ID);

  // ---- data components (attached to ItemStacks) ----
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<NoteContent>>               NOTE_CONTENT       =
      COMPONENTS.registerComponentType("note_content", builder ->
          builder.persistent(NoteContent.CODEC).networkSynchronized(NoteContent.STREAM_CODEC).cacheEncoding());
  /**
   * Reuses the vanilla container codec, so envelope contents are saved and synced in the same
   * slot-indexed form as other item containers. cacheEncoding, also set on note and newspaper
   * content, keeps the encoded form of a value so repeated saves and syncs need not encode it
   * again.
   */
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemContainerContents>>      ENVELOPE_CONTENTS  =
      COMPONENTS.registerComponentType("envelope_contents", builder ->
          builder.persistent(ItemContainerContents.CODEC)
              .networkSynchronized(ItemContainerContents.STREAM_CODEC).cacheEncoding());
  /**
   * persistent makes the component survive world saves, and networkSynchronized sends it to
   * clients; a component with neither stays on the server and is lost on save.
   */
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<EnvelopeAddress>>          ENVELOPE_ADDRESS   =
      COMPONENTS.registerComponentType("envelope_address", builder ->
          builder.persistent(EnvelopeAddress.CODEC).networkSynchronized(EnvelopeAddress.STREAM_CODEC));
  /**
   * Stored under the id "sealed", not the field name, so data packs and commands must use that id.
   */
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<SealInfo>>                 SEALED             =
      COMPONENTS.registerComponentType("sealed", builder ->
          builder.persistent(SealInfo.CODEC).networkSynchronized(SealInfo.STREAM_CODEC));
  // The stamp's design name.
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>>                   STAMP              =
      COMPONENTS.registerComponentType("stamp", builder ->
          builder.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.stringUtf8(64)));
  /**
   * The stamp component above saves a string of any length, but its network codec accepts at most
   * 64 characters, so design names must stay within that limit to sync.
   */
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<NewspaperContent>>         NEWSPAPER_CONTENT  =
      COMPONENTS.registerComponentType("newspaper_content", builder ->
          builder.persistent(NewspaperContent.CODEC).networkSynchronized(NewspaperContent.STREAM_CODEC).cacheEncoding());
  public static final DeferredHolder<DataComponentType<?>, DataComponentType<NewspaperMeta>>            NEWSPAPER_META     =
      COMPONENTS.registerComponentType("newspaper_meta", builder ->
          builder.persistent(NewspaperMeta.CODEC).networkSynchronized(NewspaperMeta.STREAM_CODEC));

  // ---- armour ----
  /**
   * Plain paper, no armour points. Used by the {@link PaperHatItem}.
   */
  public static final DeferredHolder<ArmorMaterial, ArmorMaterial>                  PAPER_ARMOR        =
      ARMOR_MATERIALS.register("paper", () -> new ArmorMaterial(
          Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
            // Gives every armour slot type zero defense, so a lookup by any slot finds an entry
            // rather than a missing key.
            for (var type : ArmorItem.Type.values()) {
              map.put(type, 0);
            }
          }),
          5, // enchantment value
          SoundEvents.ARMOR_EQUIP_LEATHER,
          () -> Ingredient.of(Items.PAPER),
          List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath(ID, "paper"), "", true)),
          0F, // no toughness
          0F  // no knockback resistance
      ));

  // ---- items ----
  public static final DeferredItem<NoteItem>         NOTE               =
      ITEMS.register("note", () -> new NoteItem(new Item.Properties().stacksTo(16)));
  /**
   * Notes, envelopes, newspapers and planes stack to 16 and stamps to 64.
   */
  public static final DeferredItem<EnvelopeItem>     ENVELOPE           =
      ITEMS.register("envelope", () -> new EnvelopeItem(new Item.Properties().stacksTo(16)));
  public static final DeferredItem<StampItem>        STAMP_ITEM         =
      ITEMS.register("stamp", () -> new StampItem(new Item.Properties().stacksTo(64)));
  public static final DeferredItem<NewspaperItem>    NEWSPAPER        =
      ITEMS.register("newspaper", () -> new NewspaperItem(new Item.Properties().stacksTo(16)));
  /**
   * Same item class as NEWSPAPER, told apart only by its registry entry; a stack size of 1 keeps
   * each draft in its own slot.
   */
  public static final DeferredItem<NewspaperItem>    NEWSPAPER_DRAFT  =
      ITEMS.register("newspaper_draft", () -> new NewspaperItem(new Item.Properties().stacksTo(1)));
  public static final DeferredItem<PrintedNewspaperItem> PRINTED_NEWSPAPER =
      ITEMS.register("printed_newspaper", () -> new PrintedNewspaperItem(new Item.Properties().stacksTo(16)));
  /**
   * Setting durability also limits the hat to a stack of one. Durability is the helmet base times
   * the multiplier: 11 × 5 = 55 uses.
   */
  public static final DeferredItem<PaperHatItem>         PAPER_HAT         =
      ITEMS.register("paper_hat", () -> new PaperHatItem(
          PAPER_ARMOR,
          new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(5))));
  /**
   * The id paper_plane is reused by the entity type and recipe serializer below, which is allowed
   * because ids only need to be unique within one registry. The matching entity type has a 0.5 by
   * 0.25 block hitbox, is tracked by clients within 4 chunks and gets position updates every 20
   * ticks.
   */
  public static final DeferredItem<PaperPlaneItem>       PAPER_PLANE       =
      ITEMS.register("paper_plane", () -> new PaperPlaneItem(new Item.Properties().stacksTo(16)));
  // Paper boat: a block with its block entity, and the item that carries the block.
  public static final DeferredBlock<PaperBoatBlock>  PAPER_BOAT_BLOCK  =
      BLOCKS.register("paper_boat", () -> new PaperBoatBlock(
          BlockBehaviour.Properties.ofFullCopy(Blocks.LILY_PAD).noOcclusion().instabreak()));
  /**
   * The block entity type accepts only the boat block, read with get() inside the supplier so it
   * runs after blocks are registered; build(null) passes no data-fixer type.
   */
  public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PaperBoatBlockEntity>>         PAPER_BOAT_BE     =
      BLOCK_ENTITIES.register("paper_boat", () -> BlockEntityType.Builder.of(
          PaperBoatBlockEntity::new, PAPER_BOAT_BLOCK.get()).build(null));
  /**
   * Places the boat block; its get() also depends on blocks being registered before items, which
   * NeoForge's registration order provides.
   */
  public static final DeferredItem<PaperBoatItem>        PAPER_BOAT        =
      ITEMS.register("paper_boat", () -> new PaperBoatItem(
          PAPER_BOAT_BLOCK.get(), new Item.Properties().stacksTo(16)));

  // ---- entities ----
  public static final DeferredHolder<EntityType<?>, EntityType<PaperPlane>>                             PAPER_PLANE_ENTITY =
      ENTITIES.register("paper_plane", () -> EntityType.Builder.<PaperPlane>of(
              PaperPlane::new, MobCategory.MISC)
          .sized(0.5F, 0.25F)
          .clientTrackingRange(4)
          .updateInterval(20)
          .build(ID + ":paper_plane"));

  // ---- recipe serializers ----
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NewspaperCloningRecipe>>      NEWSPAPER_CLONING =
      RECIPES.register("newspaper_cloning", () -> new SimpleCraftingRecipeSerializer<>(NewspaperCloningRecipe::new));
  /**
   * Each special recipe's serializer reads only the crafting category from JSON; which inputs
   * match and what is produced is decided by the recipe class passed to the constructor.
   */
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<StampRecipe>>                 STAMP_RECIPE       =
      RECIPES.register("stamp", () -> new SimpleCraftingRecipeSerializer<>(StampRecipe::new));
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<PaperPlaneCraftingRecipe>> PAPER_PLANE_CRAFTING =
      RECIPES.register("paper_plane", () -> new SimpleCraftingRecipeSerializer<>(
          PaperPlaneCraftingRecipe::new));
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<PaperBoatCraftingRecipe>> PAPER_BOAT_CRAFTING =
      RECIPES.register("paper_boat", () -> new SimpleCraftingRecipeSerializer<>(
          PaperBoatCraftingRecipe::new));
  // Turns a paper plane back into a note.
  public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NoteFromPaperPlaneRecipe>> NOTE_FROM_PAPER_PLANE =
      RECIPES.register("note_from_paper_plane", () -> new SimpleCraftingRecipeSerializer<>(
          NoteFromPaperPlaneRecipe::new));

  // ---- tags ----
  /**
   * Items that can be inserted into an envelope.
   */
  public static final TagKey<Item> ENVELOPE_INSERTABLE =
      TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(ID, "envelope_insertable"));
  /**
   * Items that are newspapers.
   */
  public static final TagKey<Item> NEWSPAPERS =
      TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(ID, "newspapers"));

  /**
   * Adds this mod's items to the creative tabs of the "exposure" namespace, with one stamp per design.
   */
  public static void addCreative(BuildCreativeModeTabContentsEvent event) {
    // The null check guards the tab key. The namespace test matches every tab whose id is in
    // "exposure", so each such tab gets the full list; this mod's own tab is in exposure_letters,
    // does not match, and is filled only by its displayItems.
    if (event.getTabKey() != null && "exposure".equals(event.getTabKey().location().getNamespace())) {
      // The event itself implements the tab output, so entries go straight into the tab being
      // built.
      CreativeModeTab.Output output = event;
      output.accept(NOTE.get());
      output.accept(ENVELOPE.get());
      // One stamp stack per design, each carrying its design name in the STAMP component. With
      // three designs the tab gets three stamp entries between the envelope and the newspaper,
      // since stacks that differ only in components are separate entries.
      for (var design: StampItem.DESIGNS) {
        var stack = new ItemStack(STAMP_ITEM.get());
        stack.set(STAMP.get(), design);
        output.accept(stack);
      }
      output.accept(NEWSPAPER.get());
      output.accept(PAPER_HAT.get());
      output.accept(PAPER_PLANE.get());
      output.accept(PAPER_BOAT.get());
    }
  }

  // === Creative tab ===

  public static final DeferredRegister<CreativeModeTab> TABS =
      DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);

  /**
   * The mod's own tab, titled by the translation key itemGroup.exposure_letters with a printed
   * newspaper icon. Its list repeats the one in addCreative, so adding an item means updating
   * both.
   */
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
            output.accept(PAPER_BOAT.get());
          })
          .build());

  /**
   * Call once with the mod event bus during mod construction, before registry events fire; a
   * register attached later misses registration and its holders stay unbound.
   */
  public static void register(IEventBus bus) {
    COMPONENTS.register(bus);
    BLOCKS.register(bus);
    BLOCK_ENTITIES.register(bus);
    ARMOR_MATERIALS.register(bus);
    ITEMS.register(bus);
    ENTITIES.register(bus);
    RECIPES.register(bus);
    TABS.register(bus);
    // BuildCreativeModeTabContentsEvent fires on the mod bus, so the listener goes on the same bus
    // as the registers.
    bus.addListener(ModRegistry::addCreative);
  }

  /**
   * Only static members, so no instances.
   */
  private ModRegistry() {
  }
}
