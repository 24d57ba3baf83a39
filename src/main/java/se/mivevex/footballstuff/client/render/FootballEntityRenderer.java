/*
 * Draws a football entity as a textured sphere, built from quads every frame. render lifts the
 * pose by the radius so the ball rests on the entity position. It then rotates the pose by the
 * spin, interpolated between the last two ticks, and picks a texture from the ball variant.
 * renderSphere then emits one quad per latitude and longitude cell through vertex.
 */
package se.mivevex.footballstuff.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

import se.mivevex.footballstuff.entity.FootballEntity;

public final class FootballEntityRenderer extends EntityRenderer<FootballEntity> {
	/**
	 * 24 bands by 36 sectors give 864 quads, or 3456 vertices, per ball each frame.
	 */
	private static final int LATITUDE_SEGMENTS = 24;
	private static final int LONGITUDE_SEGMENTS = 36;
	private static final float RADIUS = 0.325F;
	private static final ResourceLocation CLASSIC_TEXTURE = texture("football");
	private static final ResourceLocation BRAZUCA_TEXTURE = texture("brazuca_ball");
	private static final ResourceLocation JABULANI_TEXTURE = texture("jabulani_ball");
	private static final ResourceLocation CHAMPIONS_TEXTURE = texture("champions_ball");

	public FootballEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.shadowRadius = RADIUS;
		this.shadowStrength = 0.8F;
	}

	@Override
	public void render(FootballEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		poseStack.pushPose();
		poseStack.translate(0.0, RADIUS, 0.0);
		float spin = Mth.lerp(partialTick, entity.previousSpin, entity.spin);
		// The x turn uses the full spin and the y turn uses 0.37 of it. At a spin of 100 degrees,
		// the ball turns 100 degrees about x and 37 about y.
		poseStack.mulPose(Axis.XP.rotationDegrees(spin));
		poseStack.mulPose(Axis.YP.rotationDegrees(spin * 0.37F));
		// The no-cull cutout type draws both faces, so the winding order of each quad does not
		// matter.
		VertexConsumer vertices = bufferSource.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
		renderSphere(poseStack.last(), vertices, packedLight);
		poseStack.popPose();
		// This is called after popPose, so the base renderer works in the pose without the lift
		// and rotation.
		super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	public ResourceLocation getTextureLocation(FootballEntity entity) {
		return switch (entity.getVariant()) {
			case CLASSIC -> CLASSIC_TEXTURE;
			case BRAZUCA -> BRAZUCA_TEXTURE;
			case JABULANI -> JABULANI_TEXTURE;
			case CHAMPIONS -> CHAMPIONS_TEXTURE;
		};
	}

	/**
	 * Theta runs from -pi/2 at latitude 0 to pi/2 at the top, and phi makes one full turn. At
	 * latitude 0 the first vertex has sin(theta) = -1, so it sits at y -0.325 with texture v 1,
	 * because v is flipped.
	 */
	private static void renderSphere(PoseStack.Pose pose, VertexConsumer vertices, int packedLight) {
		var matrix = pose.pose();
		for (int latitude = 0; latitude < LATITUDE_SEGMENTS; latitude++) {
			float v0 = latitude / (float) LATITUDE_SEGMENTS;
			float v1 = (latitude + 1) / (float) LATITUDE_SEGMENTS;
			double theta0 = (v0 - 0.5) * Math.PI;
			double theta1 = (v1 - 0.5) * Math.PI;

			for (int longitude = 0; longitude < LONGITUDE_SEGMENTS; longitude++) {
				float u0 = longitude / (float) LONGITUDE_SEGMENTS;
				float u1 = (longitude + 1) / (float) LONGITUDE_SEGMENTS;
				double phi0 = u0 * Math.PI * 2.0;
				double phi1 = u1 * Math.PI * 2.0;
				vertex(vertices, pose, matrix, theta0, phi0, u0, 1.0F - v0, packedLight);
				vertex(vertices, pose, matrix, theta1, phi0, u0, 1.0F - v1, packedLight);
				vertex(vertices, pose, matrix, theta1, phi1, u1, 1.0F - v1, packedLight);
				vertex(vertices, pose, matrix, theta0, phi1, u1, 1.0F - v0, packedLight);
			}
		}
	}

	private static void vertex(VertexConsumer vertices, PoseStack.Pose pose, Matrix4f matrix, double theta, double phi,
							   float u, float v, int packedLight) {
		// The unit direction is the normal, and scaled by RADIUS it is also the position. This is
		// exact for a sphere centred on the origin.
		float normalX = (float) (Math.cos(theta) * Math.sin(phi));
		float normalY = (float) Math.sin(theta);
		float normalZ = (float) (Math.cos(theta) * Math.cos(phi));
		vertices.addVertex(matrix, normalX * RADIUS, normalY * RADIUS, normalZ * RADIUS)
			.setColor(255, 255, 255, 255)
			.setUv(u, v)
			.setOverlay(OverlayTexture.NO_OVERLAY)
			.setLight(packedLight)
			.setNormal(pose, normalX, normalY, normalZ);
	}

	private static ResourceLocation texture(String name) {
		return ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/entity/" + name + ".png");
	}
}
