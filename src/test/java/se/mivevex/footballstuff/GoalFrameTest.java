/*
 * Checks goal and pitch blocks: the crossbar's facing and collision shape, the net flags it takes
 * from goal net roofs beside it, pitch lines a ball falls through and a block can replace, and
 * PitchLineColor's mapping both ways. Each test gets a fresh world with a stone floor of radius 4.
 * place() puts a block by using its item from a fixed spot south of the origin, so only the yaw
 * changes the result. drop() measures shapes by how high a ball comes to rest.
 */
package se.mivevex.footballstuff;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;
import static se.mivevex.footballstuff.block.HorizontalBarBlock.*;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.mivevex.footballstuff.block.PitchLineColor;
import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.FootballEntity;

class GoalFrameTest {
    private static final BlockPos BAR = BlockPos.ZERO;
    /**
     * Each horizontal side with the bar's net property for that side; assertFlags checks all four.
     */
    private static final Map<Direction, BooleanProperty> FLAGS = Map.of(NORTH, NET_NORTH, EAST, NET_EAST, SOUTH, NET_SOUTH, WEST, NET_WEST);

    @BeforeEach
    void open() {
        Game.fresh();
        Game.floor(4);
    }

    // Places the block with its item on the floor below pos, looking along yaw.
    private static BlockState place(Block block, BlockPos pos, float yaw) {
        // The spot stays fixed and only the yaw changes, so facing results follow from the yaw
        // alone.
        Game.stand(0.5, 0.0, 6.5, yaw, 0.0F);
        Game.hold(new ItemStack(block));
        Game.useOnTop(pos.below());
        return Game.level().getBlockState(pos);
    }

    // Where a ball dropped over (x, z) comes to rest.
    private static double drop(double x, double z) {
        FootballEntity ball = new FootballEntity(Game.level(), BallVariant.CLASSIC);
        ball.moveTo(x, 1.5, z, 0.0F, 0.0F);
        Game.level().addFreshEntity(ball);
        // 60 ticks let the ball settle; it is discarded so it cannot land on the next drop, and
        // its last y is still readable.
        Game.ticks(60);
        ball.discard();
        return ball.getY();
    }

    private static void assertFlags(BlockState bar, Direction... on) {
        // Each flag must be true exactly for the listed sides; with none listed all four must be
        // false.
        FLAGS.forEach((side, flag) -> assertEquals(List.of(on).contains(side), bar.getValue(flag), side.toString()));
    }

    @Test
    void aCrossbarLiesAcrossTheViewTakesNetFromARoofBesideItAndStopsABallOnItsShape() {
        place(FootballStuff.GOAL_NET_ROOF.get(), BAR.relative(WEST), 0.0F);
        BlockState bar = place(FootballStuff.GOAL_CROSSBAR.get(), BAR, 0.0F);
        // Looking south with yaw 0 gives FACING SOUTH, a bar lying east to west across the view.
        assertEquals(SOUTH, bar.getValue(FACING));
        assertFlags(bar, WEST);
        // Over the bar's middle the ball rests on its top at 0.625.
        assertEquals(0.625, drop(0.5, 0.5), 0.01);
        // The west net flap is the west half of the cell, below the bar's top.
        assertEquals(0.5625, drop(0.5, 0.0), 0.01);
        // At x 0.85 on the north edge the ball misses bar and flap and falls to the floor at 0.
        assertEquals(0.0, drop(0.85, 0.0), 0.01);
    }

    @Test
    void placingOrRemovingARoofOnEachSideSetsThatSideOnly() {
        place(FootballStuff.GOAL_CROSSBAR.get(), BAR, 0.0F);
        for (Direction side : FLAGS.keySet()) {
            place(FootballStuff.GOAL_NET_ROOF.get(), BAR.relative(side), 0.0F);
            assertFlags(Game.level().getBlockState(BAR), side);
            // Removing the roof clears the flag again, so every side starts from all flags off.
            Game.place(BAR.relative(side), Blocks.AIR);
            assertFlags(Game.level().getBlockState(BAR));
        }
    }

    @Test
    void aCrossbarPlacedLookingWestRunsNorthSouth() {
        BlockState bar = place(FootballStuff.GOAL_CROSSBAR.get(), BAR, 90.0F);
        assertEquals(WEST, bar.getValue(FACING));
        // Looking west gives a bar running north to south along z, a quarter-block square centred
        // in the cell.
        assertEquals("[AABB[0.375, 0.375, 0.0 -> 0.625, 0.625, 1.0]]", bar.getShape(Game.level(), BAR).toAabbs().toString());
    }

    private static List<Block> lines() {
        return List.of(FootballStuff.WHITE_PITCH_LINE.get(), FootballStuff.YELLOW_PITCH_LINE.get(), FootballStuff.RED_PITCH_LINE.get());
    }

    @Test
    void pitchLinesArePlacedWalkedThroughAndReplacedByABlock() {
        List<Block> lines = lines();
        for (int i = 0; i < 3; i++) {
            assertTrue(place(lines.get(i), new BlockPos(i, 0, 0), 0.0F).is(lines.get(i)));
            // Each line lets the ball fall through to the floor at 0.
            assertEquals(0.0, drop(i + 0.5, 0.5), 0.01);
        }
        // The goal post replaces the white line at the origin.
        assertTrue(place(FootballStuff.GOAL_POST.get(), BlockPos.ZERO, 0.0F).is(FootballStuff.GOAL_POST.get()));
    }

    @Test
    void fromNamesEachLineColourAndCreateBlockStateGivesItsBlock() {
        PitchLineColor[] colors = {PitchLineColor.WHITE, PitchLineColor.YELLOW, PitchLineColor.RED};
        for (int i = 0; i < 3; i++) {
            // from maps each line block's state to its colour and createBlockState gives that line
            // block back.
            assertEquals(colors[i], PitchLineColor.from(lines().get(i).defaultBlockState()));
            assertTrue(colors[i].createBlockState().is(lines().get(i)));
        }
        for (Block other : List.of(Blocks.AIR, Blocks.STONE, FootballStuff.GOAL_POST.get())) {
            assertEquals(PitchLineColor.NONE, PitchLineColor.from(other.defaultBlockState()));
        }
        // NONE covers every other block and creates air.
        assertTrue(PitchLineColor.NONE.createBlockState().isAir());
    }
}
