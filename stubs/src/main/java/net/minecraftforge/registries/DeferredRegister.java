// Stand-in of the host (Forge 1.20.1): entries that fill their registry when its RegisterEvent is posted.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<?>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String namespace) { return create(ForgeRegistries.byKey(key), namespace); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // A name used twice is caught only when the registry fills, where Forge's register throws
        // at once; an entry added after the fill is never registered, where Forge throws.
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put(object, supplier);
        return object;
    }

    /** Listens on the mod bus for its registry's RegisterEvent. */
    public void register(IEventBus bus) { bus.register(this); }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (event.registry != registry) return;
        entries.forEach((object, supplier) -> object.set(registry.register(object.id, (T) supplier.get())));
    }
}
