// Stand-in for AbstractContainerMenu (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.inventory;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> slots = NonNullList.create();
    private final NonNullList<ItemStack> remoteSlots = NonNullList.create();
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack remoteCarried = ItemStack.EMPTY;
    public final int containerId;
    @Nullable private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public abstract boolean stillValid(Player player);

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        sendAllDataToRemote();
    }

    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(remoteSlots.get(i), now)) sendSlot(i, now);
        }
        if (!ItemStack.matches(remoteCarried, carried)) sendCarried();
    }

    public void sendAllDataToRemote() {
        for (int i = 0; i < slots.size(); i++) sendSlot(i, slots.get(i).getItem());
        sendCarried();
    }

    private void sendSlot(int i, ItemStack now) {
        remoteSlots.set(i, now.copy());
        if (synchronizer != null) synchronizer.sendSlotChange(this, i, now.copy());
    }

    private void sendCarried() {
        remoteCarried = carried.copy();
        if (synchronizer != null) synchronizer.sendCarriedChange(this, carried.copy());
    }

    public void removed(Player player) {
        if (!carried.isEmpty() && !player.level().isClientSide()) player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Only plain left and right pickup clicks are handled; Minecraft also handles
        // shift-moving, hotbar swaps, cloning, throwing, collecting all of an item and
        // drag-splitting, which this stub silently ignores.
        if (type != ClickType.PICKUP || (button != 0 && button != 1)) return;
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.isEmpty()) {
                if (action == ClickAction.PRIMARY) {
                    player.drop(carried, true);
                    carried = ItemStack.EMPTY;
                } else {
                    player.drop(carried.split(1), true);
                }
            }
            return;
        }
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack slotStack = slot.getItem();
        ItemStack held = getCarried();
        if (tryItemClickBehaviourOverride(player, action, slot, slotStack, held)) return;
        if (slotStack.isEmpty()) {
            if (!held.isEmpty()) setCarried(slot.safeInsert(held, action == ClickAction.PRIMARY ? held.getCount() : 1));
        } else if (slot.mayPickup(player)) {
            if (held.isEmpty()) {
                int n = action == ClickAction.PRIMARY ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(n, Integer.MAX_VALUE, player);
                taken.ifPresent(s -> {
                    setCarried(s);
                    slot.onTake(player, s);
                });
            } else if (slot.mayPlace(held)) {
                if (ItemStack.isSameItemSameComponents(slotStack, held)) {
                    setCarried(slot.safeInsert(held, action == ClickAction.PRIMARY ? held.getCount() : 1));
                } else if (held.getCount() <= slot.getMaxStackSize(held)) {
                    setCarried(slotStack);
                    slot.setByPlayer(held);
                }
            } else if (ItemStack.isSameItemSameComponents(slotStack, held)) {
                slot.tryRemove(slotStack.getCount(), held.getMaxStackSize() - held.getCount(), player).ifPresent(s -> {
                    held.grow(s.getCount());
                    slot.onTake(player, s);
                });
            }
        }
        slot.setChanged();
    }

    private boolean tryItemClickBehaviourOverride(Player player, ClickAction action, Slot slot, ItemStack slotStack, ItemStack held) {
        if (!held.isEmpty() && held.getItem().overrideStackedOnOther(held, slot, action, player)) return true;
        return !slotStack.isEmpty()
                && slotStack.getItem().overrideOtherStackedOnMe(slotStack, held, slot, action, player, createCarriedSlotAccess());
    }

    private SlotAccess createCarriedSlotAccess() {
        return new SlotAccess() {
            @Override public ItemStack get() { return getCarried(); }
            @Override public boolean set(ItemStack stack) { setCarried(stack); return true; }
        };
    }
}
