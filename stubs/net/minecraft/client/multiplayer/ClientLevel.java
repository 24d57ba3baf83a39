// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public final class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(true, server);
    }
}
