/*
 * Builds and draws the fixed shape of the training dummy. createLayer makes a mesh with a 64 by 64
 * texture and three top-level parts. The constructor looks those parts up by the same names.
 * renderToBuffer draws each part with its own fixed color. The body part holds four tilted limb
 * children, so they render with it. setupAnim is empty, so the figure always keeps the pose built
 * here.
 */
package se.mivevex.footballstuff.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import se.mivevex.footballstuff.entity.TrainingDummyEntity;

public final class TrainingDummyModel extends EntityModel<TrainingDummyEntity> {
	private final ModelPart yellow;
	private final ModelPart metal;
	private final ModelPart base;

	/**
	 * The child names must match the names used in createLayer exactly.
	 */
	public TrainingDummyModel(ModelPart root) {
		this.yellow = root.getChild("yellow");
		this.base = root.getChild("base");
		this.metal = root.getChild("metal");
		this.young = false;
	}

	public static LayerDefinition createLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// All three top-level parts share a y offset of 24, so boxes with negative y rise from
		// that level. The body boxes together span y -30 to -8 above it.
		PartDefinition yellow = root.addOrReplaceChild("yellow", CubeListBuilder.create()
			.texOffs(0, 0).addBox(-3.5F, -23.0F, -1.35F, 7.0F, 12.0F, 2.7F)
			.texOffs(0, 18).addBox(-5.25F, -22.0F, -1.25F, 10.5F, 3.0F, 2.5F)
			.texOffs(24, 18).addBox(-2.75F, -30.0F, -1.45F, 5.5F, 7.0F, 2.9F)
			.texOffs(0, 24).addBox(-2.3F, -11.5F, -1.2F, 4.6F, 3.5F, 2.4F),
			PartPose.offset(0.0F, 24.0F, 0.0F));
		// Limb offsets are relative to the body. The left arm pivots at x 4.3, y -21 of the body
		// frame, and its 12-unit box hangs down from there, tilted -0.1 radians about z. The right
		// arm mirrors the x offset and the tilt.
		yellow.addOrReplaceChild("left_arm", CubeListBuilder.create()
				.texOffs(30, 0).addBox(-1.4F, 0.0F, -1.15F, 2.8F, 12.0F, 2.3F),
			PartPose.offsetAndRotation(4.3F, -21.0F, 0.0F, 0.0F, 0.0F, -0.1F));
		yellow.addOrReplaceChild("right_arm", CubeListBuilder.create()
				.texOffs(40, 0).addBox(-1.4F, 0.0F, -1.15F, 2.8F, 12.0F, 2.3F),
			PartPose.offsetAndRotation(-4.3F, -21.0F, 0.0F, 0.0F, 0.0F, 0.1F));
		yellow.addOrReplaceChild("left_leg", CubeListBuilder.create()
				.texOffs(40, 12).addBox(-1.35F, 0.0F, -1.1F, 2.7F, 10.0F, 2.2F),
			PartPose.offsetAndRotation(1.7F, -11.0F, 0.0F, 0.0F, 0.0F, -0.08F));
		yellow.addOrReplaceChild("right_leg", CubeListBuilder.create()
				.texOffs(50, 12).addBox(-1.35F, 0.0F, -1.1F, 2.7F, 10.0F, 2.2F),
			PartPose.offsetAndRotation(-1.7F, -11.0F, 0.0F, 0.0F, 0.0F, 0.08F));
		root.addOrReplaceChild("metal", CubeListBuilder.create()
				.texOffs(48, 0).addBox(-0.65F, -26.0F, -0.65F, 1.3F, 26.0F, 1.3F),
			PartPose.offset(0.0F, 24.0F, 0.0F));
		root.addOrReplaceChild("base", CubeListBuilder.create()
				.texOffs(0, 34).addBox(-7.0F, -1.2F, -2.0F, 14.0F, 1.2F, 4.0F)
				.texOffs(0, 40).addBox(-2.0F, -1.2F, -7.0F, 4.0F, 1.2F, 14.0F)
				.texOffs(38, 34).addBox(-3.0F, -2.0F, -3.0F, 6.0F, 0.8F, 6.0F),
			PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(TrainingDummyEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		// The color argument is ignored. Each part gets a fixed packed color, so the caller cannot
		// tint the model.
		metal.render(poseStack, buffer, packedLight, packedOverlay, 0xFF7E8991);
		yellow.render(poseStack, buffer, packedLight, packedOverlay, 0xFFFFD51A);
		base.render(poseStack, buffer, packedLight, packedOverlay, 0xFF171B20);
	}
}
