package com.talvotix.games;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

/**
 * Pazaak: closest to twenty without going over, first to three sets. Both
 * sides draw cards valued 1 to 10 and hold four side cards; flip cards count
 * as +n or -n, decided when played. On your turn you may play one side card,
 * then end the turn or stand; the set is compared once both sides stand.
 * The house stands on 18 or more.
 */
public final class Pazaak implements Game {
	public static final int END_TURN = 1;
	public static final int STAND = 2;
	/**
	 * Card 2 played negative is arg 5 (2*2+1); the low bit is ignored for non-flip cards.
	 */
	public static final int PLAY = 3; // arg = (hand index)*2 + (1 to play a flip card negative)

	private final RandomSource r;
	private final List<Integer> me = new ArrayList<>();
	private final List<Integer> house = new ArrayList<>();
	private final List<Integer> hand = new ArrayList<>();     // my side cards
	private final List<Integer> houseHand = new ArrayList<>(); // house side cards
	private boolean started, over, won, meStood, houseStood, playedThisTurn;
	private int bet, setsMe, setsHouse;
	private String msg = "Place your bet to begin.";

	Pazaak(RandomSource r) {
		this.r = r;
		for (int i = 0; i < 4; i++) {
			hand.add(sideCard());
			houseHand.add(sideCard());
		}
	}

	/** 1-6 positive, -n, or a flip card encoded as 100+n (value still +-n). */
	private int sideCard() {
		int v = 1 + r.nextInt(6);
		return switch (r.nextInt(3)) {
			case 0 -> v;
			case 1 -> -v;
			default -> 100 + v;
		};
	}

	private int draw() {
		return 1 + r.nextInt(10);
	}

	private static int total(List<Integer> b) {
		return b.stream().mapToInt(Integer::intValue).sum();
	}

	@Override
	public GameKind kind() {
		return GameKind.PAZAAK;
	}

	@Override
	public int bet() {
		return bet;
	}

	@Override
	public boolean over() {
		return over;
	}

	@Override
	public void act(ServerPlayer p, int action, int arg) {
		if (over) return;
		if (action == START) {
			if (started) return;
			started = true;
			bet = BETS[Math.floorMod(arg, BETS.length)];
			newSet();
			return;
		}
		if (!started) return;
		switch (action) {
			case END_TURN -> { if (!meStood) endMyTurn(false); }
			case STAND -> { if (!meStood) endMyTurn(true); }
			case PLAY -> {
				int idx = arg / 2;
				// Only one side card may be played per turn, and none after standing.
				if (playedThisTurn || meStood || idx < 0 || idx >= hand.size()) return;
				int c = hand.remove(idx);
				// The card is added at its chosen value, so total() never sees the 100+n encoding.
				int v = c > 100 ? (arg % 2 == 1 ? -(c - 100) : c - 100) : c;
				me.add(v);
				playedThisTurn = true;
				msg = "You play " + (v > 0 ? "+" : "") + v + ".";
				// Nine cards at 20 or under win the set at once, even partway through a turn.
				if (me.size() >= 9 && total(me) <= 20) endSet(1, "Nine cards without busting. Set to you.");
			}
			default -> {
			}
		}
	}

	private void newSet() {
		me.clear();
		house.clear();
		houseStood = false;
		meStood = false;
		startMyTurn();
	}

	private void startMyTurn() {
		playedThisTurn = false;
		me.add(draw());
		if (me.size() >= 9 && total(me) <= 20) endSet(1, "Nine cards without busting. Set to you.");
	}

	private void endMyTurn(boolean stand) {
		if (total(me) > 20) {
			endSet(-1, "You bust with " + total(me) + ".");
			return;
		}
		if (stand) meStood = true;
		// Remembering the set count lets the loop stop once a house bust or fill has ended the
		// set.
		int sets = setsMe + setsHouse;
		// The house takes one turn, or keeps playing until it stands once I have stood.
		do {
			if (!houseStood) {
				houseTurn();
				if (over || setsMe + setsHouse != sets) return;
			}
		} while (meStood && !houseStood);
		if (meStood && houseStood) {
			compare();
			return;
		}
		// A new player turn starts only if the player has not stood; the stand is final for the
		// set.
		if (!meStood) startMyTurn();
	}

	private void houseTurn() {
		house.add(draw());
		int t = total(house);
		// Pick the side card giving the highest total not over 20; play it only
		// to avoid a bust, to reach 19 or 20, or to catch up with a player who
		// has stood.
		int best = -1, bestTotal = t;
		for (int i = 0; i < houseHand.size(); i++) {
			for (int v : values(houseHand.get(i))) {
				int nt = t + v;
				// A total over 20 is always replaced by any legal total; otherwise the highest one
				// wins, the first in hand breaking ties.
				if (nt <= 20 && (bestTotal > 20 || nt > bestTotal)) {
					best = i;
					bestTotal = nt;
				}
			}
		}
		boolean worth = best >= 0 && (t > 20 || bestTotal >= 19
				|| (meStood && t < total(me) && bestTotal >= total(me)));
		if (worth) {
			int c = houseHand.remove(best);
			// The played value comes from the chosen total, which also sets the sign of a flip
			// card: total 22 with best 19 plays -3.
			int v = bestTotal - t;
			house.add(v);
			t = bestTotal;
			msg = "The house plays " + (v > 0 ? "+" : "") + v + (c > 100 ? " (flip card)" : "") + ".";
		}
		if (t > 20) {
			endSet(1, "The house busts with " + t + ".");
			return;
		}
		if (house.size() >= 9) {
			endSet(-1, "The house fills the table. Set to the house.");
			return;
		}
		// Once the player has stood, the house also stands as soon as it leads, even below 18.
		if (t >= 18 || (meStood && t > total(me))) {
			houseStood = true;
			msg = "The house stands on " + t + ".";
		}
	}

	private static int[] values(int c) {
		return c > 100 ? new int[]{c - 100, -(c - 100)} : new int[]{c};
	}

	private void compare() {
		int a = total(me), b = total(house);
		// Ties do not count as a set; the hands are cleared and redealt with no limit on replays.
		if (a == b) {
			msg = "Tie at " + a + ". The set is replayed.";
			// newSet sets no message of its own, so the tie message set above is kept.
			newSet();
		} else {
			endSet(a > b ? 1 : -1, a > b
					? "Your " + a + " beats the house's " + b + "."
					: "The house's " + b + " beats your " + a + ".");
		}
	}

	private void endSet(int winner, String why) {
		if (winner > 0) setsMe++;
		else setsHouse++;
		msg = why;
		// The match ends at three sets; otherwise the next set is dealt at once.
		if (setsMe >= 3 || setsHouse >= 3) {
			over = true;
			won = setsMe >= 3;
			msg = why + (won ? " You win the match!" : " The house wins the match.");
		} else {
			newSet();
			msg = why + " Next set.";
		}
	}

	@Override
	public CompoundTag view() {
		CompoundTag t = new CompoundTag();
		t.putBoolean("Started", started);
		t.putBoolean("Over", over);
		t.putBoolean("Won", won);
		// Played cards are sent with their played value; of the house's side
		// cards only the count is sent.
		t.put("Me", new IntArrayTag(me.stream().mapToInt(Integer::intValue).toArray()));
		t.put("House", new IntArrayTag(house.stream().mapToInt(Integer::intValue).toArray()));
		t.put("Hand", new IntArrayTag(hand.stream().mapToInt(Integer::intValue).toArray()));
		t.putInt("HouseHand", houseHand.size());
		t.putBoolean("MeStood", meStood);
		t.putBoolean("HouseStood", houseStood);
		t.putBoolean("Played", playedThisTurn);
		t.putInt("SetsMe", setsMe);
		t.putInt("SetsHouse", setsHouse);
		t.putInt("Bet", bet);
		t.putString("Msg", msg);
		return t;
	}
}
