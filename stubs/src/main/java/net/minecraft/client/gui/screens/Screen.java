// Stand-in of the host (Minecraft 1.20.1): a GUI screen and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    protected int f_96543_; // width
    protected int f_96544_; // height
    protected Font f_96547_; // font
    protected Minecraft f_96541_; // minecraft
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    /** Opening in a window: size and font are set, the widgets are made anew by m_7856_. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {} // init
    protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); return widget; } // addRenderableWidget
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {} // render: widgets draw no text here
    public void m_280273_(GuiGraphics graphics) {} // renderBackground
    public Component m_96636_() { return title; } // getTitle
    public void m_7379_() { f_96541_.m_91152_(null); } // onClose
}
