/*
 * Reads the background settings that ChapterMixin adds to Chapter by reflecting on the mixin's
 * private fields, so callers need only a plain Chapter. The field handles are resolved once, when
 * the class loads. Each getter falls back to the mixin's own defaults when a field was not found
 * or reading it throws: no image, tile size 64, alpha 255, and the default background disabled.
 */
package com.dortedor.ftbquestsbg;

import dev.ftb.mods.ftblibrary.config.ImageResourceConfig;
import dev.ftb.mods.ftbquests.quest.Chapter;

import java.lang.reflect.Field;

import net.minecraft.resources.ResourceLocation;

/**
 * Reflection helper to read background data from Chapter mixin fields.
 */
public class ChapterBackgroundData {
    private static Field fieldBgImage;
    private static Field fieldBgTileSize;
    private static Field fieldBgAlpha;

    static {
        // If a lookup fails, it and the lookups after it leave their handles null, and the getters
        // below then return their defaults.
        try {
            fieldBgImage = Chapter.class.getDeclaredField("ftbquestsbg$backgroundImage");
            fieldBgImage.setAccessible(true);
            fieldBgTileSize = Chapter.class.getDeclaredField("ftbquestsbg$backgroundTileSize");
            fieldBgTileSize.setAccessible(true);
            fieldBgAlpha = Chapter.class.getDeclaredField("ftbquestsbg$backgroundAlpha");
            fieldBgAlpha.setAccessible(true);
        } catch (NoSuchFieldException e) {
            FTBQuestsChapterBG.LOGGER.error("Failed to find ChapterMixin fields", e);
        }
    }

    public static String getBgImage(Chapter chapter) {
        try {
            if (fieldBgImage == null) return null;
            Object val = fieldBgImage.get(chapter);
            // An image equal to ImageResourceConfig.NONE counts as unset, so the value the config
            // editor stores when the image is cleared yields null, the same as a field that was
            // never set.
            return val instanceof ResourceLocation rl && !rl.equals(ImageResourceConfig.NONE) ? rl.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getBgTileSize(Chapter chapter) {
        try {
            // The cast unboxes the Integer that Field.get returns for the int field.
            return fieldBgTileSize != null ? (int) fieldBgTileSize.get(chapter) : 64;
        } catch (Exception e) {
            return 64;
        }
    }

    public static int getBgAlpha(Chapter chapter) {
        try {
            return fieldBgAlpha != null ? (int) fieldBgAlpha.get(chapter) : 255;
        } catch (Exception e) {
            return 255;
        }
    }

    public static boolean getDisableDefaultBg(Chapter chapter) {
        try {
            // Unlike the other getters, this one looks up the field on every call instead of using
            // a handle cached in the static block.
            Field f = Chapter.class.getDeclaredField("ftbquestsbg$disableDefaultBg");
            f.setAccessible(true);
            return (boolean) f.get(chapter);
        } catch (Exception e) {
            return true; // same as the field's default
        }
    }
}
