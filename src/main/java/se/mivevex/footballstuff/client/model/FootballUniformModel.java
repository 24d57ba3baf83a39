package se.mivevex.footballstuff.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Armor model for the kit. Each layer fills only the parts its garment covers and leaves the rest
 * empty, so jerseys, shorts and boots share one class and the 64 by 32 armor texture layout.
 */
public final class FootballUniformModel extends HumanoidModel<LivingEntity> {
	// The jersey sits just over the skin; shorts and boots sit a little further out so the shorts
	// cover the jersey hem instead of fighting with it.
	private static final CubeDeformation JERSEY = new CubeDeformation(0.25F);
	private static final CubeDeformation LOWER = new CubeDeformation(0.3F);

	public FootballUniformModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition longSleeveLayer() {
		return layer(box(16, 16, -4.0F, 0.0F, 8.0F, 12.0F, JERSEY),
			box(40, 16, -3.0F, -2.0F, 4.0F, 12.0F, JERSEY), box(40, 16, -1.0F, -2.0F, 4.0F, 12.0F, JERSEY),
			CubeListBuilder.create(), CubeListBuilder.create());
	}

	/**
	 * Sleeves end halfway down the arm.
	 */
	public static LayerDefinition shortSleeveLayer() {
		return layer(box(16, 16, -4.0F, 0.0F, 8.0F, 12.0F, JERSEY),
			box(40, 16, -3.0F, -2.0F, 4.0F, 6.0F, JERSEY), box(40, 16, -1.0F, -2.0F, 4.0F, 6.0F, JERSEY),
			CubeListBuilder.create(), CubeListBuilder.create());
	}

	/**
	 * The waistband is the bottom third of the body; the legs are covered down to mid thigh.
	 */
	public static LayerDefinition shortsLayer() {
		return layer(box(16, 16, -4.0F, 8.0F, 8.0F, 4.0F, LOWER),
			CubeListBuilder.create(), CubeListBuilder.create(),
			box(0, 16, -2.0F, 0.0F, 4.0F, 6.0F, LOWER), box(0, 16, -2.0F, 0.0F, 4.0F, 6.0F, LOWER));
	}

	public static LayerDefinition footballBootsLayer() {
		return layer(CubeListBuilder.create(), CubeListBuilder.create(), CubeListBuilder.create(),
			box(0, 16, -2.0F, 8.0F, 4.0F, 4.0F, LOWER), box(0, 16, -2.0F, 8.0F, 4.0F, 4.0F, LOWER));
	}

	/**
	 * All humanoid boxes are 4 deep and centred on the pivot in z.
	 */
	private static CubeListBuilder box(int u, int v, float x, float y, float width, float height, CubeDeformation deformation) {
		return CubeListBuilder.create().texOffs(u, v).addBox(x, y, -2.0F, width, height, 4.0F, deformation);
	}

	/**
	 * HumanoidModel looks up all seven parts, so the head and hat are always added, empty. The
	 * pivots are the usual humanoid ones; the armor layer copies the wearer's poses over them.
	 */
	private static LayerDefinition layer(CubeListBuilder body, CubeListBuilder rightArm, CubeListBuilder leftArm,
			CubeListBuilder rightLeg, CubeListBuilder leftLeg) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("body", body, PartPose.ZERO);
		root.addOrReplaceChild("right_arm", rightArm, PartPose.offset(-5.0F, 2.0F, 0.0F));
		root.addOrReplaceChild("left_arm", leftArm, PartPose.offset(5.0F, 2.0F, 0.0F));
		root.addOrReplaceChild("right_leg", rightLeg, PartPose.offset(-1.9F, 12.0F, 0.0F));
		root.addOrReplaceChild("left_leg", leftLeg, PartPose.offset(1.9F, 12.0F, 0.0F));
		return LayerDefinition.create(mesh, 64, 32);
	}
}
