// Stand-in for Minecraft's FastColor (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.util;

public final class FastColor {
    private FastColor() {}

    public static final class ARGB32 {
        private ARGB32() {}
        public static int alpha(int c) { return c >>> 24; }
        public static int red(int c) { return c >> 16 & 0xFF; }
        public static int green(int c) { return c >> 8 & 0xFF; }
        public static int blue(int c) { return c & 0xFF; }
        /**
         * Each part is masked to 8 bits here, unlike Minecraft's unmasked shifts.
         */
        public static int color(int a, int r, int g, int b) { return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }
        public static int color(int alpha, int rgb) { return (alpha & 0xFF) << 24 | rgb & 0xFFFFFF; }
        public static int opaque(int c) { return c | 0xFF000000; }
    }
}
