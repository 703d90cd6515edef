package com.talvotix.games;

import com.talvotix.compat.StarWarsCompat;
import com.talvotix.network.GameStatePayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Owns the open table sessions – at most one per player – and applies
 * player actions against the right engine. Bets are paid and returned in
 * credits through {@link StarWarsCompat}.
 */
public final class Games {
	private Games() {
	}

	private record Session(BlockPos pos, Game game) {
	}

	private static final Map<UUID, Session> OPEN = new HashMap<>();

	public static void open(ServerPlayer p, BlockPos pos, GameKind kind) {
		Session s = OPEN.get(p.getUUID());
		// A session is reused only at the same table, of the same kind, while its game is still
		// running.
		if (s == null || !s.pos.equals(pos) || s.game.kind() != kind || s.game.over()) {
			s = new Session(pos, kind == GameKind.PAZAAK
					? new Pazaak(p.getRandom()) : new Dejarik(p.getRandom()));
			OPEN.put(p.getUUID(), s);
		}
		send(p, s, true);
	}

	public static void action(ServerPlayer p, BlockPos pos, int action, int arg) {
		Session s = OPEN.get(p.getUUID());
		if (s == null || !s.pos.equals(pos)) return; // not sitting here
		if (action == Game.LEAVE) {
			if (!s.game.over() && s.game.bet() > 0)
				p.sendSystemMessage(Component.literal("§7You leave the table. The house keeps your stake."));
			OPEN.remove(p.getUUID());
			return;
		}
		if (action == Game.START) {
			// New deal at the same table: consume the previous result (paying
			// out already happened then) and stake a fresh bet.
			int bet = Game.BETS[Math.floorMod(arg, Game.BETS.length)];
			// A finished game was already paid out, so it is replaced before a new stake is taken.
			if (s.game.over()) {
				s = new Session(pos, s.game.kind() == GameKind.PAZAAK
						? new Pazaak(p.getRandom()) : new Dejarik(p.getRandom()));
				OPEN.put(p.getUUID(), s);
			}
			// Checking before spending keeps a repeated START from charging a second time.
			if (s.game.view().getBoolean("Started")) return; // already dealt; don't charge again
			// Credits are taken before act runs, so a failed spend leaves the game unstarted.
			if (bet > 0 && !StarWarsCompat.spend(p, bet)) {
				p.displayClientMessage(Component.literal(
						"§cYou can't cover a " + StarWarsCompat.fmt(bet) + " stake."), true);
				return;
			}
		}
		boolean wasOver = s.game.over();
		s.game.act(p, action, arg);
		// Payout only fires on the transition into the finished state, so it happens once per
		// game.
		if (!wasOver && s.game.over()) payout(p, s.game);
		send(p, s, false);
	}

	private static void payout(ServerPlayer p, Game g) {
		CompoundTag v = g.view();
		if (v.getBoolean("Won")) {
			if (g.bet() > 0)
				StarWarsCompat.giveCredits(p, g.bet() * 2, "won at " + (g.kind() == GameKind.PAZAAK
						? "Pazaak" : "Dejarik"));
			p.sendSystemMessage(Component.literal("§6You beat the house"
					+ (g.bet() > 0 ? " and win " + StarWarsCompat.fmt(g.bet() * 2) : "") + "."));
		} else if (v.getBoolean("Draw")) {
			if (g.bet() > 0) StarWarsCompat.giveCredits(p, g.bet(), "stake returned");
		} else {
			p.sendSystemMessage(Component.literal("§7The house wins"
					+ (g.bet() > 0 ? ". Your stake is gone." : ".")));
		}
	}

	private static void send(ServerPlayer p, Session s, boolean open) {
		CompoundTag v = s.game.view();
		// The balance is added to the copy sent to the client, after payout has changed it.
		v.putInt("Balance", StarWarsCompat.balance(p));
		PacketDistributor.sendToPlayer(p, new GameStatePayload(
				s.pos, s.game.kind().ordinal(), v, open));
	}

	/** Forgets any table the player sat at. */
	public static void forget(UUID player) {
		OPEN.remove(player);
	}
}
