// Stand-in for FTB Library's ConfigGroup.
package dev.ftb.mods.ftblibrary.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ConfigGroup extends LinkedHashMap<String, ConfigValue<?>> {
    public final Map<String, ConfigGroup> subgroups = new LinkedHashMap<>();
    public String nameKey;

    public ConfigGroup getOrCreateSubgroup(String id) { return subgroups.computeIfAbsent(id, k -> new ConfigGroup()); }
    public void setNameKey(String key) { nameKey = key; }

    /**
     * Ignores defaultValue, which FTB Library's ConfigGroup.add stores on the entry as its
     * default.
     */
    public <T> void add(String id, ConfigValue<T> type, T value, Consumer<T> setter, T defaultValue) {
        type.value = value;
        type.setter = setter;
        put(id, type);
    }

    public void addInt(String id, int value, Consumer<Integer> setter, int defaultValue, int min, int max) {
        add(id, new ConfigValue<>(s -> s.matches("-?\\d{1,9}") && Integer.parseInt(s) >= min && Integer.parseInt(s) <= max
                ? Integer.valueOf(s) : null), value, setter, defaultValue);
    }

    public void addBool(String id, boolean value, Consumer<Boolean> setter, boolean defaultValue) {
        add(id, new ConfigValue<>(s -> s.matches("true|false") ? Boolean.valueOf(s) : null), value, setter, defaultValue);
    }

    public void accept() {
        values().forEach(ConfigValue::apply);
        subgroups.values().forEach(ConfigGroup::accept);
    }
}
