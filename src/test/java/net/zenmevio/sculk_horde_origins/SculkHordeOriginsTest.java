/*
 * Checks that starting the mod registers a DummyPower as the sculk_horde_origins:sculk_entity
 * power factory and an AddRelativeVelocityAction as sculk_horde_origins:add_relative_velocity,
 * both looked up by id as ExampleHost does. Calling Game.start starts the mod at most once per
 * JVM.
 */
package net.zenmevio.sculk_horde_origins;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import example.ExampleHost;
import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;
import io.github.edwinmindcraft.apoli.common.power.DummyPower;
import net.zenmevio.sculk_horde_origins.actions.AddRelativeVelocityAction;

class SculkHordeOriginsTest {
    @Test
    void constructingTheModRegistersThePowerTypeAndTheAction() {
        Game.start();
        assertInstanceOf(DummyPower.class, ExampleHost.lookUp(ApoliRegistries.POWER_FACTORY_KEY, "sculk_horde_origins:sculk_entity"));
        assertInstanceOf(AddRelativeVelocityAction.class,
                ExampleHost.lookUp(ApoliRegistries.BIENTITY_ACTION_KEY, "sculk_horde_origins:add_relative_velocity"));
    }
}
