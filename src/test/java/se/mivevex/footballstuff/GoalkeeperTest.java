/*
 * Tests the goalkeeper gloves through the client and server players: key presses, dive payloads
 * sent to the server, the camera roll and the HUD overlay. The helpers below put the gloves in the
 * off hand and resync the client, count dives by the leather-equip sounds played, count item
 * entities on the ground, and run ticks before rendering a frame to read its roll. Every test
 * starts in first person, and `clock` grows by 60 for each test, so each test's opening run of
 * ticks is longer than the last. The tests read the client's dive wait and the server's dive wait
 * separately.
 */
package se.mivevex.footballstuff;

import static net.minecraft.client.CameraType.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.mivevex.footballstuff.network.GoalkeeperDivePayload;

class GoalkeeperTest {
    private static final ResourceLocation LEATHER = ResourceLocation.withDefaultNamespace("item.armor.equip_leather");
    private static final ResourceLocation OVERLAY = ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/gui/goalkeeper_gloves_overlay.png");
    // The client's last dive outlives the world: each test starts well after the last one's.
    private static int clock;

    @BeforeEach
    void open() {
        Game.fresh();
        // The roll and overlay assertions below expect the first-person view, so every test starts
        // in it.
        Game.client().options.setCameraType(FIRST_PERSON);
        Game.ticks(clock += 60);
    }

    /**
     * Changes the off hand on the server player, then copies the server's inventory to the client
     * player, so client-side checks such as the roll and the overlay see the same gloves.
     */
    private static void gloves(boolean on) {
        Game.player().setItemInHand(OFF_HAND, on ? new ItemStack(FootballStuff.GOALKEEPER_GLOVES.get()) : ItemStack.EMPTY);
        Game.client().syncFromServer();
    }

    /**
     * pressKey only queues clicks on the drop and inventory mappings; the tick run here is where
     * Minecraft.tick consumes them.
     */
    private static void press(int key) {
        Game.client().pressKey(key);
        Game.ticks(1);
    }

    private static void send(int direction) {
        PacketDistributor.sendToServer(new GoalkeeperDivePayload(direction));
    }

    /**
     * Dives are counted by how many times the leather-equip sound has been played in the level.
     */
    private static int dives() {
        return Game.sounds(Game.level(), LEATHER).size();
    }

    /**
     * Counts every item entity in the level, whichever way it got there.
     */
    private static long drops() {
        return Game.level().getEntities().stream().filter(ItemEntity.class::isInstance).count();
    }

    /**
     * Runs the given ticks first, then renders one frame at the given partial tick and returns the
     * roll that frame's camera-angle event ended with.
     */
    private static float roll(int ticks, float partialTick) {
        Game.ticks(ticks);
        return Game.client().renderFrame(partialTick).roll();
    }

    @Test
    void qWithGlovesLeapsSidewaysAndTheDiveEndsTenTicksLater() {
        ServerPlayer player = Game.player();
        Game.hold(new ItemStack(Items.WHITE_WOOL, 5));
        gloves(true);
        // Holding Q sends repeats after the press: they drop nothing and start no second dive.
        Game.client().pressKey(GLFW_KEY_Q);
        Game.client().pressKey(GLFW_KEY_Q, GLFW_REPEAT);
        Game.ticks(1);
        // All 5 wool stay in the hand and nothing is dropped: with gloves on, Q gives a dive
        // instead of the game's drop.
        assertEquals(5, player.getMainHandItem().getCount());
        assertEquals(0, drops());
        // Looking along +z, Q leaps to the left (+x), a little forward and up.
        assertEquals(0.0, player.getDeltaMovement().distanceTo(new Vec3(1.12, 0.31, 0.16)), 1e-6);
        assertEquals(Pose.SWIMMING, player.getPose());
        assertEquals(1, dives());
        // The forced swimming pose holds for 9 ticks counted from the press, is cleared on the
        // 10th, and the pose itself is standing one tick after that.
        Game.ticks(8);
        assertEquals(Pose.SWIMMING, player.getForcedPose());
        Game.ticks(1);
        assertNull(player.getForcedPose());
        Game.ticks(1);
        assertEquals(Pose.STANDING, player.getPose());
    }

    @Test
    void withoutGlovesQDropsAnItemAndEOpensTheInventory() {
        Game.hold(new ItemStack(Items.WHITE_WOOL, 5));
        Game.client().pressKey(GLFW_KEY_Q);
        press(GLFW_KEY_E);
        assertEquals(4, Game.player().getMainHandItem().getCount());
        assertEquals(1, drops());
        assertNotNull(Game.client().screen);
        assertEquals(0, dives());
    }

    @Test
    void clientAndServerEachWaitEighteenTicksBetweenDives() {
        int start = (int) Game.level().getGameTime();
        gloves(true);
        press(GLFW_KEY_Q);
        assertEquals(1, dives());
        // A new world forgets the server's last dive, not the client's.
        Game.fresh();
        // With the new world's clock run to start + 17, this is 17 ticks after the client's own
        // dive, one short of its 18-tick wait, so the press below sends nothing.
        Game.ticks(start + 17);
        gloves(true);
        press(GLFW_KEY_Q);
        assertEquals(0, dives());
        // press() above ran one more tick, so the client's wait is over, and the dive goes out
        // from the key event itself: the count rises with no tick run.
        Game.client().pressKey(GLFW_KEY_Q);
        assertEquals(1, dives());
        // The server keeps its own wait from the dive it just accepted: after 17 ticks a sent
        // payload is refused, and after an 18th one is accepted.
        Game.ticks(17);
        send(1);
        assertEquals(1, dives());
        Game.ticks(1);
        send(1);
        assertEquals(2, dives());
    }

    @Test
    void theServerRefusesOtherDirectionsAndPlayersWithoutGlovesRidingFlyingOrSwimming() {
        // Each call starts over with gloves on, changes one thing on the server player, then sends
        // a dive; 0 and 2 are refused, while -1, like 1 elsewhere, is taken.
        assertFalse(dive(0, player -> { }));
        assertFalse(dive(2, player -> { }));
        assertFalse(dive(1, player -> player.setItemInHand(OFF_HAND, ItemStack.EMPTY)));
        assertFalse(dive(1, player -> player.startRiding(FootballStuff.FOOTBALL_ENTITY.get().create(player.level()))));
        assertFalse(dive(1, ServerPlayer::startFallFlying));
        assertFalse(dive(1, player -> player.setSwimming(true)));
        assertTrue(dive(-1, player -> { }));
    }

    /**
     * Requires the sound, the forced swimming pose and a push with squared speed above 1 to agree,
     * so a refused dive must leave all three untouched; returns whether the dive happened.
     */
    private static boolean dive(int direction, Consumer<ServerPlayer> setup) {
        Game.fresh();
        gloves(true);
        setup.accept(Game.player());
        send(direction);
        boolean dived = dives() == 1;
        assertEquals(dived, Game.player().getForcedPose() == Pose.SWIMMING);
        assertEquals(dived, Game.player().getDeltaMovement().lengthSqr() > 1.0);
        return dived;
    }

    @Test
    void theCameraRollsInHoldsAndRollsBackOverFourteenTicksInFirstPersonWithGloves() {
        gloves(true);
        Game.client().pressKey(GLFW_KEY_Q);
        // Times are counted from the Q press: half of the -38 roll at 1.5 ticks, all of it at 3,
        // still -38 at 8, half again at 11 and none at 14, which makes the fourteen ticks.
        assertEquals(-5.94F, roll(0, 0.75F), 0.01F);
        assertEquals(-19.0F, roll(1, 0.5F), 0.01F);
        assertEquals(-38.0F, roll(2, 0.0F), 0.01F);
        assertEquals(-38.0F, roll(5, 0.0F), 0.01F);
        assertEquals(-19.0F, roll(3, 0.0F), 0.01F);
        assertEquals(0.0F, roll(3, 0.0F), 0.01F);
        // Four more ticks make 18 since the Q press, the client's wait, so E may dive now.
        Game.ticks(4);
        press(GLFW_KEY_E);
        assertNull(Game.client().screen);
        // With gloves, E leaps the other way instead of opening the inventory: x is the mirror of
        // Q's 1.12, and the roll comes out positive.
        assertEquals(-1.12, Game.player().getDeltaMovement().x, 1e-6);
        assertEquals(19.0F, roll(0, 0.5F), 0.01F);
        Game.client().options.setCameraType(THIRD_PERSON_BACK);
        // In third person the roll is exactly 0, but the dive keeps running: back in first person
        // it reads the full 38.
        assertEquals(0.0F, roll(3, 0.0F));
        Game.client().options.setCameraType(FIRST_PERSON);
        assertEquals(38.0F, roll(0, 0.0F), 0.01F);
        // Taking the gloves off ends the roll, and putting them back does not bring it back.
        gloves(false);
        assertEquals(0.0F, roll(0, 0.0F));
        gloves(true);
        assertEquals(0.0F, roll(0, 0.0F));
    }

    @Test
    void glovesInTheOffHandShowTheOverlayAtBothBottomCornersInsteadOfTheGloveItem() {
        gloves(true);
        Minecraft.Frame frame = Game.client().renderFrame(0.0F);
        int[] left = frame.gui().blitBoxes.get(0);
        int[] right = frame.gui().blitBoxes.get(1);
        assertEquals(List.of(OVERLAY, OVERLAY), frame.gui().blits);
        // Four checks in one comparison: the left box starts 5 from the left edge, the right box
        // ends 5 from the right edge, the left box ends 5 above the bottom, and both boxes share
        // the same top.
        assertArrayEquals(new int[] {5, Game.client().guiWidth - 5, Game.client().guiHeight - 5, left[1]}, new int[] {left[0], right[0] + right[2], left[1] + left[3], right[1]});
        // The off-hand glove item is not drawn as a hand in first person; the overlay takes its
        // place.
        assertEquals(List.of(MAIN_HAND), frame.hands());
        Game.client().options.setCameraType(THIRD_PERSON_BACK);
        assertTrue(Game.client().renderFrame(0.0F).gui().blits.isEmpty());
        Game.client().options.setCameraType(FIRST_PERSON);
        // With an ordinary item in the off hand there is no overlay, and both hands are drawn.
        Game.player().setItemInHand(OFF_HAND, new ItemStack(Items.WHITE_WOOL));
        frame = Game.client().renderFrame(0.0F);
        assertTrue(frame.gui().blits.isEmpty());
        assertEquals(List.of(MAIN_HAND, OFF_HAND), frame.hands());
    }
}
