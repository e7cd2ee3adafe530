// Stand-in for NeoForge's @Mod (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** The mod id, as in META-INF/neoforge.mods.toml. */
    String value();
}
