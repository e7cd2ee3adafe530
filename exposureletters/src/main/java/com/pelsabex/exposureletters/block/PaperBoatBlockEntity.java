/*
 * Block entity tied to a block position and state, adding no fields or behaviour beyond the base
 * class.
 */
package com.pelsabex.exposureletters.block;

import com.pelsabex.exposureletters.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PaperBoatBlockEntity extends BlockEntity {
    /**
     * Takes its block entity type from ModRegistry's PAPER_BOAT_BE entry each time an instance is
     * created.
     */
    public PaperBoatBlockEntity(BlockPos pos, BlockState state) { super(ModRegistry.PAPER_BOAT_BE.get(), pos, state); }
}
