/*
 * Builds a world-local datapack from the common config each time generateOriginDataPack runs, then
 * asks the server to reload. Origin, recipe and tag JSON come from classpath templates under
 * templates/, are edited in memory to match the config, and are written below data/horde in the
 * pack folder; enabled.json and pack.mcmeta are added beside them. Each helper catches its own
 * IOException and logs it, so one failed file does not stop the remaining files or the scheduled
 * reload.
 */
package net.zenmevio.sculk_horde_origins.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.zenmevio.sculk_horde_origins.SculkHordeOrigins;
import net.zenmevio.sculk_horde_origins.config.SculkHordeOriginsCommonConfigs;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class DataPackGenerator {
    private static final String NAMESPACE = "horde";
    private static final String PACK_NAME = "sculk_horde_origins_auto-generated";

    public static void generateOriginDataPack(MinecraftServer server) {
        Path worldPath = server.m_129843_(LevelResource.f_78182_);
        // All generated files go under <worldPath>/datapacks/sculk_horde_origins_auto-generated
        // and are overwritten on each run.
        Path datapackPath = worldPath.resolve("datapacks").resolve(PACK_NAME);
        // Origins are loaded and edited first and written afterwards, so the infester's spawn
        // power is set before its file is written; generateOrigin also creates the folder that
        // writeOrigin needs.
        JsonObject pure_one_json = generateOrigin(datapackPath, "pure_one.json", SculkHordeOriginsCommonConfigs.PURE_ONE_CHOOSABLE.get());
        JsonObject infester_json = generateOrigin(datapackPath, "infester.json", SculkHordeOriginsCommonConfigs.INFESTER_CHOOSABLE.get());
        infester_json = modifyPower(infester_json, "horde:arise", SculkHordeOriginsCommonConfigs.INFESTER_SPAWN.get());
        writeOrigin(datapackPath, pure_one_json, "pure_one.json");
        writeOrigin(datapackPath, infester_json, "infester.json");
        generateRecipe(datapackPath, "amethyst_shard", SculkHordeOriginsCommonConfigs.AMETHYST_SHARD_CRAFTABLE.get());
        generateTag(datapackPath, "pure_armor.json", SculkHordeOriginsCommonConfigs.PURE_ARMOR.get());
        generateTag(datapackPath, "slightly_pure.json", SculkHordeOriginsCommonConfigs.SLIGHTLY_PURE.get());
        generateTag(datapackPath, "moderately_pure.json", SculkHordeOriginsCommonConfigs.MODERATELY_PURE.get());
        generateTag(datapackPath, "extremely_pure.json", SculkHordeOriginsCommonConfigs.EXTREMELY_PURE.get());
        generateEnabledJson(datapackPath);

        try {
            Path meta = datapackPath.resolve("pack.mcmeta");
            // An existing pack.mcmeta is kept as it is; pack_format 15 and the description are
            // only written when the file is absent.
            if (!Files.exists(meta)) {
                JsonObject packMeta = new JsonObject();
                JsonObject packContent = new JsonObject();
                packContent.addProperty("pack_format", 15);
                packContent.addProperty("description", "Sculk Horde: Origins configured (Auto Generated)");
                packMeta.add("pack", packContent);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setPrettyPrinting();
                Gson gson = gsonBuilder.create();
                String metaJson = gson.toJson(packMeta);
                Files.writeString(meta, metaJson, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to write pack.mcmeta: " + e.getMessage());
        }

        // The reload runs as a scheduled task after every file above has been written; any
        // exception is logged with its stack trace rather than escaping the task.
        ServerTaskScheduler.schedule(() -> {
            try {
                SculkHordeOrigins.LOGGER.info("[Sculk Horde: Origins] Reloading datapacks to apply new origin configuration...");
                // Runs the "reload" command string through the server, using a command source
                // obtained from the same server.
                server.m_129892_().m_230957_(server.m_129893_().m_81324_(), "reload");
                SculkHordeOrigins.LOGGER.info("[Sculk Horde: Origins] Datapacks reloaded.");
            } catch (Exception e) {
                SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Error while attempting to reload datapacks: " + e.getMessage(), e);
            }

        });
    }

    /**
     * Returns the template parsed and adjusted but not yet written, or null when the template is
     * missing or reading fails; the output folder is created in both cases.
     */
    private static JsonObject generateOrigin(Path datapackPath, String file, boolean choosable) {
        Path path = datapackPath.resolve("data").resolve(NAMESPACE).resolve("origins").resolve(file);

        try (InputStream template = DataPackGenerator.class.getClassLoader().getResourceAsStream("templates/" + file)) {
            Files.createDirectories(path.getParent());
            if (template == null) {
                SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] ERROR: Could not find template for: " + file);
                return null;
            } else {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(template, StandardCharsets.UTF_8)).getAsJsonObject();
                // An unchoosable origin gets "unchoosable": true, and a choosable one has the key
                // removed, so a value in the template never overrides the config.
                if (!choosable) {
                    json.addProperty("unchoosable", true);
                    return json;
                } else {
                    json.remove("unchoosable");
                    return json;
                }
            }
        } catch (IOException e) {
            SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to generate origins - " + e.getMessage());
            return null;
        }
    }

    private static void writeOrigin(Path datapackPath, JsonObject json, String file) {
        Path path = datapackPath.resolve("data").resolve(NAMESPACE).resolve("origins").resolve(file);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        String json_string = gson.toJson(json);

        try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            writer.write(json_string);
        } catch (IOException e) {
            SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to write origins - " + e.getMessage());
        }

        SculkHordeOrigins.LOGGER.info("[Sculk Horde: Origins] Wrote origin file: " + file);
    }

    /**
     * Rewrites the "powers" array to match the infester spawn option; JSON without a "powers"
     * array comes back unchanged.
     */
    private static JsonObject modifyPower(JsonObject json, String power, int value) {
        if (json.has("powers") && json.get("powers").isJsonArray()) {
            JsonArray powers = json.getAsJsonArray("powers");
            List<String> powerList = new ArrayList<>();

            for(int i = 0; i < powers.size(); ++i) {
                powerList.add(powers.get(i).getAsString());
            }

            // Only "horde:arise" triggers edits; any other name rebuilds the same array. With
            // value 1 and powers ["horde:x", "horde:arise_tomb"], arise_city is appended once and
            // the first arise_tomb is removed, giving ["horde:x", "horde:arise_city"].
            if ("horde:arise".equals(power)) {
                // 0 keeps neither arise_city nor arise_tomb, matching the config's default-spawn
                // choice.
                if (value == 0) {
                    powerList.remove("horde:arise_city");
                    powerList.remove("horde:arise_tomb");
                } else if (value == 1) {
                    if (!powerList.contains("horde:arise_city")) {
                        powerList.add("horde:arise_city");
                    }

                    powerList.remove("horde:arise_tomb");
                } else if (value == 2) {
                    if (!powerList.contains("horde:arise_tomb")) {
                        powerList.add("horde:arise_tomb");
                    }

                    powerList.remove("horde:arise_city");
                } else {
                    // Any other value is logged, then handled exactly like 1.
                    SculkHordeOrigins.LOGGER.warn("[Sculk Horde: Origins] Unknown value for config option " + power + ": \"" + value + "\" Defaulting to 1 (Ancient City)");
                    if (!powerList.contains("horde:arise_city")) {
                        powerList.add("horde:arise_city");
                    }

                    powerList.remove("horde:arise_tomb");
                }
            }

            // The array is rebuilt from the list, so existing entries keep their order and added
            // ones go last.
            JsonArray newPowers = new JsonArray();

            for(String _power : powerList) {
                newPowers.add(_power);
            }

            json.add("powers", newPowers);
        }

        return json;
    }

    /**
     * When enabled, copies templates/<name>.json to data/horde/recipes/<name>.json; when disabled,
     * deletes that file, and a file that is already missing raises no error.
     */
    private static void generateRecipe(Path datapackPath, String recipeName, boolean enabled) {
        Path recipePath = datapackPath.resolve("data").resolve(NAMESPACE).resolve("recipes").resolve(recipeName + ".json");
        if (enabled) {
            try (InputStream baseJsonStream = DataPackGenerator.class.getClassLoader().getResourceAsStream("templates/" + recipeName + ".json")) {
                Files.createDirectories(recipePath.getParent());
                if (baseJsonStream != null) {
                    // Parsing and re-serializing only changes formatting; the recipe content comes
                    // from the template unchanged.
                    JsonObject recipeJson = JsonParser.parseReader(new InputStreamReader(baseJsonStream, StandardCharsets.UTF_8)).getAsJsonObject();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setPrettyPrinting();
                    Gson gson = gsonBuilder.create();
                    String jsonString = gson.toJson(recipeJson);

                    try (BufferedWriter writer = Files.newBufferedWriter(recipePath, StandardCharsets.UTF_8)) {
                        writer.write(jsonString);
                    }

                    SculkHordeOrigins.LOGGER.info("[Sculk Horde: Origins] Wrote recipe: " + recipeName);
                } else {
                    SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Could not find base recipe file for: " + recipeName);
                }
            } catch (IOException e) {
                SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to write recipe: " + recipeName + " - " + e.getMessage());
            }
        } else {
            try {
                Files.deleteIfExists(recipePath);
                SculkHordeOrigins.LOGGER.warn("[Sculk Horde: Origins] Deleted recipe: " + recipeName);
            } catch (IOException e) {
                SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to delete recipe: " + recipeName + " - " + e.getMessage());
            }
        }

    }

    /**
     * Writes an item tag whose "values" are exactly the configured ids, keeping every other key
     * the template has.
     */
    private static void generateTag(Path datapackPath, String file, List<? extends String> items) {
        Path path = datapackPath.resolve("data").resolve(NAMESPACE).resolve("tags").resolve("items").resolve(file);

        try (InputStream template = DataPackGenerator.class.getClassLoader().getResourceAsStream("templates/" + file)) {
            Files.createDirectories(path.getParent());
            if (template == null) {
                SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] ERROR: Could not find template for: " + file);
            } else {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(template, StandardCharsets.UTF_8)).getAsJsonObject();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setPrettyPrinting();
                Gson gson = gsonBuilder.create();
                // The template's own values are discarded, so slightly_pure by default yields
                // ["sculkhorde:essence_of_purity"] and an empty config list yields an empty tag.
                json.remove("values");
                JsonArray jsonItems = gson.toJsonTree(items).getAsJsonArray();
                json.add("values", jsonItems);
                String json_string = gson.toJson(json);

                try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                    writer.write(json_string);
                } catch (IOException e) {
                    SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to write tag - " + e.getMessage());
                }

                SculkHordeOrigins.LOGGER.info("[Sculk Horde: Origins] Wrote tag file: " + file);
            }
        } catch (IOException e) {
            SculkHordeOrigins.LOGGER.error("[Sculk Horde: Origins] Failed to write tag - " + e.getMessage());
        }
    }

    /**
     * Adds this pack's id to the JSON array in enabled.json, keeping ids already there; worldRoot
     * is the parent of the pack folder, which is the datapacks directory, so the file lives there.
     */
    private static void generateEnabledJson(Path datapackFolderPath) {
        Path worldRoot = datapackFolderPath.getParent();
        Path enabledJsonPath = worldRoot.resolve("enabled.json");
        String datapackId = "file/" + PACK_NAME;

        try {
            List<String> enabledPacks = new ArrayList<>();
            if (Files.exists(enabledJsonPath)) {
                String content = Files.readString(enabledJsonPath, StandardCharsets.UTF_8);
                JsonArray jsonArray = JsonParser.parseString(content).getAsJsonArray();

                for(int i = 0; i < jsonArray.size(); ++i) {
                    enabledPacks.add(jsonArray.get(i).getAsString());
                }
            }

            // Checking first keeps repeated runs from listing
            // "file/sculk_horde_origins_auto-generated" more than once.
            if (!enabledPacks.contains(datapackId)) {
                enabledPacks.add(datapackId);
            }

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String output = gson.toJson(enabledPacks);
            // The whole list is written back, replacing the file's previous contents.
            Files.writeString(enabledJsonPath, output, StandardCharsets.UTF_8);
            SculkHordeOrigins.LOGGER.info("[SculkHordeOrigins] Updated enabled.json to include datapack.");
        } catch (IOException e) {
            SculkHordeOrigins.LOGGER.error("[SculkHordeOrigins] Failed to write enabled.json: " + e.getMessage());
        }

    }
}
