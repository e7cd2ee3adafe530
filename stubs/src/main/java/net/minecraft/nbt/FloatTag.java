// Stand-in for Minecraft's FloatTag (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.nbt;

import java.io.*;

public class FloatTag extends NumericTag {
    private final float data;
    FloatTag(float data) { this.data = data; }
    public static FloatTag valueOf(float data) { return new FloatTag(data); }
    @Override public byte getId() { return TAG_FLOAT; }
    @Override public Number getAsNumber() { return data; }
    @Override public void write(DataOutput output) throws IOException { output.writeFloat(data); }
    @Override public String toString() { return data + "f"; }
}
