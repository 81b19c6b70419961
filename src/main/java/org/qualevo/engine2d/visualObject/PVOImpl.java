package org.qualevo.engine2d.visualObject;

/**
 * Simple initialization of PVOImpl only.
 *
 */
public abstract class PVOImpl implements PrioritizedVisualObject {

	/**
	 * Fixed at construction unless setDrawPriority is called; getter and setter are final.
	 */
	int drawPriority;
	
	/**
	 * Full class constructor
	 * @param drawPriority Desired draw priority
	 */
	public PVOImpl(int drawPriority) {
		// Priority only; drawing and hit testing are left to subclasses.
		super();
		this.drawPriority = drawPriority;
	}

	@Override
	public final int getDrawPriority() {
		return drawPriority;
	}

	/**
	 * Priority setting
	 * @param drawPriority To be set
	 */
	public final void setDrawPriority(int drawPriority) {
		this.drawPriority = drawPriority;
	}
	
	
}
