// Stand-in for FTB Library's BaseScreen.
package dev.ftb.mods.ftblibrary.ui;

import net.minecraft.client.gui.GuiGraphics;

public class BaseScreen {
    /**
     * Only records a marker here; FTB Library's draws the themed background.
     */
    public void drawBackground(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) { graphics.add("screen background"); }
}
