/*
 * Creates the mod's deferred registers for Apoli power factories and bi-entity actions under the
 * sculk_horde_origins namespace, registering the add_relative_velocity action and a sculk_entity
 * DummyPower.
 */
package net.zenmevio.sculk_horde_origins.registry;

import io.github.edwinmindcraft.apoli.api.power.factory.BiEntityAction;
import io.github.edwinmindcraft.apoli.api.power.factory.PowerFactory;
import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;
import io.github.edwinmindcraft.apoli.common.power.DummyPower;

import net.zenmevio.sculk_horde_origins.actions.AddRelativeVelocityAction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HordePowerRegistry {
    public static final DeferredRegister<PowerFactory<?>> POWER_FACTORIES;
    public static final DeferredRegister<BiEntityAction<?>> BIENTITY_ACTIONS;
    public static final RegistryObject<BiEntityAction<?>> ADD_RELATIVE_VELOCITY;

    static {
        POWER_FACTORIES = DeferredRegister.create(ApoliRegistries.POWER_FACTORY_KEY, "sculk_horde_origins");
        BIENTITY_ACTIONS = DeferredRegister.create(ApoliRegistries.BIENTITY_ACTION_KEY.m_135782_(), "sculk_horde_origins");
        ADD_RELATIVE_VELOCITY = BIENTITY_ACTIONS.register("add_relative_velocity", AddRelativeVelocityAction::new);
    }

    /**
     * Static initializers run in textual order, so POWER_FACTORIES is already assigned here;
     * moving this field above the static block would call register on a null register.
     */
    public static final RegistryObject<PowerFactory<?>> SCULK_ENTITY = POWER_FACTORIES.register("sculk_entity", DummyPower::new);
}
