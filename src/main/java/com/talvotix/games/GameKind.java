/*
 * Names the two table games; Games picks an engine by value.
 */
package com.talvotix.games;

public enum GameKind {
	PAZAAK,
	DEJARIK
}
