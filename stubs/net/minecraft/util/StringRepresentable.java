// Plain stand-in for Minecraft's StringRepresentable.
package net.minecraft.util;

import java.util.Arrays;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        // Throws for unknown names; Minecraft returns an error result.
        return json -> Arrays.stream(values.get())
                .filter(value -> value.m_7912_().equals(json.getAsString()))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown element name: " + json));
    }
}
