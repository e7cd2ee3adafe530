// Stand-in for DirectionProperty (Minecraft 1.21.1 / NeoForge 21.1 / Exposure), part of the stubs/ host.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class);
        // An empty value list is accepted here, whereas Minecraft's EnumProperty constructor
        // throws IllegalArgumentException for it.
        this.values = List.copyOf(values);
    }

    public static DirectionProperty create(String name) { return create(name, d -> true); }
    public static DirectionProperty create(String name, Predicate<Direction> filter) { return create(name, Arrays.stream(Direction.values()).filter(filter).toList()); }
    public static DirectionProperty create(String name, Direction... values) { return create(name, List.of(values)); }
    public static DirectionProperty create(String name, Collection<Direction> values) { return new DirectionProperty(name, values); }

    @Override public Collection<Direction> getPossibleValues() { return values; }
    @Override public String getName(Direction value) { return value.name().toLowerCase(Locale.ROOT); }
    @Override public Optional<Direction> getValue(String name) { return values.stream().filter(d -> getName(d).equals(name)).findFirst(); }
}
