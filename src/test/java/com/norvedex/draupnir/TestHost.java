/*
 * Base for mod tests: the mod is loaded once per test class as a client, and each test gets a new
 * server on its own temporary directory, with one player added before the server starts. Config
 * changes made through config are undone after each test.
 */
package com.norvedex.draupnir;

import com.norvedex.draupnir.registry.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded once, as the host loads it in single player, and a fresh world with one player per test. */
abstract class TestHost {
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;
    private final List<Runnable> restore = new ArrayList<>();

    @BeforeAll
    static void loadMod() throws Exception { ModLoader.load(Dist.CLIENT); }

    @BeforeEach
    void openWorld() {
        server = new MinecraftServer(world);
        level = server.m_129783_();
        player = server.addPlayer("Dev");
        server.start();
    }

    @AfterEach
    void putConfigBack() {
        // Changes are undone newest first. With v at 0, config(v, 1) then config(v, 2) record 0
        // and then 1. Running back sets 1, then 0, so v ends where the test found it.
        for (int i = restore.size() - 1; i >= 0; i--) restore.get(i).run();
    }

    /** Sets a config value for this test only. */
    <T> void config(ForgeConfigSpec.ConfigValue<T> value, T v) {
        T old = value.get();
        restore.add(() -> value.set(old));
        value.set(v);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    static ItemStack ring() { return new ItemStack(ModItems.DRAUPNIR.get()); }

    /**
     * The one-argument ResourceLocation reads "namespace:path", so "stick" alone means
     * "minecraft:stick".
     */
    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    /**
     * Joins each line's shown text with newlines; an empty list gives an empty string.
     */
    static String text(List<? extends Component> lines) { return lines.stream().map(Component::getString).collect(Collectors.joining("\n")); }
}
