// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.Direction;

public final class DirectionProperty extends Property<Direction> {
    /**
     * Keeps duplicates in the given order, unlike the game's set of values.
     */
    private final List<Direction> values = new ArrayList<>();

    private DirectionProperty(String name, Iterable<Direction> values) {
        super(name, Direction.class);
        values.forEach(this.values::add);
    }

    public static DirectionProperty create(String name, Iterable<Direction> values) {
        return new DirectionProperty(name, values);
    }

    @Override public Collection<Direction> getPossibleValues() { return values; }
}
