// Stand-in of the host (Minecraft 1.20.1): a particle to show, known by name.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String name();
}
