// Stand-in for PlaceOnWaterBlockItem (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Placed on the surface of water (like a lily pad): the block above the water block the player looks at. */
public class PlaceOnWaterBlockItem extends BlockItem {
    private static final double REACH = 4.5;

    public PlaceOnWaterBlockItem(Block block, Properties properties) { super(block, properties); }

    /** Clicking a block face does nothing: only use() (aiming at water) places it. */
    @Override
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        BlockHitResult water = waterInView(level, player);
        if (water == null) return InteractionResultHolder.pass(player.getItemInHand(hand));
        BlockPos above = water.getBlockPos().above();
        if (!level.getBlockState(above).isAir()) return InteractionResultHolder.pass(player.getItemInHand(hand));
        BlockHitResult onSurface = new BlockHitResult(water.getLocation(), Direction.UP, above, false);
        InteractionResult result = super.useOn(new UseOnContext(player, hand, onSurface));
        return new InteractionResultHolder<>(result, player.getItemInHand(hand));
    }

    /** Walks the player's view ray; the first water block hit, or null when a solid block or the reach comes first. */
    private static BlockHitResult waterInView(Level level, Player player) {
        Vec3 eye = player.getEyePosition();
        Vec3 dir = player.getViewVector(1.0F);
        for (double d = 0; d <= REACH; d += 0.05) {
            Vec3 p = eye.add(dir.scale(d));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            BlockState state = level.getBlockState(pos);
            if (state.is(Blocks.WATER)) return new BlockHitResult(p, Direction.UP, pos, false);
            if (!state.isAir()) return null;
        }
        return null;
    }
}
