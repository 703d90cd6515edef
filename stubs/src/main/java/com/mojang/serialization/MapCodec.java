// Stand-in for DataFixerUpper's MapCodec: here it only carries the factory that rebuilds a block from its properties.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    public final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) { this.factory = factory; }
}
