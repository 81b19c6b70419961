package org.qualevo.engine2d.sim;

/**
 * Runs a {@link FrameSim}: builds its frame, starts its engine, shows it and keeps calling
 * {@link FrameSim#duringSimulation()}.
 */
public class FrameSimRunner {

    /** Pause between two duringSimulation calls, in ms. */
    static final int STEP_TIME = 30;

    protected FrameSim sim;

    public FrameSimRunner(FrameSim sim) {
        this.sim = sim;
    }

    /**
     * Blocks the calling thread until the frame is disposed or the thread is interrupted; the
     * engine starts before the frame is shown.
     */
    public void start() {
        sim.prepareView();
        sim.afterFrameCreated();
        sim.prepareSimulation();
        sim.engine.start();
        sim.f.pack();
        sim.f.setVisible(true);
        while (sim.f.isDisplayable()) {
            sim.duringSimulation();
            try {
                Thread.sleep(STEP_TIME);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
