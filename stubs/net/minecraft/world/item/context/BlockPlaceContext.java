// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public final class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    // A replaceable clicked block is placed into; otherwise the block goes on the clicked face.
    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), new net.minecraft.world.phys.BlockHitResult(
                context.getClickLocation(), context.getClickedFace(), context.getClickedPos(), false));
        BlockPos clicked = context.getClickedPos();
        placePos = context.getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(context.getClickedFace());
    }

    @Override public BlockPos getClickedPos() { return placePos; }

    public boolean canPlace() {
        return getLevel().getBlockState(placePos).canBeReplaced();
    }
}
