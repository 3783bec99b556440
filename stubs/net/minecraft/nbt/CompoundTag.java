// Stand-in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public class CompoundTag extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putBoolean(String key, boolean value) { put(key, value); }
    public String getString(String key) { return get(key) instanceof String s ? s : ""; }
    /**
     * Only Integer entries count; Minecraft's getInt also reads other numeric tags.
     */
    public int getInt(String key) { return get(key) instanceof Integer i ? i : 0; }
    public boolean getBoolean(String key) { return get(key) instanceof Boolean b && b; }
    public boolean contains(String key) { return containsKey(key); }
}
