// Stand-in of the host (Minecraft 1.20.1): a stack of pose matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void m_85836_() { poses.push(new Matrix4f(poses.peek())); } // pushPose
    public void m_85849_() { poses.pop(); } // popPose
    public void m_252880_(float x, float y, float z) { poses.peek().translate(x, y, z); } // translate
    public void m_252781_(Quaternionf rotation) { poses.peek().rotate(rotation); } // mulPose
    public void m_85841_(float x, float y, float z) { poses.peek().scale(x, y, z); } // scale
}
