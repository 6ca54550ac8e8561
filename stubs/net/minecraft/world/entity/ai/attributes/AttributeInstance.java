// Plain stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double value;

    public double m_22135_() {
        // Base value only; Minecraft adds modifiers and clamps.
        return value;
    }

    public void setBaseValue(double value) {
        this.value = value;
    }
}
