package com.talvotix.drink;

import com.talvotix.registry.ModBlockEntities;
import com.talvotix.registry.ModItems;
import com.talvotix.registry.ModSounds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keg that brews a {@link Drink}. It is filled by using ingredients on it; once the contents
 * exactly match a {@link Drink} recipe it brews for {@value BREW_TICKS} ticks and then holds
 * {@value SERVINGS} servings, each drawn into a glass bottle. Calling {@link #status} with
 * {@code empty} set tips an unfinished fill back out. The keg is reusable once drained.
 */
public class BrewingKegBlockEntity extends BlockEntity {

    public static final int BREW_TICKS = 1200; // 60 s
    public static final int SERVINGS = 3;

    /** Ingredients added so far, keyed by item; saved by registry name. */
    private final Map<Item, Integer> contents = new LinkedHashMap<>();
    private Drink brewing;   // the finished drink once the contents match a recipe
    private int progress;    // ticks brewing
    private int servings;    // filled bottles remaining

    public BrewingKegBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREWING_KEG.get(), pos, state);
    }

    /**
     * Runs only while a drink is set and not yet served, so the finish step below fires once:
     * after it, servings > 0 stops further ticks until the keg is drained.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, BrewingKegBlockEntity keg) {
        if (keg.brewing == null || keg.servings > 0) return;
        // Bubbles every 40 ticks (2 s) on the server only, so 30 puffs over a full brew.
        if (++keg.progress % 40 == 0 && level instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.BUBBLE_POP, pos.getX() + .5, pos.getY() + 1.05, pos.getZ() + .5,
                    3, .2, 0, .2, 0);
        }
        // Once progress reaches 1200 the contents become 3 servings. The ingredients are cleared
        // here, not when the brew starts, so they stay saved while fermenting.
        if (keg.progress >= BREW_TICKS) {
            keg.servings = SERVINGS;
            keg.contents.clear(); // recipe consumed by the brew
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1f, .8f);
        }
        // Marks the keg dirty on every brewing tick so progress is saved.
        keg.setChanged();
    }

    public ItemInteractionResult use(Player player, InteractionHand hand, ItemStack stack) {
        // Serving takes priority over every other state. Any other item only shows the status.
        if (servings > 0) { // brewed: only a glass bottle draws a serving
            if (!stack.is(Items.GLASS_BOTTLE)) {
                status(player, false);
                return ItemInteractionResult.CONSUME;
            }
            ItemStack out = new ItemStack(ModItems.drink(brewing));
            if (!player.getAbilities().instabuild) stack.shrink(1);
            if (!player.getInventory().add(out)) player.drop(out, false);
            level.playSound(null, worldPosition, ModSounds.DRINK_POUR.get(), SoundSource.BLOCKS, 1f, 1f);
            // Once the last serving is drawn, the drink and progress are reset so the next fill
            // starts from zero.
            if (--servings <= 0) { brewing = null; progress = 0; } // reusable again
            setChanged();
            return ItemInteractionResult.CONSUME;
        }
        if (brewing != null) { // fermenting: no fiddling with it
            status(player, false);
            return ItemInteractionResult.CONSUME;
        }
        // Filling: only ingredients that still count toward some recipe are accepted.
        Item item = stack.getItem();
        // Rejected items are not taken from the stack. The result is still CONSUME, so the click
        // is not passed on to the held item.
        if (!Drink.fits(contents, item)) {
            player.displayClientMessage(Component.literal("§7That doesn't go in any drink you know."), true);
            return ItemInteractionResult.CONSUME;
        }
        // Each use adds exactly one item, whatever the stack size.
        contents.merge(item, 1, Integer::sum);
        if (!player.getAbilities().instabuild) {
            // Read before shrinking, since the remainder comes from the item still in the stack.
            // In creative mode nothing is taken and no remainder is given.
            ItemStack leftover = stack.getCraftingRemainingItem(); // empty bucket out of a milk bucket
            stack.shrink(1);
            if (!leftover.isEmpty() && !player.getInventory().add(leftover)) player.drop(leftover, false);
        }
        level.playSound(null, worldPosition, SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, .5f, 1.4f);
        // Brewing starts only on an exact match of items and counts. A fill that cannot grow into
        // any recipe is already blocked by fits.
        Drink match = Drink.matching(contents);
        if (match != null) {
            brewing = match;
            progress = 0;
            player.displayClientMessage(Component.literal("§6The keg starts brewing " + match.label + "."), true);
        } else {
            player.displayClientMessage(Component.literal("§7In the keg: " + describe()), true);
        }
        setChanged();
        return ItemInteractionResult.CONSUME;
    }

    /** @param empty tip an unfinished fill back out on the floor. */
    public void status(Player player, boolean empty) {
        // Tipping out only applies to an unfinished fill. A brewing or full keg falls through to
        // the status message.
        if (empty && brewing == null && !contents.isEmpty()) {
            dropContents();
            contents.clear();
            setChanged();
            player.displayClientMessage(Component.literal("§7You tip the keg out."), true);
            return;
        }
        String msg;
        if (servings > 0) {
            msg = "§6" + brewing.label + " §7is ready: " + servings + " serving" + (servings > 1 ? "s" : "")
                    + ". Use a glass bottle.";
        } else if (brewing != null) {
            // Integer percent, e.g. progress 600 gives 600 * 100 / 1200 = 50%.
            msg = "§7Brewing " + brewing.label + "... §e" + (progress * 100 / BREW_TICKS) + "%";
        } else if (contents.isEmpty()) {
            msg = "§7Empty. Blue milk: milk + blue dye + sugar. Ale: 3 wheat + sugar. Spotchka: 2 glow berries + cod + sugar.";
        } else {
            msg = "§7In the keg: " + describe() + " §8(sneak-use to tip it out)";
        }
        player.displayClientMessage(Component.literal(msg), true);
    }

    private String describe() {
        return contents.entrySet().stream()
                .map(e -> e.getValue() + "× " + e.getKey().getDescription().getString())
                .collect(Collectors.joining(", "));
    }

    public void dropContents() {
        // Does nothing while a drink is set, so a fermenting or full keg keeps its ingredients. The
        // milk is spilled: its bucket went back to the player when it was poured in.
        if (level == null || brewing != null) return;
        contents.forEach((item, count) -> {
            if (item != Items.MILK_BUCKET) Containers.dropItemStack(level, worldPosition.getX() + .5,
                    worldPosition.getY() + 1, worldPosition.getZ() + .5, new ItemStack(item, count));
        });
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        CompoundTag c = new CompoundTag();
        // Keyed by registry name so the map can be rebuilt from item ids on load.
        contents.forEach((i, n) -> c.putInt(BuiltInRegistries.ITEM.getKey(i).toString(), n));
        tag.put("Contents", c);
        if (brewing != null) tag.putString("Drink", brewing.name());
        tag.putInt("Progress", progress);
        tag.putInt("Servings", servings);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        // Cleared first so a reload replaces the contents rather than merging into them.
        contents.clear();
        CompoundTag c = tag.getCompound("Contents");
        for (String k : c.getAllKeys()) {
            // Item ids that no longer resolve are skipped, not kept as placeholders.
            BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(k))
                    .ifPresent(i -> contents.put(i, c.getInt(k)));
        }
        // The drink is stored by enum constant name, so renaming a constant drops it from saved
        // kegs.
        try {
            brewing = tag.contains("Drink") ? Drink.valueOf(tag.getString("Drink")) : null;
        } catch (IllegalArgumentException e) {
            brewing = null; // unknown drink name: treat as none
        }
        progress = tag.getInt("Progress");
        servings = tag.getInt("Servings");
    }
}
