/*
 * Makes a horizontally facing block that owns a BallCannonBlockEntity and passes player clicks and
 * redstone on to it. On the server, a click opens the entity's menu and sends the block position
 * along with it. Each neighbour update compares the live signal with the stored POWERED value and
 * writes only a change back. A change from off to on calls fireFromRedstone on the entity.
 * Client-side calls do nothing but report success.
 */
package se.mivevex.footballstuff.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;

/**
 * Holds a BallCannonBlockEntity. POWERED remembers the last redstone signal, so a signal that
 * stays on fires once.
 */
public final class BallCannonBlock extends HorizontalDirectionalBlock implements EntityBlock {
    /**
     * simpleCodec builds the block from its Properties alone, so no other constructor data is
     * encoded; codec() hands this instance out.
     */
    public static final MapCodec<BallCannonBlock> CODEC = simpleCodec(BallCannonBlock::new);
    /**
     * Stored in the block state, so the last seen signal lasts across ticks and is saved with the
     * chunk.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    public BallCannonBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new cannon starts unpowered; getStateForPlacement keeps that default and only replaces
        // FACING.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(POWERED, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Like the crossbar, the cannon faces the way the placer looks.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A fresh entity is made for this position and state each time the game asks for one.
        return new BallCannonBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The position written here is what BallCannonMenu's client constructor reads back.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof BallCannonBlockEntity cannon && player instanceof ServerPlayer serverPlayer) {
            // The lambda fills the extra data that goes to the client along with the menu-open
            // packet.
            serverPlayer.openMenu(cannon, buffer -> buffer.writeBlockPos(pos));
        }
        // This is reached on both sides even when no menu opened, for a different block entity or
        // a non-server player, so the click is consumed either way.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // hasNeighborSignal is true if any neighbouring position sends power into this one.
        boolean powered = level.hasNeighborSignal(pos);
        // Returning when the signal equals the stored flag is what makes a held signal fire once:
        // off to on goes through, and a later update while still on finds true == true and stops
        // here.
        if (level.isClientSide || powered == state.getValue(POWERED)) {
            return;
        }
        // UPDATE_CLIENTS syncs the new state to clients without notifying neighbours, so storing
        // POWERED does not set off another round of neighbour updates.
        level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
        // Only the rising edge fires.
        if (powered && level.getBlockEntity(pos) instanceof BallCannonBlockEntity cannon) {
            cannon.fireFromRedstone();
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the setValue calls in the constructor fail.
        builder.add(FACING, POWERED);
    }
}
