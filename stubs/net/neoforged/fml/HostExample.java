// Example start: the host's part, for one chapter.
package net.neoforged.fml;

import com.dortedor.ftbquestsbg.FTBQuestsChapterBG;
import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;

public class HostExample {
    public static void main(String[] args) {
        new FTBQuestsChapterBG();
        CompoundTag tag = save(edit(args));
        System.out.println("saved: " + tag);
        draw(sync(load(tag))).forEach(d -> System.out.println("drawn: " + d));
    }

    public static Chapter edit(String... settings) {
        Chapter chapter = new Chapter();
        ConfigGroup config = new ConfigGroup();
        chapter.fillConfigGroup(config);
        ConfigGroup bg = config.getOrCreateSubgroup("chapter_bg");
        for (String setting : settings) {
            String[] kv = setting.split("=", 2);
            var entry = bg.get(kv[0]);
            if (entry == null || kv.length < 2 || !entry.setValue(kv[1])) System.out.println("refused: " + setting);
        }
        config.accept();
        return chapter;
    }

    public static CompoundTag save(Chapter chapter) {
        CompoundTag tag = new CompoundTag();
        chapter.writeData(tag, null);
        return tag;
    }

    public static Chapter load(CompoundTag tag) {
        Chapter chapter = new Chapter();
        chapter.readData(tag, null);
        return chapter;
    }

    public static Chapter sync(Chapter server) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        server.writeNetData(buf);
        Chapter client = new Chapter();
        client.readNetData(buf);
        return client;
    }

    public static GuiGraphics draw(Chapter chapter) {
        QuestScreen screen = new QuestScreen();
        screen.selectChapter(chapter);
        GuiGraphics graphics = new GuiGraphics();
        screen.drawBackground(graphics, new Theme(), 10, 20, 60, 40);
        return graphics;
    }
}
