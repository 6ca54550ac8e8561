// Small working replacement for Apoli's IPowerContainer.
package io.github.edwinmindcraft.apoli.api.component;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import io.github.edwinmindcraft.apoli.api.power.factory.PowerFactory;
import net.minecraft.world.entity.Entity;

public interface IPowerContainer {
    /**
     * A static weak map here; Apoli keeps powers in an entity capability.
     */
    Map<Entity, Set<PowerFactory<?>>> POWERS = new WeakHashMap<>();

    static void grant(Entity entity, PowerFactory<?> factory) {
        POWERS.computeIfAbsent(entity, e -> new HashSet<>()).add(factory);
    }

    static boolean hasPower(Entity entity, PowerFactory<?> factory) {
        return POWERS.getOrDefault(entity, Set.of()).contains(factory);
    }
}
