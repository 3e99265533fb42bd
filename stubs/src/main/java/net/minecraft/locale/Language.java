// Stand-in of the host (Minecraft 1.20.1): en_us translations from assets/*/lang, with vanilla's two the mod uses.
package net.minecraft.locale;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;

public final class Language {
    private static final Map<String, String> TEXT = new HashMap<>(Map.of("gui.done", "Done", "controls.reset", "Reset"));

    static {
        ModLoader.assets("lang/en_us.json").forEach(json -> json.entrySet().forEach(e -> TEXT.put(e.getKey(), e.getValue().getAsString())));
    }

    private Language() {}

    /** The translation with its arguments filled in (as it stands when they are missing); an unknown key shows as the key. */
    public static String format(String key, Object... args) {
        String pattern = TEXT.getOrDefault(key, key);
        try {
            return String.format(pattern, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
