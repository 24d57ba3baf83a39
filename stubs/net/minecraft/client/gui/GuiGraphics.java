// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public final List<ResourceLocation> blits = new ArrayList<>();
    public final List<int[]> blitBoxes = new ArrayList<>();
    private final int width, height;
    private final PoseStack pose = new PoseStack();
    private boolean blurred;
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public int guiWidth() {
        return width;
    }
    public int guiHeight() {
        return height;
    }
    public PoseStack pose() {
        return pose;
    }
    // The world behind a screen is blurred once a frame; a second blur is an error.
    public void blurBackground() {
        if (blurred) throw new IllegalStateException("The background was already blurred this frame");
        blurred = true;
    }
    /**
     * Draws nothing in this stub, unlike Minecraft, which fills the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
    }
    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        return x + font.width(text) + (shadow ? 1 : 0);
    }
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }
    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        drawString(font, s, centerX - font.width(s) / 2, y, color, true);
    }
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
        blits.add(texture);
        // Only records the texture and a box shifted by the pose translation; Minecraft draws the
        // texture.
        blitBoxes.add(new int[] {x + Math.round(pose.last().pose().m30()), y + Math.round(pose.last().pose().m31()), width, height});
    }
    /**
     * Draws nothing in this stub, unlike Minecraft, which renders the item.
     */
    public void renderItem(ItemStack stack, int x, int y) {
    }
}
