// Stand-in for Minecraft's renderer: the list of what is drawn, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;

public class GuiGraphics extends ArrayList<String> {
}
