// Stand-in of the host (Minecraft 1.20.1): who runs a command: a player or the console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permission;
    /** The replies, successes and failures, in order. */
    public final List<Component> replies = new ArrayList<>();

    public CommandSourceStack(ServerLevel level, @Nullable ServerPlayer player, int permission) {
        this.level = level;
        this.player = player;
        this.permission = permission;
    }

    public boolean m_6761_(int level) { return permission >= level; } // hasPermission
    public ServerLevel m_81372_() { return level; } // getLevel
    /**
     * The broadcast flag is ignored here; in the game, true also reports the success to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { replies.add(message.get()); } // sendSuccess
    public void m_81352_(Component message) { replies.add(message); } // sendFailure

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
