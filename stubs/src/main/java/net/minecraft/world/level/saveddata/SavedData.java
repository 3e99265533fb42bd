// Stand-in of the host (Minecraft 1.20.1): data saved with the world.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public void m_77762_() { dirty = true; } // setDirty
    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
}
