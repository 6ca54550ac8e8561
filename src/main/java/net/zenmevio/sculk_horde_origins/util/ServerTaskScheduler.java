/*
 * A static concurrent queue shared by every caller; schedule fills it, and onServerTick empties it
 * in each END phase.
 */
package net.zenmevio.sculk_horde_origins.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sculk_horde_origins")
public class ServerTaskScheduler {

    private static final Queue<Runnable> TASKS = new ConcurrentLinkedQueue<>();

    /**
     * Runs the task once, at the end of the server's next tick.
     */
    public static void schedule(Runnable task) {
        TASKS.add(task);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Runnable task;
        // A task scheduled while the queue drains is polled in this same loop, not on the next
        // tick.
        while ((task = TASKS.poll()) != null) {
            task.run();
        }
    }
}
