/*
 * Simulates a ball entity that players kick and a cannon launches. A kick sets a launch velocity
 * and may arm a finesse curl or a knuckle wobble, while a cannon launch stores a curved path that
 * the server steps along tick by tick. Each tick either follows that path or applies water drag or
 * gravity plus the armed effect, then moves. After moving, it damps and reflects velocity on
 * blocked axes, plays goal frame and net sounds, and rebounds off the nearest living entity. The
 * kicker is ignored for 8 ticks, and curve, knuckle and cannon state are saved only while active.
 */
package se.mivevex.footballstuff.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.block.GoalNetBlock;
import se.mivevex.footballstuff.block.GoalNetCornerBlock;
import se.mivevex.footballstuff.block.GoalNetRoofBlock;

public final class FootballEntity extends Entity {
    /**
     * Synced variant id, so clients see the same variant as the server; it defaults to CLASSIC's
     * id and decides the pick-block item.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(FootballEntity.class, EntityDataSerializers.INT);

    /**
     * spin is copied into previousSpin at the start of every tick, so the pair holds the roll
     * before and after the latest move.
     */
    public float previousSpin;
    public float spin;
    /**
     * Ticks left before another living-entity rebound may happen; each rebound sets it to 5.
     */
    private int livingCollisionCooldown;
    /**
     * The kicker's UUID is ignored for rebounds while immunePlayerTicks is above zero, and it is
     * nulled on the tick the count reaches zero.
     */
    private int immunePlayerTicks;
    private UUID immunePlayer;
    /**
     * Knuckle state is armed only by a lofted JABULANI kick: remaining ticks, strength, phase
     * offset, ticks until the side force is rerolled, and the current side force.
     */
    private int knuckleTicks;
    private double knuckleStrength;
    private double knucklePhase;
    private int knuckleDirectionTicks;
    private double knuckleSideForce;
    /**
     * Finesse state holds the ticks of curling, the ticks of delay before curling starts, the
     * per-tick turn angle in radians, and the side sign (+1 or -1).
     */
    private int finesseTicks;
    private int finesseDelayTicks;
    private double finesseCurve;
    private double finesseDirection;
    /**
     * Last tick's net contact, so the net sound plays only on the tick contact begins.
     */
    private boolean wasTouchingGoalNet;
    private int goalPostSoundCooldown;

    /**
     * A cannon path is active only while cannonFlightTick is below cannonFlightTotal; the cleared
     * state sets both to zero.
     */
    private Vec3 cannonFlightStart = Vec3.ZERO;
    private Vec3 cannonFlightTarget = Vec3.ZERO;
    private int cannonFlightTick;
    private int cannonFlightTotal;
    private double cannonArcHeight;
    private double cannonCurveOffset;

    public FootballEntity(EntityType<? extends FootballEntity> type, Level level) {
        super(type, level);
    }

    public FootballEntity(Level level, BallVariant variant) {
        this(FootballStuff.FOOTBALL_ENTITY.get(), level);
        setVariant(variant);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_VARIANT, BallVariant.CLASSIC.id());
    }

    public BallVariant getVariant() {
        return BallVariant.byId(entityData.get(DATA_VARIANT));
    }

    public void setVariant(BallVariant variant) {
        entityData.set(DATA_VARIANT, variant.id());
    }

    /**
     * These overloads fill the missing flags with false; hurt uses the two-argument form with 12
     * held ticks.
     */
    public void kick(Player player, int heldTicks) {
        kick(player, heldTicks, false, false, false);
    }

    public void kick(Player player, int heldTicks, boolean lofted) {
        kick(player, heldTicks, lofted, false, false);
    }

    public void kick(Player player, int heldTicks, boolean lofted, boolean finesse) {
        kick(player, heldTicks, lofted, finesse, false);
    }

    /**
     * Charge grows from held ticks on an eased curve. For example, 0 ticks clamps to 0.05, giving
     * about 0.034 and a speed of 0.50; 20 ticks gives 0.5, then 0.417 and about 1.41; 40 or more
     * ticks gives 1 and a speed of 2.8. A power shot doubles the speed.
     */
    public void kick(Player player, int heldTicks, boolean lofted, boolean finesse, boolean powerShot) {
        // Any cannon path is dropped first; otherwise the next server tick would replace this
        // kick's velocity with the guided step.
        clearCannonFlight();

        float charge = Mth.clamp(heldTicks / 40.0F, 0.05F, 1.0F);
        charge = (charge * charge + charge * 2.0F) / 3.0F;
        float normalSpeed = 0.42F + charge * 2.38F;
        float speed = powerShot ? normalSpeed * 2.0F : normalSpeed;

        Vec3 look = player.getLookAngle();
        double vertical;
        // A power shot takes the lofted lift formula with the undoubled speed and then halves it,
        // so it stays low while moving twice as fast sideways.
        if (powerShot) {
            double loftedLift = 0.42 + charge * 0.48;
            double loftedAimLift = look.y * normalSpeed * 0.48;
            double loftedVertical = Mth.clamp(0.12 + loftedAimLift + loftedLift, 0.08, 2.075);
            vertical = loftedVertical * 0.5;
        } else {
            // Finesse ignores a downward look (max with 0), while the other modes let a downward
            // aim cut the lift. The clamp floor of 0.08 means every kick leaves the ground
            // slightly, for example 0.12 for a flat plain kick.
            double lift = lofted ? 0.42 + charge * 0.48 : finesse ? 0.32 + charge * 0.40 : 0.0;
            double verticalLimit = lofted ? 2.075 : finesse ? 1.90 : 1.65;
            double aimLift = finesse ? Math.max(0.0, look.y) * speed * 0.32 : look.y * speed * 0.48;
            vertical = Mth.clamp(0.12 + aimLift + lift, 0.08, verticalLimit);
        }
        Vec3 shotDirection = look;

        // At most one effect stays armed: power clears both, finesse clears knuckle, a lofted
        // JABULANI kick clears finesse, and a lofted kick with any other variant clears both.
        if (powerShot) {
            clearKnuckle();
            clearFinesse();
        } else if (finesse) {
            clearKnuckle();
            prepareFinesse(player, look, charge);
            // The launch is first turned outward, away from the final curl, and applyFinesse then
            // turns it back the other way during flight.
            shotDirection = applyFinesseOutwardDirection(look, charge);
        } else if (lofted && getVariant() == BallVariant.JABULANI) {
            clearFinesse();
            // With full charge the knuckle lasts 42 ticks with strength 0.025; with minimum charge
            // it lasts 18 ticks with 0.0075 plus a small share.
            knuckleTicks = 18 + Mth.floor(charge * 24.0F);
            knuckleStrength = 0.0075 + charge * 0.0175;
            knucklePhase = random.nextDouble() * Math.PI * 2.0;
            knuckleDirectionTicks = 0;
            knuckleSideForce = 0.0;
        } else {
            clearKnuckle();
            clearFinesse();
        }
        // Only the horizontal part of the aim is scaled by speed, so looking steeply up or down
        // lowers ground speed; vertical motion comes from the separate value computed above.
        setDeltaMovement(shotDirection.x * speed, vertical, shotDirection.z * speed);
        immunePlayer = player.getUUID();
        immunePlayerTicks = 8;
        hasImpulse = true;
        // Power shots sound louder and lower; the pitch of other kicks rises with charge, from 0.9
        // to 1.35.
        level().playSound(null, blockPosition(), FootballStuff.KICK_BALL_SOUND.get(), SoundSource.PLAYERS,
                powerShot ? 1.2F : 0.9F,
                powerShot ? 0.68F + charge * 0.20F : 0.9F + charge * 0.45F);
    }

    /**
     * The power is clamped to 1–100, and there is a 5% chance the target shifts 0.55–0.9 blocks
     * up, down, left or right. The flight lasts ceil(distance/speed) ticks, clamped to 5–120. For
     * example, power 50 with NORMAL over 20 blocks gives speed 1.66, 13 ticks, and an arc of 1.5.
     */
    public void launchFromCannon(Vec3 requestedTarget, CannonShotType shotType, int requestedPower) {
        int power = Mth.clamp(requestedPower, 1, 100);
        Vec3 start = position();
        Vec3 target = requestedTarget;
        Vec3 horizontal = new Vec3(target.x - start.x, 0.0, target.z - start.z);
        double horizontalDistance = horizontal.length();
        // If the target is straight above or below, +Z is used as forward so the sideways miss
        // still has a direction.
        Vec3 forward = horizontalDistance < 0.0001 ? new Vec3(0.0, 0.0, 1.0) : horizontal.scale(1.0 / horizontalDistance);
        Vec3 side = new Vec3(-forward.z, 0.0, forward.x);

        if (random.nextFloat() < 0.05F) {
            double miss = 0.55 + random.nextDouble() * 0.35;
            target = switch (random.nextInt(4)) {
                case 0 -> target.add(0.0, miss, 0.0);
                case 1 -> target.add(0.0, -miss, 0.0);
                case 2 -> target.add(side.scale(miss));
                default -> target.add(side.scale(-miss));
            };
        }

        // The distance is kept at least 1 so the arc and curve clamps work on a non-zero length.
        double distance = Math.max(1.0, start.distanceTo(target));
        double strength = power / 100.0;
        double speed = 0.52 + strength * 2.28;
        speed *= switch (shotType) {
            case LOB -> 0.78;
            case FINESSE -> 0.90;
            case POWER -> 2.0;
            case NORMAL -> 1.0;
        };

        cannonFlightStart = start;
        cannonFlightTarget = target;
        cannonFlightTick = 0;
        cannonFlightTotal = Mth.clamp((int) Math.ceil(distance / speed), 5, 120);
        cannonArcHeight = switch (shotType) {
            case LOB -> Mth.clamp(distance * 0.22, 1.8, 7.5);
            case FINESSE -> Mth.clamp(distance * 0.115, 0.9, 4.0);
            case POWER -> Mth.clamp(distance * 0.035, 0.22, 1.25);
            case NORMAL -> Mth.clamp(distance * 0.075, 0.45, 2.8);
        };
        // Only FINESSE curves sideways, to a random side, with an offset of 13% of the distance
        // held to 0.8–3.6 (for example 2.6 over 20 blocks).
        cannonCurveOffset = shotType == CannonShotType.FINESSE
                ? (random.nextBoolean() ? 1.0 : -1.0) * Mth.clamp(distance * 0.13, 0.8, 3.6)
                : 0.0;

        clearKnuckle();
        clearFinesse();

        // The starting velocity is the step to the first path point, so deltaMovement agrees with
        // the guided motion from the start.
        Vec3 firstStep = cannonPathPosition(1.0 / cannonFlightTotal).subtract(start);
        setDeltaMovement(firstStep);
        hasImpulse = true;
        level().playSound(null, blockPosition(), FootballStuff.KICK_BALL_SOUND.get(), SoundSource.BLOCKS,
                shotType == CannonShotType.POWER ? 1.25F : 1.0F, 0.78F + (float) strength * 0.32F);
    }

    /**
     * tick subtracts this value by hand each airborne tick unless the entity has no gravity or is
     * in water.
     */
    @Override
    protected double getDefaultGravity() {
        return 0.035;
    }

    @Override
    public void tick() {
        super.tick();

        // The old position is recorded before this tick's move, after super.tick has run.
        xo = getX();
        yo = getY();
        zo = getZ();
        previousSpin = spin;

        if (livingCollisionCooldown > 0) {
            livingCollisionCooldown--;
        }
        if (goalPostSoundCooldown > 0) {
            goalPostSoundCooldown--;
        }
        if (immunePlayerTicks > 0) {
            immunePlayerTicks--;
            if (immunePlayerTicks == 0) {
                immunePlayer = null;
            }
        }

        Vec3 velocity = getDeltaMovement();
        Vec3 guidedMove = null;
        // Cannon guidance runs only on the server. It replaces velocity with the displacement to
        // the next path point, so gravity, water and the curl effects are skipped while it lasts.
        boolean cannonGuided = !level().isClientSide && cannonFlightTick < cannonFlightTotal;
        if (cannonGuided) {
            cannonFlightTick++;
            Vec3 next = cannonPathPosition((double) cannonFlightTick / cannonFlightTotal);
            guidedMove = next.subtract(position());
            velocity = guidedMove;
        } else {
            if (isInWater()) {
                // In water, all axes are damped by 12% and a small upward push is added in place
                // of gravity.
                velocity = velocity.multiply(0.88, 0.88, 0.88).add(0.0, 0.012, 0.0);
            } else if (!isNoGravity()) {
                velocity = velocity.add(0.0, -getDefaultGravity(), 0.0);
            }

            // Finesse takes priority over knuckle. A knuckle left on a ball that is no longer
            // JABULANI is cleared instead of applied.
            if (!level().isClientSide && finesseTicks > 0) {
                velocity = applyFinesse(velocity);
            } else if (!level().isClientSide && knuckleTicks > 0) {
                if (getVariant() == BallVariant.JABULANI) {
                    velocity = applyKnuckleball(velocity);
                } else {
                    clearKnuckle();
                }
            }
        }

        Vec3 before = position();
        AABB startBounds = getBoundingBox();
        move(MoverType.SELF, velocity);
        Vec3 moved = position().subtract(before);
        // Any axis that moved less than requested means a block stopped the move on that axis.
        boolean hardBlockCollision = Math.abs(moved.x - velocity.x) > 1.0E-6
                || Math.abs(moved.y - velocity.y) > 1.0E-6
                || Math.abs(moved.z - velocity.z) > 1.0E-6;
        // The post and crossbar sound needs a blocked move, a speed above about 0.19, and a real
        // shape overlap along the swept start box. It then waits out a 6-tick cooldown.
        if (!level().isClientSide
                && hardBlockCollision
                && goalPostSoundCooldown <= 0
                && velocity.lengthSqr() > 0.035
                && touchesGoalFrame(startBounds.expandTowards(velocity).inflate(0.08))) {
            float volume = (float) Mth.clamp(0.42 + velocity.length() * 0.19, 0.42, 1.25);
            float pitch = (float) Mth.clamp(0.94 + random.nextGaussian() * 0.045, 0.84, 1.08);
            level().playSound(null, blockPosition(), FootballStuff.GOAL_POST_HIT_SOUND.get(), SoundSource.BLOCKS,
                    volume, pitch);
            goalPostSoundCooldown = 6;
        }
        // The guided path ends when the move falls short of the planned step by more than about
        // 0.003 blocks (a block or entity got in the way) or when the last tick is reached.
        if (cannonGuided && (guidedMove == null || moved.distanceToSqr(guidedMove) > 1.0E-5)) {
            clearCannonFlight();
        } else if (cannonGuided && cannonFlightTick >= cannonFlightTotal) {
            clearCannonFlight();
        }
        // Touching a net both triggers the net sound and softens the bounce factors below.
        boolean softNetContact = isTouchingGoalNet();
        if (!level().isClientSide && softNetContact && !wasTouchingGoalNet && velocity.lengthSqr() > 0.04) {
            float volume = (float) Mth.clamp(0.45 + velocity.length() * 0.18, 0.45, 1.15);
            float pitch = (float) Mth.clamp(0.92 + random.nextGaussian() * 0.04, 0.82, 1.05);
            level().playSound(null, blockPosition(), FootballStuff.GOAL_NET_HIT_SOUND.get(), SoundSource.BLOCKS,
                    volume, pitch);
        }
        wasTouchingGoalNet = softNetContact;
        double horizontalBounce = softNetContact ? 0.18 : 0.55;
        double verticalBounce = softNetContact ? 0.12 : 0.48;
        // Each blocked axis is reversed and damped. For example, an x speed of 1.0 into a wall
        // becomes -0.55, or -0.18 against a net.
        double x = Math.abs(moved.x - velocity.x) > 1.0E-6 ? -velocity.x * horizontalBounce : velocity.x;
        double y = Math.abs(moved.y - velocity.y) > 1.0E-6 ? -velocity.y * verticalBounce : velocity.y;
        double z = Math.abs(moved.z - velocity.z) > 1.0E-6 ? -velocity.z * horizontalBounce : velocity.z;

        // Ground contact ends any curl or wobble, applies 0.91 rolling friction, and drops bounces
        // under 0.075 so the ball settles.
        if (onGround()) {
            clearKnuckle();
            clearFinesse();
            x *= 0.91;
            z *= 0.91;
            if (Math.abs(y) < 0.075) {
                y = 0.0;
            }
        } else {
            x *= 0.995;
            z *= 0.995;
        }

        // A total speed under about 0.003 is snapped to rest.
        if (x * x + y * y + z * z < 1.0E-5) {
            x = 0.0;
            y = 0.0;
            z = 0.0;
        }

        // The rebound search box covers the start box extended along the actual movement, padded
        // by 0.10.
        Vec3 adjustedVelocity = bounceOffLivingEntity(new Vec3(x, y, z), before, startBounds.expandTowards(moved).inflate(0.10));

        setDeltaMovement(adjustedVelocity);
        // Only horizontal travel adds to spin; moving 1.0210176 blocks adds 180.
        float travel = (float) Math.sqrt(moved.x * moved.x + moved.z * moved.z);
        // Roll angle derived from the horizontal distance travelled
        spin += travel * 180.0F / 1.0210176F;
        hasImpulse = true;
    }

    /**
     * The position is the straight start-target line plus a parabolic lift 4·h·t·(1−t) and a
     * sideways sine offset. Both extras are zero at t=0 and t=1, so the path ends on the target,
     * and both peak at t=0.5 (for example +1.5 height for h=1.5).
     */
    private Vec3 cannonPathPosition(double progress) {
        double t = Mth.clamp(progress, 0.0, 1.0);
        Vec3 line = cannonFlightStart.lerp(cannonFlightTarget, t);
        double arc = 4.0 * cannonArcHeight * t * (1.0 - t);
        Vec3 horizontal = new Vec3(cannonFlightTarget.x - cannonFlightStart.x, 0.0, cannonFlightTarget.z - cannonFlightStart.z);
        // A purely vertical path has no horizontal direction, so +X serves as the side axis.
        Vec3 side = horizontal.lengthSqr() < 1.0E-5
                ? new Vec3(1.0, 0.0, 0.0)
                : new Vec3(-horizontal.z, 0.0, horizontal.x).normalize();
        double curve = Math.sin(Math.PI * t) * cannonCurveOffset;
        return line.add(side.scale(curve)).add(0.0, arc, 0.0);
    }

    private void clearCannonFlight() {
        cannonFlightStart = Vec3.ZERO;
        cannonFlightTarget = Vec3.ZERO;
        cannonFlightTick = 0;
        cannonFlightTotal = 0;
        cannonArcHeight = 0.0;
        cannonCurveOffset = 0.0;
    }

    /**
     * The wobble ends once horizontal speed drops below 0.20. Every 3–6 ticks a new side force is
     * drawn, with a random sign and 45–100% of the strength, and a sine flutter and a cosine dip
     * keyed to tickCount plus the phase are layered on top.
     */
    private Vec3 applyKnuckleball(Vec3 velocity) {
        double horizontalSpeed = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        if (horizontalSpeed < 0.20) {
            clearKnuckle();
            return velocity;
        }

        if (knuckleDirectionTicks <= 0) {
            double direction = random.nextBoolean() ? 1.0 : -1.0;
            double magnitude = 0.45 + random.nextDouble() * 0.55;
            knuckleSideForce = direction * knuckleStrength * magnitude;
            knuckleDirectionTicks = 3 + random.nextInt(4);
        }

        double time = tickCount + knucklePhase;
        double flutter = Math.sin(time * 1.37) * knuckleStrength * 0.18;
        double dip = Math.cos(time * 1.19 + 0.6) * knuckleStrength * 0.35;
        // This is the unit vector perpendicular to the horizontal velocity, so the side forces
        // push across the path of flight.
        Vec3 side = new Vec3(-velocity.z / horizontalSpeed, 0.0, velocity.x / horizontalSpeed);
        Vec3 result = velocity.add(side.scale(knuckleSideForce + flutter)).add(0.0, dip, 0.0);

        // Both counters fall each applied tick, and the whole knuckle state clears when the
        // lifetime runs out.
        knuckleDirectionTicks--;
        knuckleTicks--;
        if (knuckleTicks <= 0) {
            clearKnuckle();
        }
        return result;
    }

    private void clearKnuckle() {
        knuckleTicks = 0;
        knuckleStrength = 0.0;
        knucklePhase = 0.0;
        knuckleDirectionTicks = 0;
        knuckleSideForce = 0.0;
    }

    /**
     * The curl side comes from whether the player stands left or right of the shot line. When the
     * player is within 0.04 of the line, a right main arm picks +1. Charge sets a delay of 5–8
     * ticks, a duration of 28–62 ticks, and a turn of 0.010–0.029 radians per tick.
     */
    private void prepareFinesse(Player player, Vec3 look, float charge) {
        Vec3 forward = new Vec3(look.x, 0.0, look.z);
        if (forward.lengthSqr() < 0.0001) {
            forward = new Vec3(0.0, 0.0, 1.0);
        } else {
            forward = forward.normalize();
        }
        Vec3 left = new Vec3(-forward.z, 0.0, forward.x);
        Vec3 ballToPlayer = new Vec3(player.getX() - getX(), 0.0, player.getZ() - getZ());
        double side = ballToPlayer.dot(left);
        if (Math.abs(side) < 0.04) {
            side = player.getMainArm() == HumanoidArm.RIGHT ? 1.0 : -1.0;
        }
        finesseDirection = Math.signum(side);
        finesseDelayTicks = 5 + Mth.floor(charge * 3.0F);
        finesseTicks = 28 + Mth.floor(charge * 34.0F);
        finesseCurve = 0.010 + charge * 0.019;
    }

    /**
     * The horizontal look is rotated about the vertical axis by an angle that grows with charge,
     * signed by finesseDirection; the vertical part is kept.
     */
    private Vec3 applyFinesseOutwardDirection(Vec3 look, float charge) {
        double outwardAngle = finesseDirection * (0.0873 + charge * 0.0698);
        double cosine = Math.cos(outwardAngle);
        double sine = Math.sin(outwardAngle);
        double outwardX = look.x * cosine - look.z * sine;
        double outwardZ = look.x * sine + look.z * cosine;
        return new Vec3(outwardX, look.y, outwardZ);
    }

    /**
     * Each tick the velocity turns by -finesseDirection × finesseCurve, against the outward launch
     * angle. Because it is a pure rotation, speed is kept. The curl stops early below 0.12
     * horizontal speed, and it waits out the delay first.
     */
    private Vec3 applyFinesse(Vec3 velocity) {
        double horizontalSpeed = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        if (horizontalSpeed < 0.12) {
            clearFinesse();
            return velocity;
        }

        if (finesseDelayTicks > 0) {
            finesseDelayTicks--;
            return velocity;
        }

        double angle = -finesseDirection * finesseCurve;
        double cosine = Math.cos(angle);
        double sine = Math.sin(angle);
        double curvedX = velocity.x * cosine - velocity.z * sine;
        double curvedZ = velocity.x * sine + velocity.z * cosine;

        finesseTicks--;
        if (finesseTicks <= 0) {
            clearFinesse();
        }
        return new Vec3(curvedX, velocity.y, curvedZ);
    }

    private void clearFinesse() {
        finesseTicks = 0;
        finesseDelayTicks = 0;
        finesseCurve = 0.0;
        finesseDirection = 0.0;
    }

    /**
     * Every block in the box padded by 0.12 is checked, and any of the three net block types
     * counts as contact.
     */
    private boolean isTouchingGoalNet() {
        AABB bounds = getBoundingBox().inflate(0.12);
        for (BlockPos pos : BlockPos.betweenClosed(
                Mth.floor(bounds.minX), Mth.floor(bounds.minY), Mth.floor(bounds.minZ),
                Mth.floor(bounds.maxX), Mth.floor(bounds.maxY), Mth.floor(bounds.maxZ))) {
            Block block = level().getBlockState(pos).getBlock();
            if (block instanceof GoalNetBlock || block instanceof GoalNetRoofBlock || block instanceof GoalNetCornerBlock) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only post and crossbar blocks are tested, using their real collision boxes moved to world
     * position, so empty parts of the block cell do not count.
     */
    private boolean touchesGoalFrame(AABB sweptBounds) {
        for (BlockPos pos : BlockPos.betweenClosed(
                Mth.floor(sweptBounds.minX), Mth.floor(sweptBounds.minY), Mth.floor(sweptBounds.minZ),
                Mth.floor(sweptBounds.maxX), Mth.floor(sweptBounds.maxY), Mth.floor(sweptBounds.maxZ))) {
            BlockState state = level().getBlockState(pos);
            if (!state.is(FootballStuff.GOAL_POST.get()) && !state.is(FootballStuff.GOAL_CROSSBAR.get())) {
                continue;
            }

            for (AABB shapeBounds : state.getCollisionShape(level(), pos).toAabbs()) {
                if (shapeBounds.move(pos).intersects(sweptBounds)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This runs on the server only; it is skipped during the cooldown or below 0.1 speed. It picks
     * the closest living, non-spectator entity in the swept box, leaving out the immune kicker.
     */
    private Vec3 bounceOffLivingEntity(Vec3 velocity, Vec3 before, AABB sweptBounds) {
        if (level().isClientSide || livingCollisionCooldown > 0 || velocity.lengthSqr() < 0.01) {
            return velocity;
        }

        LivingEntity closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, sweptBounds,
                candidate -> candidate.isAlive() && !candidate.isSpectator())) {
            if (immunePlayerTicks > 0 && entity.getUUID().equals(immunePlayer)) {
                continue;
            }

            double distance = entity.distanceToSqr(this);
            if (distance < closestDistance) {
                closest = entity;
                closestDistance = distance;
            }
        }

        if (closest == null) {
            return velocity;
        }
        return reboundFromLivingEntity(closest, velocity, before);
    }

    /**
     * The normal points horizontally from the entity to the ball. It falls back to the reversed
     * velocity and then to +X when either is near zero.
     */
    private Vec3 reboundFromLivingEntity(LivingEntity target, Vec3 velocity, Vec3 referencePosition) {
        // A rebound ends any cannon flight, so the guided path does not carry the ball on through.
        clearCannonFlight();
        Vec3 normal = new Vec3(referencePosition.x - target.getX(), 0.0, referencePosition.z - target.getZ());
        if (normal.lengthSqr() < 0.0001) {
            normal = new Vec3(-velocity.x, 0.0, -velocity.z);
        }
        if (normal.lengthSqr() < 0.0001) {
            normal = new Vec3(1.0, 0.0, 0.0);
        } else {
            normal = normal.normalize();
        }

        double horizontalSpeed = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        // A training dummy stops the ball: the ball gets 16% of its speed back (0.08–0.42) and a
        // small lift of 0.02–0.10, and the dummy is not pushed.
        if (target instanceof TrainingDummyEntity) {
            livingCollisionCooldown = 5;
            level().playSound(null, blockPosition(), SoundEvents.ARMOR_STAND_HIT, SoundSource.BLOCKS, 0.7F, 0.82F);
            double stoppedRebound = Mth.clamp(horizontalSpeed * 0.16, 0.08, 0.42);
            return new Vec3(
                    normal.x * stoppedRebound,
                    Math.min(0.10, Math.max(0.02, velocity.y * 0.2)),
                    normal.z * stoppedRebound
            );
        }

        // For example, horizontal speed 1.0 gives a rebound of 0.55, an upward speed of at least
        // 0.24, and a push of 0.14 on the target. The ball never rises slower than the minimum
        // here, even if it was falling.
        double rebound = Mth.clamp(horizontalSpeed * 0.55, 0.28, 1.35);
        double upward = Math.max(velocity.y, 0.14 + Math.min(0.22, horizontalSpeed * 0.10));
        double push = Math.min(0.28, 0.06 + horizontalSpeed * 0.08);
        // The target is pushed along the negative normal, away from the ball.
        target.push(-normal.x * push, 0.04, -normal.z * push);
        livingCollisionCooldown = 5;
        level().playSound(null, blockPosition(), SoundEvents.WOOL_HIT, SoundSource.PLAYERS, 0.65F, 0.8F);
        return new Vec3(normal.x * rebound, upward, normal.z * rebound);
    }

    @Override
    public void push(Entity entity) {
        // A collision with a living entity uses the same rebound as the tick-time search, measured
        // from the current position. Living entities never take the default push, and other
        // entities do.
        if (entity instanceof LivingEntity living) {
            if (!level().isClientSide && livingCollisionCooldown <= 0 && (immunePlayerTicks <= 0 || !living.getUUID().equals(immunePlayer))) {
                Vec3 velocity = getDeltaMovement();
                if (velocity.lengthSqr() >= 0.01) {
                    setDeltaMovement(reboundFromLivingEntity(living, velocity, position()));
                    hasImpulse = true;
                }
            }
            return;
        }
        super.push(entity);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Right-clicking does nothing; kicking comes through hurt or other callers of kick.
        return InteractionResult.PASS;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Any damage traced to a player acts as a 12-tick kick in their look direction and is
        // reported as handled; other damage is ignored.
        if (source.getEntity() instanceof Player player) {
            kick(player, 12);
            return true;
        }
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        setVariant(BallVariant.byId(tag.getInt("Variant")));
        spin = tag.getFloat("Spin");
        previousSpin = spin;
        knuckleTicks = tag.getInt("KnuckleTicks");
        knuckleStrength = tag.getDouble("KnuckleStrength");
        knucklePhase = tag.getDouble("KnucklePhase");
        knuckleDirectionTicks = tag.getInt("KnuckleDirectionTicks");
        knuckleSideForce = tag.getDouble("KnuckleSideForce");
        finesseTicks = tag.getInt("FinesseTicks");
        finesseDelayTicks = tag.getInt("FinesseDelayTicks");
        finesseCurve = tag.getDouble("FinesseCurve");
        finesseDirection = tag.getDouble("FinesseDirection");
        cannonFlightTick = tag.getInt("CannonFlightTick");
        cannonFlightTotal = tag.getInt("CannonFlightTotal");
        if (cannonFlightTotal > cannonFlightTick) {
            cannonFlightStart = new Vec3(tag.getDouble("CannonStartX"), tag.getDouble("CannonStartY"), tag.getDouble("CannonStartZ"));
            cannonFlightTarget = new Vec3(tag.getDouble("CannonTargetX"), tag.getDouble("CannonTargetY"), tag.getDouble("CannonTargetZ"));
            cannonArcHeight = tag.getDouble("CannonArcHeight");
            cannonCurveOffset = tag.getDouble("CannonCurveOffset");
        } else {
            clearCannonFlight();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Variant", getVariant().id());
        tag.putFloat("Spin", spin);
        if (knuckleTicks > 0) {
            tag.putInt("KnuckleTicks", knuckleTicks);
            tag.putDouble("KnuckleStrength", knuckleStrength);
            tag.putDouble("KnucklePhase", knucklePhase);
            tag.putInt("KnuckleDirectionTicks", knuckleDirectionTicks);
            tag.putDouble("KnuckleSideForce", knuckleSideForce);
        }
        if (finesseTicks > 0) {
            tag.putInt("FinesseTicks", finesseTicks);
            tag.putInt("FinesseDelayTicks", finesseDelayTicks);
            tag.putDouble("FinesseCurve", finesseCurve);
            tag.putDouble("FinesseDirection", finesseDirection);
        }
        if (cannonFlightTotal > cannonFlightTick) {
            tag.putInt("CannonFlightTick", cannonFlightTick);
            tag.putInt("CannonFlightTotal", cannonFlightTotal);
            tag.putDouble("CannonStartX", cannonFlightStart.x);
            tag.putDouble("CannonStartY", cannonFlightStart.y);
            tag.putDouble("CannonStartZ", cannonFlightStart.z);
            tag.putDouble("CannonTargetX", cannonFlightTarget.x);
            tag.putDouble("CannonTargetY", cannonFlightTarget.y);
            tag.putDouble("CannonTargetZ", cannonFlightTarget.z);
            tag.putDouble("CannonArcHeight", cannonArcHeight);
            tag.putDouble("CannonCurveOffset", cannonCurveOffset);
        }
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(getBallItem());
    }

    private Item getBallItem() {
        return switch (getVariant()) {
            case CLASSIC -> FootballStuff.FOOTBALL_ITEM.get();
            case BRAZUCA -> FootballStuff.BRAZUCA_BALL_ITEM.get();
            case CHAMPIONS -> FootballStuff.CHAMPIONS_BALL_ITEM.get();
            case JABULANI -> FootballStuff.JABULANI_BALL_ITEM.get();
        };
    }
}
