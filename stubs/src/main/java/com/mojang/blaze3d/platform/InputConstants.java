// Stand-in for blaze3d InputConstants (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package com.mojang.blaze3d.platform;

import java.util.*;

public class InputConstants {
    public static final int KEY_SPACE = 32, KEY_A = 65, KEY_C = 67, KEY_V = 86, KEY_X = 88;
    public static final int KEY_ESCAPE = 256, KEY_RETURN = 257, KEY_TAB = 258, KEY_BACKSPACE = 259, KEY_INSERT = 260,
            KEY_DELETE = 261, KEY_RIGHT = 262, KEY_LEFT = 263, KEY_DOWN = 264, KEY_UP = 265, KEY_PAGEUP = 266,
            KEY_PAGEDOWN = 267, KEY_HOME = 268, KEY_END = 269, KEY_NUMPADENTER = 335, KEY_LSHIFT = 340,
            KEY_LCONTROL = 341, KEY_LALT = 342, KEY_RSHIFT = 344, KEY_RCONTROL = 345, KEY_RALT = 346;

    private static final Set<Integer> DOWN = new HashSet<>();

    /**
     * The window argument is ignored and the answer comes from the set kept by setKeyDown, where
     * the real class polls GLFW.
     */
    public static boolean isKeyDown(long window, int key) {
        synchronized (DOWN) { return DOWN.contains(key); }
    }

    public static void setKeyDown(int key, boolean down) {
        synchronized (DOWN) { if (down) DOWN.add(key); else DOWN.remove(key); }
    }

}
