// Stand-in for Minecraft's MobEffects: the vanilla effects the mod gives and clears.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = of("speed");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = of("slowness");
    public static final Holder<MobEffect> DAMAGE_BOOST = of("strength");
    public static final Holder<MobEffect> REGENERATION = of("regeneration");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = of("resistance");
    public static final Holder<MobEffect> CONFUSION = of("nausea");
    public static final Holder<MobEffect> NIGHT_VISION = of("night_vision");
    public static final Holder<MobEffect> WEAKNESS = of("weakness");
    public static final Holder<MobEffect> GLOWING = of("glowing");
    public static final Holder<MobEffect> POISON = of("poison");
    public static final Holder<MobEffect> WITHER = of("wither");
    public static final Holder<MobEffect> ABSORPTION = of("absorption");
    public static final Holder<MobEffect> SATURATION = of("saturation");
    public static final Holder<MobEffect> BLINDNESS = of("blindness");
    public static final Holder<MobEffect> LUCK = of("luck");

    /**
     * Direct holders in no registry; Minecraft's effects are registered reference holders.
     */
    private static Holder<MobEffect> of(String id) { return Holder.direct(new MobEffect(id)); }
}
