// Plain stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

public class CommandSourceStack {
    public CommandSourceStack m_81324_() {
        return this;
    }
}
