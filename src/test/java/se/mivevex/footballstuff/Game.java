package se.mivevex.footballstuff;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;

/**
 * The stand-in host as the tests drive it: the mod loaded once, a fresh world per test, and the
 * player's actions through the host's own entry points.
 */
final class Game {
    private Game() {
    }

    static void fresh() {
        StandInHost.boot();
        StandInHost.openWorld();
    }

    static ServerLevel level() { return StandInHost.serverLevel(); }
    static ServerPlayer player() { return StandInHost.serverPlayer(); }
    static Minecraft client() { return Minecraft.getInstance(); }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            StandInHost.tick();
        }
    }

    static void place(BlockPos pos, Block block) {
        level().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** A stone floor with its top at y = 0, from -radius to radius around the origin. */
    static void floor(int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                place(new BlockPos(x, -1, z), Blocks.STONE);
            }
        }
    }

    static void stand(double x, double y, double z, float yaw, float pitch) {
        player().moveTo(x, y, z, yaw, pitch);
    }

    static void hold(ItemStack stack) {
        player().setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    /** Uses the held item on the top face of the block at pos, as the server does. */
    static InteractionResult useOnTop(BlockPos pos) {
        return player().useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).add(0.0, 0.5, 0.0), Direction.UP, pos, false));
    }

    static List<ResourceLocation> sounds(Level level, ResourceLocation id) {
        return level.sounds.stream().filter(id::equals).toList();
    }

    static String lastMessage() {
        List<?> messages = client().actionBar;
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).toString();
    }
}
