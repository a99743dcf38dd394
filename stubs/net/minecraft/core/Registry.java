// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(String id, V value) {
        // Invalid ids are stored under null, not rejected.
        entries.put(ResourceLocation.tryParse(id), value);
        return value;
    }

    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(entries.get(id)); }
}
