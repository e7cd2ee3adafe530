// Stand-in for PacketDistributor (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft mc = Minecraft.getInstance();
        IntegratedServer server = mc == null ? null : mc.getSingleplayerServer();
        Player from = mc == null ? null : mc.player;
        ServerPlayer to = server == null || from == null ? null : server.getPlayerList().getPlayer(from.getUUID());
        // Each payload is encoded, decoded and handled at once in this JVM with no connection,
        // whereas NeoForge queues it on the client's network connection; when no server player is
        // found, the codec round trip still runs but no handler does.
        deliver(payload, PacketFlow.SERVERBOUND, to);
        for (CustomPacketPayload p : payloads) deliver(p, PacketFlow.SERVERBOUND, to);
        if (to != null) to.containerMenu.sendAllDataToRemote();
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player to = player.clientPlayer();
        deliver(payload, PacketFlow.CLIENTBOUND, to);
        for (CustomPacketPayload p : payloads) deliver(p, PacketFlow.CLIENTBOUND, to);
    }




    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
        PayloadRegistrar.Registration reg = PayloadRegistrar.lookup(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload type " + payload.type().id());
        if (reg.flow() != null && reg.flow() != flow)
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(),
                net.minecraft.world.level.Level.registries());
        ((StreamCodec) reg.codec()).encode(buf, payload);
        CustomPacketPayload decoded = (CustomPacketPayload) ((StreamCodec) reg.codec()).decode(buf);
        if (buf.readableBytes() > 0)
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        if (receiver == null) return;
        reg.handler().handle(decoded, new Context(receiver, flow));
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
        @Override public void reply(CustomPacketPayload payload) {
            if (flow == PacketFlow.SERVERBOUND) sendToPlayer((ServerPlayer) player, payload);
            else sendToServer(payload);
        }
    }
}
