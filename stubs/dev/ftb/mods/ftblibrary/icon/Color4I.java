// Stand-in for FTB Library's Color4I.
package dev.ftb.mods.ftblibrary.icon;

public record Color4I(int r, int g, int b, int a) {
    public static Color4I rgba(int r, int g, int b, int a) { return new Color4I(r, g, b, a); }
}
