/*
 * A block type with no behaviour of its own beyond Block and the Properties passed in.
 */
package se.mivevex.footballstuff.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class GoalNetBlock extends Block {
    public GoalNetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
