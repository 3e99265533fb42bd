// Stand-in of the host (Minecraft 1.20.1): a button that steps through a list of values.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    private final Function<T, Component> valueToText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Builder<T> builder, int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.valueToText = builder.valueToText;
        this.values = builder.values;
        this.value = builder.initial;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueToText) { return new Builder<>(valueToText); } // builder

    public T m_168883_() { return value; } // getValue
    public void m_168892_(T value) { this.value = value; } // setValue

    @Override
    public Component getMessage() { return Component.m_237113_(message.getString() + ": " + valueToText.apply(value).getString()); }

    @Override
    protected void onClick() {
        // Always steps forward, so with values A, B, C a click on C gives A; the game steps
        // backward while Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.onValueChange(this, value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueToText;
        private List<T> values;
        private T initial;

        private Builder(Function<T, Component> valueToText) { this.valueToText = valueToText; }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) { this.values = List.of(values); return this; } // withValues
        public Builder<T> m_168948_(T value) { initial = value; return this; } // withInitialValue

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) { // create
            return new CycleButton<>(this, x, y, width, height, label, onValueChange);
        }
    }
}
