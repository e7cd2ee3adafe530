// Stand-in for Minecraft's DoubleTag (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.nbt;

import java.io.*;

public class DoubleTag extends NumericTag {
    private final double data;
    DoubleTag(double data) { this.data = data; }
    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
    @Override public byte getId() { return TAG_DOUBLE; }
    @Override public Number getAsNumber() { return data; }
    @Override public void write(DataOutput output) throws IOException { output.writeDouble(data); }
    @Override public String toString() { return data + "d"; }
}
