// Stand-in of the host (Minecraft 1.20.1): a server with one overworld, its players, data and commands.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    public final Commands commands = new Commands();
    public final List<CustomRecipe> recipes = new ArrayList<>();
    public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();

    /** A server on the world kept in worldDir. */
    public MinecraftServer(Path worldDir) { overworld = new ServerLevel(this, worldDir.resolve("data")); }

    public ServerLevel m_129783_() { return overworld; } // overworld
    /**
     * Only the overworld exists here; a vanilla server also has the Nether and the End.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); } // getAllLevels
    public PlayerList m_6846_() { return playerList; } // getPlayerList

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        playerList.m_11314_().add(player);
        return player;
    }

    /** Opens the world: the data packs load, then RegisterCommandsEvent is posted with the dispatcher. */
    public void start() {
        ServerLifecycleHooks.currentServer = this;
        loadData();
        // Posted once here; with Forge the event comes again on each /reload, when the dispatcher
        // is built anew.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.dispatcher));
    }

    /** One tick: ServerTickEvent START, the level's tick, each player's PlayerTickEvent START and END, ServerTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Closes the world: its saved data is written. */
    public void stop() {
        overworld.m_8895_().save();
        ServerLifecycleHooks.currentServer = null;
    }

    /** Recipes, item tags and global loot modifiers, from the mod's data folder. */
    private void loadData() {
        recipes.clear();
        // Only CustomRecipe kinds load here; vanilla also loads shaped, shapeless, smelting and
        // other recipe types.
        ModLoader.data("recipes").forEach((id, json) -> recipes.add((CustomRecipe) ForgeRegistries.RECIPE_SERIALIZERS
                .getValue(new ResourceLocation(json.get("type").getAsString())).fromJson(id, json)));
        ForgeRegistries.ITEMS.tags.clear();
        ModLoader.data("tags/items").forEach((id, json) -> {
            Set<Item> items = new HashSet<>();
            json.getAsJsonArray("values").forEach(v -> items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(v.getAsString()))));
            ForgeRegistries.ITEMS.tags.put(id, items);
        });
        lootModifiers.clear();
        Map<ResourceLocation, JsonObject> modifiers = ModLoader.data("loot_modifiers");
        JsonObject global = modifiers.get(new ResourceLocation("forge", "global_loot_modifiers"));
        if (global == null) return;
        for (JsonElement entry : global.getAsJsonArray("entries")) {
            JsonObject modifier = modifiers.get(new ResourceLocation(entry.getAsString()));
            lootModifiers.add(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                    .getValue(new ResourceLocation(modifier.get("type").getAsString())).decode(modifier));
        }
    }
}
