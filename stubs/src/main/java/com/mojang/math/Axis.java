// Stand-in of the host (Minecraft 1.20.1): rotation axes.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252436_ = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees)); // YP

    Quaternionf m_252977_(float degrees); // rotationDegrees
}
