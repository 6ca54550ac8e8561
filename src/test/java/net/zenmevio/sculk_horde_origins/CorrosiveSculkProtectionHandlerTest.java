/*
 * Checks the player-tick handler end to end. ExampleHost.player builds a player with sculk damage
 * 5, the warning on and absorption 4, and one END-phase player tick is posted. The three values
 * come back as one string: with the shipped sculk_entity power all three are expected to reset,
 * and without it to stay unchanged.
 */
package net.zenmevio.sculk_horde_origins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import example.ExampleHost;
import gg.hipposgrumm.corrosive_sculk.sculk_damage_capability.SculkDamageCapability;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

class CorrosiveSculkProtectionHandlerTest {
    static {
        Game.start();
    }

    private static String tick(boolean sculkEntity) throws IOException {
        Player player = ExampleHost.player(sculkEntity);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        SculkDamageCapability damage = ExampleHost.sculkDamage(player);
        return damage.getDamage() + " / " + damage.getWarning() + " / " + player.m_6103_();
    }

    @Test
    void aPlayerWithTheShippedSculkEntityPowerIsReset() throws IOException {
        assertEquals("0 / false / 0.0", tick(true));
    }

    @Test
    void aPlayerWithoutThePowerIsLeftAlone() throws IOException {
        assertEquals("5 / true / 4.0", tick(false));
    }
}
