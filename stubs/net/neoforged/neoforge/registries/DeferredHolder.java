// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registry, id));
    }

    @Override
    public T get() {
        // Only a DeferredRegister bind sets the value, so a holder from create() always throws
        // here, whereas NeoForge looks the key up in the registry.
        if (value == null) {
            throw new NullPointerException("Registry object not present: " + key.location());
        }
        return value;
    }

    @Override public R value() { return get(); }
    public ResourceLocation getId() { return key.location(); }

    void bind(T registered) {
        value = registered;
    }
}
