/*
 * Defines three brewable drinks. Each has a display label, a color, an exact ingredient recipe, a
 * nutrition value, a strong flag, and lists of buff and debuff effects. A filling container calls
 * fits before accepting each item, so its contents can only ever move toward some recipe. It calls
 * matching afterwards to find out whether a recipe is now complete.
 */
package com.talvotix.drink;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** The brewable drinks with their keg recipes and effects. */
public enum Drink {

    BLUE_MILK("Blue Milk", 0x5FA8E8,
            Map.of(Items.MILK_BUCKET, 1, Items.BLUE_DYE, 1, Items.SUGAR, 1),
            4, false,
            List.of(new Fx(MobEffects.REGENERATION, 200, 0), new Fx(MobEffects.SATURATION, 20, 0)),
            List.of()),

    CORELLIAN_ALE("Corellian Ale", 0xC98A2B,
            Map.of(Items.WHEAT, 3, Items.SUGAR, 1),
            2, true,
            List.of(new Fx(MobEffects.DAMAGE_BOOST, 1200, 0), new Fx(MobEffects.DAMAGE_RESISTANCE, 600, 0)),
            List.of(new Fx(MobEffects.CONFUSION, 200, 0))),

    SPOTCHKA("Spotchka", 0x9CF0C8,
            Map.of(Items.GLOW_BERRIES, 2, Items.COD, 1, Items.SUGAR, 1),
            2, true,
            List.of(new Fx(MobEffects.MOVEMENT_SPEED, 900, 1), new Fx(MobEffects.NIGHT_VISION, 1800, 0)),
            List.of(new Fx(MobEffects.WEAKNESS, 400, 0), new Fx(MobEffects.GLOWING, 600, 0)));

    /** effect, duration ticks, amplifier. */
    public record Fx(Holder<MobEffect> effect, int ticks, int amp) {
        /**
         * A new MobEffectInstance is built on each call because an instance tracks its own
         * remaining duration as it ticks, so one should not be shared between drinkers.
         */
        public MobEffectInstance make() {
            return new MobEffectInstance(effect, ticks, amp);
        }
    }

    public final String label;
    public final int color;
    public final Map<Item, Integer> recipe;
    public final int nutrition;
    public final boolean strong;
    public final List<Fx> buffs;
    public final List<Fx> debuffs;

    Drink(String label, int color, Map<Item, Integer> recipe, int nutrition,
          boolean strong, List<Fx> buffs, List<Fx> debuffs) {
        this.label = label;
        this.color = color;
        this.recipe = recipe;
        this.nutrition = nutrition;
        this.strong = strong;
        this.buffs = buffs;
        this.debuffs = debuffs;
    }

    /** Exact drink whose recipe the keg contents now satisfy, or null (still filling). */
    public static Drink matching(Map<Item, Integer> contents) {
        // Map equality compares keys and counts, so an exact match is required. For example,
        // {WHEAT=3, SUGAR=1} returns CORELLIAN_ALE, while {WHEAT=3} or {WHEAT=3, SUGAR=2} returns
        // null.
        for (Drink d : values()) if (d.recipe.equals(contents)) return d;
        return null;
    }

    /**
     * Would adding one item keep the contents a valid (sub)recipe of some drink?
     */
    public static boolean fits(Map<Item, Integer> contents, Item item) {
        for (Drink d : Drink.values()) {
            // Skips any drink that needs no more of this item. For example, with 3 wheat already
            // in, adding wheat skips ale because 3 <= 3.
            if (d.recipe.getOrDefault(item, 0) <= contents.getOrDefault(item, 0)) continue;
            boolean ok = true;
            // Every ingredient already present must fit within this drink's counts, and an item
            // the drink lacks counts as 0. For example, {SUGAR=1, COD=1} plus glow berries is
            // rejected for ale but passes for SPOTCHKA, since berries 2 > 0, sugar 1 <= 1 and cod
            // 1 <= 1.
            for (var e : contents.entrySet()) {
                if (d.recipe.getOrDefault(e.getKey(), 0) < e.getValue()) { ok = false; break; }
            }
            if (ok) return true;
        }
        return false;
    }
}
