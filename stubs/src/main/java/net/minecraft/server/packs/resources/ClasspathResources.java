// Stand-in for resource/data pack reading (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {}
    public static Map<ResourceLocation, String> list(String root, String dir) {
        Map<ResourceLocation, String> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        // Keeps the first text found for each id in class path order, whereas Minecraft's resource
        // manager takes the copy from the highest-priority pack.
        listAll(root, dir).forEach((id, texts) -> out.put(id, texts.get(0)));
        return out;
    }
    public static Map<ResourceLocation, List<String>> listAll(String root, String dir) {
        Map<ResourceLocation, List<String>> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        for (File entry : classPath()) {
            try {
                if (entry.isDirectory()) scanDirectory(entry.toPath(), root, dir, out);
                else if (entry.isFile() && entry.getName().endsWith(".jar")) scanJar(entry, root, dir, out);
            } catch (IOException e) {
                throw new UncheckedIOException("Reading " + entry, e);
            }
        }
        return out;
    }
    private static void add(Map<ResourceLocation, List<String>> out, String relative, String root, String dir, String text) {
        String prefix = root + "/";
        if (!relative.startsWith(prefix) || !relative.endsWith(".json")) return;
        String rest = relative.substring(prefix.length());
        int slash = rest.indexOf('/');
        if (slash < 0) return;
        String ns = rest.substring(0, slash), inner = rest.substring(slash + 1);
        if (!inner.startsWith(dir + "/")) return;
        String path = inner.substring(dir.length() + 1, inner.length() - ".json".length());
        ResourceLocation id = ResourceLocation.tryBuild(ns, path);
        if (id != null) out.computeIfAbsent(id, k -> new ArrayList<>()).add(text);
    }
    private static void scanDirectory(Path base, String root, String dir, Map<ResourceLocation, List<String>> out) throws IOException {
        Path start = base.resolve(root);
        if (!Files.isDirectory(start)) return;
        try (Stream<Path> files = Files.walk(start)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                String rel = base.relativize(p).toString().replace(File.separatorChar, '/');
                if (rel.endsWith(".json")) add(out, rel, root, dir, Files.readString(p, StandardCharsets.UTF_8));
            }
        }
    }
    private static void scanJar(File file, String root, String dir, Map<ResourceLocation, List<String>> out) throws IOException {
        try (JarFile jar = new JarFile(file)) {
            List<JarEntry> entries = Collections.list(jar.entries());
            entries.sort(Comparator.comparing(JarEntry::getName));
            for (JarEntry e : entries) {
                if (e.isDirectory() || !e.getName().startsWith(root + "/") || !e.getName().endsWith(".json")) continue;
                try (InputStream in = jar.getInputStream(e)) { add(out, e.getName(), root, dir, new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
            }
        }
    }
    public static List<File> classPath() {
        LinkedHashSet<File> seen = new LinkedHashSet<>();
        Deque<File> todo = new ArrayDeque<>();
        for (String s : System.getProperty("java.class.path", "").split(File.pathSeparator)) if (!s.isEmpty()) todo.add(new File(s).getAbsoluteFile());
        if (Thread.currentThread().getContextClassLoader() instanceof URLClassLoader ucl) {
            for (URL u : ucl.getURLs()) if ("file".equals(u.getProtocol())) try { todo.add(new File(u.toURI())); } catch (Exception ignored) {}
        }
        while (!todo.isEmpty()) {
            File f = todo.poll();
            if (!seen.add(f) || !f.isFile() || !f.getName().endsWith(".jar")) continue;
            try (JarFile jar = new JarFile(f)) {
                String cp = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (cp != null) for (String ref : cp.trim().split("\\s+")) {
                    try { todo.add(new File(new URL(f.toURI().toURL(), ref).toURI())); } catch (Exception ignored) {}
                }
            } catch (IOException ignored) {}
        }
        return new ArrayList<>(seen);
    }
}
