// Stand-in of the host (Forge 1.20.1): runs side-only code on its side alone.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    public interface SafeRunnable extends Runnable, Serializable {}

    private DistExecutor() {}

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (ModLoader.dist == dist) toRun.get().run();
    }
}
