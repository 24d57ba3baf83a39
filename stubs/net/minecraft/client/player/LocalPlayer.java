// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.StandInHost;

public final class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // The actionBar flag is ignored here, so chat messages also go to the action bar, unlike
        // Minecraft.
        Minecraft.getInstance().actionBar.add(message);
    }

    @Override
    public void closeContainer() {
        StandInHost.serverPlayer().closeContainer();
    }
}
