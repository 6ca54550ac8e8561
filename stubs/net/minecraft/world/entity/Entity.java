// Plain stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private final Level level;
    private final Vec3 position;
    private final Vec3 look;
    private Vec3 velocity = Vec3.f_82478_;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Entity(Level level, Vec3 position, Vec3 look) {
        this.level = level;
        this.position = position;
        this.look = look;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_20154_() {
        // Any length here; Minecraft's look vector has length one.
        return look;
    }

    public Vec3 m_20184_() {
        return velocity;
    }

    public void m_20256_(Vec3 velocity) {
        this.velocity = velocity;
    }

    /** Each entity gets its own instance of a capability the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        // Forge gives empty for unattached capabilities; here all exist.
        return LazyOptional.of((T) capabilities.computeIfAbsent(capability, Capability::create));
    }
}
