/*
 * Holds ball stacks in four slots, one per ball variant id, plus firing settings: selected
 * variant, shot type, power and an optional target point. The menu reads and edits these settings
 * through a ContainerData view. setTarget stores a point within 64 blocks and turns the cannon
 * block toward it. fire, called by a player or by redstone, checks the target and the ball, finds
 * a clear spawn point beside the block, uses up one ball and launches a FootballEntity. Items and
 * settings are saved to NBT and clamped again on load.
 */
package se.mivevex.footballstuff.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.block.BallCannonBlock;
import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.CannonShotType;
import se.mivevex.footballstuff.entity.FootballEntity;
import se.mivevex.footballstuff.item.BallItem;
import se.mivevex.footballstuff.menu.BallCannonMenu;

public final class BallCannonBlockEntity extends BaseContainerBlockEntity {
    /**
     * A slot index doubles as a ball variant id (see canPlaceItem), so selectedVariant picks both
     * the slot and the variant.
     */
    public static final int SLOT_COUNT = 4;
    /**
     * Matches the four indices 0–3 handled by the data view.
     */
    public static final int DATA_COUNT = 4;
    /**
     * The limit is compared squared in setTarget, as 4096.
     */
    public static final double MAX_TARGET_DISTANCE = 64.0D;

    private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private int selectedVariant;
    private int shotType;
    /**
     * Default power; it is also used when a saved tag has no Power entry.
     */
    private int power = 70;
    private boolean hasTarget;
    /**
     * Only meaningful while hasTarget is true.
     */
    private Vec3 target = Vec3.ZERO;

    /**
     * Exposes the settings as ints for the menu, with hasTarget encoded as 0 or 1.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> selectedVariant;
                case 1 -> shotType;
                case 2 -> power;
                case 3 -> hasTarget ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                // Out-of-range values are clamped rather than rejected; for example set(0, 7)
                // stores 3 and set(2, 0) stores power 1.
                case 0 -> selectedVariant = Mth.clamp(value, 0, SLOT_COUNT - 1);
                case 1 -> shotType = Mth.clamp(value, 0, 3);
                case 2 -> power = Mth.clamp(value, 1, 100);
                case 3 -> hasTarget = value != 0;
                // Unknown indices return early so they do not mark the block entity dirty.
                default -> {
                    return;
                }
            }
            setChanged();
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public BallCannonBlockEntity(BlockPos pos, BlockState state) {
        super(FootballStuff.BALL_CANNON_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("SelectedVariant", selectedVariant);
        tag.putInt("ShotType", shotType);
        tag.putInt("Power", power);
        tag.putBoolean("HasTarget", hasTarget);
        // Coordinates are written only with a target; loading reads them only when HasTarget is
        // set.
        if (hasTarget) {
            tag.putDouble("TargetX", target.x);
            tag.putDouble("TargetY", target.y);
            tag.putDouble("TargetZ", target.z);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh list makes slots absent from the tag come back empty instead of keeping earlier
        // stacks.
        items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        selectedVariant = Mth.clamp(tag.getInt("SelectedVariant"), 0, SLOT_COUNT - 1);
        shotType = Mth.clamp(tag.getInt("ShotType"), 0, 3);
        // getInt gives 0 for a missing key, which would clamp to 1, so the contains check keeps
        // the default of 70 instead.
        power = tag.contains("Power") ? Mth.clamp(tag.getInt("Power"), 1, 100) : 70;
        // When false, any earlier target value stays in the field but is ignored.
        hasTarget = tag.getBoolean("HasTarget");
        if (hasTarget) {
            target = new Vec3(tag.getDouble("TargetX"), tag.getDouble("TargetY"), tag.getDouble("TargetZ"));
        }
    }

    public void setTarget(Vec3 newTarget) {
        // Comparing squared distances avoids a square root; a point too far from the block centre
        // is dropped silently and the old target is kept.
        if (newTarget.distanceToSqr(Vec3.atCenterOf(worldPosition)) > MAX_TARGET_DISTANCE * MAX_TARGET_DISTANCE) {
            return;
        }
        target = newTarget;
        hasTarget = true;
        setChanged();
        // Without a level the target is still stored, but the block cannot be turned.
        if (level == null) {
            return;
        }
        double xDiff = newTarget.x - (worldPosition.getX() + 0.5D);
        double zDiff = newTarget.z - (worldPosition.getZ() + 0.5D);
        // Picks the larger horizontal offset; for example xDiff -5 and zDiff 3 gives WEST, and a
        // tie such as 4 and 4 falls to the Z branch, giving SOUTH.
        Direction direction = Math.abs(xDiff) > Math.abs(zDiff)
                ? xDiff >= 0.0D ? Direction.EAST : Direction.WEST
                : zDiff >= 0.0D ? Direction.SOUTH : Direction.NORTH;
        BlockState state = getBlockState();
        // Turning the block uses a full block update; otherwise only a client update is sent for
        // the unchanged state.
        if (state.hasProperty(BallCannonBlock.FACING) && state.getValue(BallCannonBlock.FACING) != direction) {
            level.setBlock(worldPosition, state.setValue(BallCannonBlock.FACING, direction), Block.UPDATE_ALL);
        } else {
            level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_CLIENTS);
        }
    }

    public boolean fire(@Nullable Player player) {
        // Firing only happens on the server; on a client this returns false with no message.
        if (!(level instanceof ServerLevel serverLevel)) {
            return false;
        }
        if (!hasTarget) {
            displayMessage(player, "message.footballstuff.ball_cannon.no_target");
            return false;
        }

        // The selected slot must hold a BallItem whose variant matches the selected variant id.
        ItemStack stack = getItem(selectedVariant);
        BallVariant variant = BallVariant.byId(selectedVariant);
        if (!(stack.getItem() instanceof BallItem ballItem) || ballItem.variant() != variant) {
            displayMessage(player, "message.footballstuff.ball_cannon.no_ball");
            return false;
        }

        Vec3 center = Vec3.atCenterOf(worldPosition);
        Vec3 horizontal = new Vec3(target.x - center.x, 0.0D, target.z - center.z);
        // 0.0001 is 0.01 squared. A target within 0.01 block horizontally of the centre has no
        // usable direction, so the block's facing unit step is used instead.
        if (horizontal.lengthSqr() < 0.0001D) {
            Direction facing = getBlockState().getValue(BallCannonBlock.FACING);
            horizontal = new Vec3(facing.getStepX(), 0.0D, facing.getStepZ());
        } else {
            horizontal = horizontal.normalize();
        }

        FootballEntity ball = new FootballEntity(serverLevel, variant);
        // First spawn point: 1.04 blocks out along the direction and 0.58 above the block centre.
        Vec3 origin = center.add(horizontal.scale(1.04D)).add(0.0D, 0.58D, 0.0D);
        ball.setPos(origin);
        // Try a spawn point further out if the nearer one is obstructed
        if (!serverLevel.noCollision(ball, ball.getBoundingBox())) {
            origin = center.add(horizontal.scale(1.38D)).add(0.0D, 0.64D, 0.0D);
            ball.setPos(origin);
        }
        // Checked again after the fallback; if both points are blocked, nothing is used up.
        if (!serverLevel.noCollision(ball, ball.getBoundingBox())) {
            displayMessage(player, "message.footballstuff.ball_cannon.blocked");
            return false;
        }

        // One ball is taken only after a clear spawn point is found.
        stack.shrink(1);
        if (stack.isEmpty()) {
            setItem(selectedVariant, ItemStack.EMPTY);
        }
        setChanged();
        // The launch is set up before the entity is added, so it enters the world already moving.
        ball.launchFromCannon(target, CannonShotType.byId(shotType), power);
        serverLevel.addFreshEntity(ball);
        return true;
    }

    /**
     * With no player, failures show no message.
     */
    public boolean fireFromRedstone() {
        return fire(null);
    }

    /**
     * The message goes to the player's action bar; calls with a null player do nothing.
     */
    private static void displayMessage(@Nullable Player player, String translationKey) {
        if (player != null) {
            player.displayClientMessage(Component.translatable(translationKey), true);
        }
    }

    public ContainerData getData() {
        return data;
    }

    @Override
    public boolean canPlaceItem(int index, ItemStack stack) {
        // Only a ball whose variant id equals the slot index fits, so each slot holds one variant.
        return stack.getItem() instanceof BallItem ball && ball.variant().id() == index;
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.footballstuff.ball_cannon");
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory playerInventory) {
        // The menu gets the same data object, so its edits pass through the clamping setter above.
        return new BallCannonMenu(id, playerInventory, this, data, worldPosition);
    }
}
