/*
 * Drives the ball cannon's container screen: a ball button, a shot button, a power slider, an aim
 * button and a fire button, drawn over a flat panel with slot frames. Each button sends an id to
 * the server through the game mode's inventory button click, and the slider sends a base id plus
 * the power. Labels and the fire button's enabled state are read back from the menu in init and on
 * every container tick. This keeps the widgets in step with values the server changes. The aim
 * button leaves the menu and hands the cannon position to the input handler for in-world
 * targeting.
 */
package se.mivevex.footballstuff.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;
import se.mivevex.footballstuff.client.FootballInputHandler;
import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.CannonShotType;
import se.mivevex.footballstuff.menu.BallCannonMenu;

public final class BallCannonScreen extends AbstractContainerScreen<BallCannonMenu> {
    private Button ballButton;
    private Button shotButton;
    private Button fireButton;
    private PowerSlider powerSlider;

    /**
     * Sets a 230x210 panel and moves the player inventory label. All label and widget offsets
     * below are relative to this size.
     */
    public BallCannonScreen(final BallCannonMenu menu, final Inventory inventory, final Component title) {
        super(menu, inventory, title);
        this.imageWidth = 230;
        this.imageHeight = 210;
        this.inventoryLabelX = 34;
        this.inventoryLabelY = 115;
    }

    @Override
    protected void init() {
        super.init();
        // Centers the title horizontally within the panel width.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.ballButton = this.addRenderableWidget(Button.builder(this.ballButtonText(), button -> this.sendButton(BallCannonMenu.BUTTON_NEXT_BALL))
                .bounds(this.leftPos + 17, this.topPos + 68, 88, 20)
                .build());
        this.shotButton = this.addRenderableWidget(Button.builder(this.shotButtonText(), button -> this.sendButton(BallCannonMenu.BUTTON_NEXT_SHOT))
                .bounds(this.leftPos + 113, this.topPos + 38, 100, 20)
                .build());
        // The slider starts at the menu's current power. Later server changes reach it through
        // updateControls.
        this.powerSlider = this.addRenderableWidget(new PowerSlider(this.leftPos + 113, this.topPos + 68, 100, 20, this
                .menu.getPower()));
        // Aim starts targeting at the menu's cannon position, then closes the container so the
        // player can pick a target in the world. The player is null-checked, since closing needs a
        // live client player.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.footballstuff.ball_cannon.aim"),
                        button -> {
                            FootballInputHandler.beginCannonTargeting(this.menu.getCannonPos());
                            if (this.minecraft != null && this.minecraft.player != null) {
                                this.minecraft.player.closeContainer();
                            }
                        })
                .bounds(this.leftPos + 17, this.topPos + 94, 88, 20)
                .build());
        this.fireButton = this.addRenderableWidget(Button.builder(Component.translatable("gui.footballstuff.ball_cannon.fire"), button -> this.sendButton(BallCannonMenu.BUTTON_FIRE))
                .bounds(this.leftPos + 113, this.topPos + 94, 100, 20)
                .build());
        // Syncs labels and the fire state once, so the first frame does not show builder-time
        // text.
        this.updateControls();
    }

    /**
     * Runs every client tick, so a ball or shot change confirmed by the server shows up without
     * reopening the screen.
     */
    @Override
    protected void containerTick() {
        super.containerTick();
        this.updateControls();
    }

    /**
     * Each widget is null-checked because the fields stay null until init has built them.
     */
    private void updateControls() {
        if (this.ballButton != null) {
            this.ballButton.setMessage(this.ballButtonText());
        }

        if (this.shotButton != null) {
            this.shotButton.setMessage(this.shotButtonText());
        }

        // Fire can be clicked only when the menu reports a target, which comes from aiming.
        if (this.fireButton != null) {
            this.fireButton.active = this.menu.hasTarget();
        }
        // Skips overwriting the slider while the user drags it. Otherwise the older menu value
        // would snap the handle back every tick mid-drag.
        if (this.powerSlider != null && !(this.isDragging() && this.powerSlider.isFocused())) {
            this.powerSlider.setPower(this.menu.getPower());
        }
    }

    /**
     * Builds a nested translation whose inner key ends in the variant's numeric id, for example
     * "...ball.2" for id 2.
     */
    private Component ballButtonText() {
        final BallVariant variant = this.menu.getSelectedVariant();
        return Component.translatable("gui.footballstuff.ball_cannon.ball", Component.translatable("gui.footballstuff.ball_cannon.ball." + variant.id()));
    }

    private Component shotButtonText() {
        final CannonShotType shotType = this.menu.getShotType();
        return Component.translatable("gui.footballstuff.ball_cannon.shot", Component.translatable("gui.footballstuff.ball_cannon.shot." + shotType.serializedName()));
    }

    /**
     * Sends the button id with this menu's container id. It does nothing when the client has no
     * game mode, for example while disconnected.
     */
    private void sendButton(final int id) {
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    @Override
    public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(final GuiGraphics graphics, final float partialTick, final int mouseX, final int mouseY) {
        // Draws a dark outer border, a 2-pixel-inset body, a gradient top area down to y 119 for
        // the controls, and a light lower area from y 120 for the player inventory.
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xFF171D24);
        graphics.fill(this.leftPos + 2, this.topPos + 2, this.leftPos + this.imageWidth - 2, this.topPos + this.imageHeight - 2, 0xFF2B3540);
        graphics.fillGradient(this.leftPos + 6, this.topPos + 6, this.leftPos + this.imageWidth - 6, this.topPos + 119, 0xFF364552, 0xFF202A33);
        graphics.fill(this.leftPos + 6, this.topPos + 120, this.leftPos + this.imageWidth - 6, this.topPos + this.imageHeight - 6, 0xFFCAD1D5);

        // Frames the cannon's own slots, indices 0 up to SLOT_COUNT. The slot whose index equals
        // the selected variant's id gets an orange border, so slot i stands for variant id i.
        // Frames start 1 pixel up and left of the slot and are 18 pixels square.
        for (int i = 0; i < BallCannonBlockEntity.SLOT_COUNT; i++) {
            final Slot slot = this.menu.getSlot(i);
            final int x = this.leftPos + slot.x - 1;
            final int y = this.topPos + slot.y - 1;
            final int border = this.menu.getSelectedVariant().id() == i ? 0xFFFFB12B : 0xFF111820;
            graphics.fill(x, y, x + 18, y + 18, border);
            graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFF65727C);
        }

        // Every slot after the cannon's slots gets a grey frame with a pale fill to suit the light
        // lower area.
        for (int i = BallCannonBlockEntity.SLOT_COUNT; i < this.menu.slots.size(); i++) {
            final Slot slot = this.menu.getSlot(i);
            final int x = this.leftPos + slot.x - 1;
            final int y = this.topPos + slot.y - 1;
            graphics.fill(x, y, x + 18, y + 18, 0xFF58636C);
            graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFFE3E7E9);
        }
    }

    @Override
    protected void renderLabels(final GuiGraphics graphics, final int mouseX, final int mouseY) {
        // Label coordinates are relative to the panel's top-left corner, not the screen.
        graphics.drawCenteredString(this.font, this.title, this.imageWidth / 2, 9, 0xFFFFFF);
        graphics.drawString(this.font, Component.translatable("gui.footballstuff.ball_cannon.loaded"), 17, 29, 0xDDE7ED, false);

        // Shows green ready text when a target is set and orange missing text otherwise, matching
        // the fire button's enabled state.
        final Component targetStatus = Component.translatable(this.menu.hasTarget() ? "gui.footballstuff.ball_cannon.target_ready" : "gui.footballstuff.ball_cannon.target_missing");
        graphics.drawCenteredString(this.font, targetStatus, this.imageWidth / 2, 116, this.menu.hasTarget() ? 0x7CFF8C : 0xFFBC68);
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x303840, false);
    }

    /**
     * Maps the slider's 0..1 value linearly onto power 1..100. lastSentPower suppresses repeat
     * sends while the value rounds to the same power.
     */
    private final class PowerSlider extends AbstractSliderButton {
        private int lastSentPower;

        private PowerSlider(final int x, final int y, final int width, final int height, final int power) {
            // Converts power to a slider value. For example, power 50 gives 49/99, about 0.4949.
            super(x, y, width, height, Component.empty(), (power - 1) / 99.0);
            this.lastSentPower = power;
            this.updateMessage();
        }

        private int power() {
            // Rounds back to a whole power. The value 0.4949 gives 1 + round(49.0) = 50; 0 gives 1
            // and 1 gives 100.
            return 1 + (int) Math.round(this.value * 99.0);
        }

        private void setPower(final int power) {
            // Clamps incoming power to 1..100 before converting, so an out-of-range menu value
            // still puts the handle at an end.
            this.value = (Math.max(1, Math.min(100, power)) - 1) / 99.0;
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.translatable("gui.footballstuff.ball_cannon.power", this.power()));
        }

        /**
         * Called as the value changes. It sends only when the rounded power differs from the last
         * one sent, so tiny drags within one step send nothing.
         */
        @Override
        protected void applyValue() {
            final int power = this.power();
            if (power == this.lastSentPower) {
                return;
            }
            this.lastSentPower = power;
            // Writes the new power into the menu's data slot 2 on the client at once. It also
            // encodes the power into the button id sent to the server, for example
            // BUTTON_POWER_BASE + 50.
            BallCannonScreen.this.menu.setData(2, power);
            BallCannonScreen.this.sendButton(BallCannonMenu.BUTTON_POWER_BASE + power);
        }
    }
}
