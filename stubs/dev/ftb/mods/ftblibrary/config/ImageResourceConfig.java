// Stand-in for FTB Library's ImageResourceConfig.
package dev.ftb.mods.ftblibrary.config;

import net.minecraft.resources.ResourceLocation;

public class ImageResourceConfig extends ConfigValue<ResourceLocation> {
    public static final ResourceLocation NONE = ResourceLocation.fromNamespaceAndPath("minecraft", "none");

    public ImageResourceConfig() { super(ResourceLocation::tryParse); }
}
