/*
 * Checks that chapter background settings (image, tile size, alpha, default-background flag)
 * survive the config screen, NBT save and load, and network sync, and that they decide what the
 * quest screen draws. HostExample's edit, save, load, sync and draw helpers build and move the
 * chapters, and the results are compared as text: settings() for the four values, the recorded
 * draw list for drawing.
 */
package com.dortedor.ftbquestsbg;

import static com.dortedor.ftbquestsbg.ChapterBackgroundData.*;
import static net.neoforged.fml.HostExample.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ftb.mods.ftblibrary.config.*;
import dev.ftb.mods.ftbquests.quest.Chapter;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;

class ChapterBackgroundTest {
    static final String[] STONE = {"bg_image=mymod:bg/stone", "bg_tile_size=32", "bg_alpha=128", "disable_default_bg=false"};
    static final String STONE_SETTINGS = "[mymod:bg/stone, 32, 128, false]", DEFAULTS = "[null, 64, 255, true]";

    /**
     * Arrays.asList accepts the null that getBgImage gives when there is no image, where List.of
     * would throw.
     */
    static String settings(Chapter c) {
        return Arrays.asList(getBgImage(c), getBgTileSize(c), getBgAlpha(c), getDisableDefaultBg(c)).toString();
    }

    @Test
    void configScreenShowsAndStoresSettings() {
        ConfigGroup config = new ConfigGroup();
        new Chapter().fillConfigGroup(config);
        ConfigGroup bg = config.subgroups.get("chapter_bg");
        assertEquals("ftbquests_chapter_bg.chapter_bg", bg.nameKey);
        // The editor shows NONE, while getBgImage reports null for the same unset image.
        assertEquals(List.of(ImageResourceConfig.NONE, 64, 255, true), bg.values().stream().map(v -> v.value).toList());
        assertEquals(STONE_SETTINGS, settings(edit(STONE)));
        // Both values fail addInt's range check, so edit refuses them and the defaults stay.
        assertEquals(DEFAULTS, settings(edit("bg_tile_size=3", "bg_alpha=256")));
    }

    @Test
    void saveAndLoadKeepSettings() {
        assertEquals(STONE_SETTINGS, settings(load(save(edit(STONE)))));
    }

    @Test
    void networkSyncKeepsSettings() {
        assertEquals(STONE_SETTINGS, settings(sync(edit(STONE))));
    }

    @Test
    void tilesDrawnUnderOrOverScreenBackgroundThenGrid() {
        String tiles = "";
        // The drawn area is 10..70 by 20..60, so 32-pixel tiles start at x 10 and 42 and at y 20
        // and 52. They are drawn column by column, and the last ones run past the edge.
        for (String at : new String[] {"10,20", "10,52", "42,20", "42,52"}) tiles += "mymod:textures/bg/stone.png at " + at + " 32x32 alpha 128, ";
        assertEquals("[" + tiles + "screen background, grid]", draw(edit(STONE)).toString());
        // Without its last setting, disable_default_bg stays true, and the tiles move after the
        // screen background.
        assertEquals("[screen background, " + tiles + "grid]", draw(edit(Arrays.copyOf(STONE, 3))).toString());
    }

    @Test
    void withoutImageNothingIsSavedSentOrDrawn() {
        CompoundTag tag = save(new Chapter());
        assertEquals("{}", tag.toString());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        new Chapter().writeNetData(buf);
        assertEquals(1, buf.readableBytes());
        tag.putInt("bg_alpha", 8);
        assertEquals(DEFAULTS, settings(load(tag)));
        tag.putString("bg_image", "a:b");
        // None of these draws tiles: a null chapter, no image, alpha 0, or the loaded tag with
        // image a:b.
        for (Chapter c : new Chapter[] {null, new Chapter(), edit(), edit(STONE[0], "bg_alpha=0"), load(tag)}) assertEquals("[screen background, grid]", draw(c).toString());
    }
}
