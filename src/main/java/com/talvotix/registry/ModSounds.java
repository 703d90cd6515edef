/*
 * Registers five sound events, three music tunes plus a punch and a pour, through one helper that
 * passes the same name to both the registry entry and the event's location. The holders resolve
 * once the sound registry is filled.
 */
package com.talvotix.registry;

import com.talvotix.TalvoTix;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, TalvoTix.MOD_ID);

    /** Cantina music tunes. */
    public static final DeferredHolder<SoundEvent, SoundEvent> CANTINA_TUNE_1 = register("cantina_tune_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> CANTINA_TUNE_2 = register("cantina_tune_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> CANTINA_TUNE_3 = register("cantina_tune_3");

    public static final DeferredHolder<SoundEvent, SoundEvent> BRAWL_PUNCH = register("brawl_punch");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRINK_POUR = register("drink_pour");

    /**
     * A variable-range event has no fixed hearing distance; its range grows with the volume it is
     * played at.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(
                TalvoTix.id(name)));
    }
}
