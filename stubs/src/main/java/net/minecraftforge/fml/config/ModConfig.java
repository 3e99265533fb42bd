// Stand-in of the host (Forge 1.20.1): kinds of mod config.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private ModConfig() {}
}
