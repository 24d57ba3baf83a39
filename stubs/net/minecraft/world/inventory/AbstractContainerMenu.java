// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
        }
    }

    protected static void checkContainerDataCount(ContainerData data, int count) {
        if (data.getCount() < count) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + count);
        }
    }

    public MenuType<?> getType() { return menuType; }
    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    // The client-side copy that broadcastChanges keeps in step, as the network would.
    public void setRemote(AbstractContainerMenu clientMenu) { remote = clientMenu; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public void setData(int id, int value) {
        for (ContainerData data : dataSlots) {
            if (id < data.getCount()) {
                data.set(id, value);
                return;
            }
            id -= data.getCount();
        }
    }

    private List<Integer> dataValues() {
        List<Integer> values = new ArrayList<>();
        dataSlots.forEach(d -> { for (int i = 0; i < d.getCount(); i++) values.add(d.get(i)); });
        return values;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) {
            player.drop(carried, false);
        }
        carried = ItemStack.EMPTY;
    }

    /**
     * Copies every slot and data value to the remote on each call, not only the changed ones as
     * Minecraft sends.
     */
    public void broadcastChanges() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            remote.slots.get(i).set(slots.get(i).getItem().copy());
        }
        List<Integer> values = dataValues();
        for (int i = 0; i < values.size(); i++) {
            remote.setData(i, values.get(i));
        }
    }

    // A click on a slot: PICKUP takes, places, merges or swaps with the carried stack; QUICK_MOVE
    // repeats quickMoveStack while the slot keeps giving the same item, as the game does.
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // The button is ignored, so a right click acts as a left click; every type but QUICK_MOVE
        // acts as PICKUP, and slotId must be a real slot index, with no click-outside drop.
        Slot slot = slots.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (carried.isEmpty()) {
            // Takes the whole stack without the mayPickup check that Minecraft makes.
            carried = slot.getItem();
            slot.set(ItemStack.EMPTY);
        } else if (slot.mayPlace(carried)) {
            ItemStack held = slot.getItem();
            if (held.isEmpty()) {
                slot.setByPlayer(carried.split(slot.getMaxStackSize(carried)));
            } else if (ItemStack.isSameItemSameComponents(held, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - held.getCount());
                held.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            } else {
                slot.set(carried);
                carried = held;
            }
        }
        broadcastChanges();
    }

    /**
     * Unlike Minecraft, the empty-slot pass keeps splitting into further slots instead of stopping
     * after the first, and the merge pass runs for unstackable items too.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack held = slot.getItem();
                int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) && held.getCount() < limit) {
                    int count = Math.min(stack.getCount(), limit - held.getCount());
                    held.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
