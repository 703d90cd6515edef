/*
 * Holds a bunk's rental state: the renter's id, their display name and the expiry in game ticks.
 * Rooms reads and writes these fields directly, and the state is saved with the block.
 */
package com.talvotix.inn;

import com.talvotix.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stores who rents the bunk, their name, and when the rent runs out.
 */
public class RentalBunkBlockEntity extends BlockEntity {
    UUID renter;
    String renterName = "";
    long until; // game time

    public RentalBunkBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RENTAL_BUNK.get(), pos, state);
    }

    /**
     * A bunk is free when it has no renter, is rented by the same player, or its expiry is not
     * after now. For example, until 30000 with now 30000 counts as free.
     */
    boolean takenBySomeoneElse(UUID who, long now) {
        return renter != null && !renter.equals(who) && until > now;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        // The renter is written only when set, and loading maps an absent tag back to null, so a
        // cleared bunk stays unrented across saves.
        if (renter != null) {
            tag.putUUID("Renter", renter);
        }
        tag.putString("Name", renterName);
        tag.putLong("Until", until);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        renter = tag.hasUUID("Renter") ? tag.getUUID("Renter") : null;
        renterName = tag.getString("Name");
        until = tag.getLong("Until");
    }
}
