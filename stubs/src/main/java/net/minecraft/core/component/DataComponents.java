// Stand-in for DataComponents (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.*;

/**
 * Registers a few of the game's component types into BuiltInRegistries.DATA_COMPONENT_TYPE when
 * the class loads.
 */
public class DataComponents {
    /**
     * Unlike the game, which keeps styles and full component content, names are saved and synced
     * as plain strings and decode to literal components.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b
            .persistent(Codec.STRING.xmap(s -> (Component) Component.literal(s), Component::getString))
            .networkSynchronized(ByteBufCodecs.stringUtf8(32767).map(s -> (Component) Component.literal(s), Component::getString)));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b
            .persistent(Codec.intRange(1, 99)).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b
            .persistent(Codec.intRange(1, Integer.MAX_VALUE)).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b
            .persistent(Codec.intRange(0, Integer.MAX_VALUE)).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<DyedItemColor> DYED_COLOR = register("dyed_color", b -> b
            .persistent(DyedItemColor.CODEC).networkSynchronized(DyedItemColor.STREAM_CODEC));
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", b -> b
            .persistent(ItemContainerContents.CODEC).networkSynchronized(ItemContainerContents.STREAM_CODEC).cacheEncoding());

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                builder.apply(DataComponentType.builder()).build());
    }
}
