// Stand-in of the host (Minecraft 1.20.1): the particle types the mod shows, named by their fields.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123809_ = () -> "f_123809_";
    public static final ParticleOptions f_123810_ = () -> "f_123810_";
    public static final ParticleOptions f_123767_ = () -> "f_123767_";

    private ParticleTypes() {}
}
