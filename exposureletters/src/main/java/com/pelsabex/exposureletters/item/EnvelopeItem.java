package com.pelsabex.exposureletters.item;

import com.pelsabex.exposureletters.client.ClientHooks;
import com.pelsabex.exposureletters.component.EnvelopeAddress;
import com.pelsabex.exposureletters.component.SealInfo;
import com.pelsabex.exposureletters.registry.ModRegistry;
import com.pelsabex.exposureletters.util.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/**
 * The outgoing envelope — a sealable container for letters, photos and notes.
 *
 * <h2>Size</h2>
 * Holds up to {@link #SLOTS} items, and they are independent of each other.
 *
 * <h2>Lifecycle</h2>
 * <p>Sealing ({@link #seal}) writes {@link ModRegistry#SEALED} and sets the
 * stack size to 1 — sealed envelopes are unique artifacts.</p>
 *
 * <h2>Container behaviour</h2>
 * Handled by container slot right-click rules, only while unsealed:
 * <ul>
 *   <li><b>Right-click with a stack on the cursor over it</b> — inserts one
 *       item (only items in the insertable tag — no envelopes).</li>
 *   <li><b>Right-click with empty cursor over it</b> — removes the most
 *       recently inserted item.</li>
 * </ul>
 */
public class EnvelopeItem extends Item {

    /** Number of independent items an envelope holds. */
    public static final int SLOTS = 5;

    public EnvelopeItem(Properties properties) {
        super(properties);
    }

    // --- state -------------------------------------------------------------

    public static boolean isSealed(ItemStack stack) {
        // Sealed is the mere presence of the component; its value only carries the seal name.
        return stack.has(ModRegistry.SEALED.get());
    }

    /** Only open envelopes can be edited; a stack of >1 is never editable. */
    public static boolean canEdit(ItemStack stack) {
        return stack.getItem() instanceof EnvelopeItem && stack.getCount() == 1 && !isSealed(stack);
    }

    // --- address -----------------------------------------------------------

    public static EnvelopeAddress getAddress(ItemStack stack) {
        return stack.getOrDefault(ModRegistry.ENVELOPE_ADDRESS.get(), EnvelopeAddress.EMPTY);
    }

    // --- contents ----------------------------------------------------------

    /** A fresh mutable list of the {@link #SLOTS} slots (empties included). */
    public static List<ItemStack> getContents(ItemStack stack) {
        // Stored contents are compacted, so copying into a list of SLOTS empties puts them at the
        // front in insertion order. The list has a fixed size; callers that add or remove copy it
        // into an ArrayList first.
        ItemContainerContents raw = stack.getOrDefault(ModRegistry.ENVELOPE_CONTENTS.get(), ItemContainerContents.EMPTY);
        NonNullList<ItemStack> slots = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        raw.copyInto(slots);
        return slots;
    }

    public static int countContents(ItemStack stack) {
        int n = 0;
        for (ItemStack s : getContents(stack)) {
            if (!s.isEmpty()) n++;
        }
        return n;
    }

    /** Store non-empty slots; empty component when nothing remains. */
    public static void setContents(ItemStack stack, List<ItemStack> slots) {
        List<ItemStack> nonEmpty = new ArrayList<>();
        for (ItemStack s : slots) {
            if (!s.isEmpty()) nonEmpty.add(s);
        }
        if (nonEmpty.isEmpty()) {
            stack.remove(ModRegistry.ENVELOPE_CONTENTS.get());
            // restore stackability; a stamped envelope stays unique
            stack.set(DataComponents.MAX_STACK_SIZE, hasStamp(stack) ? 1 : stack.getItem().getDefaultMaxStackSize());
        } else {
            stack.set(ModRegistry.ENVELOPE_CONTENTS.get(), ItemContainerContents.fromItems(nonEmpty));
            // Any envelope with contents is limited to 1 so stacks with different contents never
            // merge.
            stack.set(DataComponents.MAX_STACK_SIZE, 1);
        }
    }

    /** Whether the given stack is allowed into an envelope at all. */
    public static boolean canInsert(ItemStack stack) {
        return !stack.isEmpty()
                && stack.is(ModRegistry.ENVELOPE_INSERTABLE)
                && !(stack.getItem() instanceof EnvelopeItem);
    }

    /** Insert one item; returns {@code true} if an item was added. */
    private static boolean insertOne(ItemStack envelope, ItemStack incoming) {
        if (!canEdit(envelope) || !canInsert(incoming)) return false;
        List<ItemStack> slots = new ArrayList<>(getContents(envelope));
        slots.removeIf(ItemStack::isEmpty);      // compact: removals leave no holes
        // Checked after compaction, so at most SLOTS items are ever stored.
        if (slots.size() >= SLOTS) return false;
        // split removes the item from the caller's stack, so a cursor stack inserted from shrinks
        // by one.
        slots.add(incoming.split(1));
        setContents(envelope, slots);
        return true;
    }

    /** Remove the most recently inserted item, or empty stack if none. */
    private static ItemStack removeLast(ItemStack envelope) {
        if (!canEdit(envelope)) return ItemStack.EMPTY;
        List<ItemStack> slots = new ArrayList<>(getContents(envelope));
        slots.removeIf(ItemStack::isEmpty);
        if (slots.isEmpty()) return ItemStack.EMPTY;
        // The last entry is the most recent because insertOne appends and setContents keeps order.
        ItemStack removed = slots.remove(slots.size() - 1);
        setContents(envelope, slots);
        return removed;
    }

    // --- stamp -------------------------------------------------------------

    /** The design stamped on this envelope, or {@code null} if unstamped. */
    public static String getStamp(ItemStack stack) {
        // May be null, which hasStamp relies on.
        return stack.get(ModRegistry.STAMP.get());
    }

    public static boolean hasStamp(ItemStack stack) {
        return getStamp(stack) != null;
    }

    /**
     * Applies a stamp's design to an envelope. Consumes one stamp. Only single,
     * unstamped envelopes can be stamped.
     */
    private static boolean applyStamp(ItemStack envelope, ItemStack stampItem, Player player) {
        if (!(envelope.getItem() instanceof EnvelopeItem) || envelope.getCount() != 1
                || hasStamp(envelope)) {
            return false;
        }
        if (!(stampItem.getItem() instanceof StampItem)) return false;
        envelope.set(ModRegistry.STAMP.get(), StampItem.getDesign(stampItem));
        envelope.set(DataComponents.MAX_STACK_SIZE, 1);  // a stamped envelope is unique
        // This shrinks whichever stack was passed: the copy taken from a slot, or the stack on the
        // cursor.
        stampItem.shrink(1);
        player.playSound(SoundEvents.BOOK_PUT, 0.7F, 1.6F);
        return true;
    }

    // --- container behaviour -----------------------------------------------

    @Override
    public boolean overrideStackedOnOther(ItemStack envelope, Slot slot, ClickAction action, Player player) {
        // Only right-clicks are handled; any other click keeps the normal slot behaviour.
        if (action != ClickAction.SECONDARY) return false;

        ItemStack slotStack = slot.getItem();

        // Stamping: the envelope on the cursor over a slot holding a stamp
        // takes one stamp and applies its design.
        if (slotStack.getItem() instanceof StampItem) {
            if (!slot.allowModification(player)) return false;
            // Takes exactly one stamp out of the slot, whatever the stack size.
            ItemStack taken = slot.safeTake(slotStack.getCount(), 1, player);
            // On success the taken stamp was shrunk to empty; on failure it is put back.
            if (!applyStamp(envelope, taken, player) && !taken.isEmpty()) {
                slot.safeInsert(taken);       // couldn't apply (already stamped) — give the stamp back
            }
            return true;
        }

        if (!canEdit(envelope)) return false;

        if (slotStack.isEmpty()) {
            // pull the most recent insertion out into the empty slot
            ItemStack removed = removeLast(envelope);
            if (!removed.isEmpty()) {
                ItemStack overflow = slot.safeInsert(removed);
                // Whatever the slot refuses goes back in at the end, so order is kept and nothing
                // is lost.
                if (!overflow.isEmpty()) insertOne(envelope, overflow);
                playRemoveSound(player);
            }
            return true;
        }

        // The count check avoids pulling an item out of the slot when the envelope is full.
        if (canInsert(slotStack) && countContents(envelope) < SLOTS) {
            ItemStack taken = slot.safeTake(slotStack.getCount(), 1, player);   // one at a time
            if (insertOne(envelope, taken)) {
                playInsertSound(player);
            } else if (!taken.isEmpty()) {
                slot.safeInsert(taken);
            }
        }
        // The right-click is consumed even when nothing moved, so the normal pick-up or swap never
        // happens on an editable envelope.
        return true;
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack envelope, ItemStack incoming, Slot slot,
                                            ClickAction action, Player player, SlotAccess access) {
        // Unlike the reverse case, the check on modifying this slot covers stamping as well.
        if (action != ClickAction.SECONDARY || !slot.allowModification(player)) return false;

        // Stamping: a stamp on the cursor applies its design.
        if (incoming.getItem() instanceof StampItem) {
            // The click is consumed even when the envelope is already stamped, so the stamp stays
            // on the cursor.
            applyStamp(envelope, incoming, player);
            return true;
        }

        if (!canEdit(envelope)) return false;

        if (incoming.isEmpty()) {
            ItemStack removed = removeLast(envelope);
            if (!removed.isEmpty()) {
                // The cursor was empty, so the removed item simply becomes the cursor stack.
                access.set(removed);          // item lands on the cursor
                playRemoveSound(player);
            }
            return true;
        }

        if (!canInsert(incoming)) return false;
        // insertOne splits one item off the cursor stack; the rest stays on the cursor.
        if (insertOne(envelope, incoming)) playInsertSound(player);
        return true;
    }

    private static void playInsertSound(Player player) {
        // Insert pitch ranges from 1.2 to 1.4 and removal from 0.9 to 1.1, so the two are audibly
        // different.
        player.playSound(SoundEvents.BOOK_PAGE_TURN, 0.8F, 1.2F + player.level().getRandom().nextFloat() * 0.2F);
    }

    private static void playRemoveSound(Player player) {
        player.playSound(SoundEvents.BOOK_PAGE_TURN, 0.8F, 0.9F + player.level().getRandom().nextFloat() * 0.2F);
    }

    // --- tooltip preview ---------------------------------------------------

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        // show the contents before sealing; hide them once the wax is on
        if (isSealed(stack)) return Optional.empty();
        // The list always has SLOTS entries, with empties after the filled ones.
        return Optional.of(new EnvelopeTooltip(getContents(stack)));
    }

    public record EnvelopeTooltip(List<ItemStack> items) implements TooltipComponent {}

    // --- sealing -----------------------------------------------------------

    /**
     * Seals the envelope as the given player. Sets the sender from the
     * player's GameProfile if none was written, and uses the sender's name
     * as the seal signature.
     *
     * @return {@code true} if it was sealed
     */
    public static boolean seal(Player player, ItemStack stack) {
        // An empty signature is blank, so the sender's name is used.
        return seal(player, stack, "");
    }

    /**
     * @param sealSignature the name shown on the seal, or {@code null}/blank
     *                      to use the sender's name
     */
    public static boolean seal(Player player, ItemStack stack, String sealSignature) {
        if (!canEdit(stack)) return false;
        // Empty envelopes cannot be sealed, on either side.
        if (countContents(stack) == 0) {
            player.displayClientMessage(Component.translatable("message.exposure_letters.envelope_empty"), true);
            return false;
        }
        // The client returns true without changing the stack; only the server writes the
        // components.
        if (!player.level().isClientSide()) {       // components are authoritative server-side
            EnvelopeAddress address = getAddress(stack);
            // With no sender written, the player's profile name becomes the sender and is stored
            // in the address too.
            String realName = address.from().isBlank() ? player.getGameProfile().getName() : address.from();
            if (address.from().isBlank()) {
                stack.set(ModRegistry.ENVELOPE_ADDRESS.get(), new EnvelopeAddress(realName, address.to()));
            }
            String seal = sealSignature == null || sealSignature.isBlank()
                    ? realName : EnvelopeAddress.clamp(sealSignature);
            stack.set(ModRegistry.SEALED.get(), new SealInfo(seal));
            // Also set because an envelope with contents already has it, and a sealed one must
            // stay unique.
            stack.set(DataComponents.MAX_STACK_SIZE, 1);      // sealed envelopes are unique
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.HONEYCOMB_WAX_ON, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isSealed(stack)) {
            // break the seal: everything inside goes back to the player, and the
            // envelope is used up
            if (!level.isClientSide()) {
                List<ItemStack> contents = getContents(stack);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1.0F, 0.8F);
                if (level instanceof ServerLevel sl) {
                    sl.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, new ItemStack(Items.PAPER)),
                            player.getX(), player.getEyeY() - 0.3, player.getZ(), 12, 0.2, 0.2, 0.2, 0.05);
                }
                for (ItemStack s : contents) {
                    // Each item is copied before it goes back to the player.
                    if (!s.isEmpty()) player.getInventory().placeItemBackInInventory(s.copy());
                }
                // A sealed envelope has a stack size of 1, so this uses it up.
                stack.shrink(1);
            }
            // Returns EMPTY once the stack is used up, so the hand ends up empty.
            return InteractionResultHolder.sidedSuccess(stack.isEmpty() ? ItemStack.EMPTY : stack, level.isClientSide());
        }
        // unsealed: the server keeps a single envelope in hand, the client opens the editor
        if (!level.isClientSide()) {
            // canEdit requires a count of exactly 1, so the editor needs the held stack reduced to
            // a single envelope.
            StackUtil.keepOneInHand(player, hand);
        } else {
            ClientHooks.openEnvelope(hand);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    // --- tooltip -----------------------------------------------------------

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        EnvelopeAddress address = getAddress(stack);
        if (!address.from().isBlank()) {
            tooltip.add(Component.translatable("item.exposure_letters.envelope.from", address.from())
                    .withStyle(ChatFormatting.GRAY));
        }
        if (!address.to().isBlank()) {
            tooltip.add(Component.translatable("item.exposure_letters.envelope.to", address.to())
                    .withStyle(ChatFormatting.GRAY));
        }
        if (hasStamp(stack)) {
            tooltip.add(Component.translatable("item.exposure_letters.envelope.stamp",
                    StampItem.designName(StampItem.getDesign(stack))).withStyle(ChatFormatting.GRAY));
        }
        SealInfo seal = stack.get(ModRegistry.SEALED.get());
        if (seal != null) {
            tooltip.add(Component.translatable("item.exposure_letters.envelope.sealed_by", seal.sealName())
                    .withStyle(ChatFormatting.GOLD));
            tooltip.add(Component.translatable("item.exposure_letters.envelope.count", countContents(stack))
                    .withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("item.exposure_letters.envelope.open_hint")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        } else {
            tooltip.add(Component.translatable("item.exposure_letters.envelope.insert_hint")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
