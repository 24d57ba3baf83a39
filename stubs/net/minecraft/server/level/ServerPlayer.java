// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Passes the message straight to the client player rather than sending it over the network
        // as the game does.
        Minecraft.getInstance().player.displayClientMessage(message, actionBar);
    }

    // Builds the server menu, sends the extra data through a real buffer to the menu type's client
    // factory, and opens the screen registered for that type on the client.
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        closeContainer();
        // Counts up without wrapping, unlike the game, which cycles container ids from 1 to 100.
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        containerMenu = menu;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraData.accept(buffer);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.syncFromServer();
        AbstractContainerMenu clientMenu = ((MenuType<?>) menu.getType()).create(id, minecraft.player.getInventory(), buffer);
        minecraft.player.containerMenu = clientMenu;
        menu.setRemote(clientMenu);
        menu.broadcastChanges();
        minecraft.setScreen(MenuScreens.create(clientMenu, minecraft.player.getInventory(), provider.getDisplayName()));
        return OptionalInt.of(id);
    }

    @Override
    public void closeContainer() {
        super.closeContainer();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.containerMenu != null) {
            minecraft.player.containerMenu = null;
            minecraft.setScreen(null);
        }
    }

    // What the game runs on the server when the player uses an item on a block.
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = getItemInHand(hand);
        if (!isShiftKeyDown() || stack.isEmpty()) {
            // Skips the block's item-specific use, which the game tries before this step.
            InteractionResult result = level().getBlockState(hit.getBlockPos()).useWithoutItem(level(), this, hit);
            if (result.consumesAction()) {
                return result;
            }
        }
        if (!stack.isEmpty()) {
            InteractionResult result = stack.getItem().useOn(new UseOnContext(this, hand, hit));
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        return useItem(hand);
    }

    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level(), this, hand);
        setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    public void attack(Entity target) {
        // Always deals 1.0 damage, whereas the game works out attack damage from attributes,
        // enchantments and the attack cooldown.
        target.hurt(new DamageSource(this), 1.0F);
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand, Vec3 location) {
        InteractionResult result = target.interactAt(this, location.subtract(target.position()), hand);
        return result.consumesAction() ? result : target.interact(this, hand);
    }
}
