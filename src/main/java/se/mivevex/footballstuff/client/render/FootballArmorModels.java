/*
 * Supplies the humanoid models for the football uniform pieces. Each is a FootballUniformModel
 * wrapped around a layer baked from the client's entity model set. Each accessor bakes its model
 * on the first call and caches it in a static field. Baking goes through Minecraft.getInstance(),
 * so the first call needs the client and its entity models to be available.
 */
package se.mivevex.footballstuff.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

import se.mivevex.footballstuff.client.model.FootballUniformModel;

public final class FootballArmorModels {
	/**
	 * All five layers use the footballstuff namespace and the layer name main, so each needs a
	 * definition registered under that same location.
	 */
	public static final ModelLayerLocation GOALKEEPER_JERSEY = layer("goalkeeper_jersey");
	public static final ModelLayerLocation REFEREE_JERSEY = layer("referee_jersey");
	public static final ModelLayerLocation PLAYER_JERSEY = layer("player_jersey");
	public static final ModelLayerLocation FOOTBALL_SHORTS = layer("football_shorts");
	public static final ModelLayerLocation FOOTBALL_BOOTS = layer("football_boots");

	private static HumanoidModel<?> goalkeeperJersey;
	private static HumanoidModel<?> refereeJersey;
	private static HumanoidModel<?> playerJersey;
	private static HumanoidModel<?> footballShorts;
	private static HumanoidModel<?> footballBoots;

	private FootballArmorModels() {
	}

	/**
	 * Once set, the field is never cleared, so every later call returns the same model instance.
	 */
	public static HumanoidModel<?> goalkeeperJersey() {
		if (goalkeeperJersey == null) {
			goalkeeperJersey = bake(GOALKEEPER_JERSEY);
		}
		return goalkeeperJersey;
	}

	public static HumanoidModel<?> refereeJersey() {
		if (refereeJersey == null) {
			refereeJersey = bake(REFEREE_JERSEY);
		}
		return refereeJersey;
	}

	public static HumanoidModel<?> playerJersey() {
		if (playerJersey == null) {
			playerJersey = bake(PLAYER_JERSEY);
		}
		return playerJersey;
	}

	public static HumanoidModel<?> footballShorts() {
		if (footballShorts == null) {
			footballShorts = bake(FOOTBALL_SHORTS);
		}
		return footballShorts;
	}

	public static HumanoidModel<?> footballBoots() {
		if (footballBoots == null) {
			footballBoots = bake(FOOTBALL_BOOTS);
		}
		return footballBoots;
	}

	private static HumanoidModel<?> bake(ModelLayerLocation layer) {
		return new FootballUniformModel(Minecraft.getInstance().getEntityModels().bakeLayer(layer));
	}

	private static ModelLayerLocation layer(String name) {
		return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("footballstuff", name), "main");
	}
}
