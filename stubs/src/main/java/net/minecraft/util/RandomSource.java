// Stand-in of the host (Minecraft 1.20.1): a level's random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public double m_188500_() { return random.nextDouble(); } // nextDouble
    public float m_188501_() { return random.nextFloat(); } // nextFloat
}
