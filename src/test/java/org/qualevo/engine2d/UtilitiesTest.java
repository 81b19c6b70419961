/*
 * Checks a set of small engine helpers, each on its own. The logger test reads what the logger
 * writes by sending System.err to a memory buffer for a moment. The stroke and transform keepers
 * run against an offscreen Graphics2D, and plain calls check the geometry and vector math. A
 * ConfigFile subclass supplies a default value and is then loaded from a file in the user home
 * directory that holds good and bad lines. That file is the only state shared with the outside, so
 * it is deleted before and after the config test.
 */
package org.qualevo.engine2d;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.qualevo.engine2d.config.ConfigFile;
import org.qualevo.engine2d.config.UnparseableConfigLineException;
import org.qualevo.engine2d.log.DefLogger;
import org.qualevo.engine2d.misc.ErrorUtils;
import org.qualevo.engine2d.misc.RectVisibleChecker;
import org.qualevo.engine2d.misc.StrokeKeeper;
import org.qualevo.engine2d.misc.TransformKeeper;
import org.qualevo.engine2d.space2d.Point2D;
import org.qualevo.engine2d.space2d.Vector2D;

public class UtilitiesTest {

    /**
     * Writes one message at each of four severities while System.err points at an in-memory
     * auto-flushing stream, then returns everything written. The finally block puts the original
     * stream back even if a log call throws; without it, every later test's error output would
     * vanish into the discarded buffer.
     */
    static String logged(DefLogger log) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            log.debug("d");
            log.info("i");
            // The warning carries an exception so the caller can check that the exception's
            // message ("boom") is printed along with the text.
            log.warn("w", new Exception("boom"));
            log.error("e");
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    @Test
    public void loggerPrintsMessagesAtLeastAsSevereAsItsLevel() {
        // A logger from getLogger is expected to start at info level: debug text is hidden, info
        // and above are printed, and each line names the class.
        String info = logged(DefLogger.getLogger(UtilitiesTest.class));
        assertFalse(info.contains("DEBUG: d"));
        assertTrue(info.contains("INFO: i"));
        assertTrue(info.contains("WARN: w"));
        assertTrue(info.contains("boom"));
        assertTrue(info.contains("ERROR: e"));
        assertTrue(info.contains(UtilitiesTest.class.getName()));
        // At level ERROR the warning is filtered out but the error still prints, so filtering goes
        // by severity, not by a fixed set of methods.
        String error = logged(new DefLogger(UtilitiesTest.class, DefLogger.ERROR));
        assertFalse(error.contains("WARN: w"));
        assertTrue(error.contains("ERROR: e"));
    }

    @Test
    public void errorDialogShowsTheMessage() {
        startMain("error", () -> ErrorUtils.displayErrorMessage("disk full"));
        // The dialog is looked up by its text with a 5000 ms limit and then disposed, so no window
        // outlives the test.
        waitForDialog("disk full", 5000).dispose();
    }

    @Test
    public void keepersSwitchAndRestoreGraphicsState() {
        // A 10 by 10 offscreen image gives a real Graphics2D without needing a screen.
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        BasicStroke original = (BasicStroke) g.getStroke();
        StrokeKeeper sk = new StrokeKeeper(4);
        sk.switchToThisStroke(g);
        assertEquals(4f, ((BasicStroke) g.getStroke()).getLineWidth(), 0);
        sk.switchToOrgStroke(g);
        // assertSame: the keeper must give back the exact stroke object it replaced, not just an
        // equal one.
        assertSame(original, g.getStroke());
        TransformKeeper tk = new TransformKeeper(AffineTransform.getScaleInstance(2, 2));
        tk.switchToThisTransform(g);
        assertEquals(2, g.getTransform().getScaleX(), 0);
        tk.switchToOrgTransform(g);
        // The offscreen graphics starts with the identity transform, so identity after restoring
        // means the original came back.
        assertTrue(g.getTransform().isIdentity());
    }

    @Test
    public void geometryHelpers() {
        Rectangle r = new Rectangle(100, 100, 10, 10);
        // An area from 0 to 105 overlaps the rectangle's span 100..110. The next call ends exactly
        // at 100, the rectangle's left and top edge, and is expected not to count, so merely
        // touching is not visible.
        assertTrue(RectVisibleChecker.isVisible(r, 0, 0, 105, 105));
        assertFalse(RectVisibleChecker.isVisible(r, 0, 0, 100, 100));
        assertTrue(RectVisibleChecker.isVisible(r, -50, -50, 60, 60));
        assertEquals(5, MathUtils.distanceBetween(0, 0, 3, 4), 0);
        // 7 radians is more than pi, so one full turn is taken off: 7 - 2π ≈ 0.717.
        assertEquals(7.0 - 2 * Math.PI, MathUtils.normalizeAngleMinPiToPi(7.0), 1e-12);
        // -π maps to +π, so the result range is expected to be (-π, π].
        assertEquals(Math.PI, MathUtils.normalizeAngleMinPiToPi(-Math.PI), 0);
        // A quarter turn takes (1, 0) to (0, 1); the 1e-12 tolerance absorbs the rounding in sin
        // and cos.
        double[] turned = MathUtils.rotate(1, 0, Math.PI / 2);
        assertEquals(0, turned[0], 1e-12);
        assertEquals(1, turned[1], 1e-12);

        // (1, 2) + (3, 4) = (4, 6), and minus (1, 1) gives (3, 5). Its distance to (0, 1) is
        // sqrt(3² + 4²) = 5.
        Point2D p = new Point2D(1, 2).add(new Vector2D(3, 4)).subtract(new Point2D(1, 1));
        assertEquals(3, p.getX(), 0);
        assertEquals(5, p.getY(), 0);
        assertEquals(5, p.distance(0, 1), 0);
        Vector2D v = new Vector2D(3, 4);
        assertEquals(5, v.getLength(), 0);
        // (3, 4) has length 5, so the normalized x is 3 / 5 = 0.6.
        assertEquals(0.6, v.normalize().getX(), 1e-12);
        // Doubling gives (6, 8), and adding then subtracting RIGHT leaves y at 8.
        assertEquals(8, v.multiply(2).add(Vector2D.RIGHT()).subtract(Vector2D.RIGHT()).getY(), 1e-12);
        assertEquals(10, v.setLength(10).getLength(), 1e-12);
        // Rotating (3, 4) by π/2 gives (-4, 3). This and the other checks only hold if v is still
        // (3, 4), so setLength and the other operations must return new vectors rather than change
        // v. Otherwise length 10 would make this -8.
        assertEquals(-4, v.rotate(Math.PI / 2).getX(), 1e-12);
        // 3·3 + 4·4 = 25.
        assertEquals(25, v.dotProduct(v), 1e-9);
    }

    /** A game outside the config package makes its own config file with defaults. */
    @Test
    public void gameConfigFileGetsDefaultsAndReportsBadLines() throws Exception {
        // USER_DIR is expected to resolve to the user home directory. The file is deleted first so
        // the first load starts with no file and gets only the defaults.
        File file = new File(System.getProperty("user.home"), "defaults-test.conf");
        file.delete();
        ConfigFile defaults = new ConfigFile("defaults-test.conf", ConfigFile.StorageLocation.USER_DIR) {
            @Override
            protected void buildDefaultConfiguration() {
                setOptionValue("speed", 3);
            }
        };
        try {
            defaults.loadConfiguration();
            assertEquals(3, defaults.getOptionValue("speed").getAsInt());
            // Of the five lines, only the one without '=' is expected to be reported. "//other" is
            // skipped as a comment, and "empty =" yields an empty string value.
            Files.write(file.toPath(), List.of("good = 1", "no equals sign", "//other", "empty =", "also = 2"));
            try {
                // The exception comes after the good lines have been applied, as the assertions
                // following the catch show.
                defaults.loadConfiguration();
                fail("bad lines not reported");
            } catch (UnparseableConfigLineException e) {
                assertEquals(List.of("no equals sign"), e.getIncorrectLines());
            }
            assertEquals("1", defaults.getOptionValue("good").getAsString());
            assertEquals(2, defaults.getOptionValue("also").getAsInt());
            assertEquals("", defaults.getOptionValue("empty").getAsString());
        } finally {
            // Removes the file even when an assertion fails, so a later run does not start from
            // stale contents.
            file.delete();
        }
    }
}
