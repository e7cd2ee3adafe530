// Stand-in for MultiPlayerGameMode (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.multiplayer;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike the game's class, which sends packets to the server, each action runs on the client
 * player first. When an integrated server holds a player with the same UUID, the action runs again
 * on that ServerPlayer, and its open container then pushes all its data back. With no singleplayer
 * server, only the client side runs.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
    public void tick() { ensureHasSentCarriedItem(); }
    @Nullable private ServerPlayer serverPlayer(Player player) {
        IntegratedServer server = minecraft.getSingleplayerServer();
        return server == null ? null : server.getPlayerList().getPlayer(player.getUUID());
    }
    @Nullable private ServerPlayer ensureHasSentCarriedItem() {
        if (minecraft.player == null) return null;
        ServerPlayer sp = serverPlayer(minecraft.player);
        if (sp != null) {
            sp.getInventory().selected = minecraft.player.getInventory().selected;
            minecraft.player.sendPosition();
        }
        return sp;
    }
    private static void sendAll(@Nullable ServerPlayer sp) {
        if (sp != null) sp.containerMenu.sendAllDataToRemote();
    }
    public InteractionResult useItem(Player player, InteractionHand hand) {
        ServerPlayer sp = ensureHasSentCarriedItem();
        InteractionResult result = use(player, hand);
        if (sp != null) {
            use(sp, hand);
            sendAll(sp);
        }
        return result;
    }
    private static InteractionResult use(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> holder = stack.getItem().use(player.level(), player, hand);
        ItemStack out = holder.getObject();
        if (out != stack) player.setItemInHand(hand, out);
        if (out.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return holder.getResult();
    }
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ServerPlayer sp = ensureHasSentCarriedItem();
        InteractionResult result = performUseItemOn(player, hand, hit);
        if (sp != null) {
            BlockPos pos = hit.getBlockPos();
            if (sp.canInteractWithBlock(pos, 1.0)) performUseItemOn(sp, hand, hit);
            for (BlockPos p : new BlockPos[] {pos, pos.relative(hit.getDirection())}) {
                // The client level gets no block update packets here, so the server's states at
                // the hit block and the block on the hit face are copied straight over with flag
                // 3.
                if (minecraft.level != null) minecraft.level.setBlock(p, sp.level().getBlockState(p), 3);
            }
            sendAll(sp);
        }
        return result;
    }
    private static InteractionResult performUseItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.level();
        BlockPos pos = hit.getBlockPos();
        boolean hasItems = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        if (!(player.isSecondaryUseActive() && hasItems)) {
            BlockState state = level.getBlockState(pos);
            ItemInteractionResult r = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult r2 = state.useWithoutItem(level, player, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (player.isCreative()) {
            int count = stack.getCount();
            InteractionResult r = stack.getItem().useOn(context);
            stack.setCount(count);
            return r;
        }
        return stack.getItem().useOn(context);
    }
    public void releaseUsingItem(Player player) {
        ServerPlayer sp = ensureHasSentCarriedItem();
        player.releaseUsingItem();
        if (sp != null) {
            sp.releaseUsingItem();
            sendAll(sp);
        }
    }
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        if (player.containerMenu.containerId != containerId) return;
        ServerPlayer sp = ensureHasSentCarriedItem();
        player.containerMenu.clicked(slotId, button, type, player);
        if (sp != null && sp.containerMenu.containerId == containerId) {
            sp.containerMenu.clicked(slotId, button, type, sp);
            sendAll(sp);
        }
    }
}
