/*
 * A ball item with two actions. Sneak-clicking a block places a ball entity on that face. Holding
 * use charges a throw, and on release a ball is launched in the look direction. The launch speed
 * and arc grow with how long use was held, up to 30 ticks. Both actions create the entity only on
 * the server. They consume one item unless the player has infinite materials.
 */
package se.mivevex.footballstuff.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.FootballEntity;

public final class BallItem extends Item {
    private static final int MAX_THROW_CHARGE_TICKS = 30;
    /**
     * Scales both the horizontal speed and the upward speed of every throw.
     */
    private static final double THROW_POWER_SCALE = 0.58625D;
    private final BallVariant variant;

    public BallItem(final BallVariant variant, final Properties properties) {
        super(properties);
        this.variant = variant;
    }

    public BallVariant variant() {
        return this.variant;
    }

    @Override
    public InteractionResult useOn(final UseOnContext context) {
        final Level level = context.getLevel();
        final Player player = context.getPlayer();
        if (player == null || !player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }

        final Vec3 normal = Vec3.atLowerCornerOf(context.getClickedFace().getNormal());
        // Nudges the spawn point 0.03 along the clicked face's normal, so the ball starts just
        // outside the block, not inside it.
        final Vec3 position = context.getClickLocation().add(normal.scale(0.03D));
        if (!level.isClientSide) {
            final FootballEntity ball = new FootballEntity(level, this.variant);
            ball.setPos(position.x, position.y, position.z);
            // Fails without spawning or consuming when the ball's box would overlap blocks or
            // entities at that spot.
            if (!level.noCollision(ball, ball.getBoundingBox())) {
                return InteractionResult.FAIL;
            }
            level.addFreshEntity(ball);
            if (player == null || !player.hasInfiniteMaterials()) {
                context.getItemInHand().shrink(1);
            }
        }

        // Runs on both sides. Passing the player makes the client play the sound locally and the
        // server play it for everyone else.
        level.playSound(player, context.getClickedPos(), SoundEvents.WOOL_PLACE, SoundSource.PLAYERS, 0.8f, 1.05f);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public UseAnim getUseAnimation(final ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(final ItemStack stack, final LivingEntity entity) {
        // A very long use time, so charging never ends on its own. releaseUsing gets the held time
        // by subtracting timeLeft from this.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(final Level level, final Player player, final InteractionHand hand) {
        final ItemStack stack = player.getItemInHand(hand);
        // Sneaking passes here, so a sneak-click in the air does not start charging.
        if (player.isShiftKeyDown()) {
            return InteractionResultHolder.pass(stack);
        }

        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(final ItemStack stack, final Level level, final LivingEntity living, final int timeLeft) {
        if (!(living instanceof final Player player)) {
            return;
        }

        // Released in under 3 ticks, nothing is thrown; this treats a quick tap as no throw.
        final int heldTicks = this.getUseDuration(stack, living) - timeLeft;
        if (heldTicks < 3) {
            return;
        }

        // Charge is the held ticks over 30, clamped to 0.12..1. For example, 15 ticks gives 0.5,
        // and 3 ticks gives 0.1, raised to 0.12.
        final float charge = Mth.clamp(heldTicks / (float) MAX_THROW_CHARGE_TICKS, 0.12f, 1.0f);
        if (!level.isClientSide) {
            final Vec3 look = player.getLookAngle();
            Vec3 horizontal = new Vec3(look.x, 0.0D, look.z);
            // Looking almost straight up or down leaves no horizontal direction, so the throw
            // falls back to +Z and never normalizes a near-zero vector.
            if (horizontal.lengthSqr() < 0.0001D) {
                horizontal = new Vec3(0.0D, 0.0D, 1.0D);
            } else {
                horizontal = horizontal.normalize();
            }

            final FootballEntity ball = new FootballEntity(level, this.variant);
            // Spawns 0.55 blocks ahead of the player and 0.22 above eye level.
            ball.setPos(player.getX() + horizontal.x * 0.55D, player.getEyeY() + 0.22D, player.getZ() + horizontal.z * 0.55D);
            // setDeltaMovement is called after kick, so the velocity set below is what the ball
            // launches with.
            ball.kick(player, 1, false);
            // At charge 0.5, speed is (0.72 + 0.59) * 0.58625, about 0.768. Upward motion with a
            // level look is (0.42 + 0.19) * 0.58625, about 0.358.
            final double speed = (0.72D + charge * 1.18D) * THROW_POWER_SCALE;
            // Looking up or down tilts the arc by look.y * 0.22, clamped to -0.08..0.20, so a
            // steep look changes the lift only a little.
            final double upward = (0.42D + charge * 0.38D + Mth.clamp(look.y * 0.22D, -0.08D, 0.20D)) * THROW_POWER_SCALE;
            ball.setDeltaMovement(horizontal.x * speed, upward, horizontal.z * speed);
            level.addFreshEntity(ball);
            if (!player.hasInfiniteMaterials()) {
                stack.shrink(1);
            }
        }
    }

    @Override
    public void appendHoverText(final ItemStack stack, final Item.TooltipContext context, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_place"));
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_throw"));
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_charge"));
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_lob"));
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_finesse"));
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_power"));
        // Only the JABULANI variant gets the extra knuckle tooltip line.
        if (this.variant == BallVariant.JABULANI) {
            tooltip.add(Component.translatable("tooltip.footballstuff.jabulani_knuckle"));
        }
        tooltip.add(Component.translatable("tooltip.footballstuff.ball_pickup"));
    }
}
