// Stand-in for ServerLevel (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private boolean raining;
    private boolean thundering;
    private int clearWeatherTime;
    private int rainTime;
    private int thunderTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    public void addNewPlayer(ServerPlayer player) { addFreshEntity(player); }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = weatherTime;
        this.thunderTime = weatherTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
            raining = false;
            thundering = false;
        } else {
            // A timer that reaches zero only stops rain or thunder; Minecraft flips the state and
            // draws a new random duration, so weather never starts on its own here.
            if (rainTime > 0 && --rainTime == 0) raining = false;
            if (thunderTime > 0 && --thunderTime == 0) thundering = false;
        }
        setRainLevel(rainLevel + (raining ? 0.01F : -0.01F));
        setThunderLevel(thunderLevel + (thundering ? 0.01F : -0.01F));
        gameTime++;
        dayTime++;
        tickEntities();
    }

    @Nullable private ClientLevel clientLevel() {
        Minecraft mc = Minecraft.getInstance();
        return mc != null && mc.getSingleplayerServer() == server && mc.level != null && mc.level.dimension() == dimension() ? mc.level : null;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        ClientLevel client = clientLevel();
        if (client == null) return;
        client.setBlock(pos, getBlockState(pos), flags);
        BlockEntity be = getBlockEntity(pos);
        if (be != null && be.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            BlockEntity target = client.getBlockEntity(packet.getPos());
            if (target != null && target.getType() == packet.getType() && !packet.getTag().isEmpty())
                target.handleUpdateTag(packet.getTag(), client.registryAccess());
        }
    }

    /**
     * Spawns and sends nothing and returns every live player, regardless of distance, unlike
     * Minecraft, which counts only the players it sent particles to.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        return players().size();
    }
}
