// Stand-in of the host (Minecraft 1.20.1): what a loot roll knows: its level and its table.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class LootContext {
    private final ServerLevel level;
    private final ResourceLocation table;

    public LootContext(ServerLevel level, ResourceLocation table) {
        this.level = level;
        this.table = table;
    }

    public ServerLevel m_78952_() { return level; } // getLevel
    public ResourceLocation getQueriedLootTableId() { return table; }
}
