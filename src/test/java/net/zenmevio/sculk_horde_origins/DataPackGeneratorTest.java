/*
 * Drives DataPackGenerator through server starts. Each start writes a TOML common config into the
 * shared Game.DIR and posts ServerStartingEvent for a server on this test's temporary world; the
 * assertions then read the files back from world/datapacks. The helpers resolve paths inside the
 * generated pack's data/horde folder and turn JSON arrays into string lists, so each list is
 * compared whole and in order. The config file is shared by all test classes, so every start
 * rewrites it first.
 */
package net.zenmevio.sculk_horde_origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

class DataPackGeneratorTest {
    /**
     * JUnit makes a new test instance and temporary directory for each test method, so one test's
     * pack never shows up in another; starts within one test share it.
     */
    @TempDir
    Path world;

    static {
        Game.start();
    }

    /** A server owner's config, then a server start. */
    private MinecraftServer start(String config) throws IOException {
        Path file = Game.DIR.resolve("config/sculk_horde_origins-common.toml");
        Files.createDirectories(file.getParent());
        // The given keys go under this quoted TOML table; start("") leaves only the header, and
        // the first test expects the defaults from it.
        Files.writeString(file, "[\"Sculk Horde: Origins Configuration Options\"]\n" + config);
        MinecraftServer server = new MinecraftServer(world);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    private Path file(String path) {
        return world.resolve("datapacks").resolve(path);
    }

    private JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(file("sculk_horde_origins_auto-generated/data/horde/" + path))).getAsJsonObject();
    }

    private static List<String> strings(JsonElement array) {
        return array.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList();
    }

    private List<String> values(String tag) throws IOException {
        return strings(json("tags/items/" + tag + ".json").get("values"));
    }

    private List<String> infesterPowers() throws IOException {
        return strings(json("origins/infester.json").get("powers"));
    }

    @Test
    void defaultsWriteChoosableOriginsTheRecipeTheTagsAndTheEnabledPack() throws IOException {
        Files.createDirectories(file(""));
        // An existing enabled list is written first, to check that the generated pack is appended
        // after vanilla rather than replacing it.
        Files.writeString(file("enabled.json"), "[\"vanilla\"]");

        start("");

        assertFalse(json("origins/pure_one.json").has("unchoosable"));
        assertFalse(json("origins/infester.json").has("unchoosable"));
        assertEquals(List.of("horde:sculk_entity", "horde:arise_city"), infesterPowers());
        assertEquals(2, json("recipes/amethyst_shard.json").getAsJsonObject("result").get("count").getAsInt());
        assertEquals(List.of("minecraft:golden_helmet", "minecraft:golden_chestplate", "minecraft:golden_leggings", "minecraft:golden_boots"),
                values("pure_armor"));
        assertEquals(List.of("sculkhorde:essence_of_purity"), values("slightly_pure"));
        assertEquals(List.of("sculkhorde:pure_souls", "sculkhorde:blade_of_purity"), values("moderately_pure"));
        assertEquals(List.of("sculkhorde:heart_of_purity"), values("extremely_pure"));
        assertEquals(List.of("vanilla", "file/sculk_horde_origins_auto-generated"), strings(JsonParser.parseString(Files.readString(file("enabled.json")))));
        assertTrue(Files.readString(file("sculk_horde_origins_auto-generated/pack.mcmeta")).contains("\"pack_format\": 15"));
    }

    @Test
    void anEditedConfigChangesTheNextStartsPackAndKeepsPackMcmeta() throws IOException {
        start("");
        // Overwriting pack.mcmeta checks that a later start rewrites the data files but leaves an
        // existing pack.mcmeta alone.
        Files.writeString(file("sculk_horde_origins_auto-generated/pack.mcmeta"), "kept");

        start("pure_one_choosable = false\ninfester_spawn = 2\namethyst_shard_craftable = false\npure_armor = [\"minecraft:iron_helmet\"]\n");

        assertTrue(json("origins/pure_one.json").get("unchoosable").getAsBoolean());
        assertFalse(json("origins/infester.json").has("unchoosable"));
        // infester_spawn 2 picks arise_tomb; the other tests show that the default and an unknown
        // 7 pick arise_city, and 0 picks none.
        assertEquals(List.of("horde:sculk_entity", "horde:arise_tomb"), infesterPowers());
        // The recipe written by the first start must be gone, so regeneration removes outdated
        // files rather than only skipping them.
        assertFalse(Files.exists(file("sculk_horde_origins_auto-generated/data/horde/recipes/amethyst_shard.json")));
        assertEquals(List.of("minecraft:iron_helmet"), values("pure_armor"));
        assertEquals("kept", Files.readString(file("sculk_horde_origins_auto-generated/pack.mcmeta")));
    }

    @Test
    void infesterSpawnZeroGivesNoArisePowerAndAnUnknownValueTheCity() throws IOException {
        start("infester_spawn = 0\n");
        assertEquals(List.of("horde:sculk_entity"), infesterPowers());
        start("infester_spawn = 7\n");
        assertEquals(List.of("horde:sculk_entity", "horde:arise_city"), infesterPowers());
    }

    @Test
    void reloadRunsOnTheNextServerTickOnly() throws IOException {
        MinecraftServer server = start("");
        assertEquals(List.of(), server.m_129892_().ran);
        // Two full ticks: the reload deferred at start runs in the first tick's END and is not
        // repeated by the second, so the list stays exactly [reload].
        for (int tick = 0; tick < 2; tick++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
            }
            assertEquals(List.of("reload"), server.m_129892_().ran);
        }
    }
}
