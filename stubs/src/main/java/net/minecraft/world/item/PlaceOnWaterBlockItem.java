// Stand-in for PlaceOnWaterBlockItem (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class PlaceOnWaterBlockItem extends BlockItem {
    private static final double REACH = 4.5;

    public PlaceOnWaterBlockItem(Block block, Properties properties) { super(block, properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        BlockHitResult hit = hitInView(level, player);
        if (hit == null) return InteractionResultHolder.pass(player.getItemInHand(hand));
        BlockHitResult onSurface = new BlockHitResult(hit.getLocation(), Direction.UP, hit.getBlockPos().above(), false);
        InteractionResult result = super.useOn(new UseOnContext(player, hand, onSurface));
        return new InteractionResultHolder<>(result, player.getItemInHand(hand));
    }

    /**
     * Steps 0.05 along the view up to a fixed 4.5 and stops at the first non-air state of any
     * kind; the game ray-casts for fluid sources within the player's block interaction range.
     */
    private static BlockHitResult hitInView(Level level, Player player) {
        Vec3 eye = player.getEyePosition();
        Vec3 dir = player.getViewVector(1.0F);
        for (double d = 0; d <= REACH; d += 0.05) {
            Vec3 p = eye.add(dir.scale(d));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir()) return new BlockHitResult(p, Direction.UP, pos, false);
        }
        return null;
    }
}
