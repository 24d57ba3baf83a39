// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
    private final Class<T> type;

    public EntityDataSerializer(Class<T> type) {
        this.type = type;
    }

    public T cast(Object value) { return type.cast(value); }
}
