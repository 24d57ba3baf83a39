// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;
    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }
    protected abstract void updateMessage();
    protected abstract void applyValue();
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF3A3A3A);
        int hx = x + (int) Math.round(value * (width - 8));
        boolean lit = active && (isFocused() || isMouseOver(mouseX, mouseY));
        graphics.fill(hx, y, hx + 8, y + height, lit ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(hx + 1, y + 1, hx + 7, y + height - 1, 0xFF6F6F6F);
        renderMessage(graphics);
    }
    @Override
    protected void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }
    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        setValueFromMouse(mouseX);
    }
    private void setValueFromMouse(double mouseX) {
        double old = value;
        // The whole width maps to 0..1 here; Minecraft subtracts a 4-pixel handle margin and
        // divides by width - 8.
        value = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        if (value != old) {
            applyValue();
            updateMessage();
        }
    }
}
