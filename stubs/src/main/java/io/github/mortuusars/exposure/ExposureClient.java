// Stand-in for Exposure's ExposureClient (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package io.github.mortuusars.exposure;

import io.github.mortuusars.exposure.client.render.photograph.PhotographRenderer;

public class ExposureClient {
    private static final PhotographRenderer PHOTOGRAPH_RENDERER = new PhotographRenderer();

    public static PhotographRenderer photographRenderer() { return PHOTOGRAPH_RENDERER; }
}
