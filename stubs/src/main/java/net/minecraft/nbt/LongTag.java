// Stand-in for Minecraft's LongTag (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.nbt;

import java.io.*;

public class LongTag extends NumericTag {
    private final long data;
    LongTag(long data) { this.data = data; }
    public static LongTag valueOf(long data) { return new LongTag(data); }
    @Override public byte getId() { return TAG_LONG; }
    @Override public Number getAsNumber() { return data; }
    @Override public void write(DataOutput output) throws IOException { output.writeLong(data); }
    @Override public String toString() { return data + "L"; }
}
