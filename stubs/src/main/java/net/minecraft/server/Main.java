// Stand-in of the host (Minecraft 1.20.1): a short example that does the host's part. It loads the
// mod, starts a server with one player at permission level 2, ticks it 20 times a second and runs
// each line typed on standard input as that player's command, printing the replies.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run/world"));
        CommandSourceStack player = new CommandSourceStack(server.m_129783_(), server.addPlayer("Dev"), 2);
        server.start();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            synchronized (server) {
                player.replies.clear();
                server.commands.performCommand(player, line);
                for (Component reply : player.replies) out.println(reply.getString());
            }
        }
        ticker.shutdownNow();
        synchronized (server) {
            server.stop();
        }
    }
}
