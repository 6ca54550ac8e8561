/*
 * Each player tick, a player who has the SCULK_ENTITY power has the corrosive sculk damage in its
 * capability cleared, its warning flag reset and a float value on the player zeroed when it is
 * positive. Nothing runs unless the corrosive_sculk mod is loaded, which is checked once when the
 * class initializes.
 */
package net.zenmevio.sculk_horde_origins.event;

import gg.hipposgrumm.corrosive_sculk.sculk_damage_capability.SculkDamageCapability;

import io.github.edwinmindcraft.apoli.api.component.IPowerContainer;

import net.zenmevio.sculk_horde_origins.registry.HordePowerRegistry;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sculk_horde_origins")
public class CorrosiveSculkProtectionHandler {

    /**
     * Read once and reused on every tick instead of asking the mod list each time.
     */
    private static final boolean CORROSIVE_SCULK_LOADED = ModList.get().isLoaded("corrosive_sculk");

    /**
     * HIGHEST priority runs this reset before lower-priority handlers of the same tick event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!CORROSIVE_SCULK_LOADED) return;

        Player player = event.player;

        // Prüfen ob Spieler die SCULK_ENTITY Power hat (egal ob aktiv oder inaktiv)
        if (IPowerContainer.hasPower(player, HordePowerRegistry.SCULK_ENTITY.get())) {

            // Schäden zurücksetzen direkt über die Capability
            LazyOptional<SculkDamageCapability> capOptional = player.getCapability(SculkDamageCapability.Provider.SCULK_DAMAGE);
            // Players without the capability attached are skipped, since they hold no damage
            // state.
            capOptional.ifPresent(cap -> {
                // Schäden auf null setzen
                if (cap.getDamage() > 0) {
                    cap.decreaseDamage(cap.getDamage()); // = setzt auf 0
                }
                if (cap.getWarning()) {
                    cap.setWarning(false);
                }

                // Minecraft native Absorption neutralisieren
                if (player.m_6103_() > 0F) {
                    player.m_7911_(0F);
                }
            });
        }
    }
}
