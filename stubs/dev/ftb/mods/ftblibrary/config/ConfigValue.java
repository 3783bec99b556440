// Stand-in for FTB Library's ConfigValue.
package dev.ftb.mods.ftblibrary.config;

import java.util.function.Consumer;
import java.util.function.Function;

public class ConfigValue<T> {
    private final Function<String, T> parser;
    public T value;
    Consumer<T> setter;

    ConfigValue(Function<String, T> parser) { this.parser = parser; }
    void apply() { setter.accept(value); }

    public boolean setValue(String text) {
        T v = parser.apply(text);
        if (v != null) value = v;
        return v != null;
    }
}
