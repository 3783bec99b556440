// Stand-in for FTB Library's ImageIcon: draw() records what it draws.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ImageIcon {
    public final ResourceLocation texture;
    public Color4I color;
    public int tileSize;

    public ImageIcon(ResourceLocation texture) { this.texture = texture; }

    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.add(texture + " at " + x + "," + y + " " + w + "x" + h + " alpha " + color.a());
    }
}
