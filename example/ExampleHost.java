// Example host: does Forge's part for the mod against the stand-ins in stubs/ and prints what the mod did.
// Arguments: the game directory, then optionally a bi-entity action's JSON file.
package example;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import gg.hipposgrumm.corrosive_sculk.sculk_damage_capability.SculkDamageCapability;
import io.github.edwinmindcraft.apoli.api.IDynamicFeatureConfiguration;
import io.github.edwinmindcraft.apoli.api.component.IPowerContainer;
import io.github.edwinmindcraft.apoli.api.power.factory.BiEntityAction;
import io.github.edwinmindcraft.apoli.api.registry.ApoliRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModList;
import net.zenmevio.sculk_horde_origins.SculkHordeOrigins;
import net.zenmevio.sculk_horde_origins.event.CorrosiveSculkProtectionHandler;
import net.zenmevio.sculk_horde_origins.util.ServerTaskScheduler;

public final class ExampleHost {
    public static void main(String[] args) throws IOException {
        // The game directory is required; with no arguments, main throws
        // ArrayIndexOutOfBoundsException before starting anything.
        Path gameDir = Path.of(args[0]);
        // start must come before the registries are printed and before any event is posted,
        // because it fills the registries and subscribes the handlers.
        start(gameDir);
        for (ResourceKey<?> key : List.of(ApoliRegistries.POWER_FACTORY_KEY, ApoliRegistries.BIENTITY_ACTION_KEY)) {
            // Registry.of creates an empty registry for an unknown key, so a registration that
            // never happened prints as [] instead of failing.
            System.out.println(key.m_135782_() + ": " + Registry.of(key.m_135782_()).entries.keySet());
        }

        Path world = gameDir.resolve("world");
        MinecraftServer server = new MinecraftServer(world);
        // SculkHordeOrigins.onServerStarting takes this event and has DataPackGenerator write
        // under the world directory that the walk below lists.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        try (Stream<Path> files = Files.walk(world)) {
            // Sorted so the output order is the same on every run; Files.walk throws if nothing
            // created the world directory.
            for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                System.out.println("--- " + world.relativize(file) + "\n" + Files.readString(file));
            }
        }
        System.out.println("commands run at server start: " + server.m_129892_().ran);
        // START then END imitates one server tick. ServerTaskScheduler runs its queue only in END,
        // so a command deferred at server start shows in the second print, not the first.
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
        }
        System.out.println("commands run after one tick: " + server.m_129892_().ran);

        for (boolean sculkEntity : new boolean[] {true, false}) {
            Player player = player(sculkEntity);
            // Only START is posted here, while CorrosiveSculkProtectionHandlerTest posts END for
            // the same kind of player.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            SculkDamageCapability damage = sculkDamage(player);
            System.out.println("player " + (sculkEntity ? "with" : "without") + " sculk_entity after a tick: damage / warning / absorption "
                    + damage.getDamage() + " / " + damage.getWarning() + " / " + player.m_6103_());
        }

        if (args.length > 1) {
            Level level = new Level(false);
            Entity actor = new Entity(level, new Vec3(0, 64, 0), new Vec3(0, 0, 1));
            // The target is 3 along x and 4 along z from the actor, 5 away. Both levels are server
            // side; in the tests, Level(true) is the client side.
            LivingEntity target = new LivingEntity(level, new Vec3(3, 64, 4), new Vec3(0, 0, 1));
            runAction(JsonParser.parseString(Files.readString(Path.of(args[1]))), actor, target);
            System.out.println("target velocity after the action: " + target.m_20184_());
        }
    }

    /** Forge's part at game start. */
    public static void start(Path gameDir) {
        // Set before the mod is built; the tests put the mod's config under this same directory
        // and expect the mod to read it.
        System.setProperty("forge.gameDir", gameDir.toString());
        ModList.get().loaded.add("corrosive_sculk");
        // The instance is not kept, because its constructor subscribes it to the event bus itself.
        new SculkHordeOrigins();
        MinecraftForge.EVENT_BUS.register(CorrosiveSculkProtectionHandler.class);
        MinecraftForge.EVENT_BUS.register(ServerTaskScheduler.class);
    }

    public static <T> T lookUp(ResourceKey<? extends Registry<T>> key, String id) {
        // An unregistered id gives null; an id without a colon throws in ResourceLocation.
        return Registry.<T>of(key.m_135782_()).entries.get(new ResourceLocation(id));
    }

    /** A player with sculk damage 5, the warning on and absorption 4, holding the shipped power horde:sculk_entity if asked. */
    public static Player player(boolean sculkEntity) throws IOException {
        Player player = new Player(new Level(false), Vec3.f_82478_, new Vec3(0, 0, 1));
        // These values differ from a reset, so a caller can see whether a tick cleared them.
        sculkDamage(player).increaseDamage(5);
        sculkDamage(player).setWarning(true);
        player.m_7911_(4);
        if (sculkEntity) {
            // If the resource is missing, getResourceAsStream returns null and this constructor
            // throws NullPointerException.
            try (InputStreamReader power = new InputStreamReader(
                    ExampleHost.class.getResourceAsStream("/data/horde/powers/sculk_entity.json"), StandardCharsets.UTF_8)) {
                String type = JsonParser.parseReader(power).getAsJsonObject().get("type").getAsString();
                // Grants the factory registered under the JSON's type; an unknown type grants
                // null.
                IPowerContainer.grant(player, lookUp(ApoliRegistries.POWER_FACTORY_KEY, type));
            }
        }
        return player;
    }

    public static SculkDamageCapability sculkDamage(Entity entity) {
        AtomicReference<SculkDamageCapability> capability = new AtomicReference<>();
        // ifPresent copies the capability out; an absent one leaves null.
        entity.getCapability(SculkDamageCapability.Provider.SCULK_DAMAGE).ifPresent(capability::set);
        return capability.get();
    }

    public static void runAction(JsonElement json, Entity actor, Entity target) {
        execute(lookUp(ApoliRegistries.BIENTITY_ACTION_KEY, json.getAsJsonObject().get("type").getAsString()), json, actor, target);
    }

    private static <C extends IDynamicFeatureConfiguration> void execute(BiEntityAction<C> action, JsonElement json, Entity actor, Entity target) {
        // C ties the parsed configuration to the same action's execute, which a BiEntityAction<?>
        // could not accept. Decode failures surface as IllegalArgumentException.
        action.execute(action.getCodec().parse(json), actor, target);
    }
}
