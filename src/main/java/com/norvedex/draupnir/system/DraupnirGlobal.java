/*
 * Static helpers that give Draupnir stacks a random UUID and mark each one as the real ring or an
 * echo. enforceGlobal compares a stack's UUID with the one stored in DraupnirGlobalData. The first
 * ring checked while nothing is stored claims the record, a ring with the stored UUID stays real,
 * and any other ring loses its real flag, UUID and tick counter.
 */
package com.norvedex.draupnir.system;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public final class DraupnirGlobal {

    public static final String TAG_RING_REAL = "draupnir_real";
    public static final String TAG_UID = "draupnir_uid";
    public static final String KEY_TICKS = "draupnir_ticks";

    private DraupnirGlobal() {}

    public static UUID ensureUid(ItemStack s) {
        // Creates the tag if needed. A stack without a UUID gets a new random one, so the first
        // call on a fresh ring fixes its identity.
        CompoundTag t = s.m_41784_();
        if (!t.m_128403_(TAG_UID)) {
            UUID id = UUID.randomUUID();
            t.m_128362_(TAG_UID, id);
            return id;
        }
        return t.m_128342_(TAG_UID);
    }

    @Nullable
    public static UUID getUid(ItemStack s) {
        CompoundTag t = s.m_41783_();
        return t != null && t.m_128403_(TAG_UID) ? t.m_128342_(TAG_UID) : null;
    }

    public static void markReal(ItemStack s) {
        CompoundTag t = s.m_41784_();
        if (!t.m_128471_(TAG_RING_REAL)) {
            t.m_128379_(TAG_RING_REAL, true);
        }
    }

    /**
     * Does nothing on a stack with no tag. Because the UUID is removed, a later ensureUid call
     * gives the echo a new UUID that differs from the stored one.
     */
    public static void markEcho(ItemStack s) {
        CompoundTag t = s.m_41783_();
        if (t == null) return;
        t.m_128473_(TAG_RING_REAL);
        t.m_128473_(TAG_UID);
        t.m_128473_(KEY_TICKS);
        if (t.m_128456_()) s.m_41751_(null);
    }

    // The first ring registered becomes the world's single real ring; any other becomes an echo.
    public static void enforceGlobal(ServerLevel lvl, ItemStack candidate) {
        UUID uid = ensureUid(candidate);
        DraupnirGlobalData data = DraupnirGlobalData.get(lvl);
        UUID current = data.getRealUid();
        if (current == null) {
            data.setRealUid(uid);
            markReal(candidate);
        } else if (current.equals(uid)) {
            markReal(candidate);
        } else {
            markEcho(candidate);
        }
    }

}
