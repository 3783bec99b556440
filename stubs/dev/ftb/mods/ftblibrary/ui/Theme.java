// Stand-in for FTB Library's Theme.
package dev.ftb.mods.ftblibrary.ui;

public class Theme {
}
