// Stand-in of the host (Forge 1.20.1): loads the mod as Forge does, and reads its data and assets.
package net.minecraftforge.fml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** The side the game runs on; single player is the client. */
    public static Dist dist = Dist.CLIENT;
    public static String modId;
    private static Path root;

    private ModLoader() {}

    /**
     * Loads the mod once: its id from META-INF/mods.toml, its @Mod class constructed, its
     * @Mod.EventBusSubscriber classes registered on their bus for this side, then the registries
     * filled. On the client, the renderer and creative tab events follow, as in client setup.
     */
    public static synchronized void load(Dist side) throws ReflectiveOperationException {
        if (modId != null) return;
        dist = side;
        Matcher id = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(read(root().resolve("META-INF/mods.toml")));
        if (!id.find()) throw new IllegalStateException("No modId in META-INF/mods.toml");
        modId = id.group(1);
        if (side == Dist.CLIENT) new Minecraft();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : files(root(), ".class")) {
            String name = root().relativize(file).toString().replace('/', '.').replace('\\', '.');
            classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId)) || !List.of(s.value()).contains(side)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // A RegisterEvent is posted only for the five registries in ForgeRegistries.ALL, each
        // once; Forge posts one for each of its registries.
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        if (side != Dist.CLIENT) return;
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // The creative tab events go out once here, at load, for every tab; Forge posts
        // BuildCreativeModeTabContentsEvent each time a tab's contents are built, which can happen
        // many times in a session.
        CreativeModeTabs.CONTENTS.keySet().forEach(tab -> modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
    }

    /** Every JSON file under data/<namespace>/<dir>, by its id. */
    public static Map<ResourceLocation, JsonObject> data(String dir) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        for (Path namespace : namespaces("data")) {
            Path base = namespace.resolve(dir);
            for (Path file : files(base, ".json")) {
                String path = base.relativize(file).toString().replace('\\', '/');
                out.put(new ResourceLocation(name(namespace), path.substring(0, path.length() - 5)), json(file));
            }
        }
        return out;
    }

    /** Each namespace's assets/<namespace>/<file> that exists. */
    public static List<JsonObject> assets(String file) {
        return namespaces("assets").stream().map(n -> n.resolve(file)).filter(Files::exists).map(ModLoader::json).toList();
    }

    /** The root of the mod file: the folder or jar holding META-INF/mods.toml. */
    private static synchronized Path root() {
        if (root != null) return root;
        try {
            URI uri = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
            root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
            return root;
        } catch (Exception e) {
            throw new IllegalStateException("No mod on the class path: META-INF/mods.toml is missing", e);
        }
    }

    private static List<Path> namespaces(String kind) {
        Path dir = root().resolve(kind);
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<Path> files(Path dir, String suffix) {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String name(Path namespace) { return namespace.getFileName().toString().replace("/", ""); }

    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject json(Path file) { return JsonParser.parseString(read(file)).getAsJsonObject(); }
}
