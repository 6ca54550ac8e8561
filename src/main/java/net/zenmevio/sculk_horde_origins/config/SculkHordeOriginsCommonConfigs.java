/*
 * Declares the mod's common Forge config: every option is defined on the shared BUILDER inside one
 * pushed section, and the resulting ConfigValue handles are read by DataPackGenerator when it
 * builds the datapack. The static block must end with pop() and build(), because SPEC can only be
 * produced after every define call has been made.
 */
package net.zenmevio.sculk_horde_origins.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class SculkHordeOriginsCommonConfigs {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<Boolean> INFESTER_CHOOSABLE;
    public static final ForgeConfigSpec.ConfigValue<Integer> INFESTER_SPAWN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> PURE_ONE_CHOOSABLE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> AMETHYST_SHARD_CRAFTABLE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PURE_ARMOR;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SLIGHTLY_PURE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MODERATELY_PURE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTREMELY_PURE;

    static {
        // Every key below sits under this section until the pop() near the end, so all options
        // share one category.
        BUILDER.push("Sculk Horde: Origins Configuration Options");
        BUILDER.comment("Look for these origins in the\"origins-common.toml\" config file to enable/disable powers or disable one of the origins. Warning - Things can break.");

        BUILDER.comment("\n\nInfester Options");

        INFESTER_CHOOSABLE = BUILDER
                .comment(
                        "\nShould the Infester origin be visible when picking an origin? (Default = true)",
                        "When set to false, this origin can only be chosen through commands."
                )
                .define("infester_choosable", true);

        // Stored as a plain Integer with no range check; DataPackGenerator.modifyPower handles 0,
        // 1 and 2 and logs a warning and falls back to 1 for anything else, so 5 behaves like 1.
        INFESTER_SPAWN = BUILDER
                .comment(
                        "\nWhere should the Infester spawn? (Default = 1)",
                        "If 1 (Ancient City), it may take more time for the infester to awaken the Horde. If 2 (Sculk Tomb), the Horde will be awakened immediately.",
                        "0 = Default spawn | 1 = Ancient City (minecraft:ancient_city) | 2 = Sculk Tomb (sculkhorde:sculk_tomb)"
                )
                .define("infester_spawn", 1);

        BUILDER.comment("\n\nPure One Options");

        PURE_ONE_CHOOSABLE = BUILDER
                .comment(
                        "\nShould the Pure One origin be visible when picking an origin? (Default = true)",
                        "When set to false, this origin can only be chosen through commands."
                )
                .define("pure_one_choosable", true);

        // The entry -> true validator accepts any string, so misspelled item ids pass straight
        // into the generated pure_armor tag.
        PURE_ARMOR = BUILDER
                .comment(
                        "\nWhat armor can the Pure One wear without penalty? Each piece worn will also regenerate 1 unit of purity per 8 seconds. (Default = [\"minecraft:golden_helmet\", \"minecraft:golden_chestplate\", \"minecraft:golden_leggings\", \"minecraft:golden_boots\"])")
                .defineList(
                        "pure_armor",
                        Arrays.asList(
                                "minecraft:golden_helmet",
                                "minecraft:golden_chestplate",
                                "minecraft:golden_leggings",
                                "minecraft:golden_boots"
                        ),
                        entry -> true);

        // Each of the three purity lists becomes the "values" array of a same-named item tag file
        // in the generated datapack.
        SLIGHTLY_PURE = BUILDER
                .comment("\nWhat items can the Pure One hold to gain slight purity? 1 unit per 8 seconds. (Default = [\"sculkhorde:essence_of_purity\"])")
                .defineList(
                        "slightly_pure",
                        Arrays.asList(
                                "sculkhorde:essence_of_purity"
                        ),
                        entry -> true);

        MODERATELY_PURE = BUILDER
                .comment("\nWhat items can the Pure One hold to gain moderate purity? 3 units per 8 seconds. (Default = [\"sculkhorde:pure_souls\", \"sculkhorde:blade_of_purity\"])")
                .defineList(
                        "moderately_pure",
                        Arrays.asList(
                                "sculkhorde:pure_souls",
                                "sculkhorde:blade_of_purity"
                        ),
                        entry -> true);

        EXTREMELY_PURE = BUILDER
                .comment("\nWhat items can the Pure One hold to gain EXTREME purity? 8 units per 8 seconds. (Default = [\"sculkhorde:heart_of_purity\"])")
                .defineList(
                        "extremely_pure",
                        Arrays.asList(
                                "sculkhorde:heart_of_purity"
                        ),
                        entry -> true);

        BUILDER.comment("\n\nOther Options");

        // When false, DataPackGenerator deletes the generated amethyst_shard recipe instead of
        // writing it.
        AMETHYST_SHARD_CRAFTABLE = BUILDER
                .comment(
                        "\nShould amethyst shards be craftable? (Default = true)",
                        "This recipe makes progression easier for the Pure One, allowing an amethyst block to be crafted into two amethyst shards."
                )
                .define("amethyst_shard_craftable", true);

        BUILDER.pop();
        // Built last so SPEC holds every option above; an option defined after this line would not
        // be part of the spec.
        SPEC = BUILDER.build();
    }
}
