// Small working replacement for Apoli's BiEntityAction.
package io.github.edwinmindcraft.apoli.api.power.factory;

import com.mojang.serialization.Codec;

import io.github.edwinmindcraft.apoli.api.IDynamicFeatureConfiguration;
import net.minecraft.world.entity.Entity;

public abstract class BiEntityAction<C extends IDynamicFeatureConfiguration> {
    private final Codec<C> codec;

    protected BiEntityAction(Codec<C> codec) {
        this.codec = codec;
    }

    public Codec<C> getCodec() {
        return codec;
    }

    public abstract void execute(C configuration, Entity actor, Entity target);
}
