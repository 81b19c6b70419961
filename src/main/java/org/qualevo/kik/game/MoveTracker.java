package org.qualevo.kik.game;

import java.awt.Dimension;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// storing moves for current game
// this class is capable of holding moves from one game only
public class MoveTracker {
	/**
	 * Only CIRCLE and CROSS have histories; other tokens map to null.
	 */
	Map<Token, MoveHistory> moveHistory;

	public MoveTracker() {
		moveHistory = new HashMap<Token, MoveHistory>();
		moveHistory.put(Token.CIRCLE, new MoveHistory());
		moveHistory.put(Token.CROSS, new MoveHistory());
	}

	// only players moves are saved here
	// empty fields will be ignored
	public void addMove(int x, int y, Token val) {
		MoveHistory hist = moveHistory.get(val);
		// A null or EMPTY token is ignored silently rather than raising an error.
		if (hist != null && val != null && val.isPlayers()) {
			hist.add(new Dimension(x, y));
		}
	}

	public Dimension getLastMove(Token val) {
		MoveHistory hist = moveHistory.get(val);
		if (hist != null) {
			// Throws NoSuchElementException if this player has no moves yet; null only for
			// non-player tokens.
			return hist.getLastMove();
		}
		return null;
	}

	// unmodifiable list
	public List<Dimension> getAllMoves(Token val) {
		MoveHistory hist = moveHistory.get(val);
		if (hist != null) {
			// Read-only view, so later moves show through it.
			return Collections.unmodifiableList(hist);
		}
		return Collections.emptyList();
	}
}
