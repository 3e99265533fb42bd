// Stand-in of the host (Minecraft 1.20.1): something that lives in a level at a position.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    protected final Level level;
    protected double x, y, z;
    protected float height = 0.25f;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; } // level
    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public float m_20206_() { return height; } // getBbHeight

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146870_() { // discard
        removed = true;
        level.entities.remove(this);
    }

    public boolean m_213877_() { return removed; } // isRemoved

    public CompoundTag getPersistentData() { return persistentData; }
}
