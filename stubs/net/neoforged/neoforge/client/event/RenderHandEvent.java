// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Holds only the hand and the stack, unlike NeoForge's event, which also supplies the pose stack,
 * buffers, packed light and partial tick.
 */
public final class RenderHandEvent extends Event implements ICancellableEvent {
    private final InteractionHand hand;
    private final ItemStack stack;

    public RenderHandEvent(InteractionHand hand, ItemStack stack) {
        this.hand = hand;
        this.stack = stack;
    }

    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return stack; }
}
