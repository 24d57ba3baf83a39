// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.entity.player;

public final class Abilities {
    public boolean mayBuild = true;
    public boolean instabuild;
}
