/*
 * Renders the training dummy as a living entity. It uses the model baked from the client's
 * training dummy layer, a single fixed texture and a shadow radius of 0.28.
 */
package se.mivevex.footballstuff.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

import se.mivevex.footballstuff.client.FootballStuffClient;
import se.mivevex.footballstuff.client.model.TrainingDummyModel;
import se.mivevex.footballstuff.entity.TrainingDummyEntity;

public final class TrainingDummyRenderer extends LivingEntityRenderer<TrainingDummyEntity, TrainingDummyModel> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/entity/training_dummy.png");

	public TrainingDummyRenderer(EntityRendererProvider.Context context) {
		super(context, new TrainingDummyModel(context.bakeLayer(FootballStuffClient.TRAINING_DUMMY_MODEL)), 0.28F);
	}

	@Override
	public ResourceLocation getTextureLocation(TrainingDummyEntity entity) {
		return TEXTURE;
	}

	/**
	 * Always returns false, so no name tag is drawn above the dummy.
	 */
	@Override
	protected boolean shouldShowName(TrainingDummyEntity entity) {
		return false;
	}
}
