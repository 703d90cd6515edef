/*
 * Runs a holomonster skirmish on the server. The constructor gives each side four pieces of random
 * kinds. After act has taken a START bet, each valid ATTACK call resolves the player's attack and
 * then one automatic house reply. Both attacks go through clash, which rolls dice, lowers hit
 * points and writes log lines. check ends the game once a side has no piece with hit points left.
 * view packs the whole state into an NBT tag, and the log there holds only the latest exchange
 * because each accepted attack clears it first.
 */
package com.talvotix.games;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

/**
 * Dejarik: a streamlined holochess-style skirmish. Each side fields four
 * random holomonsters; on your turn you order one of yours to attack any
 * living enemy monster. The house then answers with its strongest attacker
 * against your most vulnerable piece. The side that loses all its monsters
 * loses the game.
 */
public final class Dejarik implements Game {
	/**
	 * The arg packs attacker and target: 10 = 1*8 + 2 means my piece 1 attacks their piece 2,
	 * which act decodes with /8 and %8.
	 */
	public static final int ATTACK = 1; // arg = myIndex*8 + theirIndex

	private static final int PIECES_PER_SIDE = 4;

	record Kind(String name, int atk, int def, int hp) {
	}

	/**
	 * Kinds are drawn uniformly by index, so one side may hold duplicates.
	 */
	static final Kind[] KINDS = {
			new Kind("Ghhhk", 3, 2, 4),
			new Kind("Houjix", 2, 4, 5),
			new Kind("K'lor'slug", 4, 1, 3),
			new Kind("Mantellian Savrip", 3, 3, 4),
			new Kind("Monnok", 2, 3, 6),
			new Kind("Ng'ok", 4, 2, 3),
			new Kind("Kintan Strider", 3, 2, 5),
			new Kind("Molator", 5, 1, 3)};

	static final class Piece {
		final Kind k;
		/**
		 * Starts at the kind's hp, and clash clamps it at 0; a piece at 0 can no longer attack, be
		 * targeted or be picked by the house.
		 */
		int hp;

		Piece(Kind k) {
			this.k = k;
			this.hp = k.hp;
		}
	}

	private final RandomSource r;
	private final List<Piece> mine = new ArrayList<>();
	private final List<Piece> theirs = new ArrayList<>();
	private final List<String> log = new ArrayList<>();
	private boolean started, over, won;
	private int bet;

	Dejarik(RandomSource r) {
		this.r = r;
		for (int i = 0; i < PIECES_PER_SIDE; i++) {
			mine.add(new Piece(KINDS[r.nextInt(KINDS.length)]));
			theirs.add(new Piece(KINDS[r.nextInt(KINDS.length)]));
		}
		log.add("Place your bet to begin.");
	}

	@Override
	public GameKind kind() {
		return GameKind.DEJARIK;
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
			// floorMod keeps any arg inside BETS: -1 selects the last entry and 5 selects index 1.
			bet = BETS[Math.floorMod(arg, BETS.length)];
			log.clear();
			log.add("The holomonsters flicker to life. Your move.");
			return;
		}
		if (!started || action != ATTACK) return;
		// A negative arg gives a negative a or d, because Java division truncates toward zero, and
		// the range check below rejects it.
		int a = arg / 8, d = arg % 8;
		if (a < 0 || d < 0 || a >= mine.size() || d >= theirs.size()
				|| mine.get(a).hp <= 0 || theirs.get(d).hp <= 0) return;
		log.clear();
		clash(mine.get(a), theirs.get(d), "Your", "their");
		// Checking here stops the house from replying after its last piece fell.
		if (check()) return;
		// The house attacks with its strongest piece against your most vulnerable one.
		Piece ha = null, hd = null;
		for (Piece x : theirs)
			if (x.hp > 0 && (ha == null || x.k.atk > ha.k.atk)) ha = x;
		for (Piece x : mine)
			if (x.hp > 0 && (hd == null || x.hp - x.k.def < hd.hp - hd.k.def)) hd = x;
		if (ha != null && hd != null) clash(ha, hd, "Their", "your");
		check();
	}

	private void clash(Piece att, Piece def, String a, String d) {
		// Each side rolls 1-6 and adds atk or def. For 5+3=8 against 2+4=6 the defender takes 1
		// damage, while 8 against 4 deals 2 because 8 >= 4+4. Against a defence of 7, an attack of
		// 4 is countered and the attacker loses 1.
		int ra = 1 + r.nextInt(6), rd = 1 + r.nextInt(6);
		int at = ra + att.k.atk, df = rd + def.k.def;
		String head = a + " " + att.k.name + " (" + at + ") vs " + d + " "
				+ def.k.name + " (" + df + "): ";
		if (at > df) {
			int dmg = at >= df + 4 ? 2 : 1;
			def.hp = Math.max(0, def.hp - dmg);
			log.add(head + (dmg == 2 ? "crushing blow!" : "hit.")
					+ (def.hp == 0 ? " It's destroyed." : ""));
		} else if (df >= at + 3) {
			att.hp = Math.max(0, att.hp - 1);
			log.add(head + "countered!" + (att.hp == 0 ? " It's destroyed." : ""));
		} else {
			log.add(head + "blocked.");
		}
	}

	private boolean check() {
		boolean mineAlive = mine.stream().anyMatch(x -> x.hp > 0);
		boolean theirsAlive = theirs.stream().anyMatch(x -> x.hp > 0);
		if (!theirsAlive) {
			over = true;
			won = true;
			log.add("The board is yours. Let the Wookiee win? Not today.");
		} else if (!mineAlive) {
			over = true;
			log.add("Your last holomonster fades. The house wins.");
		}
		return over;
	}

	private static ListTag pieces(List<Piece> ps) {
		ListTag l = new ListTag();
		for (Piece x : ps) {
			CompoundTag t = new CompoundTag();
			t.putString("Name", x.k.name);
			t.putInt("Atk", x.k.atk);
			t.putInt("Def", x.k.def);
			t.putInt("Hp", x.hp);
			t.putInt("Max", x.k.hp);
			l.add(t);
		}
		return l;
	}

	@Override
	public CompoundTag view() {
		CompoundTag t = new CompoundTag();
		t.putBoolean("Started", started);
		t.putBoolean("Over", over);
		t.putBoolean("Won", won);
		t.putInt("Bet", bet);
		t.put("Mine", pieces(mine));
		t.put("Theirs", pieces(theirs));
		// The client receives the log as one newline-joined string.
		t.putString("Log", String.join("\n", log));
		return t;
	}
}
