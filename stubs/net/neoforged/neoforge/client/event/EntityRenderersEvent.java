// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static final class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
            this.providers = providers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }
    }

    public static final class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final EntityModelSet models;
        private int count;

        public RegisterLayerDefinitions(EntityModelSet models) {
            this.models = models;
        }

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
            // The supplier is called at once and its layer goes straight into the model set,
            // whereas NeoForge keeps the supplier and builds the layer later.
            models.register(location, definition.get());
            count++;
        }

        /**
         * This stub-only counter has no NeoForge counterpart.
         */
        public int count() { return count; }
    }

    public static final class AddLayers extends EntityRenderersEvent {
        private final EntityRenderDispatcher dispatcher;
        private final EntityModelSet models;

        public AddLayers(EntityRenderDispatcher dispatcher, EntityModelSet models) {
            this.dispatcher = dispatcher;
            this.models = models;
        }

        public Set<PlayerSkin.Model> getSkins() { return dispatcher.getSkinMap().keySet(); }
        public PlayerRenderer getSkin(PlayerSkin.Model skin) { return dispatcher.getSkinMap().get(skin); }
        public EntityModelSet getEntityModels() { return models; }
    }
}
