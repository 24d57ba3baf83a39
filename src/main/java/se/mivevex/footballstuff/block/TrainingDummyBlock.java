/*
 * A block type that adds nothing to Block; everything comes from the Properties it receives.
 */
package se.mivevex.footballstuff.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class TrainingDummyBlock extends Block {
    public TrainingDummyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
