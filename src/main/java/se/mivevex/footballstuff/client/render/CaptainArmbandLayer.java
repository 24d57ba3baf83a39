package se.mivevex.footballstuff.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

import se.mivevex.footballstuff.item.CaptainArmbandItem;

/**
 * Draws the captain armband over the player's arm while it is worn in the head slot. The model is
 * a slightly inflated player mesh; the texture is transparent everywhere but the band.
 */
public final class CaptainArmbandLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/entity/captain_armband.png");

	private final PlayerModel<AbstractClientPlayer> model;

	public CaptainArmbandLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
			PlayerModel<AbstractClientPlayer> model) {
		super(parent);
		this.model = model;
	}

	@Override
	public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player,
			float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		if (!(player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof CaptainArmbandItem)) {
			return;
		}
		// Copying the pose each frame keeps the band on the arm as it swings.
		getParentModel().copyPropertiesTo(model);
		model.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.armorCutoutNoCull(TEXTURE)),
			packedLight, OverlayTexture.NO_OVERLAY, -1);
	}
}
