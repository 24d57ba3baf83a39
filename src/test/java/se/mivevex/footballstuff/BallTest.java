/*
 * Tests the football through a game harness. Each test starts from Game.fresh() with the use key
 * up, then spawns balls, places the player and advances ticks. Kicks come either from
 * KickBallPayload packets, whose charge and lob, finesse and power flags pick the shot, or from
 * held use and attack inputs on the client. The tests then read back motion, sounds, GUI text,
 * inventory and saved data. The expected literals fix the charge curve, gravity, drag and the
 * bounce, wall, net and player factors, so any change to a physics constant needs the matching
 * numbers here changed too.
 */
package se.mivevex.footballstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.CannonShotType;
import se.mivevex.footballstuff.entity.FootballEntity;
import se.mivevex.footballstuff.network.KickBallPayload;

class BallTest {
    @BeforeEach
    void open() {
        // The use key is released and one client tick is run so that no charge carries over into
        // the test.
        Game.fresh();
        Game.client().options.keyUse.setDown(false);
        Game.client().tick();
    }

    /**
     * Spawns a resting ball of the given variant and adds it to the level so that ticks move it.
     */
    private static FootballEntity ball(double x, double y, double z, BallVariant variant) {
        FootballEntity ball = new FootballEntity(Game.level(), variant);
        ball.setPos(x, y, z);
        Game.level().addFreshEntity(ball);
        return ball;
    }

    /**
     * Turns the player in place so the eye looks at the target's box centre, using the game's yaw
     * convention where yaw 0 faces +z and positive pitch looks down; a target straight ahead on +z
     * gives yaw 0.
     */
    private static void aimAt(Entity target) {
        Vec3 d = target.getBoundingBox().getCenter().subtract(Game.player().getEyePosition());
        Game.stand(Game.player().getX(), Game.player().getY(), Game.player().getZ(),
                (float) Math.toDegrees(Math.atan2(-d.x, d.z)), (float) Math.toDegrees(Math.atan2(-d.y, Math.hypot(d.x, d.z))));
    }

    /**
     * Sends the packet as the client would and reads the motion straight after, so each assertion
     * on its result relies on the packet being handled during the send. Charge -1 is the pick-up
     * request.
     */
    private static Vec3 kick(FootballEntity ball, int charge, boolean lob, boolean finesse, boolean power) {
        PacketDistributor.sendToServer(new KickBallPayload(ball.getId(), charge, lob, finesse, power));
        return ball.getDeltaMovement();
    }

    private static double flat(Vec3 v) {
        return Math.hypot(v.x, v.z);
    }

    // The kick's speed: horizontal motion over the horizontal part of the kicker's look.
    private static double speed(FootballEntity ball) {
        // When the player looks level, the flat look length is 1 and this is simply the ball's
        // flat speed.
        return flat(ball.getDeltaMovement()) / flat(Game.player().getLookAngle());
    }

    /**
     * Counts are cumulative within a test, so assertions compare running totals and not counts per
     * hit.
     */
    private static int sounds(String id) {
        return Game.sounds(Game.level(), ResourceLocation.parse(id)).size();
    }

    /**
     * Tests index into this list by the order in which balls were added.
     */
    private static List<FootballEntity> balls() {
        return Game.level().getEntities().stream().filter(e -> e instanceof FootballEntity).map(e -> (FootballEntity) e).toList();
    }

    /**
     * Each call tests exactly one tick of movement and collision from a known position and motion.
     */
    private static void push(FootballEntity ball, double x, double y, double z, Vec3 motion) {
        ball.setPos(x, y, z);
        ball.setDeltaMovement(motion);
        Game.ticks(1);
    }

    @Test
    void holdingUseOnABallShowsTheChargeBarAndReleasingPassesIt() {
        Game.floor(6);
        FootballEntity ball = ball(0, 0, 1.5, BallVariant.CLASSIC);
        aimAt(ball);
        Game.client().pressUse();
        Game.ticks(20);
        // The bar reads 50% after 20 ticks because 40 ticks is a full charge (40 and 90 kick the
        // same below). The ball must not move before release.
        assertTrue(Game.client().renderFrame(0).gui().texts.contains("Pass 50%"));
        assertEquals(Vec3.ZERO, ball.getDeltaMovement());
        Game.client().releaseUse();
        Game.client().tick();
        // A pass keeps 82% of the 20 ticks: 16 ticks, eased charge 0.32.
        assertEquals(1.1816, speed(ball), 1e-4);
        assertTrue(ball.getDeltaMovement().z > 0);
        assertEquals(1, sounds("footballstuff:kick_ball"));
        // The charge bar disappears once the kick has gone.
        assertTrue(Game.client().renderFrame(0).gui().texts.isEmpty());
    }

    @Test
    void ctrlAndShiftHeldWhileChargingPickLobFinesseOrPowerShot() {
        Game.floor(6);
        record Shot(boolean ctrl, boolean shift, String label, double speed) { }
        // Expected speeds at 20 ticks: a lob keeps all 20 ticks (eased 0.4167, 1.4117), a finesse
        // shot keeps 82% like a pass (1.1816), and a power shot is exactly twice the lob (2.8233).
        for (Shot shot : List.of(new Shot(true, false, "Lob 50%", 1.411667), new Shot(false, true, "Finesse shot 50%", 1.1816),
                new Shot(true, true, "Power shot 50%", 2.823333))) {
            Game.stand(0, 0, 0, 0, 0);
            FootballEntity ball = ball(0, 0, 1.5, BallVariant.CLASSIC);
            aimAt(ball);
            Game.client().pressUse();
            Game.ticks(10);
            // The modifiers are pressed only halfway through the charge, so this checks that the
            // shot follows the keys held late in the charge and not those held at the press.
            Game.client().controlDown = shot.ctrl();
            Game.player().setShiftKeyDown(shot.shift());
            Game.ticks(10);
            assertTrue(Game.client().renderFrame(0).gui().texts.contains(shot.label()), shot.label());
            Game.client().releaseUse();
            Game.client().tick();
            assertEquals(shot.speed(), speed(ball), 1e-4, shot.label());
            // Only the finesse shot leaves turned outward from the look (+z).
            assertEquals(shot.shift() && !shot.ctrl(), ball.getDeltaMovement().x < -0.05, shot.label());
            // Removing the ball and clearing both modifiers stops one shot from leaking into the
            // next round.
            ball.discard();
            Game.client().controlDown = false;
            Game.player().setShiftKeyDown(false);
        }
    }

    @Test
    void noKickOnAnInstantReleaseOrForABallOverSevenBlocksAway() {
        Game.floor(9);
        FootballEntity ball = ball(0, 0, 1.5, BallVariant.CLASSIC);
        aimAt(ball);
        Game.client().pressUse();
        // A charge of 0 sent directly still kicks (see the next test), but a press released before
        // any tick passes leaves the ball still.
        Game.client().releaseUse();
        Game.ticks(1);
        assertEquals(Vec3.ZERO, ball.getDeltaMovement());

        aimAt(ball);
        Game.client().pressUse();
        Game.ticks(5);
        // Stepping back to z -6 puts the ball 7.5 blocks away. That clears the bar, and the
        // release then kicks nothing.
        Game.stand(0, 0, -6, 0, 0);
        Game.ticks(1);
        assertTrue(Game.client().renderFrame(0).gui().texts.isEmpty());
        Game.client().releaseUse();
        Game.ticks(1);
        assertEquals(0, sounds("footballstuff:kick_ball"));

        Game.stand(0, 0, 0, 0, 0);
        // At 7.2 blocks the server ignores both a kick and the -1 pick-up, and the ball stays
        // alive; at 6.9 the same kick goes through.
        ball.setPos(0, 0, 7.2);
        assertEquals(Vec3.ZERO, kick(ball, 20, false, false, false));
        assertEquals(Vec3.ZERO, kick(ball, -1, false, false, false));
        assertTrue(ball.isAlive());
        ball.setPos(0, 0, 6.9);
        assertTrue(kick(ball, 20, false, false, false).z > 1.0);
    }

    @Test
    void kickSpeedEasesTheChargeAndPassesKeepEightyTwoPercent() {
        Game.stand(0, 0, -1, 0, 0);
        FootballEntity ball = ball(0, 0, 0, BallVariant.CLASSIC);
        // Charge is clamped at 40: a 90-tick lob matches the 40-tick one.
        assertEquals(new Vec3(0, 1.02, 2.8), round(kick(ball, 40, true, false, false)));
        assertEquals(new Vec3(0, 1.02, 2.8), round(kick(ball, 90, true, false, false)));
        // Eased (c^2 + 2c) / 3: 20 ticks is 0.4167, not 0.5.
        assertEquals(new Vec3(0, 0.74, 1.4117), round(kick(ball, 20, true, false, false)));
        // A pass at 20 ticks sends only 16 ticks (82%), eased 0.32. Its lift stays a fixed 0.12,
        // while a lob's lift grows with charge (0.74 at 20, 1.02 at 40).
        assertEquals(new Vec3(0, 0.12, 1.1816), round(kick(ball, 20, false, false, false)));
        // A 40-tick pass keeps 32 ticks, c 0.8, eased (0.64 + 1.6) / 3 = 0.7467.
        assertEquals(new Vec3(0, 0.12, 2.269), round(kick(ball, 40, false, false, false)));
        // Charges 0 and 1 still kick, at the least speed.
        assertEquals(new Vec3(0, 0.12, 0.5013), round(kick(ball, 0, false, false, false)));
        assertEquals(new Vec3(0, 0.12, 0.5013), round(kick(ball, 1, false, false, false)));
    }

    @Test
    void aPowerShotOverridesLobAndALobOverridesFinesse() {
        Game.stand(0, 0, -1, 0, 0);
        FootballEntity ball = ball(0, 0, 0, BallVariant.JABULANI);
        // With all three flags set the power shot wins: twice the 20-tick lob's speed, a lower
        // 0.37 lift, and no sideways part even on a Jabulani.
        assertEquals(new Vec3(0, 0.37, 2.8233), round(kick(ball, 20, true, true, true)));
        Game.ticks(1);
        assertEquals(0.0, ball.getDeltaMovement().x, 1e-12, "a power shot neither curls nor wobbles");
        // Lob plus finesse gives exactly the plain 20-tick lob from the previous test.
        assertEquals(new Vec3(0, 0.74, 1.4117), round(kick(ball, 20, true, true, false)));
        // A finesse shot alone keeps the pass speed but sends part of it toward -x.
        Vec3 finesse = kick(ball, 20, false, true, false);
        assertEquals(1.1816, flat(finesse), 1e-4);
        assertTrue(finesse.x < -0.1);
    }

    /**
     * Rounds each axis to four decimals so whole vectors can be compared with equals. Math.round
     * returns a long, so a -0.0 axis comes back as 0.0 and matches Vec3's zero.
     */
    private static Vec3 round(Vec3 v) {
        return new Vec3(Math.round(v.x * 1e4) / 1e4, Math.round(v.y * 1e4) / 1e4, Math.round(v.z * 1e4) / 1e4);
    }

    @Test
    void aKickedBallFallsBouncesRollsToRestAndSpinsWithTheDistance() {
        // The 63-block stone strip lets the ball roll on solid ground the whole way to rest.
        for (int z = -2; z <= 60; z++) {
            Game.place(new BlockPos(0, -1, z), Blocks.STONE);
        }
        Game.stand(0.5, 0, -1, 0, 0);
        FootballEntity ball = ball(0.5, 0, 0, BallVariant.CLASSIC);
        // A charge-1 lob is the slowest kick, with flat speed 0.501317 and lift 0.5564.
        kick(ball, 1, true, false, false);
        Game.ticks(1);
        // After one tick, gravity has taken 0.035 from y and the air has kept 0.995 of z.
        assertEquals(0.5564 - 0.035, ball.getDeltaMovement().y, 1e-4);
        assertEquals(0.501317 * 0.995, ball.getDeltaMovement().z, 1e-4);
        int bounces = 0;
        for (int i = 0; i < 300; i++) {
            Vec3 before = ball.getDeltaMovement();
            Game.ticks(1);
            Vec3 after = ball.getDeltaMovement();
            if (before.y < 0 && after.y > 0) {
                bounces++;
                // At a bounce, gravity applies first and then 48% of the vertical speed comes
                // back, while z keeps 91%. For example, before.y -0.3 becomes 0.335 * 0.48 =
                // 0.1608.
                assertEquals(-(before.y - 0.035) * 0.48, after.y, 1e-9);
                assertEquals(before.z * 0.91, after.z, 1e-9);
            }
        }
        assertTrue(bounces >= 1);
        // After 300 ticks the ball must be fully stopped, with motion exactly zero and not merely
        // tiny.
        assertEquals(Vec3.ZERO, ball.getDeltaMovement());
        assertEquals(0.0, ball.getY(), 1e-6);
        assertTrue(ball.onGround() && ball.getZ() > 10);
        // Spin is counted in degrees, 180 for every 1.0210176 blocks rolled: at z 20 that is about
        // 3526, within 1.
        assertEquals(ball.getZ() * 180 / 1.0210176, ball.spin, 1.0);
    }

    @Test
    void wallsBounceTheBallBackAndWaterDragsIt() {
        Game.stand(0, 0, -30, 0, 0);
        Game.place(new BlockPos(0, 5, 2), Blocks.STONE);
        FootballEntity ball = ball(0.5, 5, 1.5, BallVariant.CLASSIC);
        push(ball, 0.5, 5, 1.5, new Vec3(0, 0, 0.4));
        // A plain wall reverses z and keeps 55% of it, then air drag applies: 0.4 becomes -0.4 *
        // 0.55 * 0.995 = -0.2189.
        assertEquals(-0.4 * 0.55 * 0.995, ball.getDeltaMovement().z, 1e-9);
        assertEquals(-0.035, ball.getDeltaMovement().y, 1e-9);
        // Stone is not a goal block, so the post sound does not play.
        assertEquals(0, sounds("footballstuff:goal_post_hit"));
        Game.place(new BlockPos(10, 5, 0), Blocks.WATER);
        push(ball, 10.5, 5, 0.5, new Vec3(0, 0, 0.5));
        // In water z keeps 88% before air drag, and y rises by 0.012 instead of falling: 0.5
        // becomes 0.4378.
        assertEquals(0.5 * 0.88 * 0.995, ball.getDeltaMovement().z, 1e-9);
        assertEquals(0.012, ball.getDeltaMovement().y, 1e-9);
    }

    @Test
    void goalFrameAndNetSoundsFollowTheirShapesAndTiming() {
        Game.stand(0, 0, -30, 0, 0);
        String post = "footballstuff:goal_post_hit";
        Game.place(new BlockPos(0, 5, 2), FootballStuff.GOAL_POST.get());
        FootballEntity ball = ball(0.5, 5, 1.5, BallVariant.CLASSIC);
        for (int tick = 1; tick <= 7; tick++) {
            push(ball, 0.5, 5, 1.5, new Vec3(0, 0, 0.4));
            // The post sound plays again only after six ticks: hits on ticks 1 to 6 give one
            // sound, and the hit on tick 7 gives a second.
            assertEquals(tick < 7 ? 1 : 2, sounds(post), "tick " + tick);
        }

        // The crossbar is a 4/16 bar across the middle of its cell: a ball above it goes on.
        Game.place(new BlockPos(10, 5, 2), FootballStuff.GOAL_CROSSBAR.get());
        // At y 5.8 the ball passes above the bar and keeps over 0.7 of its 0.8 with no sound; at
        // 5.2 it hits and turns back.
        ball = ball(10.5, 5.8, 1.5, BallVariant.CLASSIC);
        push(ball, 10.5, 5.8, 1.5, new Vec3(0, 0, 0.8));
        assertTrue(ball.getDeltaMovement().z > 0.7);
        assertEquals(2, sounds(post));
        push(ball, 10.5, 5.2, 1.5, new Vec3(0, 0, 0.8));
        assertTrue(ball.getDeltaMovement().z < 0);
        assertEquals(3, sounds(post));

        String net = "footballstuff:goal_net_hit";
        Game.place(new BlockPos(20, 5, 2), FootballStuff.GOAL_NET.get());
        ball = ball(20.5, 5, 1.5, BallVariant.CLASSIC);
        push(ball, 20.5, 5, 1.5, new Vec3(0, 0, 0.4));
        // The net absorbs most of the hit, reversing z and keeping only 18% before drag.
        assertEquals(-0.4 * 0.18 * 0.995, ball.getDeltaMovement().z, 1e-9);
        assertEquals(1, sounds(net));
        // A second hit made straight from where the last tick left the ball, without moving off
        // first, plays no new net sound.
        push(ball, ball.getX(), 5, ball.getZ(), new Vec3(0, 0, 0.4));
        assertEquals(1, sounds(net));
        // One still tick away from the net, followed by a fresh hit, makes the net sound again.
        push(ball, 20.5, 5, 0.5, Vec3.ZERO);
        push(ball, 20.5, 5, 1.5, new Vec3(0, 0, 0.4));
        assertEquals(2, sounds(net));
        // The net hits left the post count at 3.
        assertEquals(3, sounds(post));
    }

    @Test
    void playersReboundTheBallExceptItsKickerForEightTicksAndADummyNearlyStopsIt() {
        Game.stand(0, 0, 0, 0, 0);
        FootballEntity ball = ball(0, 0, -0.6, BallVariant.CLASSIC);
        kick(ball, 20, false, false, false);
        for (int tick = 1; tick <= 8; tick++) {
            push(ball, 0, 0, -0.6, new Vec3(0, 0, 0.3));
            assertEquals(tick < 8, ball.getDeltaMovement().z > 0, "tick " + tick);
        }
        // A player rebound sends 0.3 back as -0.28, lifts the ball by at least 0.14 and pushes the
        // player forward along the ball's path.
        assertEquals(-0.28, ball.getDeltaMovement().z, 1e-9);
        assertTrue(ball.getDeltaMovement().y >= 0.14);
        assertTrue(Game.player().getDeltaMovement().z > 0.05);

        Entity dummy = FootballStuff.TRAINING_DUMMY_ENTITY.get().create(Game.level());
        dummy.setPos(5, 0, 0);
        Game.level().addFreshEntity(dummy);
        ball = ball(5, 0, -0.8, BallVariant.CLASSIC);
        push(ball, 5, 0, -0.8, new Vec3(0, 0, 0.6));
        // The dummy reverses a 0.6 shot and almost stops it, while the dummy itself does not move.
        assertTrue(ball.getDeltaMovement().z < 0 && flat(ball.getDeltaMovement()) < 0.1);
        assertEquals(Vec3.ZERO, dummy.getDeltaMovement());
        assertEquals(1, sounds("minecraft:entity.armor_stand.hit"));
    }

    @Test
    void aLoftedJabulaniWobblesAndAFinesseKickCurlsBackAcrossItsLine() {
        Game.stand(0, 0, -1, 0, 0);
        FootballEntity classic = ball(0, 0, 0, BallVariant.CLASSIC);
        FootballEntity jabulani = ball(0, 0, 0, BallVariant.JABULANI);
        FootballEntity jabulaniPass = ball(0, 0, 0, BallVariant.JABULANI);
        FootballEntity finesse = ball(0, 0, 0, BallVariant.CLASSIC);
        kick(classic, 40, true, false, false);
        kick(jabulani, 40, true, false, false);
        kick(jabulaniPass, 40, false, false, false);
        kick(finesse, 20, false, true, false);
        Game.ticks(1);
        // After one tick only the lofted Jabulani moves sideways; the Jabulani pass and the
        // classic lob stay at x 0.
        assertEquals(0.0, classic.getDeltaMovement().x, 1e-12);
        assertEquals(0.0, jabulaniPass.getDeltaMovement().x, 1e-12);
        assertTrue(Math.abs(jabulani.getDeltaMovement().x) > 0.005);
        double outward = finesse.getDeltaMovement().x;
        assertTrue(outward < -0.1);
        Game.ticks(4);
        assertEquals(outward * Math.pow(0.995, 4), finesse.getDeltaMovement().x, 1e-9, "curl waits 5 ticks");
        Game.ticks(30);
        // Thirty ticks of curl turn the -x start into +x motion, back across the kick's line.
        assertTrue(finesse.getDeltaMovement().x > 0.05);
    }

    @Test
    void enterPicksTheBallUpIntoTheInventoryOrDropsItWhenFull() {
        FootballEntity brazuca = ball(0, 0, 2, BallVariant.BRAZUCA);
        // Charge -1 picks the ball up instead of kicking it.
        kick(brazuca, -1, false, false, false);
        assertTrue(brazuca.isRemoved());
        assertTrue(Game.player().getInventory().items.stream().anyMatch(s -> s.is(FootballStuff.BRAZUCA_BALL_ITEM.get()) && s.getCount() == 1));
        assertEquals(1, sounds("minecraft:entity.item.pickup"));

        // Filling all 36 main slots with another ball item leaves no room for the Jabulani, so it
        // drops as an item entity. In both cases no ball entity is left.
        for (int slot = 0; slot < 36; slot++) {
            Game.player().getInventory().items.set(slot, new ItemStack(FootballStuff.FOOTBALL_ITEM.get(), 16));
        }
        kick(ball(0, 0, 2, BallVariant.JABULANI), -1, false, false, false);
        assertTrue(Game.level().getEntities().stream()
                .anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(FootballStuff.JABULANI_BALL_ITEM.get())));
        assertTrue(balls().isEmpty());
    }

    @Test
    void theBallItemPlacesOnSneakUseAndThrowsWhenHeldAndReleased() {
        Game.floor(3);
        Game.hold(new ItemStack(FootballStuff.FOOTBALL_ITEM.get(), 3));
        Game.stand(0.5, 0, 0.5, 0, 90);
        Game.player().setShiftKeyDown(true);
        Game.client().pressUse();
        Game.client().releaseUse();
        FootballEntity placed = balls().get(0);
        // A placed ball sits 0.03 above the block top, at the centre of the column.
        assertEquals(new Vec3(0.5, 0.03, 0.5), round(placed.position()));
        assertEquals(2, Game.player().getMainHandItem().getCount());

        Game.player().setShiftKeyDown(false);
        Game.stand(0.5, 0, 0.5, 0, 0);
        Game.client().pressUse();
        Game.ticks(10);
        Game.client().releaseUse();
        FootballEntity thrown = balls().get(1);
        assertEquals(new Vec3(0, 0.3205, 0.6527), round(thrown.getDeltaMovement()),
                "speed (0.72 + 10/30 * 1.18) * 0.58625");
        assertEquals(1, Game.player().getMainHandItem().getCount());
    }

    @Test
    void theBallItemFailsWithoutRoomKeepsCreativeStacksIgnoresShortHoldsAndListsItsTooltip() {
        Game.floor(3);
        Game.place(new BlockPos(0, 0, 0), FootballStuff.GOAL_CROSSBAR.get());
        Game.hold(new ItemStack(FootballStuff.FOOTBALL_ITEM.get(), 3));
        Game.player().setShiftKeyDown(true);
        // The crossbar already fills the cell above the floor, so the placement fails and the
        // stack is untouched.
        assertEquals(InteractionResult.FAIL, Game.useOnTop(new BlockPos(0, -1, 0)));
        assertEquals(3, Game.player().getMainHandItem().getCount());
        assertTrue(balls().isEmpty());

        Game.player().setShiftKeyDown(false);
        Game.stand(0.5, 0, -2, 180, 0);
        Game.client().pressUse();
        // A two-tick hold is too short to throw anything.
        Game.ticks(2);
        Game.client().releaseUse();
        assertTrue(balls().isEmpty());
        assertEquals(3, Game.player().getMainHandItem().getCount());
        double[] speeds = new double[2];
        // The throw hold is capped at 30 ticks: 60 ticks gives (0.72 + 30/30 * 1.18) * 0.58625 =
        // 1.113875.
        int[] holds = {3, 60};
        for (int i = 0; i < 2; i++) {
            Game.client().pressUse();
            Game.ticks(holds[i]);
            Game.client().releaseUse();
            speeds[i] = flat(balls().get(i).getDeltaMovement());
        }
        assertEquals(0.505114, speeds[0], 1e-5);
        assertEquals(1.113875, speeds[1], 1e-5);

        Game.player().getAbilities().instabuild = true;
        Game.player().setShiftKeyDown(true);
        // With instabuild the placement still succeeds, but the stack stays at 1.
        assertTrue(Game.useOnTop(new BlockPos(2, -1, 2)).consumesAction());
        assertEquals(1, Game.player().getMainHandItem().getCount());
        assertEquals(3, balls().size());

        List<List<String>> tooltips = new ArrayList<>();
        for (Item item : List.of(FootballStuff.FOOTBALL_ITEM.get(), FootballStuff.JABULANI_BALL_ITEM.get())) {
            List<Component> lines = new ArrayList<>();
            item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
            tooltips.add(lines.stream().map(Component::getString).toList());
        }
        // The Jabulani's tooltip has one line more than the classic's: the wobble note.
        assertEquals(7, tooltips.get(0).size());
        assertEquals("Sneak and use on a block to place it", tooltips.get(0).get(0));
        assertEquals(8, tooltips.get(1).size());
        assertTrue(tooltips.get(1).contains("Lobs wobble in the air"));
    }

    @Test
    void attackingABallKicksItAsATwelveTickKickAndOtherDamageDoesNothing() {
        Game.floor(4);
        FootballEntity ball = ball(0, 0, 1.5, BallVariant.CLASSIC);
        aimAt(ball);
        Game.client().pressAttack();
        // An attack kicks at 0.9674, between the 0-tick and 20-tick pass speeds (0.5013 and
        // 1.1816).
        assertEquals(0.9674, speed(ball), 1e-4);
        assertEquals(1, sounds("footballstuff:kick_ball"));

        FootballEntity other = ball(3, 0, 3, BallVariant.CLASSIC);
        // Damage with no attacker, or with another ball as its source, is refused and leaves the
        // ball still.
        assertFalse(other.hurt(new DamageSource(null), 5));
        assertFalse(other.hurt(new DamageSource(ball), 5));
        assertEquals(Vec3.ZERO, other.getDeltaMovement());
    }

    @Test
    void aSavedBallComesBackWithVariantSpinAndFlightAndMiddleClickGivesItsItem() {
        Game.stand(0, 0, -1, 0, 0);
        Game.place(new BlockPos(20, -1, 0), Blocks.STONE);
        FootballEntity knuckle = ball(0, 0, 0, BallVariant.JABULANI);
        FootballEntity finesse = ball(3, 0, 0, BallVariant.CLASSIC);
        FootballEntity cannon = ball(-3, 0, 0, BallVariant.BRAZUCA);
        FootballEntity rest = ball(20.5, 0, 0.5, BallVariant.CHAMPIONS);
        // Saved when its 5-tick delay is over, so the copy must curl at once.
        kick(finesse, 20, false, true, false);
        Game.ticks(4);
        kick(knuckle, 40, true, false, false);
        // The cannon-launched finesse ball adds a third kind of flight state that must also
        // survive the save.
        cannon.launchFromCannon(new Vec3(-3, 2, 20), CannonShotType.FINESSE, 60);
        Game.ticks(1);
        rest.spin = 90.0F;
        List<FootballEntity> originals = List.of(knuckle, finesse, cannon, rest);
        List<FootballEntity> copies = new ArrayList<>();
        for (FootballEntity original : originals) {
            FootballEntity copy = FootballStuff.FOOTBALL_ENTITY.get().create(Game.level());
            // Saving to a tag and loading a fresh entity from it is the same round trip a saved
            // ball goes through on reload.
            copy.load(original.saveWithoutId(new CompoundTag()));
            // The game keeps no tick count across a reload; the knuckle's flutter phase reads it.
            copy.tickCount = original.tickCount;
            Game.level().addFreshEntity(copy);
            copies.add(copy);
        }
        // Over two ticks side by side, any field lost in the save would separate position or
        // motion by more than 1e-9.
        for (int tick = 0; tick < 2; tick++) {
            Game.ticks(1);
            for (int i = 0; i < originals.size(); i++) {
                FootballEntity original = originals.get(i);
                FootballEntity copy = copies.get(i);
                assertEquals(original.getVariant(), copy.getVariant());
                assertEquals(original.spin, copy.spin, 1e-3, original.getVariant().name());
                assertEquals(0.0, original.position().distanceTo(copy.position()), 1e-9, original.getVariant().name());
                assertEquals(0.0, original.getDeltaMovement().distanceTo(copy.getDeltaMovement()), 1e-9, original.getVariant().name());
            }
        }
        // Both curling balls really are moving sideways, so the comparison above was not between
        // two straight flights.
        assertTrue(knuckle.getDeltaMovement().x != 0.0 && finesse.getDeltaMovement().x != 0.0);
        // A resting ball keeps the spin it was given; loading does not reset it.
        assertEquals(90.0F, copies.get(3).spin);
        assertTrue(copies.get(3).getPickResult().is(FootballStuff.CHAMPIONS_BALL_ITEM.get()));
        assertTrue(copies.get(0).getPickResult().is(FootballStuff.JABULANI_BALL_ITEM.get()));
        assertTrue(cannon.getPickResult().is(FootballStuff.BRAZUCA_BALL_ITEM.get()));
    }
}
