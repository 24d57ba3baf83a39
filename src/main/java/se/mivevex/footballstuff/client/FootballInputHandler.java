/*
 * Handles client-side input and HUD for football shots, goalkeeper dives and ball cannon
 * targeting, all through static state shared by the event handlers. Pressing use on a football
 * stores its entity id, and each client tick grows the charge while use is held, then sends a
 * KickBallPayload on release. Enter sends an uncharged kick at a football under the crosshair. Q
 * or E with gloves in the offhand sends a dive payload and starts a camera roll that the viewport
 * handler reads each frame. beginCannonTargeting stores a cannon position that the next use or
 * attack turns into a target payload, and Escape or loss of the cannon block clears it.
 */
package se.mivevex.footballstuff.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;
import se.mivevex.footballstuff.entity.FootballEntity;
import se.mivevex.footballstuff.network.GoalkeeperDivePayload;
import se.mivevex.footballstuff.network.KickBallPayload;
import se.mivevex.footballstuff.network.SetBallCannonTargetPayload;

@EventBusSubscriber(modid = "footballstuff", value = Dist.CLIENT)
public final class FootballInputHandler {
	/**
	 * Charge cap in ticks; the charge bar reaches 100% at this value.
	 */
	public static final int MAX_CHARGE_TICKS = 40;

	/**
	 * Serves both as the pick reach and as the clamp radius around the cannon center.
	 */
	private static final double CANNON_TARGET_RANGE = BallCannonBlockEntity.MAX_TARGET_DISTANCE;
	/**
	 * Minimum game ticks between client dives, measured from lastClientDiveTick.
	 */
	private static final int DIVE_COOLDOWN_TICKS = 18;
	/**
	 * Length of the camera roll: easing in over ticks 0 to 3, holding until 8, then easing out
	 * until 14.
	 */
	private static final int DIVE_CAMERA_TICKS = 14;
	/**
	 * Peak roll in degrees, signed by cameraDiveDirection.
	 */
	private static final float MAX_DIVE_ROLL = 38.0F;
	private static final ResourceLocation GLOVE_OVERLAY =
		ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/gui/goalkeeper_gloves_overlay.png");

	/**
	 * A value of -1 means no charge is in progress. clearCharge resets this field and the four
	 * below it together.
	 */
	private static int chargingEntityId = -1;
	private static int chargeTicks;
	private static boolean loftedShot;
	private static boolean finesseShot;
	private static boolean powerShot;
	/**
	 * Enter state from the previous tick, so holding Enter sends only one kick, on the rising
	 * edge.
	 */
	private static boolean enterWasDown;
	/**
	 * Long.MIN_VALUE is the sentinel for no dive yet and for no active camera roll.
	 */
	private static long lastClientDiveTick = Long.MIN_VALUE;
	private static long cameraDiveStartTick = Long.MIN_VALUE;
	private static int cameraDiveDirection;
	/**
	 * Non-null while the player is choosing a target for this cannon.
	 */
	private static BlockPos targetingCannonPos;

	private FootballInputHandler() {
	}

	@SubscribeEvent
	static void onGoalkeeperDive(InputEvent.Key event) {
		// Only the initial press starts a dive; key repeats still drain the vanilla keys below.
		if (event.getAction() == GLFW.GLFW_RELEASE) {
			return;
		}

		// Escape is consumed only while targeting. Otherwise it falls through and the Q/E check
		// ignores it.
		if (event.getKey() == GLFW.GLFW_KEY_ESCAPE && targetingCannonPos != null) {
			targetingCannonPos = null;
			Minecraft minecraft = Minecraft.getInstance();
			if (minecraft.player != null) {
				minecraft.player.displayClientMessage(Component.translatable("message.footballstuff.ball_cannon.target_cancelled"), true);
			}
			return;
		}

		if (event.getKey() != GLFW.GLFW_KEY_Q && event.getKey() != GLFW.GLFW_KEY_E) {
			return;
		}

		Minecraft minecraft = Minecraft.getInstance();
		// A dive needs gloves in the offhand, no open screen, and a player who is not riding, fall
		// flying or swimming.
		if (minecraft.player == null
			|| minecraft.level == null
			|| minecraft.screen != null
			|| !minecraft.player.getOffhandItem().is(FootballStuff.GOALKEEPER_GLOVES.get())
			|| minecraft.player.isPassenger()
			|| minecraft.player.isFallFlying()
			|| minecraft.player.isSwimming()) {
			return;
		}

		// Keep the vanilla drop/inventory actions from firing on the dive keys.
		if (event.getKey() == GLFW.GLFW_KEY_Q) {
			drainVanillaKey(minecraft.options.keyDrop);
		} else {
			drainVanillaKey(minecraft.options.keyInventory);
		}
		// Repeat events get this far only so that the vanilla keys are drained.
		if (event.getAction() != GLFW.GLFW_PRESS) {
			return;
		}

		long gameTime = minecraft.level.getGameTime();
		// The gameTime >= last check lets a dive through if the clock is behind the stored tick.
		// For example, after a dive at tick 100, a press at 110 is blocked (10 < 18) and a press
		// at 118 is allowed.
		if (lastClientDiveTick != Long.MIN_VALUE
			&& gameTime >= lastClientDiveTick
			&& gameTime - lastClientDiveTick < DIVE_COOLDOWN_TICKS) {
			return;
		}

		lastClientDiveTick = gameTime;
		cameraDiveStartTick = gameTime;
		// The same sign is sent to the server and drives the roll direction.
		if (event.getKey() == GLFW.GLFW_KEY_Q) {
			cameraDiveDirection = -1;
			PacketDistributor.sendToServer(new GoalkeeperDivePayload(-1));
		} else {
			cameraDiveDirection = 1;
			PacketDistributor.sendToServer(new GoalkeeperDivePayload(1));
		}
	}

	@SubscribeEvent
	static void hideHeldGloveItem(RenderHandEvent event) {
		if (event.getHand() == InteractionHand.OFF_HAND && event.getItemStack().is(FootballStuff.GOALKEEPER_GLOVES.get())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	static void applyGoalkeeperDiveCamera(ViewportEvent.ComputeCameraAngles event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null
			|| minecraft.level == null
			|| !minecraft.options.getCameraType().isFirstPerson()
			|| cameraDiveStartTick == Long.MIN_VALUE) {
			return;
		}

		// Removing the gloves mid-dive ends the roll at once.
		if (!minecraft.player.getOffhandItem().is(FootballStuff.GOALKEEPER_GLOVES.get())) {
			cameraDiveStartTick = Long.MIN_VALUE;
			return;
		}

		// Adding the partial tick makes the roll change smoothly between ticks. A negative value
		// means the clock is behind the start tick.
		double elapsed = minecraft.level.getGameTime() - cameraDiveStartTick + event.getPartialTick();
		if (elapsed < 0.0 || elapsed >= DIVE_CAMERA_TICKS) {
			cameraDiveStartTick = Long.MIN_VALUE;
			return;
		}

		// Ease into the roll, hold it, then ease back out.
		float strength;
		// At elapsed 1.5, smoothStep(0.5) gives 0.5, a 19 degree roll. At elapsed 11, (14 - 11) /
		// 6 is also 0.5.
		if (elapsed < 3.0) {
			strength = smoothStep((float)(elapsed / 3.0));
		} else if (elapsed < 8.0) {
			strength = 1.0F;
		} else {
			strength = smoothStep((float)((DIVE_CAMERA_TICKS - elapsed) / 6.0));
		}
		event.setRoll(event.getRoll() + cameraDiveDirection * MAX_DIVE_ROLL * strength);
	}

	@SubscribeEvent
	static void onUseItem(InputEvent.InteractionKeyMappingTriggered event) {
		// Targeting takes priority over charging. Either use or attack confirms the target, and
		// the event is canceled so no item use, attack or swing happens.
		if (targetingCannonPos != null && (event.isUseItem() || event.isAttack())) {
			Minecraft minecraft = Minecraft.getInstance();
			if (minecraft.player != null && minecraft.level != null && minecraft.screen == null) {
				// The pick ignores fluids. On a miss, the target falls back to the point at full
				// range along the look direction.
				HitResult longRangeHit = minecraft.player.pick(CANNON_TARGET_RANGE, 1.0F, false);
				Vec3 target = longRangeHit.getType() != HitResult.Type.MISS
					? longRangeHit.getLocation()
					: minecraft.player.getEyePosition().add(minecraft.player.getLookAngle().scale(CANNON_TARGET_RANGE));
				Vec3 cannonCenter = Vec3.atCenterOf(targetingCannonPos);
				Vec3 offset = target.subtract(cannonCenter);
				// Clamps the target to 64 blocks from the cannon center, not from the player. A
				// hit 64 blocks ahead of a player standing behind the cannon can still be pulled
				// back here, to a hair under 64 so rounding can't put it past the server's limit.
				if (offset.lengthSqr() > CANNON_TARGET_RANGE * CANNON_TARGET_RANGE) {
					target = cannonCenter.add(offset.normalize().scale(CANNON_TARGET_RANGE - 1.0E-6));
				}

				PacketDistributor.sendToServer(new SetBallCannonTargetPayload(targetingCannonPos,
					target.x,
					target.y,
					target.z));
				// Cleared after sending, so one click sets exactly one target.
				targetingCannonPos = null;
				event.setCanceled(true);
				event.setSwingHand(false);
				return;
			}
		}

		if (!event.isUseItem()) {
			return;
		}

		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.level == null || minecraft.screen != null) {
			return;
		}

		// While a charge is active, further use triggers are swallowed so the held key does not
		// interact with the world.
		if (chargingEntityId >= 0) {
			event.setCanceled(true);
			event.setSwingHand(false);
			return;
		}

		// No distance check is made here; the tick handler drops the charge if the ball is more
		// than 7 blocks away.
		if (minecraft.hitResult instanceof EntityHitResult hit && hit.getEntity() instanceof FootballEntity ball) {
			chargingEntityId = ball.getId();
			chargeTicks = 0;
			updateShotModifiers(minecraft);
			event.setCanceled(true);
			event.setSwingHand(false);
		}
	}

	@SubscribeEvent
	static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		// Cancels targeting if the block at the stored position is no longer a ball cannon.
		if (targetingCannonPos != null
			&& minecraft.level != null
			&& !minecraft.level.getBlockState(targetingCannonPos).is(FootballStuff.BALL_CANNON.get())) {
			targetingCannonPos = null;
		}

		// Reads the raw Enter key from GLFW rather than a key mapping. It reads as up while any
		// screen is open.
		boolean enterDown = minecraft.screen == null
			&& GLFW.glfwGetKey(minecraft.getWindow().getWindow(), GLFW.GLFW_KEY_ENTER) == GLFW.GLFW_PRESS;
		if (enterDown
			&& !enterWasDown
			&& minecraft.player != null
			&& minecraft.level != null
			&& minecraft.hitResult instanceof EntityHitResult hit
			&& hit.getEntity() instanceof FootballEntity ball
			&& minecraft.player.distanceToSqr(ball) <= 49.0) {
			// The kick is sent with a charge of -1 and all modifiers false. A pending charge on
			// the same ball is dropped so its later release cannot send a second kick.
			PacketDistributor.sendToServer(new KickBallPayload(ball.getId(), -1, false, false, false));
			if (chargingEntityId == ball.getId()) {
				clearCharge();
			}
		}
		enterWasDown = enterDown;

		if (chargingEntityId < 0) {
			return;
		}

		// The charge is dropped if a screen opens, the ball is gone or dead, or it moves beyond 7
		// blocks.
		if (minecraft.player == null
			|| minecraft.level == null
			|| minecraft.screen != null
			|| !(minecraft.level.getEntity(chargingEntityId) instanceof FootballEntity ball)
			|| !ball.isAlive()
			|| minecraft.player.distanceToSqr(ball) > 49.0) {
			clearCharge();
			return;
		}

		// Modifiers are re-read every held tick, so the keys held on the last such tick decide the
		// shot type.
		if (minecraft.options.keyUse.isDown()) {
			chargeTicks = Math.min(chargeTicks + 1, MAX_CHARGE_TICKS);
			updateShotModifiers(minecraft);
			return;
		}

		// A charge that was never held for a tick stays at 0 and sends nothing.
		if (chargeTicks > 0) {
			PacketDistributor.sendToServer(new KickBallPayload(chargingEntityId, chargeTicks, loftedShot, finesseShot, powerShot));
		}
		clearCharge();
	}

	@SubscribeEvent
	static void renderChargeBar(RenderGuiEvent.Post event) {
		if (chargingEntityId < 0) {
			return;
		}

		Minecraft minecraft = Minecraft.getInstance();
		GuiGraphics graphics = event.getGuiGraphics();
		// For example, chargeTicks 20 gives progress 0.5, 39 of 78 pixels filled, the middle
		// colour band and a label of 50.
		float progress = Math.min(1.0F, chargeTicks / (float)MAX_CHARGE_TICKS);
		// An 82 pixel frame with a 2 pixel border leaves 78 pixels for the fill.
		int width = 82;
		int filled = Math.round(78.0F * progress);
		int x = (graphics.guiWidth() - width) / 2;
		int y = graphics.guiHeight() / 2 + 24;
		// The colour changes at 50% and at 85% progress.
		int color = progress < 0.50F ? 0xFFE5D135 : progress < 0.85F ? 0xFFF59A23 : 0xFFE53935;

		graphics.fill(x, y, x + width, y + 8, 0xCC111111);
		graphics.fill(x + 2, y + 2, x + 2 + filled, y + 6, color);
		// The label is checked in the order power, finesse, lob, then pass; updateShotModifiers
		// sets at most one of these flags.
		graphics.drawCenteredString(minecraft.font,
			Component.translatable(
				powerShot ? "hud.footballstuff.shot_power_power"
					: finesseShot ? "hud.footballstuff.shot_power_finesse"
						: loftedShot ? "hud.footballstuff.shot_power_lob" : "hud.footballstuff.pass_power",
				Math.round(progress * 100.0F)),
			graphics.guiWidth() / 2,
			y - 11,
			0xFFFFFF);
	}

	@SubscribeEvent
	static void renderGoalkeeperGloves(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null
			|| !minecraft.options.getCameraType().isFirstPerson()
			|| !minecraft.player.getOffhandItem().is(FootballStuff.GOALKEEPER_GLOVES.get())) {
			return;
		}

		GuiGraphics graphics = event.getGuiGraphics();
		// Overlay size is a quarter of the GUI height clamped to 44..64, so a GUI height of 240
		// gives 60.
		int size = Math.min(64, Math.max(44, graphics.guiHeight() / 4));
		int y = graphics.guiHeight() - size - 5;
		// The texture is 128x64: the left 64x64 half is drawn in the bottom-left corner and the
		// right half in the bottom-right corner.
		graphics.blit(GLOVE_OVERLAY, 5, y, size, size, 0.0F, 0.0F, 64, 64, 128, 64);
		graphics.blit(GLOVE_OVERLAY, graphics.guiWidth() - size - 5, y, size, size, 64.0F, 0.0F, 64, 64, 128, 64);
	}

	@SubscribeEvent
	static void renderCannonTargeting(RenderGuiEvent.Post event) {
		if (targetingCannonPos == null) {
			return;
		}

		Minecraft minecraft = Minecraft.getInstance();
		GuiGraphics graphics = event.getGuiGraphics();
		int centerX = graphics.guiWidth() / 2;
		int centerY = graphics.guiHeight() / 2;
		graphics.drawCenteredString(minecraft.font,
			Component.translatable("hud.footballstuff.ball_cannon.targeting"),
			centerX,
			centerY + 24,
			0xFFFFC247);
		graphics.drawCenteredString(minecraft.font,
			Component.translatable("hud.footballstuff.ball_cannon.targeting_cancel"),
			centerX,
			centerY + 36,
			0xFFD7E0E5);
	}

	/**
	 * Shift with Ctrl gives power, Shift alone gives finesse, and Ctrl alone gives lob. With
	 * neither held, all three are false and the shot is a pass.
	 */
	private static void updateShotModifiers(Minecraft minecraft) {
		boolean shiftDown = minecraft.player != null && minecraft.player.isShiftKeyDown();
		boolean controlDown = Screen.hasControlDown();
		powerShot = shiftDown && controlDown;
		finesseShot = shiftDown && !controlDown;
		loftedShot = controlDown && !shiftDown;
	}

	/**
	 * Returning the id to -1 stops both the tick charging logic and the charge bar.
	 */
	private static void clearCharge() {
		chargingEntityId = -1;
		chargeTicks = 0;
		loftedShot = false;
		finesseShot = false;
		powerShot = false;
	}

	/**
	 * Stores an immutable copy so that later changes to a mutable position passed in cannot move
	 * the target.
	 */
	public static void beginCannonTargeting(BlockPos cannonPos) {
		targetingCannonPos = cannonPos.immutable();
	}

	/**
	 * Consumes every queued click and releases the key so the vanilla drop or inventory action
	 * does not run on a dive key.
	 */
	private static void drainVanillaKey(KeyMapping mapping) {
		while (mapping.consumeClick()) {
		}
		mapping.setDown(false);
	}

	/**
	 * Standard smoothstep, 3x² − 2x³, on the input clamped to [0, 1].
	 */
	private static float smoothStep(float value) {
		float clamped = Math.max(0.0F, Math.min(1.0F, value));
		return clamped * clamped * (3.0F - 2.0F * clamped);
	}
}
