// Stand-in of the host (Minecraft 1.20.1): a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) level; } // serverLevel
}
