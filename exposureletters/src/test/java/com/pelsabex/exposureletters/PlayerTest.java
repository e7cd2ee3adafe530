package com.pelsabex.exposureletters;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;

/** Boots the stand-in game with a fresh world, as a player starting single player. */
public abstract class PlayerTest {
    protected Minecraft mc;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void boot() {
        // A new game for every test keeps world and inventory changes from leaking between tests.
        mc = Main.boot();
        level = mc.getSingleplayerServer().overworld();
        // The server-side player; tests drive input through mc.player and check results on this
        // one.
        player = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }

    /** Puts a stack in the server player's inventory slot and syncs it to the client. */
    protected void give(int slot, ItemStack stack) {
        player.getInventory().setItem(slot, stack);
        player.inventoryMenu.broadcastChanges();
    }

    protected void ticks(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }
}
