package org.qualevo.kik.game;

import java.awt.Dimension;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class BoardUtils {

    /**
     * Find all the free places on the board at the ends of runs of exactly N
     * tokens "t" in a row, in every direction.
     *
     * @param b The board to be analysed
     * @param t Token that we are looking for
     * @param number Number of tokens in a row
     * @return Collection of dimensions with coordinates ("The end points")
     */
    public static Collection<Dimension> findNinRowEndings(Board b, Token t, int number) {
        // A set, so a place ending runs in several directions is listed once.
        Set<Dimension> endings = new LinkedHashSet<Dimension>();
        findNtokensHorizontal(b, t, number, endings);
        findNtokensVertical(b, t, number, endings);
        findNtokensSlash(b, t, number, endings);
        findNtokensBackslash(b, t, number, endings);
        return endings;
    }

    /**
     * Stops at the first direction that finds a run, skipping the remaining scans.
     */
    public static boolean areThereNinRowEndings(Board b, Token t, int number) {
        boolean result = findNtokensHorizontal(b, t, number, null);
        if (result == false) {
            result = findNtokensVertical(b, t, number, null);
        }
        if (result == false) {
            result = findNtokensSlash(b, t, number, null);
        }
        if (result == false) {
            result = findNtokensBackslash(b, t, number, null);
        }
        return result;
    }

    /**
     * Check if there is any way for anyone to win the game, ie. if there is any
     * place that can be played.
     */
    public static boolean canAnyoneWin(Board b) {
        for (int x = 0; x < b.width; x++) {
            for (int y = 0; y < b.height; y++) {
                if (b.canPlace(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A run longer than number is not counted at length number, because the scans need the next
     * cell to differ; so every length from number up is tried.
     */
    static boolean isVictorious(Board b, Token t, int number) {
        int max = Math.max(b.width, b.height);
        // n goes up to the longer side, so a run spanning a whole row or column is checked too.
        for (int n = number; n <= max; n++) {
            if (areThereNinRowEndings(b, t, n) == true) {
                return true;
            }
        } // of for "n"
        return false;
    } // of "isVictorious()"

    /**
     * Find 'N' token marks in a row, horizontally, on the board.
     *
     * @param b Board
     * @param t Token to be found
     * @param number Number of tokens in a row to be found
     * @param resultsToAppend Collection to append the free end points to, may be null
     * @return true if such a row was found
     */
    static boolean findNtokensHorizontal(Board b, Token t, int number, Collection<Dimension> resultsToAppend) {
        boolean toReturn = false;
        List<Dimension> endPoints = new LinkedList<Dimension>();
        int foundInRow = 0;
        for (int y = 0; y < b.height; y++) {
            for (int x = 0; x < b.width; x++) {
                if (b.getValue(x, y) == t) {
                    foundInRow++;
                } else {
                    foundInRow = 0;
                }
                // Reached once, at the N-th token; a longer run then exceeds N and is rejected by
                // the check below.
                if (foundInRow == number) // N found!
                {
                    if (b.getValue(x + 1, y) != t) // next token must be different (can be EMPTY)
                    {
                        toReturn = true;
                        if (b.canPlace(x + 1, y)) {
                            endPoints.add(new Dimension(x + 1, y));
                        }
                        // The cell before the run; it is not checked to differ from t, since the
                        // counter already reset there.
                        if (b.canPlace(x - number, y)) {
                            endPoints.add(new Dimension(x - number, y));
                        }
                    }
                }
            }
            // The count resets at each new row so runs never continue across a row break.
            foundInRow = 0;
        }
        if (resultsToAppend != null) {
            resultsToAppend.addAll(endPoints);
        }
        return toReturn;
    }

    /**
     * Find 'N' token marks in a column, vertically, on the board.
     *
     * @param b Board
     * @param t Token to be found
     * @param number Number of tokens in a row to be found
     * @param resultsToAppend Collection to append the free end points to, may be null
     * @return true if such a row was found
     */
    static boolean findNtokensVertical(Board b, Token t, int number, Collection<Dimension> resultsToAppend) {
        boolean toReturn = false;
        List<Dimension> endPoints = new LinkedList<Dimension>();
        int foundInRow = 0;
        for (int x = 0; x < b.width; x++) {
            for (int y = 0; y < b.height; y++) {
                if (b.getValue(x, y) == t) {
                    foundInRow++;
                } else {
                    foundInRow = 0;
                }
                if (foundInRow == number) // N found!
                {
                    if (b.getValue(x, y + 1) != t) // next token must be different (can be EMPTY)
                    {
                        toReturn = true;
                        if (b.canPlace(x, y + 1)) {
                            endPoints.add(new Dimension(x, y + 1));
                        }
                        if (b.canPlace(x, y - number)) {
                            endPoints.add(new Dimension(x, y - number));
                        }
                    }
                }
            }
            foundInRow = 0;
        }
        if (resultsToAppend != null) {
            resultsToAppend.addAll(endPoints);
        }
        return toReturn;
    }

    /**
     * Find 'N' token marks in "/" on the board.
     *
     * @param b Board
     * @param t Token to be found
     * @param number Number of tokens in a row to be found
     * @param resultsToAppend Collection to append the free end points to, may be null
     * @return true if such a row was found
     */
    static boolean findNtokensSlash(Board b, Token t, int number, Collection<Dimension> resultsToAppend) {
        boolean toReturn = false;

        // Only diagonals with at least N cells are walked.
        List<Dimension> startPoints = findStartPointsForSlash(b, number);
        List<Dimension> endPoints = new LinkedList<Dimension>();
        for (Dimension start : startPoints) {
            int x = start.width;
            int y = start.height;
            boolean endReached = false;
            int foundInRow = 0;
            while (endReached == false) {

                if (b.getValue(x, y) == t) {
                    foundInRow++;
                } else {
                    foundInRow = 0;
                }
                if (foundInRow == number) // N found!
                {
                    if (b.getValue(x + 1, y - 1) != t) // next token must be different (can be EMPTY)
                    {
                        toReturn = true;
                        if (b.canPlace(x + 1, y - 1)) {
                            endPoints.add(new Dimension(x + 1, y - 1));
                        }
                        // Cell before the run on the diagonal, one step down-left of its first
                        // token.
                        if (b.canPlace(x - number, y + number)) {
                            endPoints.add(new Dimension(x - number, y + number));
                        }
                    }
                }

                x = x + 1;
                y = y - 1;
                // The walk goes up and right until it leaves the board.
                endReached |= (x >= b.width || y < 0);
            }
        }

        if (resultsToAppend != null) {
            resultsToAppend.addAll(endPoints);
        }
        return toReturn;
    }

    // Starts of "/" diagonals long enough to hold N tokens: left column, then bottom row.
    private static List<Dimension> findStartPointsForSlash(Board b, int number) {
        List<Dimension> startPoints = new LinkedList<Dimension>();
        // Left-column starts from row N-1 downwards; higher rows' "/" diagonals are shorter than
        // N.
        for (int y = number - 1; y < b.height; y++) {
            startPoints.add(new Dimension(0, y));
        }
        // Bottom-row starts stop where fewer than N cells remain to the right.
        for (int x = 1, max = b.width - number + 1; x < max; x++) {
            startPoints.add(new Dimension(x, b.height - 1));
        }
        return startPoints;
    }

    /**
     * Find 'N' token marks in "\" on the board.
     *
     * @param b Board
     * @param t Token to be found
     * @param number Number of tokens in a row to be found
     * @param resultsToAppend Collection to append the free end points to, may be null
     * @return true if such a row was found
     */
    static boolean findNtokensBackslash(Board b, Token t, int number, Collection<Dimension> resultsToAppend) {
        boolean toReturn = false;
        List<Dimension> startPoints = findStartPointsForBackslash(b, number);
        List<Dimension> endPoints = new LinkedList<Dimension>();
        for (Dimension start : startPoints) {
            int x = start.width;
            int y = start.height;
            boolean endReached = false;
            int foundInRow = 0;
            while (endReached == false) {

                if (b.getValue(x, y) == t) {
                    foundInRow++;
                } else {
                    foundInRow = 0;
                }
                if (foundInRow == number) // N found!
                {
                    if (b.getValue(x + 1, y + 1) != t) // next token must be different (can be EMPTY)
                    {
                        toReturn = true;
                        if (b.canPlace(x + 1, y + 1)) {
                            endPoints.add(new Dimension(x + 1, y + 1));
                        }
                        // Cell before the run, one step up-left of its first token.
                        if (b.canPlace(x - number, y - number)) {
                            endPoints.add(new Dimension(x - number, y - number));
                        }
                    }
                }

                x = x + 1;
                y = y + 1;

                endReached |= (x >= b.width || y >= b.height);
            } // of while
        }
        if (resultsToAppend != null) {
            resultsToAppend.addAll(endPoints);
        }
        return toReturn;
    }

    // Starts of "\" diagonals long enough to hold N tokens: left column, then top row.
    private static List<Dimension> findStartPointsForBackslash(Board b, int number) {
        List<Dimension> startPoints = new LinkedList<Dimension>();
        // Left-column starts stop once fewer than N rows remain below.
        for (int y = 0; y < b.height - number + 1; y++) {
            startPoints.add(new Dimension(0, y));
        }
        for (int x = 1, max = b.width - number + 1; x < max; x++) {
            startPoints.add(new Dimension(x, 0));
        }
        return startPoints;
    }
}
