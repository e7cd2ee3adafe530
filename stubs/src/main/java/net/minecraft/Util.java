// Stand-in for Minecraft's Util (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft;

import java.util.UUID;
import java.util.function.*;

public final class Util {
    public static final UUID NIL_UUID = new UUID(0L, 0L);
    private Util() {}

    public static <T> T make(T object, Consumer<? super T> init) { init.accept(object); return object; }
    public static <T> T make(Supplier<T> factory) { return factory.get(); }
}
