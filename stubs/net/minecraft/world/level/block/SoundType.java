// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType WOOL = new SoundType("wool");
    public static final SoundType WOOD = new SoundType("wood");
    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
