// Stand-in for NeoForge 21.1, not its code.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Values come from the TOML file; a missing file, a missing key or a value of the wrong kind gives the default. */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        // Invalid values fall back to defaults but are never written back, unlike NeoForge, which
        // corrects and saves the file.
        for (ConfigValue<?> value : values) value.raw = config.get(value.path);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        private <T> ConfigValue<T> add(String path, T defaultValue, Function<Object, T> read) {
            ConfigValue<T> value = new ConfigValue<>(path, defaultValue, read);
            values.add(value);
            return value;
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, defaultValue, o -> defaultValue.getClass().isInstance(o) ? (T) o : null);
        }

        /** A number is narrowed with intValue, so an ARGB colour such as 0x80000000 reads as an int. */
        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, defaultValue, o -> o instanceof Number n && n.intValue() >= min && n.intValue() <= max ? n.intValue() : null);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator) ? (List<? extends T>) o : null);
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> read;
        private Object raw;

        ConfigValue(String path, T defaultValue, Function<Object, T> read) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.read = read;
        }

        @Override
        public T get() {
            // Before load this returns the default, whereas NeoForge throws IllegalStateException.
            T value = raw == null ? null : read.apply(raw);
            return value != null ? value : defaultValue;
        }
    }
}
