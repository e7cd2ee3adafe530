// Stand-in for Minecraft's IntTag (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.nbt;

import java.io.*;

public class IntTag extends NumericTag {
    private final int data;
    IntTag(int data) { this.data = data; }
    public static IntTag valueOf(int data) { return new IntTag(data); }
    @Override public byte getId() { return TAG_INT; }
    @Override public Number getAsNumber() { return data; }
    @Override public void write(DataOutput output) throws IOException { output.writeInt(data); }
    @Override public String toString() { return data + ""; }
}
