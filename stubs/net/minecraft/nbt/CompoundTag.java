// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    /**
     * Prints Java map text, not SNBT.
     */
    @Override
    public String toString() { return values.toString(); }
}
