// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor SNOW = new MapColor(0xFFFFFF);
    public static final MapColor QUARTZ = new MapColor(0xFFFCF5);
    public static final MapColor METAL = new MapColor(0xA7A7A7);
    public static final MapColor GOLD = new MapColor(0xFAEE4D);
    public static final MapColor COLOR_YELLOW = new MapColor(0xE5E533);
    public static final MapColor COLOR_RED = new MapColor(0x993333);
    public static final MapColor COLOR_ORANGE = new MapColor(0xD87F33);
    public static final MapColor COLOR_BLUE = new MapColor(0x334CB2);
    public static final MapColor COLOR_BLACK = new MapColor(0x191919);
    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
