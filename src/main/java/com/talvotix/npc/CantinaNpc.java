/*
 * A pathfinding mob that is either a band musician or one of four patron variants, with the
 * variant and a knocked-out flag kept in synced entity data so client ticks can draw KO particles.
 * Server ticks count koTicks down after knockOut, drop the target once brawlUntil passes and drive
 * BandMusic for musicians that are up. mobInteract takes one of three paths: musicians switch tune
 * and buff nearby players, a DrinkItem ends a brawl and pays credits, and anything else gives
 * dialogue or a chat line. Variant and remaining KO ticks are saved, while musician and brawlUntil
 * are not.
 */
package com.talvotix.npc;

import com.talvotix.compat.StarWarsCompat;
import com.talvotix.drink.DrinkItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/** Cantina patron or band member. Interact to share a drink for credits or hear gossip. */
public class CantinaNpc extends PathfinderMob {
    /**
     * Synced to clients. It is 0 for musicians and 0 to 3 for patrons, and it indexes PATRON_NAMES
     * and LINES.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(CantinaNpc.class, EntityDataSerializers.INT);
    /**
     * Synced so the client branch of tick can show KO particles, and the server reads it through
     * knockedOut().
     */
    private static final EntityDataAccessor<Boolean> KNOCKED_OUT =
            SynchedEntityData.defineId(CantinaNpc.class, EntityDataSerializers.BOOLEAN);

    /**
     * Exclusive bound for the random patron variant in finalizeSpawn, and PATRON_NAMES and LINES
     * each hold this many entries.
     */
    public static final int PATRON_VARIANTS = 4;
    private static final String[] PATRON_NAMES = {"Human spacer", "Twi'lek dancer", "Rodian bounty hunter", "Zabrak mercenary"};
    /**
     * One row of three chat lines per variant, used only when StarWarsCompat opens no dialogue.
     */
    private static final String[][] LINES = {
            {"Don't look at me like that.", "I've got a bad feeling about this place.", "Buy me a drink and I'll tell you about the Kessel Run."},
            {"The band's good tonight.", "You're not from around here, are you?", "Careful who you drink with."},
            {"Going somewhere, friend?", "I don't like your face.", "Got any Pazaak credits?"},
            {"Watch your step.", "I've seen hardier spacers fold faster than you.", "Try the spotchka. Or don't."}
    };

    /**
     * Set only through the constructor and not written to save data, so each construction has to
     * supply it again.
     */
    public final boolean musician;
    /**
     * Remaining knocked-out ticks, counted down on the server and saved as KO. It is only
     * meaningful while KNOCKED_OUT is true.
     */
    private int koTicks;
    /** Game time until which this NPC is brawling. */
    public long brawlUntil;

    public CantinaNpc(EntityType<? extends CantinaNpc> type, Level level, boolean musician) {
        super(type, level);
        // This is assigned after super(), so code that runs from the Mob constructor sees false
        // (see registerGoals).
        this.musician = musician;
        setPersistenceRequired(); // named characters never despawn
    }

    public static AttributeSupplier.Builder attributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // These defaults hold until finalizeSpawn or readAdditionalSaveData overwrite them.
        builder.define(VARIANT, 0);
        builder.define(KNOCKED_OUT, false);
    }

    public int variant() {
        return entityData.get(VARIANT);
    }

    public boolean knockedOut() {
        return entityData.get(KNOCKED_OUT);
    }

    /**
     * True only while brawlUntil is a future game time and the NPC is up. A brawlUntil of 0
     * therefore always reads as not brawling.
     */
    public boolean brawling() {
        return brawlUntil > level().getGameTime() && !knockedOut();
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Melee only fights the mob's current target, and only while brawling() holds.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.15, true) {
            @Override
            public boolean canUse() {
                return brawling() && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                // Checked again while the goal runs, so a fight stops as soon as the timer lapses
                // or a knockout lands.
                return brawling() && super.canContinueToUse();
            }
        });
        // Musicians never wander, so a band stays where it spawned. Mob's constructor calls this
        // before musician is set, so the test runs in canUse.
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.45) {
            @Override
            public boolean canUse() {
                return !musician && !knockedOut() && super.canUse();
            }
        });
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData data) {
        // Musicians always get variant 0, so variant() alone cannot tell a musician from a human
        // spacer; read musician instead.
        entityData.set(VARIANT, musician ? 0 : random.nextInt(PATRON_VARIANTS));
        if (musician) {
            setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(random.nextBoolean() ? Items.GOAT_HORN : Items.NOTE_BLOCK));
        }
        // The held instrument never drops on death.
        setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        // The patron name is read from the variant set above, so this line must come after it.
        setCustomName(Component.literal(musician ? "Bith musician" : PATRON_NAMES[variant()]));
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    @Override
    public void tick() {
        super.tick();
        // The client only draws a crit particle every 6 ticks from synced data, and every state
        // change below happens on the server only.
        if (level().isClientSide) {
            if (knockedOut() && tickCount % 6 == 0) {
                level().addParticle(ParticleTypes.CRIT, getX(), getY() + 1.2, getZ(), 0, 0.05, 0);
            }
            return;
        }
        // Pre-decrement means knockOut(40) keeps the NPC down for 40 server ticks. It then stands
        // with half its max health, 10 of 20.
        if (knockedOut() && --koTicks <= 0) {
            entityData.set(KNOCKED_OUT, false);
            setPose(Pose.STANDING);
            setHealth(getMaxHealth() * 0.5F);
        }
        // Checked again after a possible wake-up, so an NPC that is still down never keeps a path
        // or a target.
        if (knockedOut()) {
            getNavigation().stop();
            setTarget(null);
        }
        // Brawl upkeep: fists down once the timer lapses.
        if (!brawling() && getTarget() != null && brawlUntil != 0) {
            setTarget(null);
            brawlUntil = 0;
        }
        // BandMusic runs only on the server and never for a downed musician.
        if (musician && !knockedOut()) BandMusic.tick(this);
    }

    /**
     * Returns false and changes nothing if the NPC is already down, so repeated knockouts never
     * extend the timer. Health is set to 1, which leaves the NPC alive.
     */
    public boolean knockOut(int ticks) {
        if (knockedOut()) return false;
        koTicks = ticks;
        entityData.set(KNOCKED_OUT, true);
        setPose(Pose.CROUCHING);
        setHealth(1.0F);
        setTarget(null);
        getNavigation().stop();
        return true;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // On the client this reports success without acting. On the server a downed NPC consumes
        // the interaction and does nothing.
        if (level().isClientSide || knockedOut()) return InteractionResult.sidedSuccess(level().isClientSide);
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.sidedSuccess(level().isClientSide);

        ItemStack held = player.getItemInHand(hand);
        if (musician) {
            BandMusic.switchTune(this);
            for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(12))) {
                p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1800, 0, true, false, true));
                p.addEffect(new MobEffectInstance(MobEffects.LUCK, 1800, 0, true, false, true));
            }
            player.displayClientMessage(Component.literal("§b♪ Bith musician§7 nods and kicks into a fresh modal groove! §8(+Speed & Luck)"), true);
            return InteractionResult.CONSUME;
        }

        // Any DrinkItem clears the brawl and the target and heals fully, and creative players keep
        // the stack.
        if (held.getItem() instanceof DrinkItem) {
            if (!player.getAbilities().instabuild) held.shrink(1);
            brawlUntil = 0; // a proper drink ends any fight
            setTarget(null);
            heal(getMaxHealth());
            level().playSound(null, blockPosition(), SoundEvents.GENERIC_DRINK, SoundSource.NEUTRAL, 1.0F, 1.0F);
            if (level() instanceof ServerLevel sl) {
                sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, getX(), getY() + 1.2, getZ(), 8, 0.3, 0.3, 0.3, 0.05);
            }
            // Pays 25 to 54 credits, because nextInt(30) yields 0 to 29.
            int amount = 25 + random.nextInt(30);
            StarWarsCompat.giveCredits(sp, amount, "shared a round with " + getName().getString());
            String[] quips = {
                    "Now that's proper Corellian hospitality! Take these credits—heard spice is fetching double on Coruscant.",
                    "Cheers, friend! Word on the hyperlanes is Kyber grottos hum louder when you carry a crystal.",
                    "To the Outer Rim! Here, take my spare Sabacc winnings before I lose 'em.",
                    "Best pour in the sector. Watch yourself in orbit—pirates have been tailing freighters with open holds."};
            player.displayClientMessage(Component.literal("§6" + getName().getString() + ": §f\""
                    + quips[random.nextInt(quips.length)] + "\""), false);
            return InteractionResult.CONSUME;
        }

        // A brawling patron gives no dialogue but still reports success.
        if (!brawling()) {
            // Every variant outside 0 to 2 maps to the mercenary dialogue, which matches LINES row
            // 3 for variant 3.
            String dialogue = switch (variant()) {
                case 0 -> "cantina_human_spacer";
                case 1 -> "cantina_twilek_dancer";
                case 2 -> "cantina_rodian_hunter";
                default -> "cantina_zabrak_mercenary";
            };
            if (!StarWarsCompat.openDialogue(sp, dialogue)) { // fall back to chat lines when no dialogue UI opens
                // floorMod keeps any saved variant inside LINES; for example, 6 selects row 2 and
                // -1 selects row 3.
                String[] lines = LINES[Math.floorMod(variant(), LINES.length)];
                player.displayClientMessage(Component.literal("§7" + getName().getString() + ": §f"
                        + lines[random.nextInt(lines.length)]), false);
            }
        }
        return InteractionResult.sidedSuccess(level().isClientSide);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The swing animation plays only when a hit lands.
        boolean hit = super.doHurtTarget(target);
        if (hit) swing(InteractionHand.MAIN_HAND);
        return hit;
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Because brawlUntil is not saved, it reloads as 0, so reloading ends any brawl.
        tag.putInt("Variant", variant());
        tag.putInt("KO", koTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        entityData.set(VARIANT, tag.getInt("Variant"));
        koTicks = tag.getInt("KO");
        // KNOCKED_OUT itself is not saved, so the down state is rebuilt from a positive tick
        // count, including the crouching pose.
        if (koTicks > 0) {
            entityData.set(KNOCKED_OUT, true);
            setPose(Pose.CROUCHING);
        }
    }

    /**
     * Sends a burst of 12 crit particles above the head to watching clients, and does nothing on
     * the client side.
     */
    public void spawnStars() {
        if (level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.CRIT, getX(), getY() + 1.6, getZ(), 12, 0.3, 0.2, 0.3, 0.1);
        }
    }
}
