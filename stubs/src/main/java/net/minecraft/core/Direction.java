// Stand-in for Minecraft's Direction (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.core;

import net.minecraft.util.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Holds the six faces with opposite, 2D index and normal tables matching Minecraft's;
 * getCounterClockWise is taken as the opposite of getClockWise, so on UP or DOWN it throws the
 * clockwise error message, whereas Minecraft's own switch reports a counter-clockwise one.
 */
public enum Direction implements StringRepresentable {
    DOWN(1, -1, Axis.Y, 0, -1, 0), UP(0, -1, Axis.Y, 0, 1, 0), NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1), WEST(5, 1, Axis.X, -1, 0, 0), EAST(4, 3, Axis.X, 1, 0, 0);

    public static final StringRepresentable.EnumCodec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int oppositeIndex, data2d;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int oppositeIndex, int data2d, Axis axis, int x, int y, int z) {
        this.oppositeIndex = oppositeIndex; this.data2d = data2d; this.axis = axis; this.normal = new Vec3i(x, y, z);
    }

    public int get3DDataValue() { return ordinal(); }
    public int get2DDataValue() { return data2d; }
    public Direction getOpposite() { return values()[oppositeIndex]; }
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Vec3i getNormal() { return normal; }
    public Axis getAxis() { return axis; }
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }
    public float toYRot() { return (data2d & 3) * 90; }
    @Override public String toString() { return getName(); }

    public static Direction from3DDataValue(int v) { return values()[Math.abs(v % 6)]; }
    public static Direction from2DDataValue(int v) { return BY_2D[Math.abs(v % 4)]; }
    public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X, Y, Z;
        public boolean isVertical() { return this == Y; }
        public boolean isHorizontal() { return this != Y; }
        @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
        @Override public boolean test(Direction d) { return d != null && d.getAxis() == this; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final Direction[] faces;
        Plane(Direction... faces) { this.faces = faces; }
        @Override public boolean test(Direction d) { return Arrays.asList(faces).contains(d); }
        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
        public Stream<Direction> stream() { return Arrays.stream(faces); }
    }
}
