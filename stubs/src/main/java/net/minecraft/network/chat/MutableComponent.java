// Stand-in of the host (Minecraft 1.20.1): a component whose style can be added to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /**
     * Both formats are kept here, in order; vanilla merges them into one Style, where a later
     * colour replaces an earlier one.
     */
    public MutableComponent m_130940_(ChatFormatting format) { style.add(format); return this; } // withStyle
    public MutableComponent m_130944_(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; } // withStyle

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(key, text, args);
        copy.style.addAll(style);
        return copy;
    }

    @Override
    public String getString() { return text != null ? text : Language.format(key, args); }

    @Override
    public List<ChatFormatting> style() { return style; }

    @Override
    public String toString() { return getString(); }
}
