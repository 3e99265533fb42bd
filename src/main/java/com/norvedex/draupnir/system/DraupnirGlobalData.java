/*
 * Saved world data holding the single UUID of the real Draupnir, or null before any ring has
 * claimed it. get always fetches it from the overworld's data storage under the name
 * draupnir_global. load restores the UUID when the key is present, and the save override writes it
 * only when it is set.
 */
package com.norvedex.draupnir.system;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class DraupnirGlobalData extends SavedData {

    private static final String KEY_UID = "real_uid";

    @Nullable
    private UUID realUid;

    @Nullable
    public UUID getRealUid() { return realUid; }

    public void setRealUid(@Nullable UUID uid) {
        this.realUid = uid;
        // Marks the data dirty so the new UUID is written on the next save; assigning realUid
        // directly would not be saved.
        m_77762_();
    }

    // Stored on the overworld so all dimensions share one record.
    public static DraupnirGlobalData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(DraupnirGlobalData::load, DraupnirGlobalData::new, "draupnir_global");
    }

    public static DraupnirGlobalData load(CompoundTag tag) {
        DraupnirGlobalData d = new DraupnirGlobalData();
        if (tag.m_128403_(KEY_UID)) {
            d.realUid = tag.m_128342_(KEY_UID);
        }
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        if (realUid != null) {
            tag.m_128362_(KEY_UID, realUid);
        }
        return tag;
    }
}
