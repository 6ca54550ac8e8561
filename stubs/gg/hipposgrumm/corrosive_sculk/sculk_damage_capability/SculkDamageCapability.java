// Small working replacement for Corrosive Sculk's SculkDamageCapability.
package gg.hipposgrumm.corrosive_sculk.sculk_damage_capability;

import net.minecraftforge.common.capabilities.Capability;

public class SculkDamageCapability {
    private int damage;
    private boolean warning;

    public int getDamage() {
        return damage;
    }

    public void increaseDamage(int amount) {
        damage += amount;
    }

    public void decreaseDamage(int amount) {
        damage -= amount;
    }

    public boolean getWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public static class Provider {
        public static final Capability<SculkDamageCapability> SCULK_DAMAGE = new Capability<>(SculkDamageCapability::new);
    }
}
