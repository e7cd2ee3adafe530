/*
 * Defines a block that faces one of the four horizontal directions, can only sit on top of water,
 * and carries a PaperBoatBlockEntity. Placement sets FACING from the placer's view. canSurvive
 * checks the block below, and updateShape runs that check again on every neighbour change, so the
 * boat is removed once its water is gone.
 */
package com.pelsabex.exposureletters.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A folded paper boat resting on water; its {@link PaperBoatBlockEntity} is drawn by the PaperBoatRenderer. */
public class PaperBoatBlock extends Block implements EntityBlock {
    /**
     * This is the only state property, and HORIZONTAL_FACING limits it to the four horizontal
     * directions, so up and down never occur.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public PaperBoatBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting FACING here only works because the Block constructor has already run
        // createBlockStateDefinition. States that no player placed face north.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, setValue(FACING, ...) in the constructor and in placement
        // would throw, because the property would not be part of the state.
        builder.add(FACING);
    }

    /** Faces the player who places it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getOpposite turns the player's look direction around. For example, a player looking
        // north places a boat facing south, toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /** Rests only on water, as the lily pad does. */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only the water block itself counts. A waterlogged block or another fluid holder below
        // does not count.
        return level.getBlockState(pos.below()).is(Blocks.WATER);
    }

    /** Turns to air once the water under it is gone. */
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // A change on any side reaches this method, but only the block below decides whether the
        // boat stays.
        return state.canSurvive(level, pos) ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed boat gets its own block entity for the renderer to read.
        return new PaperBoatBlockEntity(pos, state);
    }

    /** The block entity renderer draws the boat. */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
