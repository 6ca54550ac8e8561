// Small working replacement for Apoli's PowerFactory.
package io.github.edwinmindcraft.apoli.api.power.factory;

import io.github.edwinmindcraft.apoli.api.IDynamicFeatureConfiguration;

public abstract class PowerFactory<C extends IDynamicFeatureConfiguration> {
}
