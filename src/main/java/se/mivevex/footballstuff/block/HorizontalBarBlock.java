/*
 * A horizontal bar block that faces one of four directions and records, for each horizontal side,
 * whether a GoalNetRoofBlock is next to it. Placement reads all four neighbours once. updateShape
 * keeps those flags current as neighbours change. getShape builds the outline from the bar plus a
 * half-block slab for each connected side.
 */
package se.mivevex.footballstuff.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class HorizontalBarBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<HorizontalBarBlock> CODEC = simpleCodec(HorizontalBarBlock::new);
    public static final BooleanProperty NET_NORTH = BooleanProperty.create("net_north");
    public static final BooleanProperty NET_EAST = BooleanProperty.create("net_east");
    public static final BooleanProperty NET_SOUTH = BooleanProperty.create("net_south");
    public static final BooleanProperty NET_WEST = BooleanProperty.create("net_west");

    /**
     * Bar boxes in pixel units (0–16); EAST_WEST runs the full length of X and is used when FACING
     * lies on the Z axis, so the bar lies across the facing direction.
     */
    private static final VoxelShape EAST_WEST = Block.box(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D);
    private static final VoxelShape NORTH_SOUTH = Block.box(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D);
    /**
     * Each net shape is a 2-pixel slab (y 7–9) covering the half of the block toward its side, so
     * that side's net meets the bar.
     */
    private static final VoxelShape NET_NORTH_SHAPE = Block.box(0.0D, 7.0D, 0.0D, 16.0D, 9.0D, 8.0D);
    private static final VoxelShape NET_EAST_SHAPE = Block.box(8.0D, 7.0D, 0.0D, 16.0D, 9.0D, 16.0D);
    private static final VoxelShape NET_SOUTH_SHAPE = Block.box(0.0D, 7.0D, 8.0D, 16.0D, 9.0D, 16.0D);
    private static final VoxelShape NET_WEST_SHAPE = Block.box(0.0D, 7.0D, 0.0D, 8.0D, 9.0D, 16.0D);

    public HorizontalBarBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A fresh bar points north with no nets; placement overrides all five values.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(NET_NORTH, false)
                .setValue(NET_EAST, false)
                .setValue(NET_SOUTH, false)
                .setValue(NET_WEST, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the direction the placing player looks, then checks each horizontal neighbour for
        // a net roof.
        BlockState state = defaultBlockState().setValue(FACING, context.getHorizontalDirection());
        BlockGetter level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            state = setNetConnection(state, direction, level.getBlockState(pos.relative(direction)).getBlock() instanceof GoalNetRoofBlock);
        }
        return state;
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            Direction direction,
            BlockState neighborState,
            LevelAccessor level,
            BlockPos pos,
            BlockPos neighborPos) {
        // Only horizontal neighbours can carry a net flag; up and down changes fall through to the
        // default handling.
        return direction.getAxis().isHorizontal()
                ? setNetConnection(state, direction, neighborState.getBlock() instanceof GoalNetRoofBlock)
                : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Example: FACING NORTH is on the Z axis, so the base is EAST_WEST, spanning x 0–16 at the
        // centre.
        VoxelShape shape = state.getValue(FACING).getAxis() == Direction.Axis.Z ? EAST_WEST : NORTH_SOUTH;
        // Each connected side is unioned in; with all four flags set the slabs together cover the
        // full 16×16 footprint at y 7–9.
        if (state.getValue(NET_NORTH)) {
            shape = Shapes.or(shape, NET_NORTH_SHAPE);
        }
        if (state.getValue(NET_EAST)) {
            shape = Shapes.or(shape, NET_EAST_SHAPE);
        }
        if (state.getValue(NET_SOUTH)) {
            shape = Shapes.or(shape, NET_SOUTH_SHAPE);
        }
        if (state.getValue(NET_WEST)) {
            shape = Shapes.or(shape, NET_WEST_SHAPE);
        }
        return shape;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property used in the constructor's setValue calls must be registered here, or
        // building the default state fails.
        builder.add(FACING, NET_NORTH, NET_EAST, NET_SOUTH, NET_WEST);
    }

    private static BlockState setNetConnection(BlockState state, Direction direction, boolean connected) {
        return switch (direction) {
            case NORTH -> state.setValue(NET_NORTH, connected);
            case EAST -> state.setValue(NET_EAST, connected);
            case SOUTH -> state.setValue(NET_SOUTH, connected);
            case WEST -> state.setValue(NET_WEST, connected);
            // UP and DOWN have no net flag, so the state is returned unchanged.
            default -> state;
        };
    }
}
