// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInHost;

public final class MultiPlayerGameMode {
    // The button goes to the server's open menu; its data is then synced back to the client menu.
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = StandInHost.serverPlayer();
        if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clickMenuButton(player, buttonId);
            if (player.containerMenu != null) {
                player.containerMenu.broadcastChanges();
            }
        }
    }
}
