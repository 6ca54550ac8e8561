// Plain stand-in for Minecraft's Commands: keeps and prints the commands run, and runs none.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    public final List<String> ran = new ArrayList<>();

    public void m_230957_(CommandSourceStack source, String command) {
        ran.add(command);
        System.out.println("[server] ran command: /" + command);
    }
}
