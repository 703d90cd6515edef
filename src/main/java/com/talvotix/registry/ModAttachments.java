package com.talvotix.registry;

import com.talvotix.TalvoTix;
import com.talvotix.inn.RoomData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    private ModAttachments() {}

    /**
     * Attachment types under the mod's namespace. LoadTest expects "room" to be among them.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, TalvoTix.MOD_ID);

    /**
     * The room a player rents. Saved with the player and copied on death, so a rental still
     * expires after the player dies and respawns on the bunk.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<RoomData>> ROOM = ATTACHMENTS.register("room",
            () -> AttachmentType.serializable(RoomData::new).copyOnDeath().build());
}
