// Stand-in of the host (Forge 1.20.1): mod-bus events for registering renderers.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /** Posted during client setup. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            // Keeps the provider in the game's map by type, where Forge passes it to
            // BlockEntityRenderers.register.
            Minecraft.m_91087_().blockEntityRenderers.put(type, provider);
        }
    }
}
