/*
 * An armless-by-default armor stand turned into a fixed practice dummy that shows arms, cannot be
 * pushed and can still be hit. Sneaking with an empty hand rotates it in 45-degree steps on the
 * server. A hit from a player allowed to build breaks it and drops the dummy item, keeping its
 * custom name, unless the player is in creative mode. Every other damage source is ignored.
 */
package se.mivevex.footballstuff.entity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import se.mivevex.footballstuff.FootballStuff;

public final class TrainingDummyEntity extends ArmorStand {
    public TrainingDummyEntity(final EntityType<? extends ArmorStand> type, final Level level) {
        super(type, level);
        this.setShowArms(true);
    }

    @Override
    public InteractionResult interactAt(final Player player, final Vec3 location, final InteractionHand hand) {
        // Only a sneaking player with an empty hand rotates the dummy. Anything else passes, so
        // normal armor stand interaction does not run.
        if (player.isShiftKeyDown() && player.getItemInHand(hand).isEmpty()) {
            if (!this.level().isClientSide) {
                // Advances to the next multiple of 45 degrees after rounding. For example, yaw 10
                // gives round(55/45) = 1, which is 45. Yaw 30 gives round(75/45) = 2, which is 90.
                final float rotation = Math.round((this.getYRot() + 45.0f) / 45.0f) * 45.0f;
                this.moveTo(this.getX(), this.getY(), this.getZ(), rotation, 0.0f);
                // Body and head yaw are set as well, so the model faces the new direction and not
                // just the entity yaw.
                this.setYBodyRot(rotation);
                this.setYHeadRot(rotation);
                this.level().playSound(null, this.blockPosition(), SoundEvents.ARMOR_STAND_HIT, SoundSource.BLOCKS, 0.45f, 1.15f);
            }
            // Returns success on both sides so the client swings the arm, while the rotation
            // itself happens only on the server.
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean hurt(final DamageSource source, final float amount) {
        // Returns false on the client or once removed, so damage is handled only once, by the
        // server.
        if (this.isRemoved() || !(this.level() instanceof ServerLevel serverLevel)) {
            return false;
        }

        // Only a player with build permission breaks the dummy. Mobs, projectiles without a player
        // owner, and adventure-mode players fall through to false.
        if (source.getEntity() instanceof final Player player && player.getAbilities().mayBuild) {
            serverLevel.playSound(null, this.blockPosition(), SoundEvents.ARMOR_STAND_BREAK, SoundSource.BLOCKS, 0.9f, 0.9f);
            if (!source.isCreativePlayer()) {
                final ItemStack dropped = new ItemStack(FootballStuff.TRAINING_DUMMY_ITEM.get());
                // Copies a custom name onto the dropped item, so a renamed dummy keeps its name
                // when placed again.
                if (this.getCustomName() != null) {
                    dropped.set(DataComponents.CUSTOM_NAME, this.getCustomName());
                }
                Block.popResource(serverLevel, this.blockPosition(), dropped);
            }
            // Emits the death game event before discard, while the entity is still in the level.
            this.gameEvent(GameEvent.ENTITY_DIE, source.getEntity());
            this.discard();
            return true;
        }

        return false;
    }

    /**
     * Left empty to cancel the knock-back motion inherited from the armor stand.
     */
    @Override
    public void push(final double x, final double y, final double z) {
        // Dummies can't be pushed.
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    /**
     * Stays attackable so player hits reach hurt and can break the dummy.
     */
    @Override
    public boolean attackable() {
        return true;
    }

    /**
     * Middle-click picks the dummy item, not an armor stand.
     */
    @Override
    public ItemStack getPickResult() {
        return new ItemStack(FootballStuff.TRAINING_DUMMY_ITEM.get());
    }
}
