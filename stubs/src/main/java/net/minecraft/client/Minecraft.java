// Stand-in for Minecraft, the client core (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client;

import org.jetbrains.annotations.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.*;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    @Nullable private static Minecraft instance;

    @Nullable public ClientLevel level;
    @Nullable public LocalPlayer player;
    @Nullable public MultiPlayerGameMode gameMode;
    @Nullable public Screen screen;
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final IntegratedServer singleplayerServer;

    /**
     * Unlike the real client, which is built from launch settings and joins a world later, this
     * client mirrors the server's first player at once, so that server must already hold one.
     */
    public Minecraft(IntegratedServer server) {
        instance = this;
        singleplayerServer = server;
        ServerPlayer sp = server.getPlayerList().getPlayers().get(0);
        GameProfile profile = sp.getGameProfile();
        level = new ClientLevel(sp.level().dimension());
        player = new LocalPlayer(this, level, profile);
        player.moveTo(sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
        level.addEntity(player);
        gameMode = new MultiPlayerGameMode(this);
        syncLevel();
        sp.containerMenu.sendAllDataToRemote();
    }

    public static Minecraft getInstance() { return instance; }

    @Nullable public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void setScreen(@Nullable Screen newScreen) {
        Screen old = screen;
        if (old != null && newScreen != old) old.removed();
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }


    /**
     * The integrated server is ticked on this same thread once per client tick, where the real
     * server runs on its own thread.
     */
    public void tick() {
        if (gameMode != null) gameMode.tick();
        singleplayerServer.tickServer(() -> true);
        if (level != null) {
            syncLevel();
            level.tickEntities();
        }
        if (screen != null) screen.tick();
    }

    private void syncLevel() {
        ServerLevel server = singleplayerServer.getLevel(level.dimension());
        if (server == null) return;
        level.setGameTime(server.getGameTime());
        level.setDayTime(server.getDayTime());
        level.setRainLevel(server.getRainLevel(1.0F));
    }
}
