/*
 * Lets code take a lectern's book for an optional player, read the game time of the last removal,
 * and set or read a client render book.
 */
package com.pelsabex.exposureletters.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Duck interface for access to a lectern's book. */
public interface LecternBookAccess {
    ItemStack exposureLetters$takeBook(@Nullable Player actor);

    long exposureLetters$getLastRemovedGameTime();

    void exposureLetters$setClientBook(ItemStack book);

    ItemStack exposureLetters$getRenderBook();
}
