/*
 * Runs the add_relative_velocity action through ExampleHost.runAction against fresh targets that
 * already move at MOVING. The velocity left afterwards therefore tells set, add and no change
 * apart. The tests cover the position and facing frames, the early returns and the codec's decode
 * failures.
 */
package net.zenmevio.sculk_horde_origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import example.ExampleHost;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class AddRelativeVelocityActionTest {
    private static final Vec3 HERE = new Vec3(0, 64, 0);
    private static final Vec3 THERE = new Vec3(3, 64, 4);
    private static final Vec3 MOVING = new Vec3(0.1, 0, 0);
    /**
     * ACTOR is shared by all tests; only the target's velocity ever changes, and each call builds
     * a new target.
     */
    private static final Entity ACTOR = new Entity(new Level(false), HERE, new Vec3(0, 0, 2));

    static {
        // Loading Game starts the mod once for the whole JVM, so the action is registered
        // whichever test class runs first.
        Game.start();
    }

    private static LivingEntity target(Vec3 position) {
        LivingEntity target = new LivingEntity(new Level(false), position, new Vec3(1, 0, 0));
        target.m_20256_(MOVING);
        return target;
    }

    /** Runs the action, given its fields in lenient JSON, and returns the target's velocity after. */
    private static Vec3 run(String fields, Entity actor, LivingEntity target) {
        ExampleHost.runAction(JsonParser.parseString("{type: 'sculk_horde_origins:add_relative_velocity', " + fields + "}"), actor, target);
        return target.m_20184_();
    }

    private static void assertVec(double x, double y, double z, Vec3 actual) {
        // Reduces the difference to one number and allows 1e-9, because normalizing leaves
        // rounding error that exact Vec3 equality would reject.
        assertEquals(new Vec3(x, y, z).m_82546_(actual).m_82556_(), 0, 1e-9, actual.toString());
    }

    @Test
    void positionFrameSetsVelocityAlongTheLineFromActorToTarget() {
        // forward (0, 0.8, 0.6); sideways = forward x up, normalized = (-1, 0, 0)
        assertVec(-1, 1.3, 0.6, run("x: 1, y: 0.5, z: 1, relative_to: position, mode: set", ACTOR, target(new Vec3(0, 68, 3))));
    }

    @Test
    void facingFrameAddsVelocityAlongTheActorsLook() {
        // the look (0, 0, 2) is normalized; the target may stand on the actor's spot
        assertVec(-0.9, 0, 1, run("x: 1, y: 0, z: 1, relative_to: facing, mode: add", ACTOR, target(HERE)));
    }

    @Test
    void earlyReturnsLeaveTheVelocityAsItWas() {
        String push = "x: 0, y: 1, z: 1, relative_to: position, mode: set";
        LivingEntity resistant = target(THERE);
        resistant.m_21051_(Attributes.f_22278_).setBaseValue(1);

        // Only the actor's level is client side here, and that alone leaves the target untouched.
        assertEquals(MOVING, run(push, new Entity(new Level(true), HERE, HERE), target(THERE)), "client side");
        assertEquals(MOVING, run(push, ACTOR, resistant), "knockback resistance 1");
        assertEquals(MOVING, run("x: 0, y: 0, z: 0, relative_to: facing, mode: set", ACTOR, target(THERE)), "no push");
        // With the target on the actor's spot, the position frame has no direction to push along.
        assertEquals(MOVING, run(push, ACTOR, target(HERE)), "one spot");
    }

    @Test
    void decodingFailsOnAnUnknownFrameOrAMissingField() {
        String unknown = assertThrows(IllegalArgumentException.class,
                () -> run("x: 0, y: 0, z: 1, relative_to: sideways, mode: set", ACTOR, target(THERE))).getMessage();
        String missing = assertThrows(IllegalArgumentException.class,
                () -> run("x: 0, y: 0, z: 1, relative_to: facing", ACTOR, target(THERE))).getMessage();
        assertTrue(unknown.contains("sideways"), unknown);
        assertTrue(missing.contains("mode"), missing);
    }
}
