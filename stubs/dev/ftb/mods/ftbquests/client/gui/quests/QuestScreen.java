// Stand-in for FTB Quests' QuestScreen.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.quest.Chapter;
import net.minecraft.client.gui.GuiGraphics;

public class QuestScreen extends BaseScreen {
    private Chapter selectedChapter;

    public void selectChapter(Chapter chapter) { selectedChapter = chapter; }

    @Override
    public void drawBackground(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        super.drawBackground(graphics, theme, x, y, w, h);
        graphics.add("grid");
    }
}
