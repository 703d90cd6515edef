/*
 * Per-player record of the one room a player rents, attached to the player and saved as a small
 * tag. An empty dimension id means no room, and that is also what a missing tag reads back as.
 */
package com.talvotix.inn;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.UnknownNullability;

/**
 * The room a player currently rents, kept on the player: the bunk's
 * dimension and position, and when the rent runs out.
 */
public final class RoomData implements INBTSerializable<CompoundTag> {
    public String dim = "";
    public BlockPos bunk = BlockPos.ZERO;
    public long until;

    public boolean has() {
        return !dim.isEmpty();
    }

    public void clear() {
        dim = "";
        bunk = BlockPos.ZERO;
        until = 0;
    }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Dim", dim);
        // The position is packed into one long and restored with BlockPos.of.
        tag.putLong("Bunk", bunk.asLong());
        tag.putLong("Until", until);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        dim = tag.getString("Dim");
        bunk = BlockPos.of(tag.getLong("Bunk"));
        until = tag.getLong("Until");
    }
}
