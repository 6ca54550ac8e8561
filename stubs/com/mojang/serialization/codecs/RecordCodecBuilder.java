// Small working replacement for DataFixerUpper's RecordCodecBuilder: decodes a JSON object into a record.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static class Instance<O> {
        public <A, B, C, D, E> Group5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new Group5<>(a.field, b.field, c.field, d.field, e.field);
        }
    }

    public record Group5<O, A, B, C, D, E>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c, MapCodec<D> d, MapCodec<E> e) {
        public Codec<O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> function) {
            // Decodes only and throws at the first bad field; DataFixerUpper's record codec also
            // encodes and returns failures as a DataResult.
            return json -> function.apply(a.parse(json), b.parse(json), c.parse(json), d.parse(json), e.parse(json));
        }
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }
}
