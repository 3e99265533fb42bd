// Stand-in of the host (Minecraft 1.20.1): a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final HashMap<String, Object> map = new HashMap<>();

    /**
     * Only a Boolean stored by m_128379_ reads true here, and m_128451_ reads only m_128405_
     * values; the game stores booleans as bytes and reads any numeric tag either way.
     */
    public boolean m_128471_(String key) { return map.get(key) instanceof Boolean b && b; } // getBoolean
    public void m_128379_(String key, boolean value) { map.put(key, value); } // putBoolean
    public int m_128451_(String key) { return map.get(key) instanceof Integer i ? i : 0; } // getInt
    public void m_128405_(String key, int value) { map.put(key, value); } // putInt
    public String getString(String key) { return map.get(key) instanceof String s ? s : ""; }
    public void putString(String key, String value) { map.put(key, value); }
    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag t ? t : new CompoundTag(); } // getCompound
    public void m_128365_(String key, Tag value) { map.put(key, value); } // put
    public void m_128473_(String key) { map.remove(key); } // remove
    public boolean m_128441_(String key) { return map.containsKey(key); } // contains
    public boolean m_128403_(String key) { return map.get(key) instanceof UUID; } // hasUUID
    public UUID m_128342_(String key) { return (UUID) map.get(key); } // getUUID
    public void m_128362_(String key, UUID value) { map.put(key, value); } // putUUID
    public boolean m_128456_() { return map.isEmpty(); } // isEmpty
    public Set<String> m_128431_() { return map.keySet(); } // getAllKeys

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && map.equals(t.map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() { return map.toString(); }
}
