package se.mivevex.footballstuff.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class PitchLineBlock extends Block {
    public PitchLineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The colour is the one whose createBlockState() gives this block, so each colour keeps a
     * single place where its block is named.
     */
    public PitchLineColor getLineColor() {
        for (PitchLineColor color : PitchLineColor.values()) {
            if (color.createBlockState().is(this)) {
                return color;
            }
        }
        return PitchLineColor.NONE;
    }
}
