/*
 * Drives the ball cannon through the Game helpers as a player would: placing it, moving balls
 * through its menu, changing settings from its screen, aiming by look or by the target payload,
 * and firing by button or redstone, with save and load at the end. Each test gets a fresh world
 * with a stone floor, and the helpers share the fixed cannon spot AT and its centre C. Most tests
 * call cannon() before openScreen(), because the screen opens only by using that block from two
 * blocks west. target() reads the aim back from the saved tag, so it checks what would be
 * persisted.
 */
package se.mivevex.footballstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import se.mivevex.footballstuff.block.BallCannonBlock;
import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;
import se.mivevex.footballstuff.client.screen.BallCannonScreen;
import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.FootballEntity;
import se.mivevex.footballstuff.entity.TrainingDummyEntity;
import se.mivevex.footballstuff.menu.BallCannonMenu;
import se.mivevex.footballstuff.network.SetBallCannonTargetPayload;

class CannonTest {
    /**
     * C is the block centre (3.5, 0.5, 2.5), the reference for every offset, spawn point and
     * distance below.
     */
    private static final BlockPos AT = new BlockPos(3, 0, 2);
    private static final Vec3 C = Vec3.atCenterOf(AT);
    /**
     * The second line, "Esc cancels", is the marker the tests check to tell whether targeting mode
     * is still on.
     */
    private static final List<String> HUD = List.of("Look at the target, then use or attack", "Esc cancels");

    @BeforeEach
    void open() {
        Game.fresh();
        // A client tick drops targeting or charging left over from an earlier world.
        Game.client().tick();
        // Radius 12 lays stone from -12 to 12 on x and z with its top at y = 0, so the cannon at
        // (3, 0, 2) and a player up to 10 blocks east stand on it.
        Game.floor(12);
    }

    /**
     * Game.place sets the block directly, so no player look decides the facing here, unlike
     * placing with the item.
     */
    private static BallCannonBlockEntity cannon() {
        Game.place(AT, FootballStuff.BALL_CANNON.get());
        return (BallCannonBlockEntity) Game.level().getBlockEntity(AT);
    }

    private static BallCannonScreen openScreen() {
        // Yaw -90 looks east (+x) and pitch 30 looks down, so from two blocks west the use press
        // hits the cannon and opens its screen.
        Game.stand(C.x - 2, 0, C.z, -90, 30);
        Game.client().pressUse();
        return assertInstanceOf(BallCannonScreen.class, Game.client().screen);
    }

    private static AbstractWidget widget(Screen screen, String text) {
        // Matches by prefix so "Power:" finds a label such as "Power: 70"; throws if no widget
        // matches.
        return screen.widgets().stream().filter(w -> w.getMessage().getString().startsWith(text)).findFirst().orElseThrow();
    }

    private static void click(Screen screen, String text) {
        AbstractWidget w = widget(screen, text);
        // Clicks the widget's centre with button 0, the left button.
        screen.mouseClicked(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0);
    }

    private static void aim(Vec3 target) {
        // Sends raw coordinates straight to the server, skipping aim mode, so its range and
        // finiteness checks see exactly these values.
        PacketDistributor.sendToServer(new SetBallCannonTargetPayload(AT, target.x, target.y, target.z));
    }

    private static Vec3 target(BallCannonBlockEntity cannon) {
        CompoundTag tag = cannon.saveWithoutMetadata(HolderLookup.Provider.EMPTY);
        // A tag without HasTarget reads as false, so a cannon never aimed gives null.
        return tag.getBoolean("HasTarget") ? new Vec3(tag.getDouble("TargetX"), tag.getDouble("TargetY"), tag.getDouble("TargetZ")) : null;
    }

    private static Direction facing() {
        return Game.level().getBlockState(AT).getValue(BallCannonBlock.FACING);
    }

    private static List<FootballEntity> balls() {
        return Game.level().getEntities().stream().filter(FootballEntity.class::isInstance).map(FootballEntity.class::cast).toList();
    }

    private static void fireButton() {
        // Button id 2 is the fire button, sent through the client game mode as the screen's own
        // click would be.
        Game.client().gameMode.handleInventoryButtonClick(Game.player().containerMenu.containerId, 2);
    }

    private static void near(Vec3 expected, Vec3 actual, double tolerance) {
        // Euclidean distance; the failure message shows both points.
        assertTrue(actual.distanceTo(expected) <= tolerance, actual + " vs " + expected);
    }

    private static Item ball(int variant) {
        // The index follows the variant ids the tests rely on: 0 classic, 1 Brazuca, 2 Jabulani;
        // any index outside 0..3 throws.
        return List.of(FootballStuff.FOOTBALL_ITEM, FootballStuff.BRAZUCA_BALL_ITEM, FootballStuff.JABULANI_BALL_ITEM,
                FootballStuff.CHAMPIONS_BALL_ITEM).get(variant).get();
    }

    @Test
    void placedCannonFacesThePlayerAndItsScreenLoadsBalls() {
        Game.stand(C.x - 2, 0, C.z, -90, 30);
        Game.hold(new ItemStack(FootballStuff.BALL_CANNON.get().asItem()));
        // Placing from the west while looking east leaves the cannon facing EAST, the way the
        // player looks.
        Game.useOnTop(AT.below());
        assertEquals(Direction.EAST, facing());
        assertTrue(Game.player().getMainHandItem().isEmpty());
        Game.client().pressUse();
        BallCannonScreen screen = assertInstanceOf(BallCannonScreen.class, Game.client().screen);
        assertEquals("Ball Cannon", screen.getTitle().getString());
        assertEquals(AT, screen.getMenu().getCannonPos());
        // 4 cannon slots plus the player's 27 main and 9 hotbar slots; hotbar index 0 is menu slot
        // 4 + 27 = 31, and index 8 is slot 39.
        assertEquals(40, screen.getMenu().slots.size());
        ServerPlayer p = Game.player();
        AbstractContainerMenu menu = assertInstanceOf(BallCannonMenu.class, p.containerMenu);
        BallCannonBlockEntity cannon = (BallCannonBlockEntity) Game.level().getBlockEntity(AT);
        menu.setCarried(new ItemStack(ball(1), 3));
        // Slot 0 takes only classic balls, so the three Brazuca balls stay carried until slot 1
        // takes all of them.
        menu.clicked(0, 0, ClickType.PICKUP, p);
        menu.clicked(1, 0, ClickType.PICKUP, p);
        assertTrue(cannon.getItem(0).isEmpty());
        assertEquals(3, cannon.getItem(1).getCount());
        assertEquals(3, screen.getMenu().getSlot(1).getItem().getCount());
        p.getInventory().setItem(0, new ItemStack(ball(0), 5));
        // Shift-clicking hotbar index 0 sends the classic balls to slot 0, the one slot that
        // accepts them.
        menu.clicked(31, 0, ClickType.QUICK_MOVE, p);
        assertEquals(5, cannon.getItem(0).getCount());
        assertTrue(p.getInventory().getItem(0).isEmpty());
        // The Brazuca balls land in hotbar index 8 although index 0 is empty, so the move back
        // searches the player slots from the end.
        menu.clicked(1, 0, ClickType.QUICK_MOVE, p);
        assertTrue(cannon.getItem(1).isEmpty());
        assertTrue(p.getInventory().getItem(8).is(ball(1)));
        assertEquals(3, p.getInventory().getItem(8).getCount());
    }

    @Test
    void screenButtonsAndSliderChangeTheSettings() {
        BallCannonBlockEntity cannon = cannon();
        BallCannonScreen screen = openScreen();
        click(screen, "Ball:");
        click(screen, "Shot:");
        click(screen, "Shot:");
        AbstractWidget slider = widget(screen, "Power: 70");
        screen.mouseClicked(slider.getX() + 1, slider.getY() + 5, 0);
        screen.mouseDragged(slider.getX() + 40, slider.getY() + 5, 0, 39, 0);
        screen.mouseReleased(slider.getX() + 40, slider.getY() + 5, 0);
        // Data slots 0, 1 and 2 hold variant, shot and power: one Ball click gives 1, two Shot
        // clicks give 2, and the drag from x + 1 to x + 40 moves power from 70 to 41.
        assertEquals(List.of(1, 2, 41), List.of(cannon.getData().get(0), cannon.getData().get(1), cannon.getData().get(2)));
        // One tick lets the changed data reach the client so the labels show the new values.
        Game.ticks(1);
        assertEquals("Ball: Brazuca", widget(screen, "Ball:").getMessage().getString());
        assertEquals("Shot: Finesse", widget(screen, "Shot:").getMessage().getString());
        assertEquals("Power: 41", widget(screen, "Power:").getMessage().getString());
        // With no target the Fire button is inactive, so clicking it sends nothing and no
        // action-bar message appears.
        assertFalse(widget(screen, "Fire").active);
        click(screen, "Fire");
        assertNull(Game.lastMessage());
        var gui = Game.client().renderFrame(0).gui();
        assertTrue(gui.texts.containsAll(List.of("Ball Cannon", "No target: press Aim", "Loaded balls")));
    }

    @Test
    void aimTakesTheLookedAtPointTurnsTheCannonAndReopensTheScreen() {
        BallCannonBlockEntity cannon = cannon();
        // Aim closes the screen and puts the client in targeting mode, which shows the HUD lines.
        click(openScreen(), "Aim");
        assertNull(Game.client().screen);
        assertTrue(Game.client().renderFrame(0).gui().texts.containsAll(HUD));
        Game.client().pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertEquals("Targeting cancelled", Game.lastMessage());
        // Escape ends targeting, so the HUD marker line is gone.
        assertFalse(Game.client().renderFrame(0).gui().texts.contains(HUD.get(1)));
        click(openScreen(), "Aim");
        // Looks east over the cannon down at the floor.
        Game.stand(C.x - 2, 0, C.z, -90, 10);
        Vec3 eye = Game.player().getEyePosition();
        Vec3 look = Game.player().getLookAngle();
        Game.client().pressUse();
        assertEquals("Target saved", Game.lastMessage());
        // Scaling the look vector by eye.y / -look.y brings the ray exactly down to y = 0, the
        // floor top, which is where the saved target must be.
        near(eye.add(look.scale(eye.y / -look.y)), target(cannon), 1e-6);
        assertEquals(Direction.EAST, facing());
        // The screen reopens after a save, and Fire is now active because the cannon has a target.
        assertTrue(widget(assertInstanceOf(BallCannonScreen.class, Game.client().screen), "Fire").active);
        assertFalse(Game.client().renderFrame(0).gui().texts.contains(HUD.get(1)));
    }

    @Test
    void aimIsClampedToSixtyFourBlocksAndEndsWhenTheCannonIsGone() {
        BallCannonBlockEntity cannon = cannon();
        click(openScreen(), "Aim");
        // In front of the cannon looking east over open ground: the look misses and runs past 64 blocks.
        Game.stand(C.x + 10, 0, C.z, -90, 0);
        Vec3 eye = Game.player().getEyePosition();
        Game.client().pressAttack();
        assertEquals("Target saved", Game.lastMessage(), "a look clamped to 64 blocks from the cannon must be accepted");
        // The expected point lies 64 blocks from C toward a point 64 blocks east of the eye, so
        // the clamp is measured from the cannon, not from the player.
        near(C.add(eye.add(64, 0, 0).subtract(C).normalize().scale(64)), target(cannon), 1e-5);
        assertNull(Game.client().screen);
        click(openScreen(), "Aim");
        // Removing the cannon while targeting ends the mode on the next client tick without a
        // message, so the later Escape adds nothing to the action bar.
        Game.place(AT, Blocks.AIR);
        Game.ticks(1);
        assertFalse(Game.client().renderFrame(0).gui().texts.contains(HUD.get(1)));
        int messages = Game.client().actionBar.size();
        Game.client().pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(messages, Game.client().actionBar.size());
    }

    @Test
    void fireButtonAndARisingSignalLaunchOneBallEachAlongTheArc() {
        BallCannonBlockEntity cannon = cannon();
        cannon.setItem(0, new ItemStack(ball(0), 3));
        // The target is 8 blocks east and 1.5 above the cannon centre.
        Vec3 target = C.add(8, 1.5, 0);
        Game.stand(C.x - 2, 0, C.z, -90, 30);
        aim(target);
        // Aiming from two blocks away reopened the screen, so its Fire button is clicked directly.
        click(assertInstanceOf(BallCannonScreen.class, Game.client().screen), "Fire");
        assertEquals(1, balls().size());
        FootballEntity ball = balls().get(0);
        assertEquals(BallVariant.CLASSIC, ball.getVariant());
        // A shot facing east spawns 1.04 blocks ahead and 0.58 above the centre.
        near(C.add(1.04, 0.58, 0), ball.position(), 1e-9);
        assertEquals(2, cannon.getItem(0).getCount());
        // Power 70, Normal: 5 ticks to the target, which a 5% miss moves by up to 0.9 blocks.
        Game.ticks(5);
        near(target, ball.position(), 0.9 + 1e-9);
        // A redstone block north of the cannon gives a rising signal, which fires one ball at
        // once.
        Game.place(AT.offset(0, 0, -1), Blocks.REDSTONE_BLOCK);
        assertEquals(2, balls().size());
        Game.place(AT.offset(0, 0, 1), Blocks.STONE);
        // Placing stone on the other side while still powered fires nothing, so only a rise from
        // unpowered to powered launches a ball.
        Game.ticks(1);
        assertEquals(2, balls().size());
        Game.place(AT.offset(0, 0, -1), Blocks.AIR);
        // Removing and replacing the redstone block gives a new rise; the third ball empties slot
        // 0.
        Game.place(AT.offset(0, 0, -1), Blocks.REDSTONE_BLOCK);
        assertEquals(3, balls().size());
        assertTrue(cannon.getItem(0).isEmpty());
    }

    @Test
    void aDummyOnThePathStopsTheShot() {
        BallCannonBlockEntity cannon = cannon();
        cannon.setItem(0, new ItemStack(ball(0)));
        TrainingDummyEntity dummy = FootballStuff.TRAINING_DUMMY_ENTITY.get().create(Game.level());
        // The dummy stands on the floor 4 blocks east, halfway along the shot to a target at floor
        // level 8 blocks east.
        dummy.moveTo(C.x + 4, 0, C.z, 0, 0);
        Game.level().addFreshEntity(dummy);
        Game.stand(C.x - 2, 0, C.z, -90, 30);
        aim(C.add(8, -0.5, 0));
        fireButton();
        Game.ticks(5);
        // After the flight time the ball is still west of the dummy, so it was stopped there.
        assertTrue(balls().get(0).getX() < dummy.getX());
    }

    @Test
    void savedCannonComesBackWithBallsSettingsAndTarget() {
        BallCannonBlockEntity cannon = cannon();
        cannon.setItem(2, new ItemStack(ball(2), 4));
        openScreen();
        // Two presses of id 0 select Jabulani, one press of id 1 selects Lob, and id 140 sets
        // power to 40.
        for (int id : new int[] {0, 0, 1, 140}) {
            Game.player().containerMenu.clickMenuButton(Game.player(), id);
        }
        Vec3 target = C.add(5, 1, -20);
        aim(target);
        // The tag is taken before removal; loading it into a new block entity stands in for a save
        // and reload.
        CompoundTag tag = cannon.saveWithoutMetadata(HolderLookup.Provider.EMPTY);
        Game.player().closeContainer();
        Game.place(AT, Blocks.AIR);
        BallCannonBlockEntity loaded = cannon();
        // The replacement cannon is a new object that starts without a target.
        assertTrue(loaded != cannon && target(loaded) == null);
        loaded.loadWithComponents(tag, HolderLookup.Provider.EMPTY);
        BallCannonScreen screen = openScreen();
        assertEquals("Ball: Jabulani", widget(screen, "Ball:").getMessage().getString());
        assertEquals("Shot: Lob", widget(screen, "Shot:").getMessage().getString());
        assertEquals("Power: 40", widget(screen, "Power:").getMessage().getString());
        assertEquals(4, loaded.getItem(2).getCount());
        assertTrue(loaded.getItem(2).is(ball(2)));
        near(target, target(loaded), 0);
        click(screen, "Fire");
        FootballEntity ball = balls().get(0);
        assertEquals(BallVariant.JABULANI, ball.getVariant());
        // The spawn offset of 1.04 follows the horizontal direction toward the target (5, -20),
        // not the cannon's NORTH facing, and the 0.58 lift ignores the target's height.
        near(C.add(new Vec3(5, 0, -20).normalize().scale(1.04)).add(0, 0.58, 0), ball.position(), 1e-9);
    }

    @Test
    void eachSlotTakesOnlyItsOwnVariant() {
        BallCannonBlockEntity cannon = cannon();
        openScreen();
        ServerPlayer p = Game.player();
        AbstractContainerMenu menu = p.containerMenu;
        for (int v = 0; v < 4; v++) {
            for (int slot = 0; slot < 4; slot++) {
                menu.setCarried(new ItemStack(ball(v)));
                menu.clicked(slot, 0, ClickType.PICKUP, p);
                // A carried ball is taken only when the slot index equals its variant; otherwise
                // it stays carried.
                assertEquals(slot == v, menu.getCarried().isEmpty(), "variant " + v + " in slot " + slot);
                if (slot == v) {
                    // Picking the ball back up empties the slot, so each later pass starts from
                    // empty slots.
                    menu.clicked(slot, 0, ClickType.PICKUP, p);
                }
            }
        }
        Item card = FootballStuff.YELLOW_CARD.get();
        menu.setCarried(new ItemStack(card));
        menu.clicked(0, 0, ClickType.PICKUP, p);
        assertTrue(cannon.getItem(0).isEmpty());
        assertTrue(menu.getCarried().is(card));
        menu.setCarried(ItemStack.EMPTY);
        p.getInventory().setItem(0, new ItemStack(ball(2), 16));
        p.getInventory().setItem(1, new ItemStack(card));
        // Shift-click moves the 16 Jabulani balls from hotbar index 0 to slot 2; the yellow card
        // from index 1 finds no slot and stays.
        menu.clicked(31, 0, ClickType.QUICK_MOVE, p);
        menu.clicked(32, 0, ClickType.QUICK_MOVE, p);
        assertEquals(List.of(0, 0, 16, 0), List.of(cannon.getItem(0).getCount(), cannon.getItem(1).getCount(),
                cannon.getItem(2).getCount(), cannon.getItem(3).getCount()));
        assertTrue(p.getInventory().getItem(1).is(card));
        p.getInventory().setItem(0, new ItemStack(ball(2), 3));
        // With 16 already in slot 2, the three more balls stay in the player's inventory, so 16 is
        // as much as that slot takes here.
        menu.clicked(31, 0, ClickType.QUICK_MOVE, p);
        assertEquals(3, p.getInventory().getItem(0).getCount());
        assertEquals(16, cannon.getItem(2).getCount());
    }

    @Test
    void ballAndShotWrapAndOnlyIdsAboveHundredSetPower() {
        cannon();
        openScreen();
        ServerPlayer p = Game.player();
        BallCannonMenu menu = (BallCannonMenu) p.containerMenu;
        BallCannonMenu client = (BallCannonMenu) Game.client().player.containerMenu;
        for (int i = 1; i <= 4; i++) {
            menu.clickMenuButton(p, 0);
            menu.clickMenuButton(p, 1);
            // Ball and shot each have four values and wrap, so after four presses both return to
            // 0.
            assertEquals(i % 4, client.getSelectedVariant().id());
            assertEquals(i % 4, client.getShotType().id());
        }
        // Pairs of button id and expected power afterwards: only ids 101 to 200 are accepted and
        // set power to id - 100 (101 gives 1, 150 gives 50), while 100, 201, 99, 3 and -1 are
        // refused and leave the last power.
        int[][] idsAndPower = {{100, 70}, {101, 1}, {200, 100}, {201, 100}, {99, 100}, {3, 100}, {-1, 100}, {150, 50}};
        for (int[] c : idsAndPower) {
            assertEquals(c[0] > 100 && c[0] <= 200, menu.clickMenuButton(p, c[0]), "id " + c[0]);
            assertEquals(c[1], client.getPower(), "id " + c[0]);
        }
        // None of the refused ids changed ball or shot, which are still back at 0.
        assertEquals(List.of(0, 0), List.of(client.getSelectedVariant().id(), client.getShotType().id()));
    }

    @Test
    void targetPayloadRefusesBadPointsAndFarPlayersKeepingTheTarget() {
        BallCannonBlockEntity cannon = cannon();
        Game.stand(C.x - 2, 0, C.z, -90, 0);
        Vec3 first = C.add(3, 0, 5);
        aim(first);
        assertEquals("Target saved", Game.lastMessage());
        // Saving a target from two blocks away opens the screen; it is closed so the checks below
        // can see whether a refusal reopens it.
        assertInstanceOf(BallCannonScreen.class, Game.client().screen);
        Game.player().closeContainer();
        int messages = Game.client().actionBar.size();
        aim(new Vec3(C.x, Double.NaN, C.z));
        aim(new Vec3(Double.POSITIVE_INFINITY, C.y, C.z));
        aim(new Vec3(C.x, C.y, Double.NEGATIVE_INFINITY));
        // Payloads with NaN or infinite coordinates are dropped silently: no message, target kept,
        // no screen.
        assertEquals(messages, Game.client().actionBar.size());
        assertEquals(first, target(cannon));
        assertNull(Game.client().screen);
        // 64.01 blocks from C is refused; the target and the SOUTH facing from the first target
        // both stay.
        aim(C.add(0, 0, 64.01));
        assertEquals("That target is too far from the cannon", Game.lastMessage());
        assertEquals(first, target(cannon));
        assertEquals(Direction.SOUTH, facing());
        assertInstanceOf(BallCannonScreen.class, Game.client().screen);
        Game.player().closeContainer();
        Game.stand(C.x - 9, 0, C.z, -90, 0);
        Vec3 second = C.add(-64, 0, 0);
        // Exactly 64 blocks west is accepted, so the range limit includes 64.
        aim(second);
        assertEquals("Target saved", Game.lastMessage());
        assertNull(Game.client().screen);
        Game.stand(C.x - 65, 0, C.z, -90, 0);
        aim(C.add(1, 0, 0));
        // A player 65 blocks away is refused whatever the target, and the cannon keeps facing WEST
        // toward the second target.
        assertEquals("You are too far from the cannon", Game.lastMessage());
        assertEquals(second, target(cannon));
        assertEquals(Direction.WEST, facing());
    }

    @Test
    void cannonTurnsTowardTheLargerOffsetAndTiesGoNorthOrSouth() {
        cannon();
        Game.stand(C.x - 2, 0, C.z, -90, 0);
        // The larger of |dx| and |dz| picks the axis and its sign the side, e.g. (5, -3) gives
        // EAST; equal values, as in (-3, -3) and (4, 4), go to NORTH or SOUTH by the sign of dz.
        double[][] offsets = {{5, -3}, {3, -5}, {-5, 3}, {1, 4}, {-3, -3}, {4, 4}};
        List<Direction> facings = List.of(Direction.EAST, Direction.NORTH, Direction.WEST, Direction.SOUTH, Direction.NORTH, Direction.SOUTH);
        for (int i = 0; i < offsets.length; i++) {
            aim(C.add(offsets[i][0], 1, offsets[i][1]));
            assertEquals(facings.get(i), facing(), "offset " + offsets[i][0] + ", " + offsets[i][1]);
        }
    }

    @Test
    void failedShotsSayWhyAndKeepTheBall() {
        BallCannonBlockEntity cannon = cannon();
        cannon.setItem(0, new ItemStack(ball(0), 2));
        openScreen();
        fireButton();
        assertEquals("The cannon has no target", Game.lastMessage());
        aim(C.add(6, 1, 6));
        // Stone one block up and diagonal from the cannon blocks the muzzle of a shot toward (6,
        // 1, 6).
        Game.place(AT.offset(1, 1, 1), Blocks.STONE);
        fireButton();
        assertEquals("The cannon's muzzle is blocked", Game.lastMessage());
        // Selecting variant 1 while only classic balls are loaded gives the no-ball failure.
        Game.player().containerMenu.clickMenuButton(Game.player(), 0);
        Game.place(AT.offset(1, 1, 1), Blocks.AIR);
        fireButton();
        assertEquals("No ball of the selected kind is loaded", Game.lastMessage());
        assertTrue(balls().isEmpty());
        // None of the three failures launched a ball or used one of the two loaded.
        assertEquals(2, cannon.getItem(0).getCount());
        for (int i = 0; i < 3; i++) {
            // Three more presses wrap the selection from 1 back to 0, the loaded classic balls.
            Game.player().containerMenu.clickMenuButton(Game.player(), 0);
        }
        // A block over the cannon blocks the near spawn point of a diagonal shot but not the far one.
        Game.place(AT.above(), Blocks.STONE);
        fireButton();
        double step = 1.38 / Math.sqrt(2);
        // The far spawn point lies 1.38 along the diagonal, split evenly on x and z, and 0.64
        // above the centre.
        near(C.add(step, 0.64, step), balls().get(0).position(), 1e-9);
        assertEquals(1, cannon.getItem(0).getCount());
    }
}
