// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType METAL = new SoundType();
    public static final SoundType WOOL = new SoundType();
    public static final SoundType WOOD = new SoundType();

    private SoundType() {
    }
}
