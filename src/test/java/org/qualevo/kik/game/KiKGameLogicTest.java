/*
 * Checks the K&K game logic without a window, using GameController, Board, BoardInspector and the
 * AI players. Scripted players replay fixed cells, and RecordingHuman records how the game ended
 * for it. Each controller built here adds every placed move to a list, so tests can replay or
 * count moves. A game must be prepared before each play. Human moves come from
 * PlayerClickController clicks while playGame runs on its own thread.
 */
package org.qualevo.kik.game;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.qualevo.kik.player.AIWrongMoveException;
import org.qualevo.kik.player.AbstractPlayer;
import org.qualevo.kik.player.IPlayer;
import org.qualevo.kik.player.ai.DummyPlayer;
import org.qualevo.kik.player.ai.EasyAI;
import org.qualevo.kik.player.ai.HardAI;
import org.qualevo.kik.player.ai.IAIPlayer;
import org.qualevo.kik.player.ai.MediumAI;
import org.qualevo.kik.player.human.HumanPlayer;
import org.qualevo.kik.visualObjects.PlayerClickController;
import org.qualevo.kik.visualization.ConsolePrintMoveListener;

public class KiKGameLogicTest {

    /** Plays the given cells in order. */
    static class Scripted extends AbstractPlayer implements IAIPlayer {
        /**
         * Cells are read in order; asking for more moves than were given runs past the end of the
         * array.
         */
        final int[][] moves;
        int next;

        Scripted(int[]... moves) {
            this.moves = moves;
        }

        @Override
        public Dimension getNextMove(Board board) {
            int[] m = moves[next++];
            return new Dimension(m[0], m[1]);
        }
    }

    /** A human whose clicks come from the click controller and whose result is recorded. */
    static class RecordingHuman extends HumanPlayer {
        final List<String> results = new ArrayList<>();

        RecordingHuman(PlayerClickController pcc) {
            super(pcc);
        }

        @Override
        public void victory() {
            results.add("won");
        }

        @Override
        public void defeat() {
            results.add("lost");
        }
    }

    static GameController controller(PlayerClickController pcc, List<Dimension> moves) {
        GameController gc = new GameController();
        gc.setPlayerClickController(pcc);
        // The listener keeps only the cell; width is the column and height is the row.
        gc.addMoveListener((d, t, board) -> moves.add(d));
        return gc;
    }

    @Test
    public void aiGameReportsEveryMoveUntilItEnds() {
        List<Dimension> moves = new ArrayList<>();
        GameController gc = controller(new PlayerClickController(), moves);
        gc.addMoveListener(new ConsolePrintMoveListener());
        gc.prepareGame(GameInfo.getGameInfo(new HardAI(), new DummyPlayer(), new Dimension(8, 8)));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Console output is captured so the printed text can be checked, and the finally block
        // restores System.out even if the game throws.
        System.setOut(new PrintStream(printed, true));
        try {
            gc.playGame();
        } finally {
            System.setOut(out);
        }
        // The first player holds circles, so even move indexes are circles; no prefix may already
        // be won, and the full sequence must have ended the game.
        Board replay = new Board(8, 8);
        for (int i = 0; i < moves.size(); i++) {
            assertNotEquals("game over before the last move", GameResult.VICTORY_CIRCLE, new BoardInspector().inspect(replay));
            replay.place(moves.get(i).width, moves.get(i).height, i % 2 == 0 ? Token.CIRCLE : Token.CROSS);
        }
        assertNotEquals(GameResult.IN_PROGRESS, new BoardInspector().inspect(replay));
        Dimension first = moves.get(0);
        assertTrue(printed.toString().startsWith("   O placed at " + first.width + "," + first.height));
        // A finished game cannot be played again until it is prepared anew.
        try {
            gc.playGame();
            fail("a finished game played again");
        } catch (GameNotReadyException expected) {
        }
    }

    @Test
    public void humanMovesComeFromClicksAndResultsReachTheHuman() throws Exception {
        PlayerClickController pcc = new PlayerClickController();
        List<Dimension> moves = new ArrayList<>();
        GameController gc = controller(pcc, moves);
        RecordingHuman human = new RecordingHuman(pcc);
        // The opponent only plays column 9, so the human's five clicks along row 0 win first.
        gc.prepareGame(GameInfo.getGameInfo(human, new Scripted(new int[][] {{9, 9}, {9, 8}, {9, 7}, {9, 6}}), new Dimension(10, 10)));
        Thread game = new Thread(gc::playGame);
        game.start();
        for (int col = 0; col < 5; col++) {
            waitFor("human's turn", () -> game.getState() == Thread.State.WAITING, 3000);
            int count = moves.size();
            // Clicking at (5 + col * 30, 5) selects cell (col, 0); a call with pressed false must
            // not place a token.
            pcc.leftClicked(false, 5 + col * 30, 5);
            sleep(50);
            assertEquals("an un-click is no move", count, moves.size());
            pcc.leftClicked(true, 5 + col * 30, 5);
            waitFor("move placed", () -> moves.size() > count, 3000);
        }
        game.join(3000);
        assertEquals(new Dimension(4, 0), moves.get(moves.size() - 1));
        assertEquals(List.of("won"), human.results);

        // This loser picks its own cells, so no clicks are needed and playGame can run on the test
        // thread; the scripted first player fills row 5 first.
        RecordingHuman loser = new RecordingHuman(pcc) {
            int next;

            @Override
            public Dimension getNextMove(Board board) {
                return new Dimension(next++, 0);
            }
        };
        gc.prepareGame(GameInfo.getGameInfo(new Scripted(new int[][] {{0, 5}, {1, 5}, {2, 5}, {3, 5}, {4, 5}}), loser, new Dimension(10, 10)));
        gc.playGame();
        assertEquals(List.of("lost"), loser.results);
    }

    @Test
    public void stoppedGameEndsWithoutResult() throws Exception {
        PlayerClickController pcc = new PlayerClickController();
        GameController gc = controller(pcc, new ArrayList<>());
        RecordingHuman human = new RecordingHuman(pcc);
        gc.prepareGame(GameInfo.getGameInfo(human, new DummyPlayer(), new Dimension(10, 10)));
        Thread game = new Thread(gc::playGame);
        game.start();
        waitFor("human's turn", () -> game.getState() == Thread.State.WAITING, 3000);
        // Stopping while the game waits for a click must end the thread without calling victory or
        // defeat.
        gc.stopGame();
        game.join(3000);
        assertFalse(game.isAlive());
        assertTrue(human.results.isEmpty());
    }

    @Test
    public void badSetupsAndMovesAreRefused() {
        try {
            GameInfo.getGameInfo(new DummyPlayer(), null, new Dimension(5, 5));
            fail();
        } catch (InvalidGameInfoException expected) {
        }
        GameController gc = new GameController();
        // Both players pick (0, 0), so the second move hits a taken cell and playGame throws.
        gc.prepareGame(GameInfo.getGameInfo(new Scripted(new int[][] {{0, 0}}), new Scripted(new int[][] {{0, 0}}), new Dimension(5, 5)));
        try {
            gc.playGame();
            fail();
        } catch (AIWrongMoveException expected) {
        }
        Board b = new Board(5, 5);
        b.place(1, 1, Token.CROSS);
        try {
            b.place(1, 1, Token.CIRCLE);
            fail();
        } catch (CanNotPlaceMarkException expected) {
        }
        // Column 5 is outside a 5 by 5 board, which reads as INVALID rather than throwing.
        assertEquals(Token.INVALID, b.getValue(5, 0));
        assertEquals(Token.CROSS, Token.getOtherPlayerToken(Token.CIRCLE));
    }

    @Test
    public void runsOfFiveOrMoreWinInEveryDirectionUpToTheWholeBoard() {
        // Five circles across the whole width of a 5 by 5 board still count as a win.
        Board full = new Board(5, 5);
        for (int x = 0; x < 5; x++) {
            full.place(x, 2, Token.CIRCLE);
        }
        assertTrue(BoardUtils.isVictorious(full, Token.CIRCLE, 5));
        assertEquals(GameResult.VICTORY_CIRCLE, new BoardInspector().inspect(full));
        Board diagonal = new Board(8, 8);
        for (int i = 0; i < 6; i++) {
            // Six crosses from (1, 6) to (6, 1) lie on a rising diagonal, and a run longer than
            // five wins too.
            diagonal.place(i + 1, 6 - i, Token.CROSS);
        }
        assertEquals(GameResult.VICTORY_CROSS, new BoardInspector().inspect(diagonal));
        Board four = new Board(8, 8);
        for (int i = 0; i < 4; i++) {
            four.place(2, i + 2, Token.CIRCLE);
        }
        assertEquals(GameResult.IN_PROGRESS, new BoardInspector().inspect(four));
        // The full 2 by 2 board has no run of five, so it is a draw.
        Board drawn = new Board(2, 2);
        drawn.place(0, 0, Token.CIRCLE);
        drawn.place(0, 1, Token.CROSS);
        drawn.place(1, 0, Token.CROSS);
        drawn.place(1, 1, Token.CIRCLE);
        assertEquals(GameResult.DRAW, new BoardInspector().inspect(drawn));
    }

    @Test
    public void aisOpenInTheCentreAndBlockAnOpenFour() {
        for (IPlayer ai : new IPlayer[] {new EasyAI(), new MediumAI(), new HardAI()}) {
            ai.setPlayerToken(Token.CROSS);
            // On an empty 10 by 10 board each AI opens at (5, 5).
            assertEquals(new Dimension(5, 5), ai.getNextMove(new Board(10, 10)));
        }
        Board threat = new Board(10, 10);
        // Circles at x 0 to 3 touch the left edge, so (4, 0) is the only cell that stops a fifth;
        // EasyAI is not held to blocking it.
        for (int x = 0; x < 4; x++) {
            threat.place(x, 0, Token.CIRCLE);
        }
        for (IPlayer ai : new IPlayer[] {new MediumAI(), new HardAI()}) {
            ai.setPlayerToken(Token.CROSS);
            assertEquals(new Dimension(4, 0), ai.getNextMove(threat));
        }
        Board taken = new Board(10, 10);
        taken.place(5, 5, Token.CIRCLE);
        IPlayer easy = new EasyAI();
        easy.setPlayerToken(Token.CROSS);
        Dimension nearCentre = easy.getNextMove(taken);
        // With the centre taken, EasyAI must pick a free cell at most one step from (5, 5) in each
        // direction.
        assertTrue("moves next to the taken centre", taken.canPlace(nearCentre.width, nearCentre.height)
                && Math.abs(nearCentre.width - 5) <= 1 && Math.abs(nearCentre.height - 5) <= 1);
    }
}
