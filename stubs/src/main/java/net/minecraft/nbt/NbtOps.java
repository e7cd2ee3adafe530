// Stand-in for Minecraft's NbtOps (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {}

    @Override public Tag empty() { return EndTag.INSTANCE; }
    @Override public Tag createNumeric(Number v) { return DoubleTag.valueOf(v.doubleValue()); }
    @Override public Tag createByte(byte v) { return ByteTag.valueOf(v); }
    @Override public Tag createInt(int v) { return IntTag.valueOf(v); }
    @Override public Tag createLong(long v) { return LongTag.valueOf(v); }
    @Override public Tag createFloat(float v) { return FloatTag.valueOf(v); }
    @Override public Tag createDouble(double v) { return DoubleTag.valueOf(v); }
    @Override public Tag createBoolean(boolean v) { return ByteTag.valueOf(v); }
    @Override public Tag createString(String v) { return StringTag.valueOf(v); }
    /**
     * Elements are added through ListTag.add, so a stream with mixed tag types throws
     * UnsupportedOperationException here, while Minecraft wraps mixed elements so they fit one
     * list.
     */
    @Override public Tag createList(Stream<Tag> input) { ListTag l = new ListTag(); input.forEach(l::add); return l; }
    @Override public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag c = new CompoundTag();
        map.forEach(p -> c.put(p.getFirst().getAsString(), p.getSecond()));
        return c;
    }
    @Override public DataResult<Number> getNumberValue(Tag in) {
        return in instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number");
    }
    @Override public DataResult<String> getStringValue(Tag in) {
        return in instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string");
    }
    /**
     * Only ListTag is accepted; Minecraft also streams the elements of byte, int and long array
     * tags.
     */
    @Override public DataResult<Stream<Tag>> getStream(Tag in) {
        return in instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list");
    }
    @Override public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag in) {
        if (!(in instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + in);
        return DataResult.success(c.getAllKeys().stream().map(k -> Pair.of(StringTag.valueOf(k), c.get(k))));
    }
    @Override public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        if (!(key instanceof StringTag)) return DataResult.error(() -> "key is not a string: " + key, map);
        CompoundTag out = new CompoundTag();
        if (map instanceof CompoundTag c) for (String k : c.getAllKeys()) out.put(k, c.get(k));
        out.put(key.getAsString(), value);
        return DataResult.success(out);
    }
    @Override public DataResult<Tag> get(Tag in, String key) {
        if (!(in instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + in);
        Tag v = c.get(key);
        return v == null ? DataResult.error(() -> "No key " + key + " in " + in) : DataResult.success(v);
    }
    @Override public Tag remove(Tag in, String key) {
        if (in instanceof CompoundTag c) { CompoundTag out = c.copy(); out.remove(key); return out; }
        return in;
    }
    @Override public <U> U convertTo(DynamicOps<U> out, Tag in) {
        return switch (in.getId()) {
            case Tag.TAG_END -> out.empty();
            case Tag.TAG_BYTE -> out.createByte(((NumericTag) in).getAsByte());
            case Tag.TAG_INT -> out.createInt(((NumericTag) in).getAsInt());
            case Tag.TAG_LONG -> out.createLong(((NumericTag) in).getAsLong());
            case Tag.TAG_FLOAT -> out.createFloat(((NumericTag) in).getAsFloat());
            case Tag.TAG_DOUBLE -> out.createDouble(((NumericTag) in).getAsDouble());
            case Tag.TAG_STRING -> out.createString(in.getAsString());
            case Tag.TAG_LIST -> convertList(out, in);
            case Tag.TAG_COMPOUND -> convertMap(out, in);
            // Short tags and the array tag ids reach this default and throw here, while Minecraft
            // converts each of them.
            default -> throw new IllegalStateException("Unknown tag type: " + in);
        };
    }
    @Override public String toString() { return "NBT"; }
}
