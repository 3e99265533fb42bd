// Stand-in of the host (Minecraft 1.20.1): a piece of chat text, literal or translated.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, null); } // translatable
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, null, args); } // translatable
    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text); } // literal
    static MutableComponent m_237119_() { return m_237113_(""); } // empty

    MutableComponent m_6881_(); // copy

    /** The text as shown: a translation resolved through the language with its arguments. */
    String getString();

    List<ChatFormatting> style();
}
