// Plain stand-in for Forge's ModLoadingContext: registers a mod's config file config/<mod id>-<type>.toml under
// the game directory, given by the system property forge.gameDir.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Called from the constructor of the mod's @Mod class, which names the mod. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Class<?> mod = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        String file = mod.getAnnotation(Mod.class).value() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        spec.setFile(Path.of(System.getProperty("forge.gameDir", "."), "config", file));
    }
}
