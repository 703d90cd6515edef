/*
 * Registers a /cantina command tree with three player-only subcommands: brawl forces a bar brawl
 * around the caller through Brawls.triggerBrawl, while pazaak and dejarik pass the caller to
 * StarWarsCompat.playTable with a game name and the same value 50.
 */
package com.talvotix;

import com.talvotix.brawl.Brawls;
import com.talvotix.compat.StarWarsCompat;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** Shortcut commands for starting a brawl and playing the table games. */
@EventBusSubscriber(modid = TalvoTix.MOD_ID)
public final class CantinaCommands {

    private CantinaCommands() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(Commands.literal("cantina")
                .then(Commands.literal("brawl").executes(c -> {
                    // getPlayerOrException throws when the command comes from a non-player source
                    // such as the console, so the command fails before any brawl logic runs.
                    ServerPlayer p = c.getSource().getPlayerOrException();
                    if (!Brawls.triggerBrawl(p)) {
                        p.sendSystemMessage(Component.literal("\u00a77No cantina patrons nearby to brawl with! Head into a cantina first."));
                        // Returning 0 reports the command as unsuccessful to Brigadier, for
                        // example to a command block, after the player has been told why.
                        return 0;
                    }
                    return 1;
                }))
                .then(Commands.literal("pazaak").executes(c -> {
                    ServerPlayer p = c.getSource().getPlayerOrException();
                    StarWarsCompat.playTable(p, "pazaak", 50);
                    // The table subcommands report success whatever playTable does with the
                    // request.
                    return 1;
                }))
                .then(Commands.literal("dejarik").executes(c -> {
                    ServerPlayer p = c.getSource().getPlayerOrException();
                    StarWarsCompat.playTable(p, "dejarik", 50);
                    return 1;
                })));
    }
}
