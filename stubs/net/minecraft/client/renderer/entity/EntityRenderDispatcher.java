// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.renderer.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<PlayerSkin.Model, PlayerRenderer> skinMap = new EnumMap<>(PlayerSkin.Model.class);
    public EntityRenderDispatcher(EntityModelSet models, Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) skinMap.put(model, new PlayerRenderer(context, model == PlayerSkin.Model.SLIM));
    }
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Every client player gets the wide renderer, unlike Minecraft, which picks the renderer
        // from the player's skin model.
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T>) (EntityRenderer<?>) skinMap.get(PlayerSkin.Model.WIDE);
        EntityRenderer<?> renderer = renderers.get(entity.getType());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        return (EntityRenderer<? super T>) renderer;
    }
    public Map<PlayerSkin.Model, PlayerRenderer> getSkinMap() {
        return skinMap;
    }
}
