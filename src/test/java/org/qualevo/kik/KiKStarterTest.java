/*
 * Starts the K&K program through its main method and plays it as a user would, clicking menu items
 * and sending mouse events to the drawing panel. All tests share one frame and one game, and they
 * run in name order, so each one relies on the state the previous one leaves behind. The test
 * named e runs last because it triggers the program's exit; a security manager catches the exit so
 * the JVM keeps running. Waits poll the game thread's state and count the token objects on the
 * panel.
 */
package org.qualevo.kik;

import static org.junit.Assert.assertEquals;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.kik.visualObjects.CircleTokenVO;
import org.qualevo.kik.visualObjects.CrossTokenVO;

/**
 * K&K started from KiKStarter and played through its menu and mouse clicks.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KiKStarterTest {

    static JFrame f;
    static DrawPanel panel;

    @BeforeClass
    public static void start() {
        startMain("K&K", () -> KiKStarter.main(new String[0]));
        f = waitForFrame(10000);
        panel = (DrawPanel) f.getContentPane().getComponent(0);
        assertEquals("K&K", f.getTitle());
    }

    static JMenuItem item(String menu, String text) {
        // Only menus whose title matches are searched, and a missing item fails the test instead
        // of returning null.
        for (int m = 0; m < f.getJMenuBar().getMenuCount(); m++) {
            JMenu jm = f.getJMenuBar().getMenu(m);
            for (int i = 0; jm.getText().equals(menu) && i < jm.getItemCount(); i++) {
                if (jm.getItem(i).getText().equals(text)) {
                    return jm.getItem(i);
                }
            }
        }
        throw new AssertionError("no menu item " + menu + " > " + text);
    }

    /** Waits until the game thread waits for the human's click. */
    static void waitForHumanTurn() {
        // The game thread is found by its name, "Game thread"; WAITING means it is blocked until
        // the human clicks.
        waitFor("human's turn", () -> Thread.getAllStackTraces().keySet().stream().anyMatch(
                t -> t.getName().equals("Game thread") && t.getState() == Thread.State.WAITING), 5000);
    }

    static void clickCell(int col, int row) {
        waitForHumanTurn();
        // Cells are 30 pixels wide and tall, so (col, row) maps to its centre; for example, (2, 1)
        // becomes (75, 45).
        int x = col * 30 + 15;
        int y = row * 30 + 15;
        // A press and then a release are both dispatched, as a real click would send.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
            panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    x, y, 1, false, MouseEvent.BUTTON1));
        }
    }

    static void waitForTokens(int circles, int crosses) {
        // The message is built once, when the call is made, so it shows the counts at the start of
        // the wait, not at the timeout.
        waitFor(circles + " circles and " + crosses + " crosses, not " + objectsOf(panel, CircleTokenVO.class).size()
                + "/" + objectsOf(panel, CrossTokenVO.class).size(), () -> objectsOf(panel, CircleTokenVO.class).size() == circles
                && objectsOf(panel, CrossTokenVO.class).size() == crosses, 5000);
    }

    @Test
    public void a_clickPlacesCircleAndAiAnswersTakenCellIgnored() {
        item("Game", "Easy game").doClick();
        clickCell(2, 1);
        waitForTokens(1, 1);
        // Clicking the same cell again must add no token, so the counts stay at 1 and 1 after a
        // pause.
        clickCell(2, 1);
        sleep(500);
        waitForTokens(1, 1);
        clickCell(3, 1);
        waitForTokens(2, 2);
    }

    @Test
    public void b_newGameClearsTokensAndComputerMayStartWithCircles() {
        // When the computer starts it places a circle at once; the last step sets the option back
        // so later tests begin with the player.
        item("Options", "Computers starts").doClick();
        item("Game", "Medium game").doClick();
        waitForTokens(1, 0);
        clickCell(0, 0);
        waitForTokens(2, 1);
        item("Options", "Player starts").doClick();
    }

    @Test
    public void c_fiveInRowWins() {
        item("Game", "Easy game").doClick();
        // Each circle on row 0 is answered by one cross before the next click; the fifth circle
        // completes the row.
        for (int col = 0; col < 4; col++) {
            clickCell(col, 0);
            waitForTokens(col + 1, col + 1);
        }
        clickCell(4, 0);
        waitForDialog("You won", 5000).dispose();
    }

    @Test
    public void d_helpAboutShowsAuthor() {
        startMain("about", () -> item("Help", "About").doClick());
        waitForDialog("Author", 5000).dispose();
    }

    @Test
    public void e_exitItemAndClosingTheWindowEndTheProgram() {
        List<Integer> exits = new ArrayList<>();
        // Every permission is allowed except exit, which is recorded and turned into a
        // SecurityException so the test process survives.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit trapped");
            }
        });
        try {
            try {
                item("Game", "Exit").doClick();
            } catch (SecurityException expected) {
            }
            try {
                f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
            } catch (SecurityException expected) {
            }
        } finally {
            System.setSecurityManager(null);
        }
        // The Exit item and closing the window must each call exit once with status 0.
        assertEquals(List.of(0, 0), exits);
    }
}
