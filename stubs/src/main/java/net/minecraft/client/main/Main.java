// Stand-in for the game's start, net.minecraft.client.main.Main (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client.main;

import java.nio.charset.StandardCharsets;
import java.util.*;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Main {
    public static final String PLAYER_NAME = "Dev";

    /**
     * Unlike the game's entry point, which parses launch options from args and runs the client,
     * this ignores args, opens a world through boot, prints non-vanilla registry entries, recipes,
     * payload types and creative tab contents, then exits.
     */
    public static void main(String[] args) {
        Minecraft mc = boot();
        System.out.println("World open: " + mc.level.dimension().location() + ", player " + mc.player.getGameProfile().getName());
        print("Items", BuiltInRegistries.ITEM);
        print("Blocks", BuiltInRegistries.BLOCK);
        print("Block entities", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("Entities", BuiltInRegistries.ENTITY_TYPE);
        print("Recipe serializers", BuiltInRegistries.RECIPE_SERIALIZER);
        List<String> recipes = new ArrayList<>();
        for (RecipeHolder<?> holder : RecipeManager.LOADED.getRecipes()) recipes.add(holder.id().toString());
        recipes.sort(null);
        System.out.println("Recipes loaded (" + recipes.size() + "): " + String.join(", ", recipes));
        List<String> payloads = new ArrayList<>();
        PayloadRegistrar.registeredTypes().forEach((id, flow) -> payloads.add(id + (flow == null ? " (both ways)" : " (" + flow.name().toLowerCase() + ")")));
        System.out.println("Payload types (" + payloads.size() + "): " + String.join(", ", payloads));
        for (ResourceLocation id : new TreeSet<>(BuiltInRegistries.CREATIVE_MODE_TAB.keySet())) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            List<String> items = new ArrayList<>();
            for (ItemStack stack : tab.getDisplayItems()) items.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            System.out.println("Creative tab " + id + " (" + items.size() + "): " + String.join(", ", items));
        }
        System.exit(0);
    }

    private static void print(String what, Registry<?> registry) {
        List<String> ids = new ArrayList<>();
        for (ResourceLocation id : new TreeSet<>(registry.keySet())) if (!id.getNamespace().equals("minecraft")) ids.add(id.toString());
        System.out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
    }

    public static Minecraft boot() {
        ModLoader.load();
        IntegratedServer server = new IntegratedServer();
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(uuid, PLAYER_NAME));
        player.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        server.getPlayerList().placeNewPlayer(player);
        return new Minecraft(server);
    }
}
