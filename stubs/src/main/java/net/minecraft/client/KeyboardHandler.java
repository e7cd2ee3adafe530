// Stand-in for KeyboardHandler (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.client;

public class KeyboardHandler {
    private final Minecraft minecraft;
    private String clipboard = "";

    public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    public String getClipboard() { return clipboard; }
    public void setClipboard(String text) { clipboard = text == null ? "" : text; }
}
