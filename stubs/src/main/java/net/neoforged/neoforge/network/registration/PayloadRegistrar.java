// Stand-in for PayloadRegistrar (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.neoforge.network.registration;

import java.util.*;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, @Nullable PacketFlow flow) {
    }

    private static final Map<ResourceLocation, Registration<?>> TABLE = new LinkedHashMap<>();
    /**
     * The version is stored but never compared; NeoForge uses it to negotiate payload channels
     * with the other side.
     */
    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(new Registration<>(type, codec, handler, PacketFlow.SERVERBOUND));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(new Registration<>(type, codec, handler, PacketFlow.CLIENTBOUND));
    }


    private PayloadRegistrar add(Registration<?> r) {
        if (TABLE.putIfAbsent(r.type().id(), r) != null) throw new IllegalStateException("Duplicate payload type " + r.type().id());
        return this;
    }

    public static @Nullable Registration<?> lookup(ResourceLocation id) { return TABLE.get(id); }

    public static Map<ResourceLocation, PacketFlow> registeredTypes() {
        Map<ResourceLocation, PacketFlow> out = new LinkedHashMap<>();
        TABLE.forEach((id, r) -> out.put(id, r.flow()));
        return Collections.unmodifiableMap(out);
    }
}
