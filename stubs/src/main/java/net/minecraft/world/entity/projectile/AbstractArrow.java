// Stand-in for AbstractArrow (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.entity.projectile;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    private static final Direction[] FACES = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    protected boolean inGround;
    protected int inGroundTime;
    public Pickup pickup = Pickup.DISALLOWED;
    public int shakeTime;
    private int life;
    private double baseDamage = 2.0;
    @Nullable private BlockPos lastHitPos;
    private SoundEvent soundEvent = getDefaultHitGroundSoundEvent();
    private ItemStack pickupItemStack = getDefaultPickupItem();
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }
    /**
     * Unlike Minecraft, which stores firedFromWeapon on the arrow and uses it for weapon
     * enchantment effects such as piercing, this stub ignores the argument and keeps only a copy
     * of the pickup stack.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level,
            ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setPos(x, y, z);
    }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level,
            ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItemStack, firedFromWeapon);
        setOwner(owner);
    }
    @Override
    public void setOwner(@Nullable Entity owner) {
        super.setOwner(owner);
        if (owner instanceof Player && pickup == Pickup.DISALLOWED) pickup = Pickup.ALLOWED;
    }
    public void setBaseDamage(double damage) { baseDamage = damage; }
    public double getBaseDamage() { return baseDamage; }
    public boolean isInGround() { return inGround; }
    /**
     * Always false here; in Minecraft this reads a synced entity flag that can be set at runtime,
     * so in this stub an arrow never flies without gravity or passes through blocks.
     */
    public boolean isNoPhysics() { return false; }
    protected float getWaterInertia() { return 0.6F; }
    @Override protected double getDefaultGravity() { return 0.05; }
    protected abstract ItemStack getDefaultPickupItem();
    protected SoundEvent getDefaultHitGroundSoundEvent() { return SoundEvents.ARROW_HIT; }
    protected final SoundEvent getHitGroundSoundEvent() { return soundEvent; }
    protected ItemStack getPickupItem() { return pickupItemStack.copy(); }
    public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
    /**
     * Any block that is neither air nor water counts as a full solid cube here; Minecraft tests
     * the block's real collision shape instead, so slabs, fences and grass behave differently in
     * this stub.
     */
    private static boolean isSolid(BlockState state) { return !state.isAir() && !state.is(Blocks.WATER); }
    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement();
        if (xRotO == 0.0F && yRotO == 0.0F) {
            setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
            setXRot((float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
            yRotO = getYRot();
            xRotO = getXRot();
        }
        BlockPos here = blockPosition();
        if (!inGround && isSolid(level().getBlockState(here))) {
            inGround = true;
            lastHitPos = here;
        }
        if (shakeTime > 0) shakeTime--;
        if (inGround) {
            if (lastHitPos != null && !isSolid(level().getBlockState(lastHitPos))) {
                inGround = false;
                setDeltaMovement(motion.multiply(random.nextFloat() * 0.2, random.nextFloat() * 0.2, random.nextFloat() * 0.2));
                life = 0;
            } else {
                if (!level().isClientSide() && ++life >= 1200) discard();
                inGroundTime++;
            }
            return;
        }
        inGroundTime = 0;
        Vec3 from = position(), to = from.add(motion);
        HitResult hit = clipBlocks(from, to);
        if (hit != null) to = hit.getLocation();
        EntityHitResult entityHit = findHitEntity(from, to);
        if (entityHit != null) hit = entityHit;
        if (hit != null) {
            onHit(hit);
            hasImpulse = true;
        }
        if (isRemoved()) return;
        motion = getDeltaMovement();
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
        setDeltaMovement(motion.scale(isInWater() ? getWaterInertia() : 0.99F));
        if (!isNoPhysics()) applyGravity();
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
    }
    @Nullable
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        BlockHitResult best = null;
        double bestT = Double.MAX_VALUE;
        int x0 = (int) Math.floor(Math.min(from.x, to.x)), x1 = (int) Math.floor(Math.max(from.x, to.x));
        int y0 = (int) Math.floor(Math.min(from.y, to.y)), y1 = (int) Math.floor(Math.max(from.y, to.y));
        int z0 = (int) Math.floor(Math.min(from.z, to.z)), z1 = (int) Math.floor(Math.max(from.z, to.z));
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!isSolid(level().getBlockState(pos))) continue;
            double[] c = clipBox(x, y, z, x + 1, y + 1, z + 1, from, to);
            if (c == null || c[0] >= bestT) continue;
            bestT = c[0];
            Vec3 at = from.add(to.subtract(from).scale(c[0]));
            Direction face = c[1] >= 0 ? FACES[(int) c[1]] : Direction.UP;
            best = new BlockHitResult(at, face, pos, c[1] < 0);
        }
        return best;
    }
    @Nullable
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB b = getBoundingBox();
        AABB area = new AABB(Math.min(b.minX, b.minX + to.x - from.x) - 1, Math.min(b.minY, b.minY + to.y - from.y) - 1,
                Math.min(b.minZ, b.minZ + to.z - from.z) - 1, Math.max(b.maxX, b.maxX + to.x - from.x) + 1,
                Math.max(b.maxY, b.maxY + to.y - from.y) + 1, Math.max(b.maxZ, b.maxZ + to.z - from.z) + 1);
        EntityHitResult best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : level().getEntities(this, area, this::canHitEntity)) {
            AABB eb = e.getBoundingBox();
            double[] c = clipBox(eb.minX - 0.3, eb.minY - 0.3, eb.minZ - 0.3, eb.maxX + 0.3, eb.maxY + 0.3, eb.maxZ + 0.3, from, to);
            if (c != null && c[0] < bestT) {
                bestT = c[0];
                best = new EntityHitResult(e, from.add(to.subtract(from).scale(c[0])));
            }
        }
        return best;
    }
    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        lastHitPos = result.getBlockPos();
        Vec3 d = result.getLocation().subtract(position());
        setDeltaMovement(d);
        Vec3 back = d.lengthSqr() > 0 ? d.normalize().scale(0.05) : Vec3.ZERO;
        setPos(getX() - back.x, getY() - back.y, getZ() - back.z);
        playSound(getHitGroundSoundEvent(), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
        inGround = true;
        shakeTime = 7;
    }
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // The damage is only speed times base damage, rounded up; Minecraft also adds a random
        // bonus for critical arrows and applies enchantment effects, none of which this stub does.
        int damage = (int) Math.ceil(Math.max(0.0, getDeltaMovement().length() * baseDamage));
        Entity owner = getOwner();
        if (target.hurt(new DamageSource(this, owner == null ? this : owner), damage)) {
            // Always discards on a successful hit; Minecraft keeps arrows that still have piercing
            // left and also runs post-hurt effects on living targets.
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
            setYRot(getYRot() + 180.0F);
            yRotO += 180.0F;
        }
    }
    @Override
    public void playerTouch(Player player) {
        if (!level().isClientSide() && (inGround || isNoPhysics()) && shakeTime <= 0 && tryPickup(player)) {
            player.take(this, 1);
            discard();
        }
    }
    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case DISALLOWED -> false;
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
        };
    }
    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
