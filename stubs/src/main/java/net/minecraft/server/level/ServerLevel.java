// Stand-in for Minecraft's ServerLevel: ticks its entities and block entities; particles are not shown.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension); }

    @Override
    public ServerLevel getLevel() { return this; }

    /**
     * Sends nothing and returns count; Minecraft's ServerLevel sends a particle packet to each
     * nearby player and returns how many players received it.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        return count;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
        for (Map.Entry<BlockPos, BlockEntity> en : new ArrayList<>(blockEntities.entrySet())) {
            BlockState state = getBlockState(en.getKey());
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.getTicker(this, state, en.getValue().getType());
                if (ticker != null) ticker.tick(this, en.getKey(), state, en.getValue());
            }
        }
    }

    public void removeEntity(Entity e) { entities.remove(e); }
}
