package se.mivevex.footballstuff.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.entity.TrainingDummyEntity;

/**
 * Stands a training dummy on the clicked face, facing the player.
 */
public final class TrainingDummyItem extends Item {
    public TrainingDummyItem(final Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(final UseOnContext context) {
        final Level level = context.getLevel();
        final Player player = context.getPlayer();
        if (!level.isClientSide) {
            final Vec3 position = Vec3.atBottomCenterOf(context.getClickedPos().relative(context.getClickedFace()));
            // Turned toward the player and snapped to 45 degrees, like the dummy's own turn.
            final float yaw = player == null ? 0.0f : Math.round((player.getYRot() + 180.0f) / 45.0f) * 45.0f;
            final TrainingDummyEntity dummy = FootballStuff.TRAINING_DUMMY_ENTITY.get().create(level);
            dummy.moveTo(position.x, position.y, position.z, yaw, 0.0f);
            dummy.setYBodyRot(yaw);
            dummy.setYHeadRot(yaw);
            // FAIL if the dummy's box collides, and the item is not consumed.
            if (!level.noCollision(dummy, dummy.getBoundingBox())) {
                return InteractionResult.FAIL;
            }
            level.addFreshEntity(dummy);
            if (player == null || !player.hasInfiniteMaterials()) {
                context.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
