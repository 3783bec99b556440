/*
 * Adds four per-chapter background settings to Chapter: image, tile size, alpha, and whether the
 * default background is disabled. It hooks the chapter's config editor, NBT save and load, and
 * network sync so the settings travel with the chapter. Each hook runs at the tail of the original
 * method, after the chapter's own data. Saving and syncing write the settings only when an image
 * is set, marked by key presence in NBT and by a leading boolean on the wire. A chapter without an
 * image therefore keeps its field values on read. ChapterBackgroundData reads these fields by
 * their exact names through reflection, so it depends on those names staying as they are.
 */
package com.dortedor.ftbquestsbg.mixin;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ImageResourceConfig;
import dev.ftb.mods.ftbquests.quest.Chapter;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Chapter.class, remap = false)
public abstract class ChapterMixin {
    @Unique
    private ResourceLocation ftbquestsbg$backgroundImage;
    @Unique
    private int ftbquestsbg$backgroundTileSize = 64;
    @Unique
    private int ftbquestsbg$backgroundAlpha = 255;
    @Unique
    private boolean ftbquestsbg$disableDefaultBg = true;

    @Inject(method = "fillConfigGroup", at = @At("TAIL"), remap = false)
    private void ftbquestsbg$addBackgroundConfig(ConfigGroup config, CallbackInfo ci) {
        // The settings live in their own subgroup of the chapter's config rather than among its
        // top-level entries.
        ConfigGroup bg = config.getOrCreateSubgroup("chapter_bg");
        bg.setNameKey("ftbquests_chapter_bg.chapter_bg");

        // A null image is given to the editor as NONE; choosing NONE then stores NONE rather than
        // null, which ChapterBackgroundData.getBgImage treats as unset.
        ResourceLocation cur = ftbquestsbg$backgroundImage != null
                ? ftbquestsbg$backgroundImage
                : ImageResourceConfig.NONE;

        bg.add("bg_image", new ImageResourceConfig(), cur,
                v -> this.ftbquestsbg$backgroundImage = v,
                ImageResourceConfig.NONE);
        // Default 64, with the editor limiting input to the range 4 to 256.
        bg.addInt("bg_tile_size", this.ftbquestsbg$backgroundTileSize,
                v -> this.ftbquestsbg$backgroundTileSize = v, 64, 4, 256);
        // Range 0 to 255 with default 255 (opaque); a value of 0 makes drawBg skip drawing.
        bg.addInt("bg_alpha", this.ftbquestsbg$backgroundAlpha,
                v -> this.ftbquestsbg$backgroundAlpha = v, 255, 0, 255);
        bg.addBool("disable_default_bg", this.ftbquestsbg$disableDefaultBg,
                v -> this.ftbquestsbg$disableDefaultBg = v, true);
    }

    @Inject(method = "writeData", at = @At("TAIL"), remap = false)
    private void ftbquestsbg$writeData(CompoundTag tag, HolderLookup.Provider provider, CallbackInfo ci) {
        ResourceLocation rl = this.ftbquestsbg$backgroundImage;
        // All four values are written only alongside an image; without one nothing is stored and
        // readData leaves the fields as they are.
        if (rl != null) {
            tag.putString("bg_image", rl.toString());
            tag.putInt("bg_tile_size", this.ftbquestsbg$backgroundTileSize);
            tag.putInt("bg_alpha", this.ftbquestsbg$backgroundAlpha);
            tag.putBoolean("disable_default_bg", this.ftbquestsbg$disableDefaultBg);
        }
    }

    @Inject(method = "readData", at = @At("TAIL"), remap = false)
    private void ftbquestsbg$readData(CompoundTag tag, HolderLookup.Provider provider, CallbackInfo ci) {
        if (tag.contains("bg_image")) {
            // tryParse yields null for a malformed id, which leaves the image unset.
            this.ftbquestsbg$backgroundImage = ResourceLocation.tryParse(tag.getString("bg_image"));
            this.ftbquestsbg$backgroundTileSize = tag.getInt("bg_tile_size");
            this.ftbquestsbg$backgroundAlpha = tag.getInt("bg_alpha");
            this.ftbquestsbg$disableDefaultBg = tag.getBoolean("disable_default_bg");
        }
    }

    @Inject(method = "writeNetData", at = @At("TAIL"), remap = false)
    private void ftbquestsbg$writeNetData(RegistryFriendlyByteBuf buf, CallbackInfo ci) {
        boolean has = this.ftbquestsbg$backgroundImage != null;
        // The presence flag must come before the payload, and readNetData reads the same fields in
        // exactly this order, so any change here must be mirrored there.
        buf.writeBoolean(has);
        if (has) {
            buf.writeResourceLocation(this.ftbquestsbg$backgroundImage);
            buf.writeVarInt(this.ftbquestsbg$backgroundTileSize);
            buf.writeVarInt(this.ftbquestsbg$backgroundAlpha);
            buf.writeBoolean(this.ftbquestsbg$disableDefaultBg);
        }
    }

    @Inject(method = "readNetData", at = @At("TAIL"), remap = false)
    private void ftbquestsbg$readNetData(RegistryFriendlyByteBuf buf, CallbackInfo ci) {
        // When the flag is false the fields keep their current values rather than being reset to
        // defaults.
        if (buf.readBoolean()) {
            this.ftbquestsbg$backgroundImage = buf.readResourceLocation();
            this.ftbquestsbg$backgroundTileSize = buf.readVarInt();
            this.ftbquestsbg$backgroundAlpha = buf.readVarInt();
            this.ftbquestsbg$disableDefaultBg = buf.readBoolean();
        }
    }

    /**
     * Returns the image id as a string, or null when none is set.
     */
    public String ftbquestsbg$getBackgroundImage() {
        return this.ftbquestsbg$backgroundImage != null ? this.ftbquestsbg$backgroundImage.toString() : null;
    }

    public int ftbquestsbg$getBackgroundTileSize() {
        return this.ftbquestsbg$backgroundTileSize;
    }

    public int ftbquestsbg$getBackgroundAlpha() {
        return this.ftbquestsbg$backgroundAlpha;
    }

    public boolean ftbquestsbg$getDisableDefaultBg() {
        return this.ftbquestsbg$disableDefaultBg;
    }
}
