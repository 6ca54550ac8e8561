// Plain stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path m_129843_(LevelResource resource) {
        return worldDir.resolve(resource.id());
    }

    public Commands m_129892_() {
        return commands;
    }

    /**
     * A bare source here, unlike Minecraft's, which carries the server's level and permissions.
     */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack();
    }
}
