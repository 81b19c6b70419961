/*
 * Checks the BoardUtils finders that, for a token and a run length, collect the cells just past
 * each end of a run. There is one finder per direction: vertical, horizontal, slash (x rising as y
 * falls) and backslash (x and y rising together). Each test places circle tokens on a fresh 5 by 5
 * board and expects no hits in the directions its run does not follow. It then checks the cells
 * found in its own direction, where a run touching the board edge gives only the one cell inside
 * the board. The last two tests combine all directions through findNinRowEndings.
 */
package org.qualevo.kik.game;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import junit.framework.TestCase;

public class BoardUtilsTest extends TestCase {

	int width = 5;
	int height = 5;
	Board b;
	Token t = Token.CIRCLE;
	/**
	 * Run length passed to the finders; each test sets it to 2.
	 */
	int number = 0;

	/**
	 * The finders append to this list, so tests clear it between calls to count each direction on
	 * its own.
	 */
	List<Dimension> results;

	@Override
	protected void setUp() throws Exception {
		// A new board for each test keeps placements from leaking between tests.
		b = new Board(width, height);
		results = new LinkedList<Dimension>();
	}

	/**
	 * Nothing to release; setUp rebuilds the board and the result list.
	 */
	@Override
	protected void tearDown() throws Exception {
	}

	// tests for find 2 in a row
	// vertical

	public void test2inArowVer() {
		number = 2;
		b.place(1, 1, t);
		b.place(1, 2, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(2, results.size());
		// For the run (1,1),(1,2), the cell below, (1,3), is expected first and the cell above,
		// (1,0), second.
		assertEquals(new Dimension(1, 0), results.get(1));
		assertEquals(new Dimension(1, 3), results.get(0));

	}

	public void test2inArowVerStart() {
		number = 2;
		b.place(1, 0, t);
		b.place(1, 1, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(1, results.size());
		// The run starts on row 0, so only the end at (1,2) lies on the board.
		assertEquals(new Dimension(1, 2), results.get(0));
	}

	public void test2inArowVerEnd() {
		number = 2;
		b.place(4, number - 2, t);
		b.place(4, number - 1, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(1, results.size());
		// The tokens sit at (4,0) and (4,1); height - 3 gives row 2, the single cell past the run.
		assertEquals(new Dimension(4, height - 3), results.get(0));
	}

	// horizontal
	public void test2inArowHor() {
		number = 2;
		b.place(1, 1, t);
		b.place(2, 1, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(2, results.size());
		assertEquals(new Dimension(0, 1), results.get(1));
		// For the run (1,1),(2,1), (3,1) on the right comes first, then (0,1) on the left.
		assertEquals(new Dimension(3, 1), results.get(0));

	}

	public void test2inArowHorStart() {
		number = 2;
		b.place(0, 1, t);
		b.place(1, 1, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(1, results.size());
		// The run starts at x = 0, which leaves only (2,1).
		assertEquals(new Dimension(2, 1), results.get(0));
	}

	public void test2inArowHorEnd() {
		number = 2;
		b.place(number - 2, 3, t);
		b.place(number - 1, 3, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(1, results.size());
		// The tokens sit at (0,3) and (1,3); width - 3 is 2, so (2,3) is the only cell.
		assertEquals(new Dimension(width - 3, 3), results.get(0));
	}

	// slash
	public void test2inArowSlash() {
		number = 2;
		// (3,1) and (2,2) share x + y = 4, so they form a slash run.
		b.place(3, 1, t);
		b.place(2, 2, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(2, results.size());
		assertEquals(new Dimension(4, 0), results.get(0));
		// The ends are (4,0) and (1,3), with the upper-right end listed first.
		assertEquals(new Dimension(1, 3), results.get(1));
	}

	public void test2inArowSlashStart() {
		number = 2;
		b.place(4, 0, t);
		b.place(3, 1, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(1, results.size());
		// (4,0) lies on both the right and the top edge, so only (2,2) remains.
		assertEquals(new Dimension(2, 2), results.get(0));
	}

	public void test2inArowSlashEnd() {
		number = 2;
		b.place(0, 4, t);
		b.place(1, 3, t);

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(1, results.size());
		// (0,4) is a corner, which leaves (2,2).
		assertEquals(new Dimension(2, 2), results.get(0));
	}

	// backslash
	public void test2inArowBackslash() {
		number = 2;
		// (1,1) and (2,2) both lie on x - y = 0.
		b.place(1, 1, t);
		b.place(2, 2, t);

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(2, results.size());
		assertEquals(new Dimension(0, 0), results.get(1));
		// (3,3), past the lower end, comes first, then (0,0).
		assertEquals(new Dimension(3, 3), results.get(0));
	}

	public void test2inArowBackslashStart() {
		number = 2;
		b.place(0, 0, t);
		b.place(1, 1, t);

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(1, results.size());
		// (0,0) is a corner, so (2,2) is the only end on the board.
		assertEquals(new Dimension(2, 2), results.get(0));
	}

	public void test2inArowBackslashEnd() {
		number = 2;
		b.place(3, 3, t);
		b.place(4, 4, t);

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(1, results.size());
		// (4,4) is a corner, so (2,2) is the only end on the board.
		assertEquals(new Dimension(2, 2), results.get(0));
	}

	public void testMultiPoint3_1() {
		number = 2;
		// Three tokens give one run of two in each of three directions: slash (2,1),(1,2),
		// vertical (2,1),(2,2) and horizontal (1,2),(2,2); backslash finds none.
		b.place(2, 2, t);
		b.place(2, 1, t);
		b.place(1, 2, t);

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(2, results.size());
		results.clear();

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(2, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(2, results.size());
		results.clear();

		// The ends (3,0),(0,3),(2,0),(2,3),(0,2),(3,2) are all distinct, so the combined search
		// returns six.
		assertEquals(6, BoardUtils.findNinRowEndings(b, t, number).size());
		results.clear();
	}

	public void testMultiPoint3_2() {
		number = 2;
		// The pairs are vertical (1,1),(1,2), horizontal (2,3),(3,3) and backslash (1,2),(2,3).
		// (1,1) and (3,3) share x - y = 0, but the empty (2,2) between them means they form no
		// run.
		b.place(1, 2, t);
		b.place(1, 1, t);
		b.place(2, 3, t);
		b.place(3, 3, t);

		BoardUtils.findNtokensSlash(b, t, number, results);
		assertEquals(0, results.size());
		results.clear();

		BoardUtils.findNtokensBackslash(b, t, number, results);
		assertEquals(2, results.size());
		results.clear();

		BoardUtils.findNtokensVertical(b, t, number, results);
		assertEquals(2, results.size());
		results.clear();

		BoardUtils.findNtokensHorizontal(b, t, number, results);
		assertEquals(2, results.size());
		results.clear();

		// The ends are (1,0),(1,3) for vertical, (1,3),(4,3) for horizontal and (0,1),(3,4) for
		// backslash, six in all. (1,3) is shared, so five distinct cells are expected.
		assertEquals(5, BoardUtils.findNinRowEndings(b, t, number).size());
	}

}
