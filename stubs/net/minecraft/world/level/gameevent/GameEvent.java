// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.gameevent;

public final class GameEvent {
    public static final GameEvent ENTITY_DIE = new GameEvent("entity_die");
    private final String name;

    private GameEvent(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
