package com.talvotix.games;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * A cantina table game. Games are resolved entirely on the server; the
 * client only receives the {@link #view} for display.
 *
 * <p>{@link #act} is the one input channel: action 0 starts a new game (arg =
 * a {@link #BETS} index), 99 walks away from the table, anything else is
 * game-specific.</p>
 */
public interface Game {
	/**
	 * START and LEAVE must not clash with any game-specific action code.
	 */
	int START = 0;
	int LEAVE = 99;

	/** Wagers offered at the table. The house keeps lost ones; winners are
	 * paid double. */
	int[] BETS = {0, 25, 100, 250};

	GameKind kind();

	void act(ServerPlayer player, int action, int arg);

	/** Everything the client needs to render the table. */
	CompoundTag view();

	int bet();

	boolean over();
}
