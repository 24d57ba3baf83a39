/*
 * A block type that adds nothing to Block; everything comes from the Properties it receives.
 */
package se.mivevex.footballstuff.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class GoalNetRoofBlock extends Block {
    public GoalNetRoofBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
