// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
    public ServerLevel() {
        super(false, null);
    }
}
