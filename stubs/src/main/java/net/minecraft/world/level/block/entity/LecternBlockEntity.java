// Stand-in for LecternBlockEntity (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host. A mixin target.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class LecternBlockEntity extends BlockEntity {
    private ItemStack book = ItemStack.EMPTY;
    private int page;
    private final List<Player> readers = new ArrayList<>();

    public LecternBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.LECTERN, pos, state); }

    public ItemStack getBook() { return book; }

    public boolean hasBook() { return book.is(Items.WRITABLE_BOOK) || book.is(Items.WRITTEN_BOOK); }

    public void setBook(ItemStack stack) { setBook(stack, null); }

    /**
     * The stack is stored as given; the game also resolves written-book contents for the player
     * and updates the page count.
     */
    public void setBook(ItemStack stack, @Nullable Player player) {
        this.book = stack;
        this.page = 0;
        setChanged();
    }


    public void clearContent() { setBook(ItemStack.EMPTY); }

    public void openedBy(Player player) { readers.add(player); }


    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        book = tag.contains("Book", 10) ? ItemStack.parseOptional(registries, tag.getCompound("Book")) : ItemStack.EMPTY;
        page = Math.max(0, tag.getInt("Page"));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!getBook().isEmpty()) {
            tag.put("Book", getBook().save(registries));
            tag.putInt("Page", page);
        }
    }
}
