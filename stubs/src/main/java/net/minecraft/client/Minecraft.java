// Stand-in of the host (Minecraft 1.20.1): the one client, with its player, level, screen and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoadingContext;

public class Minecraft {
    private static Minecraft instance;

    public Player f_91074_; // player
    public final Level f_91073_ = new Level(true); // level
    public Screen screen;
    public final Font font = new Font();
    public final int width = 427;
    public final int height = 240;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; } // getInstance
    public ItemRenderer m_91291_() { return itemRenderer; } // getItemRenderer

    public void m_91152_(Screen next) { // setScreen: opens next in the window, or closes with null
        screen = next;
        if (next != null) next.init(this, width, height);
    }

    /** One client tick: ClientTickEvent START, the level's tick, ClientTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** An item's tooltip: its name, then the lines ItemTooltipEvent adds. */
    public List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>(List.of(stack.m_41720_().m_7626_(stack)));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    /** Draws the item in the player's hand: RenderHandEvent is posted with the pose. */
    public void renderHand(InteractionHand hand, PoseStack pose) {
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(pose, f_91074_.m_21120_(hand)));
    }

    /** Draws a block entity with the renderer registered for its type, if any. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> void renderBlockEntity(T be, float partialTick) {
        BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) blockEntityRenderers.get(be.type);
        if (provider == null) return;
        provider.m_173570_(new BlockEntityRendererProvider.Context()).m_6922_(be, partialTick, new PoseStack(), null, 0xF000F0, 0);
    }

    /** The mods list's Config button: the mod's config screen opens over the current screen. */
    public void openModConfig() {
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class);
        m_91152_(factory.screenFunction().apply(this, screen));
    }
}
