// Stand-in of the host (Minecraft 1.20.1): a one-line text box.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    public int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public String m_94155_() { return value; } // getValue
    public void m_94202_(int color) { textColor = color; } // setTextColor
    public void m_94153_(Predicate<String> filter) { this.filter = filter; } // setFilter

    public void m_94199_(int length) { // setMaxLength
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
    }

    public void m_94144_(String text) { // setValue: only text the filter accepts, cut to the length limit
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** A person types at the end of the box ('\b' is backspace), through the length limit and the filter. */
    public void type(String keys) {
        for (char key : keys.toCharArray()) {
            String next = key == '\b' ? value.substring(0, Math.max(0, value.length() - 1))
                    : value.length() < maxLength ? value + key : value;
            if (filter.test(next)) value = next;
        }
    }
}
