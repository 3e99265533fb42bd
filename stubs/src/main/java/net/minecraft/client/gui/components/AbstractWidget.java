// Stand-in of the host (Minecraft 1.20.1): a widget on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    protected final Component message;
    public boolean f_93623_ = true; // active

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252907_() { return y; } // getY
    public Component getMessage() { return message; }

    /** A person clicks the widget; an inactive one ignores it. */
    public void click() {
        if (f_93623_) onClick();
    }

    protected void onClick() {}
}
