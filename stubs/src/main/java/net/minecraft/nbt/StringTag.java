// Stand-in for Minecraft's StringTag (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.nbt;

import java.io.*;
import java.util.Objects;

public class StringTag implements Tag {
    private final String data;
    private StringTag(String data) { this.data = Objects.requireNonNull(data, "Null string not allowed"); }
    public static StringTag valueOf(String data) { return new StringTag(data); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public StringTag copy() { return this; }
    @Override public void write(DataOutput output) throws IOException { output.writeUTF(data); }
    @Override public String getAsString() { return data; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }
    @Override public int hashCode() { return data.hashCode(); }
    /**
     * Always quotes with double quotes; Minecraft uses single quotes when the first quote inside
     * the text is a double quote.
     */
    @Override public String toString() { return quoteAndEscape(data); }
    public static String quoteAndEscape(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
