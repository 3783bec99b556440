// Stand-in for FTB Quests' Chapter.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * Empty methods; FTB Quests' Chapter saves, syncs and configures itself.
 */
public class Chapter {
    public void fillConfigGroup(ConfigGroup config) {}
    public void writeData(CompoundTag tag, HolderLookup.Provider provider) {}
    public void readData(CompoundTag tag, HolderLookup.Provider provider) {}
    public void writeNetData(RegistryFriendlyByteBuf buf) {}
    public void readNetData(RegistryFriendlyByteBuf buf) {}
}
