// Stand-in for DataFixerUpper's JsonOps (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;

import java.util.stream.*;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    @Override public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }
    @Override public JsonElement createString(String value) { return new JsonPrimitive(value); }
    @Override public JsonElement createList(Stream<JsonElement> input) { JsonArray a = new JsonArray(); input.forEach(a::add); return a; }
    @Override public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject o = new JsonObject();
        map.forEach(p -> o.add(p.getFirst().getAsString(), p.getSecond()));
        return o;
    }
    @Override public DataResult<Number> getNumberValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + in);
    }
    @Override public DataResult<Boolean> getBooleanValue(JsonElement in) {
        if (in instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        return getNumberValue(in).map(n -> n.intValue() != 0);
    }
    @Override public DataResult<String> getStringValue(JsonElement in) {
        return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }
    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false)) : DataResult.error(() -> "Not a json array: " + in);
    }
    @Override public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement in) {
        if (!(in instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + in);
        return DataResult.success(o.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue())));
    }
    @Override public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (!(map instanceof JsonObject) && !(map instanceof JsonNull)) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        if (!(key instanceof JsonPrimitive k && k.isString())) return DataResult.error(() -> "key is not a string: " + key, map);
        JsonObject out = map instanceof JsonObject o ? o.deepCopy() : new JsonObject();
        out.add(k.getAsString(), value);
        return DataResult.success(out);
    }
    @Override public DataResult<JsonElement> get(JsonElement in, String key) {
        if (!(in instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + in);
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? DataResult.error(() -> "No key " + key + " in " + in) : DataResult.success(v);
    }
    @Override public JsonElement remove(JsonElement in, String key) {
        if (in instanceof JsonObject o) { JsonObject c = o.deepCopy(); c.remove(key); return c; }
        return in;
    }
    @Override public <U> U convertTo(DynamicOps<U> out, JsonElement in) {
        if (in instanceof JsonObject) return convertMap(out, in);
        if (in instanceof JsonArray) return convertList(out, in);
        if (in instanceof JsonPrimitive p) {
            if (p.isString()) return out.createString(p.getAsString());
            if (p.isBoolean()) return out.createBoolean(p.getAsBoolean());
            return out.createNumeric(p.getAsNumber());
        }
        return out.empty();
    }
    @Override public String toString() { return "JSON"; }
}
