// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class Font {
    private final FontMetrics metrics;
    public Font() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        // Widths here come from AWT monospaced metrics, not Minecraft's own glyphs.
        this.metrics = g.getFontMetrics(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8));
        g.dispose();
    }
    public int width(String text) {
        return metrics.stringWidth(text);
    }
    public int width(Component text) {
        return width(text.getString());
    }
}
