// Stand-in of the host (Forge 1.20.1): a registry of values by id, with the tags of its values.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements Registry<V> {
    public final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new HashMap<>();
    /** Tags by id, loaded with a world's data. */
    public final Map<ResourceLocation, Set<V>> tags = new HashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    public V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        byValue.put(value, id);
        return value;
    }

    public ResourceLocation getKey(V value) { return byValue.get(value); }
    public V getValue(ResourceLocation id) { return byId.get(id); }
}
