package org.qualevo.engine2d.sim;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.physics.engine.PhysicsEngine;
import org.qualevo.engine2d.physics.objects.PhysicalObject;
import org.qualevo.engine2d.visualObject.VisualObject;

/**
 * A simulation shown in a frame: a draw panel, an engine and hooks that {@link FrameSimRunner}
 * calls in order.
 */
public abstract class FrameSim {

    protected DrawPanel drawPanel;
    protected PhysicsEngine engine;
    protected JFrame f;

    /**
     * @param build whether the panel and the engine are built here; a subclass that needs its
     * own fields first passes false and builds them itself
     */
    public FrameSim(boolean build) {
        if (build) {
            buildDrawPanel();
            createEngine();
        }
    }

    protected abstract void buildDrawPanel();

    protected abstract void createEngine();

    /**
     * Creates the frame holding the panel; closing it ends the program.
     */
    protected void prepareView() {
        // Needs buildDrawPanel done, since the panel is added here; FrameSimRunner uses f
        // afterwards.
        f = new JFrame();
        f.setLayout(new BorderLayout());
        f.add(drawPanel, BorderLayout.CENTER);
        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    /**
     * Called after prepareView, with f set but not yet packed or shown.
     */
    protected abstract void afterFrameCreated();

    /**
     * Called before the engine starts, so objects added here are in its first snapshot.
     */
    protected abstract void prepareSimulation();

    /**
     * Called again and again while the simulation runs.
     */
    protected abstract void duringSimulation();

    /**
     * Shows the object; a physical one is handed to the engine too.
     */
    public void addVO(VisualObject vo) {
        // Needs both panel and engine built; the object is drawn at once and stepped from the
        // engine's next step.
        drawPanel.addVisualizedObject(vo);
        if (vo instanceof PhysicalObject) {
            engine.addObject((PhysicalObject) vo);
        }
    }
}
