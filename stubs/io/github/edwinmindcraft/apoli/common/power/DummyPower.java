// Small working replacement for Apoli's DummyPower.
package io.github.edwinmindcraft.apoli.common.power;

import io.github.edwinmindcraft.apoli.api.IDynamicFeatureConfiguration;
import io.github.edwinmindcraft.apoli.api.power.factory.PowerFactory;

public class DummyPower extends PowerFactory<IDynamicFeatureConfiguration> {
}
