// Stand-in for Minecraft's BlockPlaceContext: placing a block next to the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.getPlayer(), ctx.getHand(), new net.minecraft.world.phys.BlockHitResult(
                ctx.getClickedPos().getCenter(), ctx.getClickedFace(), ctx.getClickedPos(), false));
    }

    /**
     * Always the neighbour, unlike Minecraft, which keeps a replaceable clicked block.
     */
    @Override
    public BlockPos getClickedPos() { return super.getClickedPos().relative(getClickedFace()); }
}
