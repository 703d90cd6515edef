/*
 * Provides a drinkable item bound to one Drink that takes 32 ticks to consume with the drinking
 * animation. When drinking finishes, the server applies the buffs and then the debuffs, feeds the
 * player the drink's nutrition, and reports strong drinks to Brawls. Both sides then consume one
 * item and hand back a glass bottle. The tooltip lists each effect with its level and duration in
 * seconds.
 */
package com.talvotix.drink;

import com.talvotix.brawl.Brawls;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Drinkable item for one {@link Drink}: applies its effects and food, stacks to 16 and leaves
 * a glass bottle behind.
 */
public class DrinkItem extends Item {

    public final Drink drink;

    public DrinkItem(Drink drink) {
        super(new Item.Properties().stacksTo(16));
        this.drink = drink;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 32 ticks is 1.6 seconds of drinking before finishUsingItem runs.
        return 32;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Starts the hold-to-use action, so finishUsingItem is only reached after the full use
        // duration.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Effects, food and the brawl hook run only on the server, while the stack bookkeeping
        // below runs on both sides so they stay in step.
        if (!level.isClientSide) {
            drink.buffs.forEach(f -> entity.addEffect(f.make()));
            drink.debuffs.forEach(f -> entity.addEffect(f.make()));
            // The 0.4 is the saturation modifier passed alongside the drink's nutrition.
            if (entity instanceof Player p) p.getFoodData().eat(drink.nutrition, .4f);
            if (entity instanceof ServerPlayer sp && drink.strong) Brawls.onStrongDrink(sp);
        }
        // In creative mode the stack is left untouched and no bottle is given.
        if (entity instanceof Player p && p.getAbilities().instabuild) return stack;
        stack.shrink(1);
        // When the last drink is consumed, the returned bottle replaces the now-empty stack in the
        // hand.
        if (stack.isEmpty()) return new ItemStack(Items.GLASS_BOTTLE);
        // If drinks remain in the stack, the bottle goes to the inventory instead, or is dropped
        // when the inventory is full.
        if (entity instanceof Player p && !p.getInventory().add(new ItemStack(Items.GLASS_BOTTLE))) {
            p.drop(new ItemStack(Items.GLASS_BOTTLE), false);
        }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx,
                                List<Component> tip, TooltipFlag flag) {
        for (Drink.Fx f : drink.buffs) tip.add(line(f, ChatFormatting.BLUE));
        for (Drink.Fx f : drink.debuffs) tip.add(line(f, ChatFormatting.RED));
        if (drink.strong) {
            tip.add(Component.literal("Strong. Patrons may take it badly.")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }

    private static Component line(Drink.Fx f, ChatFormatting color) {
        // Amplifier 0 adds no level, and amplifier 1 adds " 2". Duration is ticks/20 with integer
        // division, so Spotchka's speed (900 ticks, amp 1) reads "2 (45s)" after the effect name.
        String amp = f.amp() > 0 ? " " + (f.amp() + 1) : "";
        return Component.translatable(f.effect().value().getDescriptionId())
                .append(amp + " (" + f.ticks() / 20 + "s)")
                .withStyle(color);
    }
}
