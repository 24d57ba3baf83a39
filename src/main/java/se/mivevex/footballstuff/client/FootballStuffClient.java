/*
 * Registers the mod's client-side rendering pieces on the mod event bus, and only on the physical
 * client. Each handler answers one NeoForge registration event: entity renderers, the ball-cannon
 * menu screen, armor-model extensions for the uniform items, model layer definitions, and an extra
 * layer on the player renderers. The layer locations declared here link two handlers:
 * registerLayerDefinitions supplies a mesh for each location, and addPlayerLayers later bakes the
 * armband locations by that same key. The uniform items are grouped so that each garment family
 * shares one IClientItemExtensions, which takes its model from a FootballArmorModels supplier.
 */
package se.mivevex.footballstuff.client;

import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import se.mivevex.footballstuff.FootballStuff;
import se.mivevex.footballstuff.client.model.FootballUniformModel;
import se.mivevex.footballstuff.client.model.TrainingDummyModel;
import se.mivevex.footballstuff.client.render.CaptainArmbandLayer;
import se.mivevex.footballstuff.client.render.FootballArmorModels;
import se.mivevex.footballstuff.client.render.FootballEntityRenderer;
import se.mivevex.footballstuff.client.render.TrainingDummyRenderer;
import se.mivevex.footballstuff.client.screen.BallCannonScreen;

/** Client-only wiring — entity renderers, the ball-cannon screen, the jersey / shorts / boots
 *  armor models and the captain-armband player layer. */
@EventBusSubscriber(modid = "footballstuff", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class FootballStuffClient {

    /** Layer location for the training-dummy model. */
    public static final ModelLayerLocation TRAINING_DUMMY_MODEL =
            new ModelLayerLocation(
                    ResourceLocation.fromNamespaceAndPath("footballstuff", "training_dummy"),
                    "main");

    // Captain armband model layers (wide / slim variants matching the player's arm model —
    // see CaptainArmbandLayer).
    private static final ModelLayerLocation CAPTAIN_ARMBAND_WIDE = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("footballstuff", "captain_armband"), "wide");
    /**
     * Both armband locations share one resource location and differ only in the layer name, so the
     * wide and slim meshes are separate layers that are registered and baked independently.
     */
    private static final ModelLayerLocation CAPTAIN_ARMBAND_SLIM = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("footballstuff", "captain_armband"), "slim");

    /**
     * The class is only a holder for static event handlers and constants, so it has no instances.
     */
    private FootballStuffClient() {}

    /**
     * The entity types are resolved with get() inside the handler, when the event fires, and not
     * when the class loads. Each renderer is built from a constructor reference taking the
     * renderer context.
     */
    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FootballStuff.FOOTBALL_ENTITY.get(), FootballEntityRenderer::new);
        event.registerEntityRenderer(FootballStuff.TRAINING_DUMMY_ENTITY.get(), TrainingDummyRenderer::new);
    }

    /**
     * Binds the ball-cannon menu type to the BallCannonScreen constructor, so that opening that
     * menu on the client builds this screen.
     */
    @SubscribeEvent
    static void registerMenuScreens(RegisterMenuScreensEvent event) {
        event.register(FootballStuff.BALL_CANNON_MENU.get(), BallCannonScreen::new);
    }

    @SubscribeEvent
    static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // One shared extension per garment type; the extra jersey/shorts variants are registered
        // with the same extension so they render with the same model.
        IClientItemExtensions goalkeeper = armorExtension(FootballArmorModels::goalkeeperJersey);
        event.registerItem(goalkeeper,
                FootballStuff.GOALKEEPER_NEON_YELLOW_JERSEY.get(),
                FootballStuff.GOALKEEPER_LIME_JERSEY.get(),
                FootballStuff.GOALKEEPER_BRIGHT_GREEN_JERSEY.get(),
                FootballStuff.GOALKEEPER_MINT_JERSEY.get(),
                FootballStuff.GOALKEEPER_TURQUOISE_JERSEY.get(),
                FootballStuff.GOALKEEPER_CYAN_JERSEY.get(),
                FootballStuff.GOALKEEPER_SKY_BLUE_JERSEY.get(),
                FootballStuff.GOALKEEPER_ROYAL_BLUE_JERSEY.get(),
                FootballStuff.GOALKEEPER_PURPLE_JERSEY.get(),
                FootballStuff.GOALKEEPER_MAGENTA_JERSEY.get(),
                FootballStuff.GOALKEEPER_HOT_PINK_JERSEY.get(),
                FootballStuff.GOALKEEPER_RED_JERSEY.get(),
                FootballStuff.GOALKEEPER_ORANGE_JERSEY.get(),
                FootballStuff.GOALKEEPER_CORAL_JERSEY.get(),
                FootballStuff.GOALKEEPER_WHITE_JERSEY.get(),
                FootballStuff.GOALKEEPER_LIGHT_GRAY_JERSEY.get());
        // The extra goalkeeper jerseys come from a collection of holders. Each one is registered
        // separately with the same goalkeeper extension instance, so adding an entry to that
        // collection is enough to give it the goalkeeper model.
        FootballStuff.EXTRA_GOALKEEPER_JERSEYS.forEach(i -> event.registerItem(goalkeeper, i.get()));

        // Referee jerseys have no extra collection, so their extension is created inline and used
        // only for these four items.
        event.registerItem(armorExtension(FootballArmorModels::refereeJersey),
                FootballStuff.REFEREE_BLACK_JERSEY.get(),
                FootballStuff.REFEREE_YELLOW_JERSEY.get(),
                FootballStuff.REFEREE_BLUE_JERSEY.get(),
                FootballStuff.REFEREE_PINK_JERSEY.get());

        // The player-jersey extension is stored in a variable because it is used twice: for the
        // listed colours and for EXTRA_PLAYER_JERSEYS below.
        IClientItemExtensions player = armorExtension(FootballArmorModels::playerJersey);
        event.registerItem(player,
                FootballStuff.PLAYER_BLACK_JERSEY.get(),
                FootballStuff.PLAYER_NAVY_JERSEY.get(),
                FootballStuff.PLAYER_BURGUNDY_JERSEY.get(),
                FootballStuff.PLAYER_MAROON_JERSEY.get(),
                FootballStuff.PLAYER_FOREST_GREEN_JERSEY.get(),
                FootballStuff.PLAYER_EMERALD_JERSEY.get(),
                FootballStuff.PLAYER_TEAL_JERSEY.get(),
                FootballStuff.PLAYER_GOLD_JERSEY.get(),
                FootballStuff.PLAYER_AMBER_JERSEY.get(),
                FootballStuff.PLAYER_CREAM_JERSEY.get(),
                FootballStuff.PLAYER_SILVER_JERSEY.get(),
                FootballStuff.PLAYER_LAVENDER_JERSEY.get(),
                FootballStuff.PLAYER_VIOLET_JERSEY.get(),
                FootballStuff.PLAYER_INDIGO_JERSEY.get(),
                FootballStuff.PLAYER_BROWN_JERSEY.get(),
                FootballStuff.PLAYER_SLATE_JERSEY.get());
        FootballStuff.EXTRA_PLAYER_JERSEYS.forEach(i -> event.registerItem(player, i.get()));

        // Goalkeeper, referee and player shorts all share one shorts model.
        IClientItemExtensions shorts = armorExtension(FootballArmorModels::footballShorts);
        // One shorts extension covers goalkeeper, referee and player shorts together, so all of
        // these items render with the same FootballArmorModels::footballShorts supplier.
        event.registerItem(shorts,
                FootballStuff.GOALKEEPER_NEON_YELLOW_SHORTS.get(),
                FootballStuff.GOALKEEPER_LIME_SHORTS.get(),
                FootballStuff.GOALKEEPER_BRIGHT_GREEN_SHORTS.get(),
                FootballStuff.GOALKEEPER_MINT_SHORTS.get(),
                FootballStuff.GOALKEEPER_TURQUOISE_SHORTS.get(),
                FootballStuff.GOALKEEPER_CYAN_SHORTS.get(),
                FootballStuff.GOALKEEPER_SKY_BLUE_SHORTS.get(),
                FootballStuff.GOALKEEPER_ROYAL_BLUE_SHORTS.get(),
                FootballStuff.GOALKEEPER_PURPLE_SHORTS.get(),
                FootballStuff.GOALKEEPER_MAGENTA_SHORTS.get(),
                FootballStuff.GOALKEEPER_HOT_PINK_SHORTS.get(),
                FootballStuff.GOALKEEPER_RED_SHORTS.get(),
                FootballStuff.GOALKEEPER_ORANGE_SHORTS.get(),
                FootballStuff.GOALKEEPER_CORAL_SHORTS.get(),
                FootballStuff.GOALKEEPER_WHITE_SHORTS.get(),
                FootballStuff.GOALKEEPER_LIGHT_GRAY_SHORTS.get(),
                FootballStuff.REFEREE_BLACK_SHORTS.get(),
                FootballStuff.REFEREE_YELLOW_SHORTS.get(),
                FootballStuff.REFEREE_BLUE_SHORTS.get(),
                FootballStuff.REFEREE_PINK_SHORTS.get(),
                FootballStuff.PLAYER_BLACK_SHORTS.get(),
                FootballStuff.PLAYER_NAVY_SHORTS.get(),
                FootballStuff.PLAYER_BURGUNDY_SHORTS.get(),
                FootballStuff.PLAYER_MAROON_SHORTS.get(),
                FootballStuff.PLAYER_FOREST_GREEN_SHORTS.get(),
                FootballStuff.PLAYER_EMERALD_SHORTS.get(),
                FootballStuff.PLAYER_TEAL_SHORTS.get(),
                FootballStuff.PLAYER_GOLD_SHORTS.get(),
                FootballStuff.PLAYER_AMBER_SHORTS.get(),
                FootballStuff.PLAYER_CREAM_SHORTS.get(),
                FootballStuff.PLAYER_SILVER_SHORTS.get(),
                FootballStuff.PLAYER_LAVENDER_SHORTS.get(),
                FootballStuff.PLAYER_VIOLET_SHORTS.get(),
                FootballStuff.PLAYER_INDIGO_SHORTS.get(),
                FootballStuff.PLAYER_BROWN_SHORTS.get(),
                FootballStuff.PLAYER_SLATE_SHORTS.get());
        // Both extra shorts collections reuse the shared shorts extension, one registerItem call
        // per holder, so extra goalkeeper and player shorts get no separate model.
        FootballStuff.EXTRA_GOALKEEPER_SHORTS.forEach(i -> event.registerItem(shorts, i.get()));
        FootballStuff.EXTRA_PLAYER_SHORTS.forEach(i -> event.registerItem(shorts, i.get()));

        // Boots have no extra collection; only these eight items receive the boots model.
        event.registerItem(armorExtension(FootballArmorModels::footballBoots),
                FootballStuff.FOOTBALL_BOOTS_BLACK.get(),
                FootballStuff.FOOTBALL_BOOTS_WHITE.get(),
                FootballStuff.FOOTBALL_BOOTS_RED.get(),
                FootballStuff.FOOTBALL_BOOTS_BLUE.get(),
                FootballStuff.FOOTBALL_BOOTS_NEON_YELLOW.get(),
                FootballStuff.FOOTBALL_BOOTS_ORANGE.get(),
                FootballStuff.FOOTBALL_BOOTS_PINK.get(),
                FootballStuff.FOOTBALL_BOOTS_TURQUOISE.get());
    }

    /** Client-extension wiring for one piece of football armor, rendering it with the model
     *  returned by the given supplier. */
    private static IClientItemExtensions armorExtension(Supplier<HumanoidModel<?>> model) {
        // Only getHumanoidArmorModel is overridden. It ignores the entity, the stack, the slot and
        // the original model, so a registered item gets the same supplied model in any slot it is
        // rendered for. The supplier is called on each request, so whether the model is shared or
        // rebuilt is decided by the FootballArmorModels method behind it.
        return new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                return model.get();
            }
        };
    }

    /**
     * Definitions are keyed by layer location. The referee and player jerseys both use
     * shortSleeveLayer, but under different locations, so each is baked as its own layer.
     * TRAINING_DUMMY_MODEL is public, presumably so the dummy renderer can bake it by the same
     * key.
     */
    @SubscribeEvent
    static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(FootballArmorModels.GOALKEEPER_JERSEY,
                FootballUniformModel::longSleeveLayer);
        event.registerLayerDefinition(FootballArmorModels.REFEREE_JERSEY,
                FootballUniformModel::shortSleeveLayer);
        event.registerLayerDefinition(FootballArmorModels.PLAYER_JERSEY,
                FootballUniformModel::shortSleeveLayer);
        event.registerLayerDefinition(FootballArmorModels.FOOTBALL_SHORTS,
                FootballUniformModel::shortsLayer);
        event.registerLayerDefinition(FootballArmorModels.FOOTBALL_BOOTS,
                FootballUniformModel::footballBootsLayer);
        event.registerLayerDefinition(TRAINING_DUMMY_MODEL, TrainingDummyModel::createLayer);
        // Slightly inflated player meshes so the armband sits over the arm; the boolean selects
        // slim (true) or wide (false) arms.
        event.registerLayerDefinition(CAPTAIN_ARMBAND_WIDE,
                () -> LayerDefinition.create(
                        PlayerModel.createMesh(new CubeDeformation(0.11f), false), 64, 64));
        // The arguments 64, 64 are the texture width and height given to LayerDefinition.create.
        // The slim variant differs from the wide one above only in the true flag passed to
        // createMesh.
        event.registerLayerDefinition(CAPTAIN_ARMBAND_SLIM,
                () -> LayerDefinition.create(
                        PlayerModel.createMesh(new CubeDeformation(0.11f), true), 64, 64));
    }

    /** Attach the captain-armband layer to every player skin renderer. */
    @SubscribeEvent
    static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // getSkins yields each player skin model the event knows about, for example wide and slim,
        // and each is handled on its own.
        for (PlayerSkin.Model skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            // A skin model can lack a renderer; such models are skipped, so they get no armband
            // layer.
            if (renderer == null) continue;
            // The same slim flag chooses the baked layer and is also passed to the PlayerModel
            // constructor. This keeps the arm parts of the armband model matched to the renderer's
            // arm width: slim arms get the slim mesh, and any other skin model gets the wide one.
            boolean slim = skin == PlayerSkin.Model.SLIM;
            PlayerModel<AbstractClientPlayer> model = new PlayerModel<>(
                    event.getEntityModels().bakeLayer(slim ? CAPTAIN_ARMBAND_SLIM : CAPTAIN_ARMBAND_WIDE),
                    slim);
            // The layer is built with the renderer as its parent and the freshly baked armband
            // model. A new model is baked on each pass of the loop, so no model instance is shared
            // between skin renderers.
            renderer.addLayer(new CaptainArmbandLayer(renderer, model));
        }
    }
}
