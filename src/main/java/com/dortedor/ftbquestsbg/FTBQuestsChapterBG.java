/*
 * Mod entry point that holds the mod id and the shared logger; constructing it only logs that the
 * mod loaded.
 */
package com.dortedor.ftbquestsbg;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(FTBQuestsChapterBG.MODID)
public class FTBQuestsChapterBG {
    public static final String MODID = "ftbquests_chapter_bg";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FTBQuestsChapterBG() {
        LOGGER.info("FTB Quests Chapter Background loaded");
    }
}
