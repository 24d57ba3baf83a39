// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) {
        this.factory = factory;
    }

    @Override public String toString() { return "MapCodec[" + factory + "]"; }
}
