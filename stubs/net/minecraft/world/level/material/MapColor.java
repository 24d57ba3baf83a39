// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.material;

/**
 * Carries no id or colour, unlike the game's map colours.
 */
public final class MapColor {
    public static final MapColor SNOW = new MapColor();
    public static final MapColor QUARTZ = new MapColor();
    public static final MapColor METAL = new MapColor();
    public static final MapColor GOLD = new MapColor();
    public static final MapColor COLOR_YELLOW = new MapColor();
    public static final MapColor COLOR_RED = new MapColor();
    public static final MapColor COLOR_ORANGE = new MapColor();
    public static final MapColor COLOR_BLUE = new MapColor();
    public static final MapColor COLOR_BLACK = new MapColor();

    private MapColor() {
    }
}
