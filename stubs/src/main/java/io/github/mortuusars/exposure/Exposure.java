// Stand-in for Exposure's main class (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package io.github.mortuusars.exposure;

import io.github.mortuusars.exposure.world.item.PhotographItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class Exposure {
    public static final String ID = "exposure";
    public static final ResourceKey<CreativeModeTab> TAB_KEY = ResourceKey.create(Registries.CREATIVE_MODE_TAB, resource("exposure"));
    private static PhotographItem photograph;
    private static CreativeModeTab tab;

    public static ResourceLocation resource(String path) { return ResourceLocation.fromNamespaceAndPath(ID, path); }

    public static synchronized void init() {
        if (photograph != null) return;
        photograph = Registry.register(BuiltInRegistries.ITEM, resource("photograph"), new PhotographItem(new Item.Properties().stacksTo(1)));
        tab = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, resource("exposure"), CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.exposure"))
                .icon(() -> new ItemStack(photograph))
                .displayItems((parameters, output) -> output.accept(photograph))
                .build());
    }

    public static final class Items {
        public static PhotographItem photograph() { init(); return photograph; }
    }

    public static CreativeModeTab tab() { init(); return tab; }
}
