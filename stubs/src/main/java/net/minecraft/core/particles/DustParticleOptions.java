// Stand-in of the host (Minecraft 1.20.1): a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override
    public String name() { return "dust"; }
}
