// Stand-in for DataFixerUpper's Type (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.datafixers.types;

public abstract class Type<A> {}
