// Stand-in for ServerPlayer (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.server.level;

import java.util.*;

import org.jetbrains.annotations.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.Stat;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    public final Map<Stat<?>, Integer> awardedStats = new HashMap<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.server = server;
        // Writes slot and carried-item changes straight into the local client's open menu when the
        // container ids match, instead of sending packets.
        inventoryMenu.setSynchronizer(new ContainerSynchronizer() {
            @Override public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
                LocalPlayer client = clientPlayer();
                if (client != null && client.containerMenu.containerId == menu.containerId && slot < client.containerMenu.slots.size())
                    client.containerMenu.getSlot(slot).set(stack);
            }

            @Override public void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {
                LocalPlayer client = clientPlayer();
                if (client != null && client.containerMenu.containerId == menu.containerId) client.containerMenu.setCarried(stack);
            }
        });
    }

    @Override public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Nullable public LocalPlayer clientPlayer() {
        Minecraft mc = Minecraft.getInstance();
        return mc != null && mc.getSingleplayerServer() == server && mc.player != null && mc.player.getUUID().equals(getUUID())
                ? mc.player : null;
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        super.displayClientMessage(message, actionBar);
        LocalPlayer client = clientPlayer();
        if (client != null) client.displayClientMessage(message, actionBar);
    }

    /**
     * Counts go only into awardedStats; no stats file or scoreboard is updated as in Minecraft.
     */
    @Override public void awardStat(Stat<?> stat, int amount) { awardedStats.merge(stat, amount, Integer::sum); }

    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
    }
}
