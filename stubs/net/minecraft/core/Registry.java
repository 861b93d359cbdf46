// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public T register(Identifier id, T value) {
        values.put(id, value);
        keys.put(value, id);
        return value;
    }

    public T getValue(Identifier id) {
        // Unknown ids give null; Minecraft's item registry gives air.
        return values.get(id);
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
