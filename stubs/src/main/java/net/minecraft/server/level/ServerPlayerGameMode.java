// Stand-in for Minecraft's ServerPlayerGameMode: the player's hands, as the game routes a click or a hit.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** A right click on the top face of a block with the main hand. */
    public InteractionResult useItemOn(BlockPos pos) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
        BlockState state = player.level().getBlockState(pos);
        // Only the main-hand stack is checked here; Minecraft skips the block's own use when
        // sneaking with an item in either hand.
        if (!(player.isShiftKeyDown() && !stack.isEmpty())) {
            ItemInteractionResult r = state.useItemOn(stack, player.level(), player, hand, hit);
            if (r.consumesAction()) return InteractionResult.CONSUME;
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                InteractionResult used = state.useWithoutItem(player.level(), player, hit);
                if (used.consumesAction()) return used;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
    }

    public InteractionResult useItem() {
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.use(player.level(), player, InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, r.getObject());
        return r.getResult();
    }

    /**
     * Calls Level.destroyBlock directly, with no break event, game-mode or harvest check such as
     * Minecraft's destroyBlock makes.
     */
    public boolean destroyBlock(BlockPos pos) { return player.level().destroyBlock(pos, true, player); }

    public boolean attack(Entity target) {
        return target.hurt(new DamageSource(player), (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public InteractionResult interact(Entity target) { return target.interact(player, InteractionHand.MAIN_HAND); }
}
