// Plain stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final AttributeInstance knockbackResistance = new AttributeInstance();
    private float absorption;

    public LivingEntity(Level level, Vec3 position, Vec3 look) {
        super(level, position, look);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attribute == Attributes.f_22278_ ? knockbackResistance : null;
    }

    public float m_6103_() {
        return absorption;
    }

    public void m_7911_(float absorption) {
        // Negative values are kept here; Minecraft clamps them to zero.
        this.absorption = absorption;
    }
}
