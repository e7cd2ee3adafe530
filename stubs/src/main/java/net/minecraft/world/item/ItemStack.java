// Stand-in for ItemStack (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.stats.Stats;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.Nullable;

public final class ItemStack implements DataComponentHolder {
    public static final ItemStack EMPTY = new ItemStack((Void) null);
    public static final Codec<ItemStack> CODEC = nbtCodec(false);
    public static final Codec<ItemStack> OPTIONAL_CODEC = nbtCodec(true);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        public ItemStack decode(RegistryFriendlyByteBuf buf) { return read(buf); }
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) { write(buf, stack); }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            ItemStack s = read(buf);
            if (s.isEmpty()) throw new IllegalStateException("Empty ItemStack not allowed");
            return s;
        }
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) throw new IllegalStateException("Empty ItemStack not allowed");
            write(buf, stack);
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC =
            OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list());

    @Nullable private final Item item;
    private int count;
    private int popTime;
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(Holder<Item> item) { this(item.value(), 1); }
    public ItemStack(Holder<Item> item, int count) { this(item.value(), count); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    private ItemStack(@Nullable Void unused) { this(null, 0, new LinkedHashMap<>()); }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { setCount(getCount() + n); }
    public void shrink(int n) { grow(-n); }

    public void consume(int n, @Nullable LivingEntity entity) {
        if (entity == null || !entity.hasInfiniteMaterials()) shrink(n);
    }

    public ItemStack consumeAndReturn(int n, @Nullable LivingEntity entity) {
        ItemStack copy = copyWithCount(n);
        consume(n, entity);
        return copy;
    }

    public ItemStack split(int n) {
        int i = Math.min(n, getCount());
        ItemStack s = copyWithCount(i);
        shrink(i);
        return s;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count, new LinkedHashMap<>(patch));
        s.popTime = popTime;
        return s;
    }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack s = copy();
        s.setCount(n);
        return s;
    }

    public ItemStack copyAndClear() {
        if (isEmpty()) return EMPTY;
        ItemStack s = copy();
        setCount(0);
        return s;
    }

    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return TagLoader.isInTag(tag, getItem()); }
    public boolean is(Holder<Item> holder) { return holder.value() == getItem(); }

    private DataComponentMap prototype() { return item == null ? DataComponentMap.EMPTY : item.components(); }

    @Override
    public DataComponentMap getComponents() {
        DataComponentMap.Builder b = DataComponentMap.builder().addAll(prototype());
        patch.forEach((type, value) -> putInto(b, type, value.orElse(null)));
        return b.build();
    }

    @SuppressWarnings("unchecked")
    private static <T> void putInto(DataComponentMap.Builder b, DataComponentType<T> type, @Nullable Object value) { b.set(type, (T) value); }

    @Override @Nullable @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> o = patch.get(type);
        return o != null ? (T) o.orElse(null) : prototype().get(type);
    }

    @Override
    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T v = get(type);
        return v != null ? v : defaultValue;
    }

    @Override
    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    @Nullable @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (item == null) return null;
        T proto = (T) prototype().get(type);
        Optional<?> old = Objects.equals(value, proto) ? patch.remove(type) : patch.put(type, Optional.ofNullable(value));
        return old != null ? (T) old.orElse(null) : proto;
    }

    @Nullable @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        if (item == null) return null;
        T current = get(type);
        Optional<?> old = prototype().has(type) ? patch.put(type, Optional.empty()) : patch.remove(type);
        return old != null ? (T) old.orElse(null) : current;
    }

    @Nullable
    public <T> T update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        return set(type, updater.apply(getOrDefault(type, defaultValue)));
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }
    /**
     * UNBREAKABLE is ignored here; the game treats a stack with that component as not damageable.
     */
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }

    /**
     * The full amount is applied: unlike the game, no enchantment reduces durability loss and no
     * durability criterion is triggered.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!(entity.level() instanceof ServerLevel) || !isDamageableItem()) return;
        if (entity instanceof ServerPlayer player && player.hasInfiniteMaterials()) return;
        if (amount <= 0) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            entity.onEquippedItemBroken(broken, slot);
        }
    }

    public String getDescriptionId() { return getItem().getDescriptionId(this); }

    /**
     * Skips the ITEM_NAME component, which the game checks between the custom name and the item's
     * own name.
     */
    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    /**
     * Plain brackets only; the game also colors the name by rarity, italicizes custom names and
     * adds a hover event.
     */
    public Component getDisplayName() {
        return Component.literal("[").append(getHoverName()).append("]");
    }

    /**
     * Holds only the name, the item's own lines and, in advanced mode, durability and id; the game
     * also lists component tooltips such as lore, enchantments, dye color and attribute modifiers.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        if (flag.isAdvanced()) {
            if (isDamaged()) lines.add(Component.translatable("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
            lines.add(Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(getItem()))).withStyle(ChatFormatting.DARK_GRAY));
        }
        return lines;
    }

    public Optional<TooltipComponent> getTooltipImage() { return getItem().getTooltipImage(this); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    /**
     * There is no adventure-mode check here; the game passes when a player who may not build
     * targets a block that the stack's CAN_PLACE_ON does not allow.
     */
    public InteractionResult useOn(UseOnContext context) {
        Item it = getItem();
        InteractionResult result = it.useOn(context);
        if (context.getPlayer() != null && result.indicateItemUse()) context.getPlayer().awardStat(Stats.ITEM_USED.get(it));
        return result;
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (popTime > 0) popTime--;
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }


    public boolean overrideStackedOnOther(Slot slot, ClickAction action, Player player) {
        return getItem().overrideStackedOnOther(this, slot, action, player);
    }

    public boolean overrideOtherStackedOnMe(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, access);
    }

    public boolean hasCraftingRemainingItem() { return getItem().hasCraftingRemainingItem(); }
    public ItemStack getCraftingRemainingItem() { return hasCraftingRemainingItem() ? new ItemStack(getItem().getCraftingRemainingItem()) : EMPTY; }


    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.patch.equals(b.patch);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!matches(a.get(i), b.get(i))) return false;
        return true;
    }

    public static int hashItemAndComponents(@Nullable ItemStack stack) {
        if (stack == null) return 0;
        return 31 * (31 + stack.getItem().hashCode()) + (stack.isEmpty() ? 0 : stack.patch.hashCode());
    }

    public static int hashStackList(List<ItemStack> list) {
        int h = 0;
        for (ItemStack s : list) h = h * 31 + hashItemAndComponents(s);
        return h;
    }

    /**
     * The registries argument is ignored; the game encodes through a registry-aware serialization
     * context.
     */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return toTag();
    }

    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        CompoundTag tag = (CompoundTag) save(registries);
        return prefix instanceof CompoundTag c ? c.merge(tag) : tag;
    }


    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) { return fromTag(tag); }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : fromTag(tag).orElse(EMPTY);
    }

    @SuppressWarnings("unchecked")
    private CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        tag.putInt("count", count);
        CompoundTag comps = new CompoundTag();
        patch.forEach((t, value) -> {
            DataComponentType<Object> type = (DataComponentType<Object>) t;
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id == null || type.codec() == null) return;
            if (value.isEmpty()) comps.put("!" + id, new CompoundTag());
            else comps.put(id.toString(), type.codec().encodeStart(NbtOps.INSTANCE, value.get()).result()
                    .orElseThrow(() -> new IllegalStateException("Cannot encode component " + id + " of " + this)));
        });
        if (!comps.isEmpty()) tag.put("components", comps);
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static Optional<ItemStack> fromTag(Tag tag) {
        if (!(tag instanceof CompoundTag c)) return Optional.empty();
        Item it = itemById(c.getString("id"));
        if (it == null || it == Items.AIR) return Optional.empty();
        // Any positive count is kept; the game's codec only accepts counts from 1 to 99.
        int count = c.contains("count") ? c.getInt("count") : 1;
        if (count <= 0) return Optional.empty();
        ItemStack stack = new ItemStack(it, count);
        CompoundTag comps = c.getCompound("components");
        for (String key : comps.getAllKeys()) {
            boolean removed = key.startsWith("!");
            DataComponentType<Object> type = (DataComponentType<Object>) typeById(removed ? key.substring(1) : key);
            // Unknown or undecodable components are skipped silently here, where the game's codec
            // fails the whole stack.
            if (type == null || type.codec() == null) continue;
            if (removed) stack.remove(type);
            else type.codec().parse(NbtOps.INSTANCE, comps.get(key)).result().ifPresent(v -> stack.set(type, v));
        }
        return Optional.of(stack);
    }

    @Nullable
    private static Item itemById(String id) {
        try { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)); } catch (RuntimeException e) { return null; }
    }

    @Nullable
    private static DataComponentType<?> typeById(String id) {
        try { return BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(id)); } catch (RuntimeException e) { return null; }
    }

    @SuppressWarnings("unchecked")
    private static Codec<ItemStack> nbtCodec(boolean optional) {
        return new Codec<>() {
            public <T> DataResult<Pair<ItemStack, T>> decode(DynamicOps<T> ops, T input) {
                if (!(ops instanceof NbtOps)) return DataResult.error(() -> "The stand-in ItemStack codec reads NBT only");
                if (optional && input instanceof CompoundTag c && c.isEmpty()) return DataResult.success(Pair.of(EMPTY, ops.empty()));
                Optional<ItemStack> s = fromTag((Tag) input);
                if (s.isEmpty()) return DataResult.error(() -> "Not a valid item stack: " + input);
                return DataResult.success(Pair.of(s.get(), ops.empty()));
            }

            public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
                if (!(ops instanceof NbtOps)) return DataResult.error(() -> "The stand-in ItemStack codec writes NBT only");
                if (stack.isEmpty()) return optional ? DataResult.success((T) new CompoundTag()) : DataResult.error(() -> "Empty ItemStack not allowed");
                return DataResult.success((T) stack.toTag());
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static void write(RegistryFriendlyByteBuf buf, ItemStack stack) {
        if (stack.isEmpty()) { ByteBufCodecs.VAR_INT.encode(buf, 0); return; }
        ByteBufCodecs.VAR_INT.encode(buf, stack.count);
        ByteBufCodecs.STRING_UTF8.encode(buf, String.valueOf(BuiltInRegistries.ITEM.getKey(stack.item)));
        ByteBufCodecs.VAR_INT.encode(buf, stack.patch.size());
        stack.patch.forEach((t, value) -> {
            DataComponentType<Object> type = (DataComponentType<Object>) t;
            ByteBufCodecs.STRING_UTF8.encode(buf, String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)));
            ByteBufCodecs.BOOL.encode(buf, value.isPresent());
            if (value.isPresent()) ((StreamCodec<? super RegistryFriendlyByteBuf, Object>) type.streamCodec()).encode(buf, value.get());
        });
    }

    private static ItemStack read(RegistryFriendlyByteBuf buf) {
        int count = ByteBufCodecs.VAR_INT.decode(buf);
        if (count <= 0) return EMPTY;
        Item it = itemById(ByteBufCodecs.STRING_UTF8.decode(buf));
        if (it == null) throw new IllegalStateException("Unknown item in ItemStack");
        ItemStack stack = new ItemStack(it, count);
        int n = ByteBufCodecs.VAR_INT.decode(buf);
        for (int i = 0; i < n; i++) {
            DataComponentType<?> type = typeById(ByteBufCodecs.STRING_UTF8.decode(buf));
            if (type == null) throw new IllegalStateException("Unknown data component type");
            stack.patch.put(type, ByteBufCodecs.BOOL.decode(buf) ? Optional.of(type.streamCodec().decode(buf)) : Optional.empty());
        }
        return stack;
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
