// Stand-in of the host (Forge 1.20.1): a config's values by path, kept in memory (no file is written).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    public final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * Drops the comment lines, where Forge attaches them to the next value defined.
         */
        public Builder comment(String... lines) { return this; }

        private <V extends ConfigValue<?>> V define(List<String> name, V value) {
            List<String> full = new ArrayList<>(path);
            full.addAll(name);
            values.put(String.join(".", full), value);
            return value;
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) { return define(List.of(name), new EnumValue<>(defaultValue)); }

        /** The range is checked when a config file loads, which the stand-in does not do. */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return define(List.of(name), new IntValue(defaultValue)); }

        /**
         * The validator is ignored, so any element is kept, where Forge checks each element.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, Supplier<List<? extends T>> defaultValue, Predicate<Object> validator) {
            return define(name, new ConfigValue<>(defaultValue.get()));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) { value = defaultValue; }

        /**
         * Gives the default or last set value even before a config loads, where Forge throws.
         */
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue) { super(defaultValue); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) { super(defaultValue); }
    }
}
