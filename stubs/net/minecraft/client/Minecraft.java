// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public final class Minecraft {
    private static final double BLOCK_REACH = 4.5;
    private static final double ENTITY_REACH = 3.0;
    private static Minecraft instance;
    public final Font font = new Font();
    public final Options options = new Options();
    public final List<Component> actionBar = new ArrayList<>();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public MultiPlayerGameMode gameMode;
    public boolean controlDown;
    /**
     * The GUI size is fixed here, while Minecraft derives it from the window size and GUI scale.
     */
    public int guiWidth = 427;
    public int guiHeight = 240;
    private final Window window = new Window();
    private final EntityModelSet entityModels = new EntityModelSet();
    private EntityRenderDispatcher entityRenderDispatcher;

    public static Minecraft getInstance() {
        // Minecraft sets its instance once in its constructor at startup; this stub creates one on
        // the first call.
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public Window getWindow() { return window; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public void setEntityRenderDispatcher(EntityRenderDispatcher dispatcher) { entityRenderDispatcher = dispatcher; }

    public void setScreen(Screen next) {
        Screen old = screen;
        screen = next;
        if (old != null) {
            old.removed();
        }
        if (next != null) {
            next.init(this, guiWidth, guiHeight);
        }
    }

    // The client's copy of its player follows the server's, as the network would keep it.
    public void syncFromServer() {
        ServerPlayer server = StandInHost.serverPlayer();
        player.moveTo(server.getX(), server.getY(), server.getZ(), server.getYRot(), server.getXRot());
        player.setShiftKeyDown(server.isShiftKeyDown());
        player.setSwimming(server.isSwimming());
        player.setPose(server.getPose());
        player.getAbilities().mayBuild = server.getAbilities().mayBuild;
        player.getAbilities().instabuild = server.getAbilities().instabuild;
        player.getInventory().selected = server.getInventory().selected;
        for (int slot = 0; slot < server.getInventory().getContainerSize(); slot++) {
            player.getInventory().setItem(slot, server.getInventory().getItem(slot).copy());
        }
        if (server.isPassenger() && !player.isPassenger()) {
            player.startRiding(server);
        }
        if (server.isFallFlying() && !player.isFallFlying()) {
            player.startFallFlying();
        }
    }

    // The client tick: the look's hit result, the tick events around the screen's tick, and the
    // game's own handling of the drop and inventory keys.
    public void tick() {
        syncFromServer();
        hitResult = pick();
        post(new ClientTickEvent.Pre());
        if (screen != null) {
            screen.tick();
        }
        // Each drop click takes exactly one item from the server player's main hand, ignoring
        // controlDown and sending nothing over the network; Minecraft drops the whole stack when
        // Ctrl is held.
        while (options.keyDrop.consumeClick()) {
            ServerPlayer server = StandInHost.serverPlayer();
            if (!server.getMainHandItem().isEmpty()) {
                server.drop(server.getMainHandItem().split(1), false);
            }
        }
        // Opens a bare Screen titled with the inventory's name, where Minecraft opens its
        // inventory screen.
        while (options.keyInventory.consumeClick()) {
            setScreen(new Screen(player.getInventory().getDisplayName()) { });
        }
        post(new ClientTickEvent.Post());
    }

    public HitResult pick() {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        HitResult block = level.clip(eye, eye.add(look.scale(BLOCK_REACH)));
        double reach = block.getType() == HitResult.Type.MISS ? ENTITY_REACH : Math.min(ENTITY_REACH, block.getLocation().distanceTo(eye));
        HitResult best = block;
        double bestDistance = reach;
        for (Entity entity : level.getEntities()) {
            if (!entity.isPickable() || entity instanceof Player) {
                continue;
            }
            var hit = entity.getBoundingBox().clip(eye, eye.add(look.scale(reach)));
            if (hit.isPresent() && hit.get().distanceTo(eye) <= bestDistance) {
                bestDistance = hit.get().distanceTo(eye);
                best = new EntityHitResult(entity, hit.get());
            }
        }
        return best;
    }

    public void pressKey(int key) {
        pressKey(key, GLFW.GLFW_PRESS);
    }

    // A held key also sends repeats, and the game counts each one as another click.
    public void pressKey(int key, int action) {
        for (KeyMapping mapping : List.of(options.keyDrop, options.keyInventory)) {
            if (mapping.getKey() == key) {
                mapping.click();
            }
        }
        post(new InputEvent.Key(key, 0, action, 0));
    }

    // The use key: unless a listener cancels it, the server uses the hand on what is looked at.
    public void pressUse() {
        syncFromServer();
        hitResult = pick();
        options.keyUse.setDown(true);
        if (post(new InputEvent.InteractionKeyMappingTriggered(1)).isCanceled()) {
            return;
        }
        ServerPlayer server = StandInHost.serverPlayer();
        if (hitResult instanceof EntityHitResult hit) {
            server.interactOn(hit.getEntity(), InteractionHand.MAIN_HAND, hit.getLocation());
        } else if (hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
            server.useItemOn(InteractionHand.MAIN_HAND, hit);
        } else {
            server.useItem(InteractionHand.MAIN_HAND);
        }
    }

    public void releaseUse() {
        options.keyUse.setDown(false);
        StandInHost.serverPlayer().releaseUsingItem();
    }

    public void pressAttack() {
        syncFromServer();
        hitResult = pick();
        // Only entities are attacked here; looking at a block does nothing, while Minecraft would
        // start breaking it.
        if (!post(new InputEvent.InteractionKeyMappingTriggered(0)).isCanceled()
                && hitResult instanceof EntityHitResult hit) {
            StandInHost.serverPlayer().attack(hit.getEntity());
        }
    }

    // One frame: camera angles, the two hands, then the HUD and any open screen.
    public Frame renderFrame(float partialTick) {
        syncFromServer();
        float roll = post(new ViewportEvent.ComputeCameraAngles(partialTick, player.getYRot(), player.getXRot(), 0.0F)).getRoll();
        List<InteractionHand> hands = new ArrayList<>();
        for (InteractionHand hand : InteractionHand.values()) {
            if (!post(new RenderHandEvent(hand, player.getItemInHand(hand))).isCanceled()) {
                hands.add(hand);
            }
        }
        GuiGraphics graphics = new GuiGraphics(guiWidth, guiHeight);
        post(new RenderGuiEvent.Post(graphics));
        if (screen != null) {
            screen.render(graphics, 0, 0, partialTick);
        }
        return new Frame(roll, hands, graphics);
    }

    private static <E extends Event> E post(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    public record Frame(float roll, List<InteractionHand> hands, GuiGraphics gui) {
    }
}
