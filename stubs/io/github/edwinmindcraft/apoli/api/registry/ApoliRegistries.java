// Small working replacement for Apoli's ApoliRegistries.
package io.github.edwinmindcraft.apoli.api.registry;

import io.github.edwinmindcraft.apoli.api.power.factory.BiEntityAction;
import io.github.edwinmindcraft.apoli.api.power.factory.PowerFactory;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ApoliRegistries {
    public static final ResourceKey<Registry<PowerFactory<?>>> POWER_FACTORY_KEY = new ResourceKey<>(new ResourceLocation("apoli", "power_factory"));
    public static final ResourceKey<Registry<BiEntityAction<?>>> BIENTITY_ACTION_KEY = new ResourceKey<>(new ResourceLocation("apoli", "bientity_action"));
}
