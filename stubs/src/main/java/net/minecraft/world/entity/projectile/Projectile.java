// Stand-in for Projectile (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.entity.projectile;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }
    @Nullable public Entity getOwner() { return owner; }

    @Override
    public void tick() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.tick();
    }

    private boolean checkLeftOwner() {
        if (owner == null) return true;
        AABB b = getBoundingBox(), o = owner.getBoundingBox();
        Vec3 m = getDeltaMovement();
        return Math.min(b.minX, b.minX + m.x) - 1 > o.maxX || Math.max(b.maxX, b.maxX + m.x) + 1 < o.minX
                || Math.min(b.minY, b.minY + m.y) - 1 > o.maxY || Math.max(b.maxY, b.maxY + m.y) + 1 < o.minY
                || Math.min(b.minZ, b.minZ + m.z) - 1 > o.maxZ || Math.max(b.maxZ, b.maxZ + m.z) + 1 < o.minZ;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).normalize().add(
                spread * (random.nextDouble() - random.nextDouble()),
                spread * (random.nextDouble() - random.nextDouble()),
                spread * (random.nextDouble() - random.nextDouble())).scale(velocity);
        setDeltaMovement(v);
        hasImpulse = true;
        setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance())));
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + roll) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 sm = shooter.getKnownMovement();
        setDeltaMovement(getDeltaMovement().add(sm.x, shooter.onGround() ? 0.0 : sm.y, sm.z));
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
        else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitEntity(EntityHitResult result) {}

    /**
     * Empty in this stub; Minecraft's Projectile calls onProjectileHit on the struck block's state
     * here, so blocks never react to being hit.
     */
    protected void onHitBlock(BlockHitResult result) {}

    protected boolean canHitEntity(Entity target) {
        // Minecraft only skips the owner's own vehicle group while the projectile has not left it;
        // this stub compares the target directly against the owner.
        return target.canBeHitByProjectile() && (owner == null || leftOwner || target != owner);
    }

    @Nullable
    protected static double[] clipBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, Vec3 a, Vec3 b) {
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double[] o = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double tmin = 0.0, tmax = 1.0;
        int face = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
            int f = d[i] > 0 ? i * 2 : i * 2 + 1;
            if (t1 > t2) { double s = t1; t1 = t2; t2 = s; }
            if (t1 > tmin) { tmin = t1; face = f; }
            tmax = Math.min(tmax, t2);
            if (tmin > tmax) return null;
        }
        return new double[] {tmin, face};
    }
}
