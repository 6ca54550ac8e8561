package net.zenmevio.sculk_horde_origins;

import java.nio.file.Path;

import example.ExampleHost;

/** The mod, started once for all tests as the example host starts it, with its game directory in target/. */
final class Game {
    static final Path DIR = Path.of("target/test-game");

    static {
        ExampleHost.start(DIR);
    }

    /** Loading this class starts the mod. */
    static void start() {
    }
}
