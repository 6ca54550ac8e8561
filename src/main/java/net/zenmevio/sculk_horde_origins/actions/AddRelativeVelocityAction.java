/*
 * Pushes a target entity along axes built from the actor's position or facing, as a bi-entity
 * action used through Apoli. The codec-decoded AddRelativeVelocityConfig supplies x, y and z
 * weights, a ReferenceFrame that picks how the forward axis is found, and a VelocityMode that
 * picks whether the result is added to or replaces the target's current value. execute runs a
 * chain of early returns, builds the axes, weights and combines them, and applies the result only
 * to LivingEntity targets.
 */
package net.zenmevio.sculk_horde_origins.actions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.edwinmindcraft.apoli.api.IDynamicFeatureConfiguration;
import io.github.edwinmindcraft.apoli.api.power.factory.BiEntityAction;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class AddRelativeVelocityAction extends BiEntityAction<AddRelativeVelocityAction.AddRelativeVelocityConfig> {

    public AddRelativeVelocityAction() {
        // The config codec handed to super is how Apoli turns this action's JSON fields into an
        // AddRelativeVelocityConfig.
        super(AddRelativeVelocityConfig.CODEC);
    }

    @Override
    public void execute(AddRelativeVelocityConfig config, Entity actor, Entity target) {
        // Nothing happens without both entities, or when the flag read from the actor's m_9236_()
        // is set.
        if (actor == null || target == null || actor.m_9236_().f_46443_) {
            return;
        }

        if (target instanceof LivingEntity living) {
            AttributeInstance resistanceAttr = living.m_21051_(Attributes.f_22278_);
            // A target whose attribute value reaches 1.0 is left untouched; below 1.0 it gets the
            // full push, with no partial reduction here.
            if (resistanceAttr != null && resistanceAttr.m_22135_() >= 1.0) {
                return;
            }

            // All-zero weights could only produce nothing, so the axes are never computed for
            // them.
            if (config.x == 0.0F && config.y == 0.0F && config.z == 0.0F) {
                return;
            }

            Vec3 UP = new Vec3(0.0, 1.0, 0.0);
            Vec3 velocity = Vec3.f_82478_;

            switch (config.relativeTo) {
                case POSITION -> {
                    // delta comes from the target's and actor's m_20182_() values; the guard below
                    // returns when both entities are at nearly the same spot, so 1.0 /
                    // Math.sqrt(distSqr) never divides by zero.
                    Vec3 delta = target.m_20182_().m_82546_(actor.m_20182_());
                    double distSqr = delta.m_82556_();
                    if (distSqr < 1.0E-6) {
                        return;
                    }

                    Vec3 forward = delta.m_82490_(1.0 / Math.sqrt(distSqr));
                    // sideways is only derived when x is nonzero; otherwise it keeps the same
                    // constant velocity starts from, since its x-weighted term would add nothing.
                    Vec3 sideways = config.x != 0.0F ? forward.m_82537_(UP).m_82541_() : Vec3.f_82478_;
                    // x weights the sideways axis, z the forward axis and y the fixed UP (0, 1,
                    // 0), so y always acts vertically in either frame.
                    velocity = sideways.m_82490_(config.x).m_82549_(forward.m_82490_(config.z)).m_82549_(UP.m_82490_(config.y));
                }
                case FACING -> {
                    // FACING takes forward from the actor's m_20154_() instead, so the target's
                    // position plays no part in the direction; the same guard protects the
                    // division.
                    Vec3 look = actor.m_20154_();
                    double lookSqr = look.m_82556_();
                    if (lookSqr < 1.0E-6) {
                        return;
                    }

                    Vec3 forward = look.m_82490_(1.0 / Math.sqrt(lookSqr));
                    Vec3 sideways = config.x != 0.0F ? forward.m_82537_(UP).m_82541_() : Vec3.f_82478_;
                    velocity = sideways.m_82490_(config.x).m_82549_(forward.m_82490_(config.z)).m_82549_(UP.m_82490_(config.y));
                }
                default -> {
                    return;
                }
            }

            // Weights that cancel out leave a result this small, which is dropped without touching
            // the target.
            if (velocity.m_82556_() < 1.0E-6) {
                return;
            }

            // ADD combines the result with the target's current m_20184_() value; SET discards
            // that value.
            switch (config.mode) {
                case ADD -> target.m_20256_(target.m_20184_().m_82549_(velocity));
                case SET -> target.m_20256_(velocity);
            }

        }
    }

    public static enum ReferenceFrame implements StringRepresentable {
        POSITION("position"),
        FACING("facing");

        /**
         * The codec matches the lowercase names below, so JSON writes "position" or "facing" for
         * relative_to.
         */
        public static final Codec<ReferenceFrame> CODEC = StringRepresentable.m_216439_(ReferenceFrame::values);
        private final String name;

        private ReferenceFrame(String name) {
            this.name = name;
        }

        public String m_7912_() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }

    public static enum VelocityMode implements StringRepresentable {
        ADD("add"),
        SET("set");

        /**
         * JSON writes "add" or "set" for mode.
         */
        public static final Codec<VelocityMode> CODEC = StringRepresentable.m_216439_(VelocityMode::values);
        private final String name;

        private VelocityMode(String name) {
            this.name = name;
        }

        public String m_7912_() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }

    public static class AddRelativeVelocityConfig implements IDynamicFeatureConfiguration {
        /**
         * All five fields are required; for example {"x": 0.0, "y": 0.5, "z": 1.2, "relative_to":
         * "facing", "mode": "add"} gives a forward push of 1.2 with 0.5 upward.
         */
        public static final Codec<AddRelativeVelocityConfig> CODEC = RecordCodecBuilder.create((instance) -> instance.group(Codec.FLOAT.fieldOf("x").forGetter((config) -> config.x), Codec.FLOAT.fieldOf("y").forGetter((config) -> config.y), Codec.FLOAT.fieldOf("z").forGetter((config) -> config.z), AddRelativeVelocityAction.ReferenceFrame.CODEC.fieldOf("relative_to").forGetter((config) -> config.relativeTo), AddRelativeVelocityAction.VelocityMode.CODEC.fieldOf("mode").forGetter((config) -> config.mode)).apply(instance, AddRelativeVelocityConfig::new));
        public final float x;
        public final float y;
        public final float z;
        public final ReferenceFrame relativeTo;
        public final VelocityMode mode;

        public AddRelativeVelocityConfig(float x, float y, float z, ReferenceFrame relativeTo, VelocityMode mode) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.relativeTo = relativeTo;
            this.mode = mode;
        }
    }
}
