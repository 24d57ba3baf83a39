/*
 * Container menu for the ball cannon, with one input slot per ball variant, the player's inventory
 * and four synced data values. The data holds the selected variant (index 0), the shot type (1),
 * the power (2) and whether a target is set (3). Button ids sent from the screen cycle or set
 * these values, or ask the server-side block entity to fire. The client builds the menu from a
 * buffer holding only the cannon position, and the server builds it from the real block entity,
 * whose contents then sync into the client's placeholder container and data.
 */
package se.mivevex.footballstuff.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;
import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.CannonShotType;
import se.mivevex.footballstuff.item.BallItem;

public final class BallCannonMenu extends AbstractContainerMenu {
    public static final int BUTTON_NEXT_BALL = 0;
    public static final int BUTTON_NEXT_SHOT = 1;
    public static final int BUTTON_FIRE = 2;
    /**
     * Power buttons use ids 101 to 200, which map to power 1 to 100.
     */
    public static final int BUTTON_POWER_BASE = 100;
    private final Container cannonInventory;
    private final ContainerData data;
    private final BlockPos cannonPos;
    /**
     * Null on the client, so firing can only succeed on the server.
     */
    private final @Nullable BallCannonBlockEntity cannon;

    public BallCannonMenu(final int id, final Inventory playerInventory, final RegistryFriendlyByteBuf buffer) {
        // Client-side constructor: the empty container and data are filled by server sync, and the
        // buffer must start with the position written when the menu was opened.
        this(id, playerInventory, new SimpleContainer(BallCannonBlockEntity.SLOT_COUNT), new SimpleContainerData(BallCannonBlockEntity.DATA_COUNT), buffer.readBlockPos(), null);
    }

    public BallCannonMenu(
            final int id,
            final Inventory playerInventory,
            final BallCannonBlockEntity cannon,
            final ContainerData data,
            final BlockPos cannonPos
    ) {
        // The block entity serves both as the slot container and as the object that fires.
        this(id, playerInventory, cannon, data, cannonPos, cannon);
    }

    private BallCannonMenu(
            final int id,
            final Inventory playerInventory,
            final Container inventory,
            final ContainerData data,
            final BlockPos cannonPos,
            final @Nullable BallCannonBlockEntity cannon
    ) {
        super(FootballStuff.BALL_CANNON_MENU.get(), id);
        checkContainerSize(inventory, BallCannonBlockEntity.SLOT_COUNT);
        checkContainerDataCount(data, BallCannonBlockEntity.DATA_COUNT);
        this.cannonInventory = inventory;
        this.data = data;
        this.cannonPos = cannonPos;
        this.cannon = cannon;
        // This call is paired with stopOpen in removed.
        inventory.startOpen(playerInventory.player);

        // One slot per ball variant; each slot only accepts its own variant
        for (int slot = 0; slot < BallCannonBlockEntity.SLOT_COUNT; slot++) {
            final int variantSlot = slot;
            this.addSlot(new Slot(inventory, slot, 20 + slot * 22, 42) {
                @Override
                public boolean mayPlace(final ItemStack stack) {
                    // The slot index must equal the ball variant's id; quickMoveStack relies on
                    // the same mapping.
                    return stack.getItem() instanceof BallItem ball && ball.variant().id() == variantSlot;
                }
            });
        }

        // The player's main inventory uses indices 9 to 35 and sits directly after the cannon
        // slots; the hotbar (0 to 8) is added last.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(playerInventory, column + row * 9 + 9, 34 + column * 18, 126 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(playerInventory, column, 34 + column * 18, 186));
        }

        // Registering the data makes the server push changes to the four values to the client each
        // sync.
        this.addDataSlots(data);
    }

    @Override
    public boolean clickMenuButton(final Player player, final int id) {
        if (!this.stillValid(player)) {
            return false;
        }

        if (id == BUTTON_NEXT_BALL) {
            // Cycles over four values, so 3 wraps to 0; shot types use the same cycle.
            this.data.set(0, (this.data.get(0) + 1) % 4);
        } else if (id == BUTTON_NEXT_SHOT) {
            this.data.set(1, (this.data.get(1) + 1) % 4);
        } else if (id == BUTTON_FIRE) {
            // Returns without broadcasting; the result of fire decides whether the click counts.
            return this.cannon != null && this.cannon.fire(player);
        } else if (id > BUTTON_POWER_BASE && id <= BUTTON_POWER_BASE + 100) {
            // Power buttons encode the power value as an offset from BUTTON_POWER_BASE
            this.data.set(2, id - BUTTON_POWER_BASE);
        } else {
            // An unknown id, or power id 100 (power 0), is rejected without changing anything.
            return false;
        }

        // Sends the changed value to clients now instead of waiting for the next sync.
        this.broadcastChanges();
        return true;
    }

    @Override
    public ItemStack quickMoveStack(final Player player, final int index) {
        ItemStack result = ItemStack.EMPTY;
        final Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return result;
        }

        final ItemStack stack = slot.getItem();
        result = stack.copy();
        if (index < BallCannonBlockEntity.SLOT_COUNT) {
            // From a cannon slot, the stack goes to the player's slots, filled from the end, so
            // the hotbar is tried first.
            if (!this.moveItemStackTo(stack, BallCannonBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else {
            // Non-ball items have no cannon slot, and returning EMPTY stops the shift-click loop.
            if (!(stack.getItem() instanceof BallItem ball)) {
                return ItemStack.EMPTY;
            }
            final int targetSlot = ball.variant().id();
            // Only the single slot matching the ball's variant id is tried, which keeps each
            // variant in its own slot.
            if (!this.moveItemStackTo(stack, targetSlot, targetSlot + 1, false)) {
                return ItemStack.EMPTY;
            }
        }

        // Clears a slot that was emptied, or marks a partly moved one as changed.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // Returns a copy taken before the move, which tells the caller what was moved.
        return result;
    }

    @Override
    public void removed(final Player player) {
        super.removed(player);
        this.cannonInventory.stopOpen(player);
    }

    @Override
    public boolean stillValid(final Player player) {
        return this.cannonInventory.stillValid(player);
    }

    public BallVariant getSelectedVariant() {
        return BallVariant.byId(this.data.get(0));
    }

    public CannonShotType getShotType() {
        return CannonShotType.byId(this.data.get(1));
    }

    public int getPower() {
        return this.data.get(2);
    }

    public boolean hasTarget() {
        // Index 3 is a flag where any nonzero value means a target is stored.
        return this.data.get(3) != 0;
    }

    public BlockPos getCannonPos() {
        return this.cannonPos;
    }
}
