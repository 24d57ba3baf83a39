/*
 * Links the coloured pitch line blocks to a serializable colour enum. from() reads the colour of a
 * block state. createBlockState() goes the other way, with NONE standing for air and for any block
 * that is not a pitch line.
 */
package se.mivevex.footballstuff.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import se.mivevex.footballstuff.FootballStuff;

public enum PitchLineColor implements StringRepresentable {
    NONE("none"),
    WHITE("white"),
    YELLOW("yellow"),
    RED("red");

    private final String serializedName;

    PitchLineColor(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }

    public static PitchLineColor from(BlockState state) {
        // Any block that is not a PitchLineBlock, including air, yields NONE.
        return state.getBlock() instanceof PitchLineBlock line ? line.getLineColor() : NONE;
    }

    public BlockState createBlockState() {
        return switch (this) {
            case NONE -> Blocks.AIR.defaultBlockState();
            // The registered blocks are resolved through get() at call time, so this only works
            // once block registration has run.
            case WHITE -> FootballStuff.WHITE_PITCH_LINE.get().defaultBlockState();
            case YELLOW -> FootballStuff.YELLOW_PITCH_LINE.get().defaultBlockState();
            case RED -> FootballStuff.RED_PITCH_LINE.get().defaultBlockState();
        };
    }
}
