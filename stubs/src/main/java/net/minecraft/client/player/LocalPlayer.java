// Stand-in for LocalPlayer (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.player;

import org.jetbrains.annotations.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Unlike the game, movement is never sent as packets: each tick, sendPosition writes position,
 * rotation and sneak state directly onto the integrated server's player with the same UUID, if one
 * exists.
 */
public class LocalPlayer extends Player {
    protected final Minecraft minecraft;
    public final ClientLevel clientLevel;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.minecraft = minecraft;
        this.clientLevel = level;
    }

    @Override
    public void tick() {
        super.tick();
        sendPosition();
    }

    public void sendPosition() {
        ServerPlayer server = serverPlayer();
        if (server == null) return;
        server.setPos(position());
        server.setYRot(getYRot());
        server.setXRot(getXRot());
        server.setShiftKeyDown(isShiftKeyDown());
    }

    @Nullable private ServerPlayer serverPlayer() {
        IntegratedServer server = minecraft.getSingleplayerServer();
        return server == null ? null : server.getPlayerList().getPlayer(getUUID());
    }
}
