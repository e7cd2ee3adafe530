// Stand-in for InventoryMenu (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public static final int CONTAINER_ID = 0;
    public static final int RESULT_SLOT = 0;
    public static final int INV_SLOT_START = 9;
    public static final int USE_ROW_SLOT_START = 36;
    public static final int SHIELD_SLOT = 45;
    public final boolean active;
    private final Player owner;
    /**
     * A plain five-stack holder with no recipe matching, unlike Minecraft's crafting container and
     * result slot, so nothing is ever crafted or shown in slot 0.
     */
    private final Grid craftSlots = new Grid(5);
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(CONTAINER_ID);
        this.active = active;
        this.owner = owner;
        addSlot(new Slot(craftSlots, 0, 154, 28) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });
        for (int i = 1; i < 5; i++) addSlot(new Slot(craftSlots, i, 98 + (i - 1) % 2 * 18, 18 + (i - 1) / 2 * 18));
        // These armor slots accept any item, one at a time; Minecraft only lets an item in if it
        // belongs in that equipment slot.
        for (int i = 0; i < 4; i++) addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
            @Override public int getMaxStackSize() { return 1; }
        });
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        addSlot(new Slot(inventory, 40, 77, 62));
    }
    public Player getOwner() { return owner; }
    @Override public boolean stillValid(Player player) { return true; }

    private static final class Grid implements Container {
        private final NonNullList<ItemStack> items;
        Grid(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }
        @Override public int getContainerSize() { return items.size(); }
        @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
        @Override public ItemStack getItem(int slot) { return items.get(slot); }
        @Override public ItemStack removeItem(int slot, int amount) {
            return items.get(slot).isEmpty() || amount <= 0 ? ItemStack.EMPTY : items.get(slot).split(amount);
        }
        @Override public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
        @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
        @Override public void setChanged() {}
        @Override public void clearContent() { items.clear(); }
    }
}
