/*
 * Client-to-server request for a sideways goalkeeper dive. The server accepts it only for a player
 * who holds the gloves in the offhand, is not riding, gliding or swimming, and is off an 18-tick
 * cooldown. It then launches the player sideways relative to where they look and forces the
 * swimming pose. Two timestamps are kept in the player's persistent data: the last dive time and
 * the end of the dive, 10 ticks later.
 */
package se.mivevex.footballstuff.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import se.mivevex.footballstuff.FootballStuff;

public record GoalkeeperDivePayload(int direction) implements CustomPacketPayload {
    private static final String LAST_DIVE_TAG = "footballstuff:last_goalkeeper_dive";
    public static final String DIVE_END_TAG = "footballstuff:goalkeeper_dive_end";
    private static final int DIVE_COOLDOWN_TICKS = 18;
    public static final Type<GoalkeeperDivePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("footballstuff", "goalkeeper_dive"));
    /**
     * Direction is sent as one signed byte, so -1 and 1 survive the round trip.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GoalkeeperDivePayload> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> buffer.writeByte(payload.direction()),
            buffer -> new GoalkeeperDivePayload(buffer.readByte())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final GoalkeeperDivePayload payload, final IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // Only -1 and 1 are accepted, because the value is used directly as the sign of the
        // sideways push.
        if (payload.direction() != -1 && payload.direction() != 1) {
            return;
        }

        if (!player.getOffhandItem().is(FootballStuff.GOALKEEPER_GLOVES.get()) || player.isPassenger() || player.isFallFlying() || player.isSwimming()) {
            return;
        }

        final long gameTime = player.serverLevel().getGameTime();
        final long lastDive = player.getPersistentData().getLong(LAST_DIVE_TAG);
        // A missing tag reads as 0 and means no earlier dive. After a dive at tick 100, tick 110
        // is rejected (10 < 18), while tick 118 is allowed.
        if (lastDive != 0L && gameTime - lastDive < DIVE_COOLDOWN_TICKS) {
            return;
        }

        player.getPersistentData().putLong(LAST_DIVE_TAG, gameTime);
        player.getPersistentData().putLong(DIVE_END_TAG, gameTime + 10L);

        Vec3 look = player.getLookAngle();
        Vec3 forward = new Vec3(look.x, 0.0, look.z);
        // Looking straight up or down leaves almost no horizontal look vector, so it falls back to
        // +Z instead of normalising near zero.
        if (forward.lengthSqr() < 0.0001) {
            forward = new Vec3(0.0, 0.0, 1.0);
        } else {
            forward = forward.normalize();
        }
        // Perpendicular to forward in the horizontal plane: forward (0,0,1) gives (-1,0,0).
        final Vec3 right = new Vec3(-forward.z, 0.0, forward.x);
        // With direction 1 and forward (0,0,1), the velocity is (-1.12, 0.31, 0.16): mostly
        // sideways, a small hop and a slight forward drift.
        final Vec3 dive = right.scale(payload.direction() * 1.12)
                .add(forward.scale(0.16))
                .add(0.0, 0.31, 0.0);

        player.setDeltaMovement(dive);
        player.setForcedPose(Pose.SWIMMING);
        player.setPose(Pose.SWIMMING);
        // Makes the server send the new velocity to the client, which would otherwise keep its own
        // motion.
        player.hurtMarked = true;
        // Resetting the fall distance means the dive does not add to fall damage.
        player.fallDistance = 0.0F;
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.ARMOR_EQUIP_LEATHER.value(), SoundSource.PLAYERS, 0.8F, 0.72F);
    }
}
