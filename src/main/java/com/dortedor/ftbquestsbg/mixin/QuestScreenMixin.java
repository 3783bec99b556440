/*
 * Paints the selected chapter's tiled background image on the quest screen, at one of two points
 * in drawBackground chosen by the chapter's disable_default_bg setting. When the setting is false,
 * the tiles are drawn at the head of drawBackground. When it is true, they are drawn right after
 * the call to BaseScreen.drawBackground inside it. The two hooks test opposite conditions, so for
 * a selected chapter only one of them calls drawBg. drawBg reads the settings through
 * ChapterBackgroundData and returns without drawing when there is no image, alpha is zero or the
 * tile size is not positive.
 */
package com.dortedor.ftbquestsbg.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.dortedor.ftbquestsbg.ChapterBackgroundData;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.ImageIcon;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = QuestScreen.class, remap = false)
public abstract class QuestScreenMixin {

    /**
     * The chapter currently shown; when it is null, both hooks return without drawing.
     */
    @Shadow(remap = false)
    private Chapter selectedChapter;

    /**
     * Draw background tiles before the screen's own background
     * when disable_default_bg is false.
     */
    @Inject(method = "drawBackground", at = @At("HEAD"), remap = false)
    private void ftbquestsbg$drawUnderBg(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        Chapter chapter = this.selectedChapter;
        if (chapter == null) return;
        if (ChapterBackgroundData.getDisableDefaultBg(chapter)) return; // drawn after the base background instead

        drawBg(graphics, chapter, x, y, w, h);
    }

    /**
     * Draw background tiles right after BaseScreen's background
     * when disable_default_bg is true (default behaviour).
     */
    @Inject(method = "drawBackground", at = @At(
            value = "INVOKE",
            target = "Ldev/ftb/mods/ftblibrary/ui/BaseScreen;drawBackground(Lnet/minecraft/client/gui/GuiGraphics;Ldev/ftb/mods/ftblibrary/ui/Theme;IIII)V",
            shift = At.Shift.AFTER
    ), remap = false)
    private void ftbquestsbg$drawOverBg(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        Chapter chapter = this.selectedChapter;
        if (chapter == null) return;
        if (!ChapterBackgroundData.getDisableDefaultBg(chapter)) return; // only when disabled

        drawBg(graphics, chapter, x, y, w, h);
    }

    /**
     * Shared drawing logic
     */
    private static void drawBg(GuiGraphics graphics, Chapter chapter, int x, int y, int w, int h) {
        String bgImage = ChapterBackgroundData.getBgImage(chapter);
        if (bgImage == null || bgImage.isEmpty()) return;

        int tileSize = ChapterBackgroundData.getBgTileSize(chapter);
        int alpha = ChapterBackgroundData.getBgAlpha(chapter);
        if (alpha <= 0 || tileSize <= 0) return;

        // texture is looked up at "textures/<path>.png"
        ResourceLocation parsedRL = ResourceLocation.tryParse(bgImage);
        if (parsedRL == null) return;

        // Example: a stored id "mymod:bg/stone" becomes the texture location
        // "mymod:textures/bg/stone.png".
        ResourceLocation texLoc = ResourceLocation.fromNamespaceAndPath(
                parsedRL.getNamespace(), "textures/" + parsedRL.getPath() + ".png");
        ImageIcon icon = new ImageIcon(texLoc);
        // Alpha is applied twice, through this icon colour and through the shader colour set
        // below.
        icon.color = Color4I.rgba(255, 255, 255, alpha);
        icon.tileSize = tileSize;

        // Tile across the full area
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha / 255f);
        // Tiles start at the area's top-left corner and step by tileSize, and the last row and
        // column are drawn whole even when they run past the area's edge. Example: w=100 and
        // tileSize=64 give tiles at tx=0 and tx=64, the second reaching 128.
        for (int tx = 0; tx < w; tx += tileSize) {
            for (int ty = 0; ty < h; ty += tileSize) {
                icon.draw(graphics, x + tx, y + ty, tileSize, tileSize);
            }
        }
        // Resets the shader colour so later GUI drawing is not tinted by this alpha.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
