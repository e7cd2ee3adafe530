// Stand-in for NeoForge's mixin launch (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern KEY_VALUE = Pattern.compile("^\\s*(\\w+)\\s*=\\s*[\"']([^\"']*)[\"']");
    private static final String[] SKIPPED = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/google/gson/", "net/neoforged/fml/loading/" };
    private static IMixinTransformer transformer;
    public record ModFile(Path root, List<String> modIds, List<String> mixinConfigs) {
    }
    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        PrintStream out = System.out;
        System.setOut(System.err);
        try {
            System.setProperty("mixin.service", StandInMixinService.class.getName());
            if (System.getProperty("log4j2.loggerContextFactory") == null) {
                System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            }
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (ModFile file : modFiles()) {
                for (String config : file.mixinConfigs()) Mixins.addConfiguration(config);
            }
            StandInMixinService.gotoDefaultPhase();
            transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
            inst.addTransformer(new Weaver());
        } catch (Throwable t) {
            System.err.println("[MixinAgent] Mixin could not start");
            t.printStackTrace();
        } finally {
            System.setOut(out);
        }
    }
    public static boolean isActive() {
        return transformer != null;
    }
    public static List<ModFile> modFiles() throws IOException {
        List<ModFile> files = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(MODS_TOML))) {
            String text;
            try (InputStream in = url.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            files.add(parse(rootOf(url), text));
        }
        return files;
    }
    private static Path rootOf(URL url) throws IOException {
        try {
            if ("jar".equals(url.getProtocol())) {
                return Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
            }
            return Path.of(url.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
    /**
     * Reads the TOML line by line with a regex and keeps only single-quoted or double-quoted
     * values of modId under the mods table and config under the mixins table; NeoForge parses this
     * file with a full TOML library, so multi-line, unquoted or inline-table values are missed
     * here.
     */
    static ModFile parse(Path root, String toml) {
        List<String> mods = new ArrayList<>();
        List<String> mixins = new ArrayList<>();
        String table = "";
        for (String line : toml.split("\\R")) {
            String l = line.strip();
            if (l.startsWith("[")) {
                table = l.replace("[", "").replace("]", "").strip();
                continue;
            }
            Matcher m = KEY_VALUE.matcher(l);
            if (!m.find()) continue;
            if (table.equals("mods") && m.group(1).equals("modId")) mods.add(m.group(2));
            if (table.equals("mixins") && m.group(1).equals("config")) mixins.add(m.group(2));
        }
        return new ModFile(root, List.copyOf(mods), List.copyOf(mixins));
    }
    private static final class Weaver implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || redefined != null || internalName == null) return null;
            for (String prefix : SKIPPED) {
                if (internalName.startsWith(prefix)) return null;
            }
            try {
                String name = internalName.replace('/', '.');
                byte[] woven = transformer.transformClassBytes(name, name, bytes);
                return woven == null || woven == bytes ? null : woven;
            } catch (Throwable t) {
                System.err.println("[MixinAgent] failed to weave " + internalName);
                t.printStackTrace();
                return null;
            }
        }
    }
}
