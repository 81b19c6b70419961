package org.qualevo.engine2d.canvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.VolatileImage;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.swing.JPanel;

import org.qualevo.engine2d.canvas.listener.DrawPanelKeyMover;
import org.qualevo.engine2d.canvas.listener.DrawPanelMouseCommandsListener;
import org.qualevo.engine2d.canvas.listener.DrawPanelMouseHighlighter;
import org.qualevo.engine2d.canvas.listener.DrawPanelMouseMover;
import org.qualevo.engine2d.canvas.listener.DrawPanelMouseWheelMover;
import org.qualevo.engine2d.canvas.zoom.DefaultZoomFunction;
import org.qualevo.engine2d.canvas.zoom.SetableZoomFunction;
import org.qualevo.engine2d.canvas.zoom.ZoomFunction;
import org.qualevo.engine2d.log.DefLogger;
import org.qualevo.engine2d.physics.objects.SelfDeletableObject;
import org.qualevo.engine2d.visualObject.HighlightableObject;
import org.qualevo.engine2d.visualObject.LeftClickableObject;
import org.qualevo.engine2d.visualObject.RightClickableObject;
import org.qualevo.engine2d.visualObject.StaticVisualObject;
import org.qualevo.engine2d.visualObject.VisualObject;
import org.qualevo.engine2d.visualObject.VisualObjectParent;

/**
 * Swing panel class for drawing objects, which implements
 * {@link VisualObject} interface. There is ability to zoom,
 * move with mouse or keyboard and selecting objects by left click
 * or right click. DrawPanel creates initial list of objects to
 * visualization ({@link List} called visualObjects).
 * In order to add anything to visualization, there is method
 * {@link DrawPanel#addVisualizedObject(VisualObject)} and overloaded (for adding collection of objects).
 * There is also method {@link DrawPanel#setVisualObjects(Collection)} for
 * replacing all list with collection given in argument.
 * 
 * Here are methods for removing object from DrawPanel:
 * {@link DrawPanel#removeVisualObject(VisualObject)} (for single object)
 * {@link DrawPanel#removeVisualObjects(Collection)} (for all objects from collection)
 * {@link DrawPanel#clearVisualObjects()} (for removing all objects)
 * {@link DrawPanel#removeVisualObjectsOfType(Class)} (for removing all objects of given type)
 * 
 * For repainting, there is special object of {@link DrawPanelRepainter},
 * by default it is {@link DrawPanelRepainterImpl}, which is started
 * when the panel is created.
 * 
 * There is also differentiation between normal and static objects,
 * where static one if not moved with panel and always have the same size
 * (one pixel is always one pixel, etc).
 * Static objects has to implement {@link StaticVisualObject} interface.
 * They can be visible/invisible with {@link StaticVisualObject} interface methods.
 * For containing and visibility, they have to pass it to DrawPanel as
 * separate (e.g. screen) coordinates. There are methods which convert screen coordinates
 * to global ones: {@link DrawPanel#getGlobalXfromScreen(int)} and {@link DrawPanel#getGlobalYfromScreen(int)}.
 * To convert static screen coords to global coords, there are methods {@link DrawPanel#getGlobalXfromScreenStatic(int)}
 * and {@link DrawPanel#getGlobalYfromScreenStatic(int)}.
 */
public class DrawPanel extends JPanel {
	
	public static final DefLogger LOG = DefLogger.getLogger(DrawPanel.class);
	
	private static final long serialVersionUID = 1L;
	/**
	 * Maximum value for animation number. 
	 */
	public static final byte ANIM_MAX_NO = 120;

	Color bgColor = Color.BLACK;
	private int animNo = 0;
	/**
	 * X modification coordinate of map.
	 * Objects in Panel are painted with that coordinate
	 * added to them. It is like "scrolling" which is limited with
	 * {@link DrawPanel#minModx} and {@link DrawPanel#maxModx}
	 */
	private int modx = 0;
	private int mody = 0;
	ZoomFunction zoomFunction = new DefaultZoomFunction();
	Random gen = new Random();
	
	// buffering related variables
	GraphicsConfiguration gc;
	DrawPanelRepainter repainter;
	private VolatileImage vImg;
	
	private double scale = 1.0;
	/**
	 * DrawPanel is zooming - scaling with this value
	 */
	private double windowScale = 1.0;
	
	
	protected List<VisualObject> visualObjects;
	private int curSizex, curSizey;
	private int curModx, curMody;
	
	Dimension d;	// temporary variables
	int xsize, ysize;
	NumberFormat nf = new DecimalFormat();
	
	// default setup for map - corners
	private int minModx = -Integer.MAX_VALUE / 2;
	private int minMody = -Integer.MAX_VALUE / 2;
	private int maxModx = Integer.MAX_VALUE / 2 - 1;
	private int maxMody = Integer.MAX_VALUE / 2 - 1;
	
	List<VisualObject> voToAdd = new LinkedList<>();
	List<VisualObject> voToRemove = new LinkedList<>();
	
	LeftClickableObject lastLeftClicked = null;
	RightClickableObject lastRightClicked = null;
	HighlightableObject lastHighlighted = null;
	
	private boolean antialiasing;
	
	public DrawPanel() {
		repainter = new DrawPanelRepainterImpl(this);
		repainter.startRepainting();
		setFocusable(true);
		createList();
	}
	
	protected void createList() {
		visualObjects = new ArrayList<>();
	}
	
	@Override
	public void paint(Graphics g) {
		// The graphics configuration is looked up once, on the first paint, and reused for every
		// later validate and image creation.
		if (gc == null)
			gc = getGraphicsConfiguration();
		// Repeats the whole render until the volatile image keeps its contents, since the image
		// can be lost between rendering and copying it to the screen.
		do {
			boolean sizeChanged = false;
			if (vImg != null)
				sizeChanged = (vImg.getWidth() != getWidth()) || (vImg.getHeight() != getHeight());
			
			int validateResult = 0;
			if (vImg != null)
				 validateResult = vImg.validate(gc);
			
			// recreate, if lost or size changed (will be at first run)
			if ((vImg == null)
					|| (validateResult == VolatileImage.IMAGE_INCOMPATIBLE)
					|| (sizeChanged == true)) {
				// A new image takes the panel's current size, so a resize is picked up on the next
				// paint.
				vImg = gc.createCompatibleVolatileImage(getWidth(), getHeight());
				vImg.setAccelerationPriority(1.0f);
			}
			 
			// always render to volatile img for compatibility
			Graphics gimg = vImg.getGraphics();
			if (gimg instanceof Graphics2D) {
				renderContents((Graphics2D) gimg);
				gimg.dispose();
				// after caching - draw from volatile img
				g.drawImage(vImg, 0, 0, null);
			}
			else {
				throw new UnsupportedOperationException("Rendering impossible, graphics are not of Graphics2D class");
			}
		} while (vImg.contentsLost());
		
		// The animation counter advances once per paint, not once per pass of the loop above.
		updateAnimationNo();
	}
	
	private void renderContents(Graphics2D g2d) {
		setRenderingHints(g2d);
		
		d = this.getSize();
		xsize = d.width;
		ysize = d.height;
		
		g2d.setColor(bgColor);
		// paint background, always drawing all the screen
		g2d.fill(new Rectangle(0, 0, xsize, ysize));
		
		List<VisualObject> toRemove = new LinkedList<>();
		
		LastUsedTransform lastUsedTransform = LastUsedTransform.NONE;

		// Lock order is visualObjects first, then voToAdd or voToRemove; removeVisualObjectsOfType
		// takes the same order.
		synchronized (visualObjects) {
			// sync - first, add all elements to be added
			synchronized (voToAdd) {
				// Pending additions are merged before removals, so an object both added and
				// removed before one paint ends up absent.
				visualObjects.addAll(voToAdd);
				voToAdd.clear();
			}
			// remove object to delete
			synchronized (voToRemove) {
				visualObjects.removeAll(voToRemove);
				voToRemove.clear();
			}
			
			afterAddingVOs();

			g2d.setColor(Color.WHITE);
			
			double totalScale = getTotalScale();
			
			// Normal objects are scaled by zoom times window scale and shifted by the offset in
			// scaled units, e.g. total scale 2 and modx 10 shift by 20 pixels.
			AffineTransform trNorm = new AffineTransform(totalScale, 0, 0, totalScale, modx * totalScale, mody * totalScale);
			// linear transform for static objects
			AffineTransform trStatic = new AffineTransform(windowScale, 0, 0, windowScale, 0, 0);

			// Visible world size in units of the total scale, rounded up, e.g. an 801 pixel wide
			// panel at total scale 2 gives 401.
			curSizex = (int) Math.ceil(1.0 * xsize / totalScale);
			curSizey = (int) Math.ceil(1.0 * ysize / totalScale);
			
			curModx = (int) Math.ceil(1.0 * modx / scale);
			curMody = (int) Math.ceil(1.0 * mody / scale);
			
			for (VisualObject vo : visualObjects) {
				// Each object is locked while drawn, so code that changes an object under its own
				// lock does not see it half drawn.
				synchronized (vo) {
					// choose which transform to use and set it
					if (vo instanceof StaticVisualObject) {
						// The transform is switched only when the object kind changes, so runs of
						// same-kind objects keep one transform.
						if (lastUsedTransform != LastUsedTransform.STATIC) {
							g2d.setTransform(trStatic);
							lastUsedTransform = LastUsedTransform.STATIC;
						}
						
						// static objects can be visible or invisible
						if (((StaticVisualObject) vo).isVisible())
							vo.drawVisualization(g2d, animNo, windowScale);
					}
					else {
						if (lastUsedTransform != LastUsedTransform.NORMAL) {
							g2d.setTransform(trNorm);
							lastUsedTransform = LastUsedTransform.NORMAL;
						}
						
						if (vo.isVisible(modx, mody, curSizex, curSizey)) {
							vo.drawVisualization(g2d, animNo, totalScale);
						}
					}
					
				}
				// Self-deleting objects are collected during the loop and removed after it, since
				// removing while iterating the list would throw.
				if (vo instanceof SelfDeletableObject) {
					if (((SelfDeletableObject) vo).canDelete()) {
						toRemove.add(vo);
					}
				}
			}
			
			// The hooks run while visualObjects is locked, so subclasses may change the list in
			// them.
			afterDrawing();
			
			// sync - remove object to delete
			if (toRemove.size() > 0) {
				visualObjects.removeAll(toRemove);
				toRemove.clear();
			}
			
			afterRemoving();
		}
	}
	
	protected void setRenderingHints(Graphics2D g2d) {
		if (antialiasing) {			
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		}
		else {				
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);	
		}
		
		// always turn of text antialiasing
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);			
	}
	
	/**
	 * Hook method called after removing do-deleted objects.
	 */
	protected void afterRemoving() {}
	/**
	 * Hook method called after drawing objects.
	 */
	protected void afterDrawing() {}
	/**
	 * Hook method called after adding generated objects but before drawiwng all objects
	 */
	protected void afterAddingVOs() {}
	
	private void updateAnimationNo() {
		// Counter cycles through 0 to ANIM_MAX_NO - 1.
		animNo = animNo + 1;
		if (animNo >= ANIM_MAX_NO)
			animNo = 0;
	}
		
	/**
	 * The given point is the largest offset, and width and height extend the allowed range
	 * downward from it.
	 */
	public void setDrawPanelBounds(int sx, int sy, int width, int height) {
		maxModx = sx;
		maxMody = sy;
		minModx = sx - width;
		minMody = sy - height;
	}
	
	/**
	 * Adds given value to modx and mody variables in order
	 * to move the map projection, with checking boundaries
	 * of area.
	 * @param dx
	 * @param dy
	 */
	public void addMod(int dx, int dy) {
		// The lower limit is raised by the visible size, so the view cannot scroll past the left
		// or top edge of the allowed area.
		if (modx + dx < minModx + curSizex)
			modx = minModx + curSizex;
		else if (modx + dx > maxModx)
			modx = maxModx;
		else
			modx = modx + dx;
		if (mody + dy < minMody + curSizey)
			mody = minMody + curSizey;
		else if (mody + dy > maxMody) 
			mody = maxMody;
		else
			mody = mody + dy;
	}
	
	public void addVisualizedObject(VisualObject obj) {
		synchronized (voToAdd) {
			voToAdd.add(obj);
			// Children of a parent are queued right after it, so they are drawn after it.
			if (obj instanceof VisualObjectParent)
				voToAdd.addAll(((VisualObjectParent)obj).getVisualObjectsToAddOnAdding());
		}
	}
	
	public void addVisualizedObjects(Collection<? extends VisualObject> vos) {
		synchronized (voToAdd) {
			for (VisualObject vo : vos)
				addVisualizedObject(vo);
		}
	}
	
	/** 
	 * Replaces existing objects at DrawPanel with given ones
	 * @param col
	 */
	public void setVisualObjects(Collection<? extends VisualObject> col) {
		// Replaces the list at once and drops anything still waiting to be added or removed.
		synchronized (visualObjects) {
			visualObjects.clear();
			visualObjects.addAll(col);
			synchronized (voToAdd) {
				voToAdd.clear();
			}
			synchronized (voToRemove) {
				voToRemove.clear();
			}
		}		
	}
	
	public void removeVisualObject(VisualObject obj) {
		synchronized (voToRemove) {
			voToRemove.add(obj);
		}
	}
	
	public void removeVisualObjects(Collection<? extends VisualObject> vos) {
		synchronized (voToRemove) {
			voToRemove.addAll(vos);
		}
	}
	
	public Collection<VisualObject> getVisualObjects() {
		Collection<VisualObject> col = new ArrayList<>();
		synchronized (visualObjects) {		
			col.addAll(visualObjects);
		}
		return col;
	}
	
	public void clearVisualObjects() {
		synchronized (visualObjects) {
			visualObjects.clear();
		}
	}
	
	public void removeVisualObjectsOfType(Class<?> clazz) {
		synchronized (visualObjects) {
			synchronized (voToRemove) {
				// Matching objects are only queued, so they stay visible until the next paint
				// merges removals.
				for (VisualObject vo : visualObjects)
					if (clazz.isInstance(vo))
						voToRemove.add(vo);
			}
		}
	}
	
	// zoom
	public synchronized void zoomOut(int x, int y) {
		// Click position as a fraction of the panel, so that point stays fixed while the visible
		// size changes.
		double xPercent = 1.0 * x / xsize;
		double yPercent = 1.0 * y / ysize;
		int prevXsize = curSizex;
		int prevYsize = curSizey;
		// If zoom out is refused nothing moves; otherwise the offset shifts by the size change
		// times the click fraction.
		if (zoomOut()) {
			modx = (int)(modx - (prevXsize - curSizex) * xPercent);
			mody = (int)(mody - (prevYsize - curSizey) * yPercent);
			addMod(0, 0);	// check for new boundaries
		}
	}
	
	public synchronized void zoomIn(int x, int y) {
		double xPercent = 1.0 * x / xsize;
		double yPercent = 1.0 * y / ysize;
		int prevXsize = curSizex;
		int prevYsize = curSizey;
		if (zoomIn()) {
			// Unlike zoomOut(int, int), the new offset is not clamped to the bounds here.
			modx = (int)(modx - (prevXsize - curSizex) * xPercent);
			mody = (int)(mody - (prevYsize - curSizey) * yPercent);
		}
	}
	
	public synchronized boolean zoomOut() {
		double newScale = zoomFunction.zoomOut();
		int newCurSizex = (int) Math.ceil(1.0 * xsize / (newScale * windowScale));
		int newCurSizey = (int) Math.ceil(1.0 * ysize / (newScale * windowScale));
		// Zooming out is allowed only while the map range is still at least the visible width.
		if (maxModx - minModx >= newCurSizex) {		// define max scale as a situation where screen is smaller than allocated map
			scale = newScale;
		}
		else {
			if (zoomFunction instanceof SetableZoomFunction == false) {
				// A zoom function that cannot be set is asked to undo its step, and the scale
				// stays as it was.
				zoomFunction.restorePreviousScale();
				return false;
			}
			else {
				// new zoomed-out scale was too big - derive the scale from map width
				scale = 1.0 * xsize / (windowScale * (maxModx - minModx));
				newCurSizex = (int) Math.ceil(1.0 * xsize / getTotalScale());
				newCurSizey = (int) Math.ceil(1.0 * ysize / getTotalScale());
				((SetableZoomFunction)zoomFunction).setScale(scale);
			}
		}
		curSizex = newCurSizex;
		curSizey = newCurSizey;
		addMod(0, 0);	// check for new boundaries

		return true;
	}
	
	public synchronized boolean zoomIn() {
		scale = zoomFunction.zoomIn();
		curSizex = (int) Math.ceil(1.0 * xsize / getTotalScale());
		curSizey = (int) Math.ceil(1.0 * ysize / getTotalScale());
		
		return true;
	}
	
	@Deprecated
	public void resetScale() {
		scale = 1.0;
	}
	
	// conversions between global and screen coordinates
	
	/**
	 * @param x
	 * @return screen X coordinate calculated from global one
	 */
	public final int getScreenXfromGlobal(int x) {
		// Screen X is the global coordinate plus the offset, scaled by zoom and window scale.
		return (int) ((x + modx) * scale * windowScale);
	}
	
	public final int getGlobalXfromScreen(int x) {
		// calculate global coord through mod and scale
		return (int)((x / (scale * windowScale)) - modx);		
	}
	
	public final int getScreenYfromGlobal(int y) {
		return (int) ((y + mody) * scale * windowScale);
	}
	
	public final int getGlobalYfromScreen(int y) {
		// calculate global coord through mod and scale
		return (int)((y / (scale * windowScale)) - mody);
	}
	
	public final int getScreenXfromGlobalStatic(int x) {
		return (int) (x * windowScale);
	}
	
	public final int getGlobalXfromScreenStatic(int x) {
		return (int) (x / windowScale);
	}
	
	public final int getScreenYfromGlobalStatic(int y) {
		return (int) (y * windowScale);		
	}
	
	public final int getGlobalYfromScreenStatic(int y) {
		return (int) (y / windowScale);
	}
	
	/**
	 * Centers map on given coordinates.
	 * (coordinates does not have limits)
	 * @param x
	 * @param y
	 */
	public final void centerOnLocation(double x, double y) {
		// subtract location from 1/2 of width in global units
		int newPosx = (int) (xsize / (2 * getTotalScale()) - x);
		// The centre point ignores the bounds kept by addMod.
		int newPosy = (int) (ysize / (2 * getTotalScale()) - y);
		modx = newPosx;
		mody = newPosy;
	}
	
	// overrides of Swing methods
	
	/**
	 * Overrides the panel's setVisible method,
	 * making it start a thread which redraws
	 * panel every 30 ms (if visible is set to
	 * true, or stop the thread if set to false)
	 */
	@Override
	public void setVisible (boolean flag) {
		super.setVisible(flag);
		if (repainter != null) {
			// Showing the panel starts the repainter unless it is still running, as it is after
			// the constructor.
			if (flag == true) {
				if (!repainter.isAlive())
					repainter.startRepainting();
			}
			else
				repainter.stopRepainting();			
		}
	}
	
	public final DrawPanelRepainter getRepainter() {
		return repainter;
	}

	public final void setRepainter(DrawPanelRepainter repainter) {
		// stop previous and start new ones (if threads exists)
		if (this.repainter != null)
			this.repainter.stopRepainting();
		// The new repainter is started here, so it must not be running already.
		this.repainter = repainter;
		if (this.repainter != null)
			this.repainter.startRepainting();
	}
	
	// mouse and keyboard mover helpers
	
	/**
	 * Creates keyboard-move component and sets him as a key listener.
	 */
	public void addKeyMover() {
		DrawPanelKeyMover kl = new DrawPanelKeyMover(this);
		this.addKeyListener(kl);
	}
	
	/**
	 * Creates mouse mouse-move component and sets him as a mouse and mouse motion listener.
	 */
	public void addMouseMover() {
		DrawPanelMouseMover mm = new DrawPanelMouseMover(this);
		this.addMouseListener(mm);
		this.addMouseMotionListener(mm);
	}
	
	/**
	 * Creates mouse-highlight listener and sets him as mouse motion listener.
	 */
	public void addMouseHighlightListener() {
		DrawPanelMouseHighlighter mm = new DrawPanelMouseHighlighter(this);
		this.addMouseMotionListener(mm);
	}
	
	/**
	 * Creates mouse wheel listener and sets as listener.
	 */
	public void addMouseWheelMover() {
		DrawPanelMouseWheelMover mwm = new DrawPanelMouseWheelMover(this);
		this.addMouseWheelListener(mwm);
	}
	
	/**
	 * Creates mouse click listener and sets as listener.
	 */
	public void addMouseCommandListener() {
		DrawPanelMouseCommandsListener mcl = new DrawPanelMouseCommandsListener(this);
		this.addMouseListener(mcl);
	}
	
	// this is called by mouse listener on click
	public void clickEvent(ClickType clickType, int gx, int gy) {
		switch (clickType) {
		case LEFT_CLICK:
			leftClickEvent(gx, gy);
			break;
		case RIGHT_CLICK:
			rightClickEvent(gx, gy);
			break;
		default:
			break;
		}
	}
	
	// search objects for clicking
	protected void leftClickEvent(int gx, int gy) {
		// global coordinates
		final int x = getGlobalXfromScreen(gx);
		final int y = getGlobalYfromScreen(gy);
		// static coordinates
		final int sx = getGlobalXfromScreenStatic(gx);
		final int sy = getGlobalYfromScreenStatic(gy);
		LinkedList<LeftClickableObject> clickedObjects = new LinkedList<>();
		synchronized(visualObjects) {
			for (VisualObject vo : visualObjects) {
				if (vo instanceof LeftClickableObject) {	// click only available objects
					LeftClickableObject so = (LeftClickableObject) vo;
					if (so instanceof StaticVisualObject) {	// static VO
						if (vo.contains(sx, sy))
							clickedObjects.add(so);
					}
					else {
						if (vo.contains(x, y))	// normal VO
							clickedObjects.add(so);
					}
				}
			}
		}
		int foundCount = clickedObjects.size();
		LeftClickableObject prevLeftClicked = lastLeftClicked;
		if (foundCount == 1) {
			lastLeftClicked = clickedObjects.get(0);
		}
		else if (foundCount == 0) {
			lastLeftClicked = null;
		}
		else {	// more than 1
			// With several hits, the last one in list order, drawn last and so on top, wins.
			lastLeftClicked = clickedObjects.pollLast();
		}
		// disable previous
		if (prevLeftClicked != null) {
			// The previous object is told it is unclicked only when another object or nothing was
			// hit.
			if (prevLeftClicked != lastLeftClicked) {
				// if differ - unclick previous object
				if (prevLeftClicked instanceof StaticVisualObject) {
					prevLeftClicked.leftClicked(false, sx, sy);	// for static obj - use static coords
				}
				else {
					prevLeftClicked.leftClicked(false, x, y);
				}
			}
		}
		// cover case when lastClickedOBJ == prevClickedObj
		// enable new
		if (lastLeftClicked != null) {
			// The hit object is told it is clicked again even when it was already the last one.
			if (lastLeftClicked instanceof StaticVisualObject)
				lastLeftClicked.leftClicked(true, sx, sy);	// for static obj - use static coords
			else
				lastLeftClicked.leftClicked(true, x, y);
		}
			
	}
	
	// TODO implement removal of duplicate code by generics
	protected void rightClickEvent(int gx, int gy) {
		// global coordinates
		final int x = getGlobalXfromScreen(gx);
		final int y = getGlobalYfromScreen(gy);
		// static coordinates
		final int sx = getGlobalXfromScreenStatic(gx);
		final int sy = getGlobalYfromScreenStatic(gy);
		
		LinkedList<RightClickableObject> clickedObjects = new LinkedList<>();
		synchronized(visualObjects) {
			for (VisualObject vo : visualObjects) {
				if (vo instanceof RightClickableObject) {	// click only available objects
					RightClickableObject so = (RightClickableObject) vo;
					if (so instanceof StaticVisualObject) {	// static VO
						if (vo.contains(sx, sy))
							clickedObjects.add(so);
					}
					else {
						if (vo.contains(x, y))	// normal VO
							clickedObjects.add(so);
					}
				}
			}
		}
		int foundCount = clickedObjects.size();
		RightClickableObject prevRightClicked = lastRightClicked;
		if (foundCount == 1) {
			lastRightClicked = clickedObjects.get(0);
		}
		else if (foundCount == 0) {
			lastRightClicked = null;
		}
		else {	// more than 1
			lastRightClicked = clickedObjects.pollLast();
		}
		// disable previous
		if (prevRightClicked != null) {
			if (lastRightClicked != prevRightClicked) {
				// (if differ - should remove and reset)
				if (prevRightClicked instanceof StaticVisualObject) {
					prevRightClicked.rightClicked(false, sx, sy);	// for static obj - use static coords
				}
				else {
					prevRightClicked.rightClicked(false, x, y);
				}
			}
		}
		// cover case when lastRightClickedOBJ == prevRightClickedOBJ
		// enable new
		if (lastRightClicked != null) {
			if (lastRightClicked instanceof StaticVisualObject)
				lastRightClicked.rightClicked(true, sx, sy);	// for static obj - use static coords
			else
				lastRightClicked.rightClicked(true, x, y);
		}	
	}
	
	// TODO implement removal of duplicate code by generics
	public void highlightEvent(int gx, int gy) {
		// global coordinates
		final int x = getGlobalXfromScreen(gx);
		final int y = getGlobalYfromScreen(gy);
		// static coordinates
		final int sx = getGlobalXfromScreenStatic(gx);
		final int sy = getGlobalYfromScreenStatic(gy);
		
		LinkedList<HighlightableObject> highlightedObjects = new LinkedList<>();
		synchronized(visualObjects) {
			for (VisualObject vo : visualObjects) {
				if (vo instanceof HighlightableObject) {	// highlight only available objects
					HighlightableObject so = (HighlightableObject) vo;
					if (so instanceof StaticVisualObject) {	// static VO
						if (vo.contains(sx, sy))
							highlightedObjects.add(so);
					}
					else {
						if (vo.contains(x, y))	// normal VO
							highlightedObjects.add(so);
					}
				}
			}
		}
		int foundCount = highlightedObjects.size();
		HighlightableObject prevhighlighted = lastHighlighted;
		if (foundCount == 1) {
			lastHighlighted = highlightedObjects.get(0);
		}
		else if (foundCount == 0) {
			lastHighlighted = null;
		}
		else {	// more than 1
			lastHighlighted = highlightedObjects.pollLast();
		}
		// Highlights change when nothing was highlighted or the previous highlight differs from
		// the last right-clicked object.
		if (prevhighlighted == null || prevhighlighted != lastRightClicked) {
			if (prevhighlighted != null) {
				if (prevhighlighted != lastHighlighted)
					prevhighlighted.highlighted(false);
			}
			if (lastHighlighted != null)
				lastHighlighted.highlighted(true);
		}

		
		// disable previous
		if (prevhighlighted != null) {
			// unhighlight it, if it differs from the new one
			if (prevhighlighted != lastHighlighted)
				prevhighlighted.highlighted(false);
		}
	}
	
	// getters and setters
	public final Color getBgColor() {
		return bgColor;
	}

	public final void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}
	
	
	@Override
	public void setBackground(Color bgColor) {
		this.bgColor = bgColor;
	}
	
	@Override
	public Color getBackground() {
		return bgColor;
	}

	public final ZoomFunction getZoomFunction() {
		return zoomFunction;
	}

	public final void setZoomFunction(ZoomFunction zoomFunction) {
		this.zoomFunction = zoomFunction;
		// The panel takes the new function's current scale at once; visible sizes update on the
		// next zoom or paint.
		this.scale = zoomFunction.getCurrentScale();
	}

	/**
	 * @return Scale through which all objects are multiplied when resizing.
	 */
	public final double getWindowScale() {
		return windowScale;
	}

	/**
	 * @return Total scale of objects
	 * (combined with {@link DrawPanel#getWindowScale()} and {@link DrawPanel#scale}  via zoom)
	 */
	public final double getTotalScale() {
		return windowScale * scale;
	}
	
	/**
	 * @param windowScale Set the new window scale
	 */
	public final void setWindowScale(double windowScale) {
		// New window scale is used by the next paint and by all coordinate conversions.
		this.windowScale = windowScale;
	}

	public final int getVisualObjectsCount() {
		// Read without the list lock, so it may be stale while a paint merges pending objects.
		return visualObjects.size();
	}

	public final boolean isAntialiasing() {
		return antialiasing;
	}

	public final void setAntialiasing(boolean antialiasing) {
		this.antialiasing = antialiasing;
	}
}
