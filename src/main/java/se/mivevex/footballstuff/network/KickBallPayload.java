/*
 * Client-to-server request to act on a football entity within 7 blocks. A negative charge means a
 * pickup: the ball becomes its matching item in the inventory, or is dropped at the player if the
 * inventory is full, and the entity is removed. Any other charge is a kick. The three shot flags
 * are reduced to at most one, and the charge is scaled before FootballEntity.kick is called.
 */
package se.mivevex.footballstuff.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.entity.FootballEntity;

public record KickBallPayload(int entityId, int chargeTicks, boolean lofted, boolean finesse, boolean powerShot) implements CustomPacketPayload {
    public static final Type<KickBallPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("footballstuff", "kick_ball"));
    public static final StreamCodec<RegistryFriendlyByteBuf, KickBallPayload> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> {
                buffer.writeVarInt(payload.entityId());
                buffer.writeVarInt(payload.chargeTicks());
                buffer.writeBoolean(payload.lofted());
                buffer.writeBoolean(payload.finesse());
                buffer.writeBoolean(payload.powerShot());
            },
            buffer -> new KickBallPayload(buffer.readVarInt(), buffer.readVarInt(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final KickBallPayload payload, final IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        final Entity entity = player.serverLevel().getEntity(payload.entityId());
        // Dead balls, other entity types and balls farther than 7 blocks (49 squared) are ignored.
        if (!(entity instanceof FootballEntity ball) || !ball.isAlive() || player.distanceToSqr(ball) > 49.0) {
            return;
        }

        // A negative charge means the player picks the ball up instead of kicking it
        if (payload.chargeTicks() < 0) {
            // Each of the four ball variants maps to its own item, so a picked-up ball keeps its
            // variant.
            final Item stackItem = switch (ball.getVariant()) {
                case BRAZUCA -> FootballStuff.BRAZUCA_BALL_ITEM.get();
                case JABULANI -> FootballStuff.JABULANI_BALL_ITEM.get();
                case CHAMPIONS -> FootballStuff.CHAMPIONS_BALL_ITEM.get();
                case CLASSIC -> FootballStuff.FOOTBALL_ITEM.get();
            };
            final ItemStack stack = new ItemStack(stackItem);
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
            player.serverLevel().playSound(null, ball.blockPosition(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.7F, 1.1F);
            ball.discard();
            return;
        }

        final boolean powerShot = payload.powerShot();
        // Only one flag survives: a power shot overrides lofted, and lofted overrides finesse.
        final boolean lofted = payload.lofted() && !powerShot;
        final boolean finesse = payload.finesse() && !powerShot && !lofted;
        // Plain and finesse kicks get 82% of the charge, but at least 1: 20 ticks become 16 (16.4
        // rounded), and 0 becomes 1. Lofted and power shots pass the raw charge.
        final int adjustedTicks = lofted || powerShot ? payload.chargeTicks() : Math.max(1, Math.round(payload.chargeTicks() * 0.82F));
        ball.kick(player, adjustedTicks, lofted, finesse, powerShot);
    }
}
