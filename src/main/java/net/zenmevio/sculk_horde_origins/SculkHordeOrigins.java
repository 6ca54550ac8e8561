/*
 * Mod entry point. Constructing it attaches the mod's power factory and bi-entity action registers
 * to the mod event bus, registers the common config spec and subscribes the instance to the game
 * event bus. Through that bus, each server start has DataPackGenerator write the origin data pack
 * for that server.
 */
package net.zenmevio.sculk_horde_origins;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.zenmevio.sculk_horde_origins.config.SculkHordeOriginsCommonConfigs;
import net.zenmevio.sculk_horde_origins.registry.HordePowerRegistry;
import net.zenmevio.sculk_horde_origins.util.DataPackGenerator;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("sculk_horde_origins")
public class SculkHordeOrigins {
    public static final Logger LOGGER = LoggerFactory.getLogger("sculk_horde_origins");

    public SculkHordeOrigins() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        HordePowerRegistry.POWER_FACTORIES.register(modEventBus);
        HordePowerRegistry.BIENTITY_ACTIONS.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SculkHordeOriginsCommonConfigs.SPEC);
        // Registering the instance rather than the class is what lets the non-static
        // onServerStarting receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        DataPackGenerator.generateOriginDataPack(event.getServer());
    }
}
