// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().noCollission().replaceable());
    /**
     * WATER is a plain block here, not the game's fluid block.
     */
    public static final Block WATER = new Block(BlockBehaviour.Properties.of().noCollission().replaceable());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block REDSTONE_BLOCK = new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected boolean isSignalSource(BlockState state) {
            return true;
        }
    };

    private Blocks() {
    }
}
