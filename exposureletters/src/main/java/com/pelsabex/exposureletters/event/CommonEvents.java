package com.pelsabex.exposureletters.event;

import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Event handlers common to both sides.
 */
public final class CommonEvents {

    /**
     * Leaves the event untouched, so the click proceeds as if unhandled.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // no-op
    }

    private CommonEvents() {}
}
