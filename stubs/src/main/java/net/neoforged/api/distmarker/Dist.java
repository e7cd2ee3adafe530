// Stand-in for NeoForge's Dist (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isDedicatedServer() {
        return this == DEDICATED_SERVER;
    }
}
