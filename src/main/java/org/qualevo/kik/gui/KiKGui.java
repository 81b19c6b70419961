/*
 * Sets up the game window on top of FrameSim. It makes a prioritized, antialiased draw panel with
 * mouse command and highlight listeners, and an engine whose collision step is replaced by a
 * pause. Once the frame exists, it creates the game controller, the click controller and the menu
 * bar. The menu sends its commands to a KikMenuBarListener that shares the same GameController,
 * and moves reach the window through a GuiMoveListener registered on that controller. As a
 * NewGameListener, the window clears all drawn tokens when a new game is announced.
 */
package org.qualevo.kik.gui;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.PrioritizedDrawPanel;
import org.qualevo.engine2d.physics.engine.EngineImpl;
import org.qualevo.engine2d.physics.engine.deleteFunction.LimitedLifeObjDeleteFunction;
import org.qualevo.engine2d.physics.engine.deleteFunction.SelfDeletableDeleteFunction;
import org.qualevo.engine2d.physics.objects.PhysicalObject;
import org.qualevo.engine2d.sim.FrameSim;
import org.qualevo.kik.Settings;
import org.qualevo.kik.game.GameController;
import org.qualevo.kik.game.NewGameListener;
import org.qualevo.kik.visualObjects.PlayerClickController;
import org.qualevo.kik.visualObjects.TokenVO;
import org.qualevo.kik.visualization.GuiMoveListener;

public class KiKGui extends FrameSim implements NewGameListener{

	/**
	 * Created in afterFrameCreated; it is added to the draw panel and also handed to the game
	 * controller, from which KikMenuBarListener builds each HumanPlayer.
	 */
	PlayerClickController pcc;
	/**
	 * Null until afterFrameCreated; it must be set before buildMenu, because the menu listener
	 * keeps this reference.
	 */
	GameController gc;
	
	// menu bar related fields
	private JMenuBar menuBar;
	private JMenu gameMenu;
	private JMenuItem easyAiItem, mediumAiItem, hardAiItem, exitItem;
	
	private JMenu optionsMenu;
	private JRadioButtonMenuItem playerFirstRb, computerFirstRb;
	
	private JMenu helpMenu;
	private JMenuItem aboutItem;	
	
	
	/**
	 * Only the panel and engine are made here; the controllers and the menu need the frame and are
	 * made in afterFrameCreated.
	 */
	public KiKGui() {
		super(false);
		buildDrawPanel();
		createEngine();
	}
	
	@Override
	protected void buildDrawPanel() {
		drawPanel = new PrioritizedDrawPanel();	
		drawPanel.setAntialiasing(true);
		drawPanel.setBackground(Settings.BG_COLOR);
		drawPanel.setPreferredSize(new Dimension(Settings.GUI_WIDTH, Settings.GUI_HEIGHT));
		
		drawPanel.addMouseCommandListener();
		drawPanel.addMouseHighlightListener();

	}
	
	/**
	 * Installs the menus on the frame f, so it can only run after the frame exists and gc is set;
	 * all items share one listener, which tells them apart by their KikActions command.
	 */
	private void buildMenu() {
		KikMenuBarListener listener = new KikMenuBarListener(gc);
		
		menuBar = new JMenuBar();
		
		gameMenu = new JMenu("Game");
		gameMenu.setMnemonic(KeyEvent.VK_G);
		menuBar.add(gameMenu);
		
		easyAiItem = new JMenuItem("Easy game", KeyEvent.VK_E);
		easyAiItem.setActionCommand(KikActions.NG_EASY);
		easyAiItem.addActionListener(listener);
		mediumAiItem = new JMenuItem("Medium game", KeyEvent.VK_M);
		mediumAiItem.setActionCommand(KikActions.NG_MEDIUM);
		mediumAiItem.addActionListener(listener);
		hardAiItem = new JMenuItem("Hard game", KeyEvent.VK_H);
		hardAiItem.setActionCommand(KikActions.NG_HARD);
		hardAiItem.addActionListener(listener);
		exitItem = new JMenuItem("Exit", KeyEvent.VK_X);
		exitItem.setActionCommand(KikActions.EXIT);
		exitItem.addActionListener(listener);
		
		gameMenu.add(easyAiItem);
		gameMenu.add(mediumAiItem);
		gameMenu.add(hardAiItem);
		gameMenu.add(exitItem);
		
		optionsMenu = new JMenu("Options");
		optionsMenu.setMnemonic(KeyEvent.VK_O);
		menuBar.add(optionsMenu);
		
		// The group keeps exactly one start option selected; player-first is preselected to match
		// the listener's initial playerStarts of true.
		ButtonGroup whoStartsGroup = new ButtonGroup();
		playerFirstRb = new JRadioButtonMenuItem("Player starts");
		playerFirstRb.setActionCommand(KikActions.RB_PLAYER_STARTS);
		playerFirstRb.setSelected(true);
		playerFirstRb.setMnemonic(KeyEvent.VK_P);
		playerFirstRb.addActionListener(listener);
		
		computerFirstRb = new JRadioButtonMenuItem("Computers starts");
		computerFirstRb.setActionCommand(KikActions.RB_COMPUTER_STARTS);
		computerFirstRb.setSelected(false);
		computerFirstRb.setMnemonic(KeyEvent.VK_C);
		computerFirstRb.addActionListener(listener);
		
		whoStartsGroup.add(playerFirstRb);
		whoStartsGroup.add(computerFirstRb);
		
		optionsMenu.add(playerFirstRb);
		optionsMenu.add(computerFirstRb);
		
		// create the Help menu
        helpMenu = new JMenu("Help");
        helpMenu.setMnemonic(KeyEvent.VK_H);
        menuBar.add(helpMenu);
         
        aboutItem = new JMenuItem("About", KeyEvent.VK_A);
        helpMenu.add(aboutItem);
        
        aboutItem.setActionCommand(KikActions.ABOUT);
        aboutItem.addActionListener(listener);	
		
        f.setJMenuBar(menuBar);
        
	}
	
	@Override
	protected void createEngine() {
		// Collision checking is replaced by a 100 ms sleep, so each engine step that calls it
		// waits instead of testing collisions.
		engine = new EngineImpl() {
            @Override
            protected void checkCollisions (PhysicalObject[] objects, double dt) {
            	try {
					Thread.sleep(100);
				} catch (InterruptedException e) {}
            }
        };
        engine.addDeleteFunction(new LimitedLifeObjDeleteFunction());
        engine.addDeleteFunction(new SelfDeletableDeleteFunction());		
	}

	
	@Override
	protected void prepareSimulation() {
		createGameObjects();
	}
	
	protected void createGameObjects() {		
	}	
	
	/**
	 * Order matters here: gc must exist before buildMenu runs, and the click controller is
	 * registered with both the panel and gc.
	 */
	@Override
	protected void afterFrameCreated() {		
		f.setResizable(false);
		gc = new GameController();
		pcc = new PlayerClickController();
		gc.setPlayerClickController(pcc);
		drawPanel.addVisualizedObject(pcc);
		
		gc.addMoveListener(new GuiMoveListener(this));
		gc.addNewGameListener(this);
		
		buildMenu();
	}

	@Override
	protected void duringSimulation() {
	}

	public DrawPanel getDrawPanel() {
		return drawPanel;
	}

	@Override
	protected void prepareView() {
		super.prepareView();
		f.setTitle("K&K");
	}

	/**
	 * Reached through the GameController's new-game listeners; it removes every TokenVO from the
	 * panel so the previous game's tokens are gone.
	 */
	@Override
	public void newGameStarting() {
		drawPanel.removeVisualObjectsOfType(TokenVO.class);
	}
	
}
