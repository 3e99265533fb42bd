// Stand-in of the host (Minecraft 1.20.1): vertex buffers to draw into.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
