// Stand-in of the host (Minecraft 1.20.1): draws GUI text, recorded rather than shown.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> text = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { this.text.add(text.getString()); } // drawCenteredString

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { // drawString
        this.text.add(text);
        return x + 6 * text.length();
    }
}
