// Stand-in for NeoForge's mod loading (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.Bootstrap;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.MixinAgent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<String> REGISTRY_ORDER = List.of("minecraft:sound_event", "minecraft:data_component_type",
        "minecraft:armor_material", "minecraft:block", "minecraft:entity_type", "minecraft:item",
        "minecraft:particle_type", "minecraft:block_entity_type", "minecraft:recipe_type", "minecraft:recipe_serializer");
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static boolean loaded;
    private static Throwable failure;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (failure != null) throw new IllegalStateException("Mod loading failed earlier in this JVM", failure);
        if (loaded) return;
        loaded = true;
        try {
            loadMods();
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        }
    }

    private static void loadMods() {
        Bootstrap.bootStrap();
        try {
            for (MixinAgent.ModFile file : MixinAgent.modFiles()) {
                if (!file.mixinConfigs().isEmpty() && !MixinAgent.isActive()) {
                    throw new IllegalStateException("Mods in " + file.root() + " have mixins: run with -javaagent:<stubs jar>");
                }
                List<Class<?>> classes = scanClasses(file.root());
                for (String modId : file.modIds()) {
                    constructMod(modId, classes);
                    registerSubscribers(modId, modId.equals(file.modIds().get(0)), classes);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.stream().toList());
        registries.sort(Comparator.comparingInt(r -> {
            int i = REGISTRY_ORDER.indexOf(r.key().location().toString());
            return i < 0 ? REGISTRY_ORDER.size() : i;
        }));
        for (Registry<?> registry : registries) postModBusEvent(new RegisterEvent(registry.key(), registry));

        postModBusEvent(new RegisterPayloadHandlersEvent());
        // Every event in this method is posted synchronously, one bus after another; NeoForge
        // dispatches FMLClientSetupEvent to mods in parallel.
        postModBusEvent(new FMLClientSetupEvent());
        postModBusEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
        postModBusEvent(new RegisterClientTooltipComponentFactoriesEvent());
        postModBusEvent(new RegisterColorHandlersEvent.Item());
        postModBusEvent(new RegisterClientExtensionsEvent());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList()) tab.buildContents();

        // Language strings, item tags and recipes are read once from the classpath here, whereas
        // Minecraft loads them through resource and data pack reloads.
        Language.loadFromClasspath();
        TagLoader.loadItemTags();
        RecipeManager.loadFromClasspath();
    }

    public static <T extends Event> T postModBusEvent(T event) {
        for (IEventBus bus : BUSES.values()) bus.post(event);
        return event;
    }


    private static List<Class<?>> scanClasses(Path root) throws IOException {
        List<String> files = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(p -> p.toString().endsWith(".class"))
                    .forEach(p -> files.add(root.relativize(p).toString().replace('\\', '/')));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(files::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (String file : files) {
            String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
            if (name.endsWith("module-info") || name.endsWith("package-info") || inMixinPackage(name)) continue;
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Cannot load mod class " + name, e);
            }
        }
        return classes;
    }

    private static boolean inMixinPackage(String className) {
        String[] parts = className.split("\\.");
        return Arrays.asList(parts).subList(0, parts.length - 1).contains("mixin");
    }

    private static void constructMod(String modId, List<Class<?>> classes) {
        Class<?> modClass = classes.stream()
            .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
            .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        BUSES.put(modId, bus);
        // Tries each declared constructor, private ones included, and takes the first whose
        // parameters are only IEventBus and Dist, with Dist always CLIENT; NeoForge requires
        // exactly one public constructor and can also pass a ModContainer.
        for (Constructor<?> ctor : modClass.getDeclaredConstructors()) {
            Object[] args = new Object[ctor.getParameterCount()];
            Class<?>[] types = ctor.getParameterTypes();
            boolean usable = true;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == IEventBus.class) args[i] = bus;
                else if (types[i] == Dist.class) args[i] = Dist.CLIENT;
                else usable = false;
            }
            if (!usable) continue;
            try {
                ctor.setAccessible(true);
                MODS.put(modId, ctor.newInstance(args));
                return;
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + modId, e);
            }
        }
        throw new IllegalStateException("No usable constructor (IEventBus, Dist) in " + modClass.getName());
    }

    private static void registerSubscribers(String modId, boolean defaultMod, List<Class<?>> classes) {
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Only subscribers whose sides include CLIENT are registered, as if always running on
            // a client; NeoForge picks them by the side it actually runs on.
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            if (sub.modid().isEmpty() ? !defaultMod : !sub.modid().equals(modId)) continue;
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent se = m.getAnnotation(SubscribeEvent.class);
                if (se == null) continue;
                if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalStateException("@SubscribeEvent method " + m + " must be static with one Event parameter");
                }
                Class<? extends Event> type = m.getParameterTypes()[0].asSubclass(Event.class);
                IEventBus bus = sub.bus() == EventBusSubscriber.Bus.MOD ? BUSES.get(modId) : NeoForge.EVENT_BUS;
                m.setAccessible(true);
                listen(bus, se, type, m);
            }
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent se, Class<T> type, Method m) {
        bus.addListener(se.priority(), se.receiveCanceled(), type, event -> {
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) throw r;
        if (t instanceof Error e) throw e;
        throw new IllegalStateException(t);
    }
}
