// Small working replacement for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public A parse(JsonElement object) {
        JsonElement value = object.getAsJsonObject().get(name);
        if (value == null) {
            // A missing key throws here; DataFixerUpper reports it in an error DataResult.
            throw new IllegalArgumentException("No key " + name + " in " + object);
        }
        return codec.parse(value);
    }

    /** The getter only encodes, which nothing here does. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
