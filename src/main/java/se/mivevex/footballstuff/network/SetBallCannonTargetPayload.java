/*
 * Client-to-server request that sets a ball cannon's target point. The server drops values that
 * are not finite and positions that are not loaded or hold no cannon. It refuses a player more
 * than 64 blocks from the cannon, or a target beyond the cannon's maximum range, and shows a
 * status message. After a saved target or a range refusal, the menu is reopened only for a player
 * within 8 blocks.
 */
package se.mivevex.footballstuff.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;

public record SetBallCannonTargetPayload(BlockPos cannonPos, double x, double y, double z) implements CustomPacketPayload {
    private static final double MAX_PLAYER_DISTANCE_SQR = 64.0 * 64.0;
    private static final double MENU_REOPEN_DISTANCE_SQR = 8.0 * 8.0;
    /**
     * Compared with squared distances, which avoids square roots in the checks.
     */
    private static final double MAX_TARGET_DISTANCE_SQR = BallCannonBlockEntity.MAX_TARGET_DISTANCE * BallCannonBlockEntity.MAX_TARGET_DISTANCE;
    public static final Type<SetBallCannonTargetPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("footballstuff", "set_ball_cannon_target"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SetBallCannonTargetPayload> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> {
                // The fields are read back in the same order: position first, then x, y and z.
                buffer.writeBlockPos(payload.cannonPos());
                buffer.writeDouble(payload.x());
                buffer.writeDouble(payload.y());
                buffer.writeDouble(payload.z());
            },
            buffer -> new SetBallCannonTargetPayload(buffer.readBlockPos(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SetBallCannonTargetPayload payload, final IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // NaN or infinite coordinates are dropped silently before any distance maths.
        if (!Double.isFinite(payload.x()) || !Double.isFinite(payload.y()) || !Double.isFinite(payload.z())) {
            return;
        }

        final Vec3 cannonCenter = Vec3.atCenterOf(payload.cannonPos());
        final Vec3 target = new Vec3(payload.x(), payload.y(), payload.z());
        // The chunk is checked before the block entity lookup, so an unloaded position is dropped
        // without a message.
        if (!player.serverLevel().hasChunkAt(payload.cannonPos())) {
            return;
        }

        if (!(player.serverLevel().getBlockEntity(payload.cannonPos()) instanceof BallCannonBlockEntity cannon)) {
            return;
        }

        // Measured from the block centre; a player who is too far gets the message but no reopened
        // menu.
        if (player.position().distanceToSqr(cannonCenter) > MAX_PLAYER_DISTANCE_SQR) {
            player.displayClientMessage(Component.translatable("message.footballstuff.ball_cannon.player_too_far"), true);
            return;
        }

        // The target's range is measured from the cannon's centre, not from the player.
        if (target.distanceToSqr(cannonCenter) > MAX_TARGET_DISTANCE_SQR) {
            player.displayClientMessage(Component.translatable("message.footballstuff.ball_cannon.target_too_far"), true);
            reopenMenuIfNear(player, cannon, payload.cannonPos(), cannonCenter);
            return;
        }

        // The target is saved only after every check has passed.
        cannon.setTarget(target);
        player.displayClientMessage(Component.translatable("message.footballstuff.ball_cannon.target_saved"), true);
        reopenMenuIfNear(player, cannon, payload.cannonPos(), cannonCenter);
    }

    private static void reopenMenuIfNear(
            final ServerPlayer player,
            final BallCannonBlockEntity cannon,
            final BlockPos cannonPos,
            final Vec3 cannonCenter
    ) {
        // For example, a player 10 blocks away gets the saved message but no menu, while one at 8
        // blocks gets the menu.
        if (player.position().distanceToSqr(cannonCenter) <= MENU_REOPEN_DISTANCE_SQR) {
            // Writes the position that the client-side BallCannonMenu constructor reads from its
            // buffer.
            player.openMenu(cannon, buffer -> buffer.writeBlockPos(cannonPos));
        }
    }
}
