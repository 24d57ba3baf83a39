// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private boolean dragging;
    protected Screen(Component title) {
        this.title = title;
    }
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }
    protected void init() {
    }
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }
    public List<AbstractWidget> widgets() {
        return Collections.unmodifiableList(widgets);
    }
    public Component getTitle() {
        return title;
    }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (AbstractWidget widget : widgets) widget.render(graphics, mouseX, mouseY, partialTick);
    }
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blurBackground();
        graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
    }
    public void tick() {
    }
    public void removed() {
    }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        AbstractWidget hit = null;
        for (AbstractWidget widget : widgets) {
            // Focus goes to the first widget under the pointer even if its click fails, and only
            // that widget is tried; Minecraft offers the click to each child in turn and focuses
            // the one that accepts it.
            boolean over = hit == null && widget.isMouseOver(mouseX, mouseY);
            widget.setFocused(over);
            if (over) hit = widget;
        }
        dragging = hit != null && hit.mouseClicked(mouseX, mouseY, button);
        return dragging;
    }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        AbstractWidget focused = focused();
        return focused != null && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
        AbstractWidget focused = focused();
        return focused != null && focused.mouseReleased(mouseX, mouseY, button);
    }
    public boolean isDragging() {
        return dragging;
    }
    private AbstractWidget focused() {
        for (AbstractWidget widget : widgets) if (widget.isFocused()) return widget;
        return null;
    }
    public static boolean hasControlDown() {
        // Reads a stub flag here; Minecraft polls the Control keys, or Command on macOS, through
        // GLFW.
        return Minecraft.getInstance().controlDown;
    }
}
