// Stand-in for NeoForge's mixin launch (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The java agent (Premain-Class): starts Mixin with the stand-in service, adds the mixin configs named in every
 * META-INF/neoforge.mods.toml on the class path, and weaves classes as the JVM loads them.
 */
public final class MixinAgent {
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern KEY_VALUE = Pattern.compile("^\\s*(\\w+)\\s*=\\s*[\"']([^\"']*)[\"']");
    private static final String[] SKIPPED = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/google/gson/", "net/neoforged/fml/loading/" };
    private static IMixinTransformer transformer;

    /** One mods.toml: where it was found (class path root: directory or jar), its mod ids and mixin configs. */
    public record ModFile(Path root, List<String> modIds, List<String> mixinConfigs) {
    }

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        PrintStream out = System.out;
        System.setOut(System.err); // keep surefire's channel on stdout clean
        try {
            System.setProperty("mixin.service", StandInMixinService.class.getName());
            // the event bus logs through log4j-api alone: use its simple console logger, without the status warning
            if (System.getProperty("log4j2.loggerContextFactory") == null) {
                System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            }
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // the host is a client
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

    /** Every META-INF/neoforge.mods.toml visible to the system class loader. */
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

    /** Reads modId from [[mods]] tables and config from [[mixins]] tables; the rest of the TOML is not needed. */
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
                // the JVM would drop this silently and load the class unwoven
                System.err.println("[MixinAgent] failed to weave " + internalName);
                t.printStackTrace();
                return null;
            }
        }
    }
}
