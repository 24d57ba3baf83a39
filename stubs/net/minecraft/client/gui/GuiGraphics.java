// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public final List<String> items = new ArrayList<>();
    public final List<ResourceLocation> blits = new ArrayList<>();
    public final List<int[]> blitBoxes = new ArrayList<>();
    public int fills;
    private static final java.awt.Font SMALL = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 6);
    private final int width, height;
    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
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
    public BufferedImage image() {
        return image;
    }
    public void writePng(Path path) {
        try {
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            ImageIO.write(image, "png", path.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private int dx() {
        return Math.round(pose.last().pose().m30());
    }
    private int dy() {
        return Math.round(pose.last().pose().m31());
    }
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        fillGradient(x1, y1, x2, y2, argb, argb);
    }
    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        fills++;
        int x = Math.min(x1, x2) + dx(), y = Math.min(y1, y2) + dy(), w = Math.abs(x2 - x1), h = Math.abs(y2 - y1);
        g.setPaint(colorTop == colorBottom ? new Color(colorTop, true)
                : new GradientPaint(0, y, new Color(colorTop, true), 0, y + h, new Color(colorBottom, true)));
        g.fillRect(x, y, w, h);
    }
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        // colours without alpha are opaque, as in the game
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        g.setFont(font.awt());
        if (shadow) {
            g.setColor(new Color((argb & 0xFCFCFC) >> 2 | (argb & 0xFF000000), true));
            g.drawString(text, x + dx() + 1, y + dy() + 8);
        }
        g.setColor(new Color(argb, true));
        g.drawString(text, x + dx(), y + dy() + 7);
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
        int bx = x + dx(), by = y + dy();
        blits.add(texture);
        blitBoxes.add(new int[] {bx, by, width, height});
        g.setColor(new Color(0xFFFF00FF, true));
        g.drawRect(bx, by, width - 1, height - 1);
        String path = texture.getPath();
        g.setFont(SMALL);
        g.setClip(bx + 1, by + 1, Math.max(0, width - 2), Math.max(0, height - 2));
        g.drawString(path.substring(path.lastIndexOf('/') + 1), bx + 2, by + 7);
        g.setClip(null);
    }
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        String name = stack.getHoverName().getString();
        items.add(name);
        int bx = x + dx(), by = y + dy();
        g.setColor(new Color(0xFF000000 | (name.hashCode() & 0x7F7F7F) | 0x404040, true));
        g.fillRect(bx, by, 16, 16);
        g.setColor(Color.WHITE);
        g.setFont(SMALL);
        g.setClip(bx, by, 16, 16);
        g.drawString(name, bx + 1, by + 6);
        if (stack.getCount() > 1) g.drawString(String.valueOf(stack.getCount()), bx + 1, by + 15);
        g.setClip(null);
    }
}
