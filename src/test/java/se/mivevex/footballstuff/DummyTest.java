/*
 * Covers the training dummy: placing it with its item, turning it by sneak-use with an empty hand,
 * who may break it and what drops, the room it needs, that pushes do not move it, its pick item
 * and how it renders. Each test starts with a fresh world and a stone floor of radius 3. place()
 * stands the player south of the origin, uses the item on the floor there, then turns the player
 * north toward the dummy, so later use and attack presses hit it.
 */
package se.mivevex.footballstuff;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.mivevex.footballstuff.entity.TrainingDummyEntity;

class DummyTest {
    /**
     * Using the top of this block puts the dummy at (0.5, 0.0, 0.5).
     */
    private static final BlockPos FLOOR = new BlockPos(0, -1, 0);

    @BeforeEach
    void open() {
        Game.fresh();
        Game.floor(3);
    }

    private static List<TrainingDummyEntity> dummies() {
        return Game.level().getEntities().stream().filter(TrainingDummyEntity.class::isInstance).map(TrainingDummyEntity.class::cast).toList();
    }

    private static List<ItemStack> drops() {
        return Game.level().getEntities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    // Stands a dummy with its item; the player then looks at it from the south.
    private static TrainingDummyEntity place(float yaw) {
        // The yaw passed in is the player's look at placement, which sets the dummy's facing.
        Game.stand(0.5, 0.0, 2.5, yaw, 0.0F);
        Game.hold(new ItemStack(FootballStuff.TRAINING_DUMMY_ITEM.get(), 2));
        Game.useOnTop(FLOOR);
        Game.stand(0.5, 0.0, 2.5, 180.0F, 0.0F);
        // Index 0 assumes only this dummy exists; the second place() in a test runs after the
        // first was broken.
        return dummies().get(0);
    }

    private static float facing(TrainingDummyEntity dummy) {
        // Brings any yaw into [0, 360), e.g. -90 becomes 270.
        return (dummy.getYRot() % 360.0F + 360.0F) % 360.0F;
    }

    private static int sounds(String id) {
        return Game.sounds(Game.level(), ResourceLocation.withDefaultNamespace(id)).size();
    }

    @Test
    void aDummyStandsFacingThePlayerTurnsOnSneakUseAndBreaksIntoItsItem() {
        TrainingDummyEntity dummy = place(200.0F);
        assertEquals(new Vec3(0.5, 0.0, 0.5), dummy.position());
        // A placing yaw of 200 leaves the dummy at facing 0, a multiple of 45.
        assertEquals(0.0F, facing(dummy));
        assertEquals(1, Game.player().getMainHandItem().getCount());
        Game.hold(ItemStack.EMPTY);
        Game.player().setShiftKeyDown(true);
        Game.client().pressUse();
        // Sneak-use with an empty hand turns 0 to 45 and plays the armour stand hit sound once.
        assertEquals(45.0F, facing(dummy));
        assertEquals(1, sounds("entity.armor_stand.hit"));
        Game.client().pressAttack();
        // One attack removes the dummy, plays the break sound and drops its item.
        assertTrue(dummy.isRemoved());
        assertEquals(1, sounds("entity.armor_stand.break"));
        assertTrue(drops().get(0).is(FootballStuff.TRAINING_DUMMY_ITEM.get()));
    }

    @Test
    void sneakUseWithAnEmptyHandSnapsToTheNext45DegreesOtherUsesPass() {
        TrainingDummyEntity dummy = place(180.0F);
        dummy.setYRot(30.0F);
        assertEquals(InteractionResult.PASS, use(dummy));
        Game.player().setShiftKeyDown(true);
        // Sneaking while holding the dummy item still passes and leaves the yaw at 30.
        assertEquals(InteractionResult.PASS, use(dummy));
        assertEquals(30.0F, dummy.getYRot());
        Game.hold(ItemStack.EMPTY);
        assertTrue(use(dummy).consumesAction());
        // From 30 the turn lands on 90, while from 0 it lands on 45.
        assertEquals(90.0F, facing(dummy));
    }

    private static InteractionResult use(TrainingDummyEntity dummy) {
        // Interacts as the server does, at the dummy's own position.
        return Game.player().interactOn(dummy, InteractionHand.MAIN_HAND, dummy.position());
    }

    @Test
    void onlyAPlayerWhoMayBuildBreaksItKeepingItsNameAndCreativeDropsNothing() {
        TrainingDummyEntity dummy = place(180.0F);
        Game.player().getAbilities().mayBuild = false;
        Game.player().attack(dummy);
        dummy.hurt(new DamageSource(null), 5.0F);
        dummy.hurt(new DamageSource(dummy), 5.0F);
        // With mayBuild off, a player attack, damage with no source and damage sourced from the
        // dummy itself all leave it standing.
        assertFalse(dummy.isRemoved());
        Game.player().getAbilities().mayBuild = true;
        dummy.setCustomName(Component.literal("Keeper"));
        Game.player().attack(dummy);
        // The custom name carries over to the dropped item.
        assertEquals("Keeper", drops().get(0).getHoverName().getString());
        TrainingDummyEntity second = place(180.0F);
        Game.player().getAbilities().instabuild = true;
        Game.player().attack(second);
        assertTrue(second.isRemoved());
        // A creative break removes the dummy without a drop, so only the first drop exists, yet it
        // still plays the break sound.
        assertEquals(1, drops().size());
        assertEquals(2, sounds("entity.armor_stand.break"));
    }

    @Test
    void itNeedsRoomCannotBePushedAndPicksAsItsItem() {
        Game.place(new BlockPos(0, 1, 0), Blocks.STONE);
        Game.hold(new ItemStack(FootballStuff.TRAINING_DUMMY_ITEM.get(), 2));
        // Stone at y = 1 takes the room the dummy needs, so placement fails and keeps both items.
        assertEquals(InteractionResult.FAIL, Game.useOnTop(FLOOR));
        assertTrue(dummies().isEmpty());
        assertEquals(2, Game.player().getMainHandItem().getCount());
        Game.place(new BlockPos(0, 1, 0), Blocks.AIR);
        TrainingDummyEntity dummy = place(180.0F);
        dummy.push(1.0, 0.0, 1.0);
        assertEquals(Vec3.ZERO, dummy.getDeltaMovement());
        assertTrue(dummy.getPickResult().is(FootballStuff.TRAINING_DUMMY_ITEM.get()));
    }

    @Test
    void drawnInThreeTintsWithTheDummyTextureAndNoNameTag() {
        TrainingDummyEntity dummy = place(180.0F);
        dummy.setCustomName(Component.literal("Keeper"));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // 0xF000F0 is full packed light.
        Game.client().getEntityRenderDispatcher().getRenderer(dummy).render(dummy, 0.0F, 0.0F, new PoseStack(), buffers, 0xF000F0);
        RenderType body = RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/entity/training_dummy.png"));
        // The custom name adds no name tag render type; only the dummy texture is used.
        assertEquals(List.of(body), buffers.types());
        assertEquals(Set.of(0xFF7E8991, 0xFFFFD51A, 0xFF171B20), buffers.colors(body));
        assertEquals(12 * 24, buffers.vertexCount(body));
    }
}
