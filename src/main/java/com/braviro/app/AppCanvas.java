/*
 * Runs one round of a memory matching game on a full-screen canvas. The constructor picks the grid
 * size from the level, builds a shuffled list of number pairs, and lays out one Block per cell
 * inside a BlockContainer. BlockContainer flips the blocks face down on its own thread and only
 * then sets mPressToTake, which gates taps on the grid. A background thread repaints while this
 * canvas is still the one held in mThis, and paint ends the round after 120 seconds.
 */
package com.braviro.app;

import com.braviro.utility.AppFun;
import com.braviro.utility.Button;
import com.braviro.utility.PlayAudio;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AppCanvas extends Canvas implements PlayAudio.CallBack,
		Block.Callback, Button.Callback {

	Image mBg;
	Image mNoImages[];
	public static Image JOKER = AppFun.getImage("joker.jpg");
	public static Image BATMAN = AppFun.getImage("batman.png");
	BlockContainer mContainer;
	private Random mRandom = new Random();
	public static AppCanvas mThis;
	public static boolean mPressToTake;
	/**
	 * Holds the number for each card slot; a length of 30 fits the largest grid, level 3 at 5 by
	 * 6.
	 */
	private int[] mSequence = new int[30];
	/**
	 * A permutation of slot indexes that decides which entry of mSequence each grid cell shows, so
	 * the pairs land in random cells.
	 */
	private int[] mPositions;
	/**
	 * Static so BlockContainer's check thread can change it: plus five for each match, minus one
	 * for each mismatch.
	 */
	public static int mScore;
	public static int mCurrentLevel;
	public static long mStartTime;
	public PlayAudio mAudio;
	private Button mBack;
	private Button mHome;
	private Button mRefresh;
	int divisionCount;
	private int rowCount;

	public AppCanvas(int level) {
		this.mCurrentLevel = level;
		mAudio = new PlayAudio(this);
		setFullScreenMode(true);
		mBack = new Button(getWidth() - 90, getHeight() - 60, AppFun
				.getImage("appbutton/back.png"), this, 2);
		mHome = new Button(getWidth() - 150, getHeight() - 60, AppFun
				.getImage("appbutton/home.png"), this, 1);
		mRefresh = new Button(getWidth() - 210, getHeight() - 60, AppFun
				.getImage("appbutton/refresh.png"), this, 0);
		mStartTime = System.currentTimeMillis();
		mThis = this;
		
		//Random sequence selection according to different difficulty levels.
			switch (mCurrentLevel) {
			
			case 0:
				divisionCount = 4;
				rowCount = 4;
				mPositions = generateUniqueRandom(16);
				
				break;
			case 1:
				divisionCount = 5;
				rowCount = 4;
				mPositions = generateUniqueRandom(20);
			
				break;
			case 2:
				divisionCount = 4;
				rowCount = 6;
				mPositions = generateUniqueRandom(24);
				
				break;
			case 3:
				divisionCount = 5;
				rowCount = 6;
				mPositions = generateUniqueRandom(30);
				
				break;
			default:
				break;
			}
			
		generateNoSequence();
		mBg = AppFun.getImage("bg.png");
		mContainer = new BlockContainer();
		mNoImages = new Image[10];

		Block block = null;
		for (int i = 0; i < mNoImages.length; i++) {

			mNoImages[i] = AppFun.getImage("no/" + i + ".png");
		}

		for (int i = 0; i < mPositions.length; i++) {

			// Centres a grid of 45-pixel cells in a 240 by 400 area and fills it row by row; at
			// level 0 (4 by 4), cell 5 is column 1, row 1, so x = 30 + 45 = 75 and y = 110 + 45 =
			// 155.
			block = new Block((240 - (45 * divisionCount)) / 2
					+ (45 * (i % divisionCount)), ((400 - (45 * rowCount)) / 2)
					+ (45 * (i / divisionCount)), this);

			// The image and the value come from the same number, so two blocks match exactly when
			// they show the same picture.
			block.setImage(mNoImages[mSequence[mPositions[i]]]);
			block.setValue(mSequence[mPositions[i]]);

			mContainer.addBlock(block);
		}

		mContainer.startjokerHidingThread();
		startRepaintThread();
	}

	protected void showNotify() {
		super.showNotify();
		if (Level.mSoundStatus) {

			// Sound plays only when the sound setting is on, and hideNotify stops it again.
			mAudio.playSample("sound1.mp3", true, 1, PlayAudio.FORMAT_TYPE_MP3);
		}
	}

	protected void hideNotify() {
		super.hideNotify();
		try {
			// A failure to stop playback is ignored, so hiding the screen still completes.
			mAudio.stopAll();
		} catch (Exception ec) {
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0x00faabb);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x00ff0000);

		g.drawString("Score :" + mScore, 20, 20, Graphics.LEFT | Graphics.TOP);
		// This is checked on each repaint, so the round ends within about half a second after 120
		// seconds, and the player goes back to level selection.
		if ((System.currentTimeMillis() - mStartTime) / 1000 > 120) {
			Midlet.getDisplay().setCurrent(new Alert("Game Over"));
			Midlet.mThis.startLevel();
		}
		g.drawString("Time "
				+ (System.currentTimeMillis() - mStartTime) / 1000 + " s", 120,
				20, Graphics.LEFT | Graphics.TOP);
		mBack.paint(g);
		mHome.paint(g);
		mRefresh.paint(g);

		mContainer.paint(g);

	}

	public void startRepaintThread() {
		new Thread(new Runnable() {

			public void run() {
				// Ends once a newer game canvas has taken mThis.
				while (mThis == AppCanvas.this) {
					AppFun.sleep(500);
					repaint();
				}
			}
		}).start();
	}

	protected void pointerPressed(int x, int y) {
		// Grid taps are ignored until the hiding thread has turned the blocks face down, but the
		// buttons respond at all times.
		if (mPressToTake) {
			mContainer.pointerPressed(x,y);
		}
		mBack.pointerPressed(x, y);
		mHome.pointerPressed(x, y);
		mRefresh.pointerPressed(x, y);
	}

	
	/**
	 * This only repaints, so a tapped block's number shows at once.
	 */
	public void blockPressed(int id, int value) {
		repaint();
	}


	/**
	 * Builds a random permutation of 0 to length-1 by drawing values and rejecting any that are
	 * already taken; for a length of 3 it might return 2, 0, 1. It loops until every slot is
	 * filled.
	 */
	private int[] generateUniqueRandom(int length) {

		int[] positions = new int[length];
		for (int i = 0; i < positions.length; i++) {
			positions[i] = -1;
		}

		int j = 0;
		boolean duplicate = false;
		while (j < positions.length) {
			duplicate = false;
			int candidate = mRandom.nextInt(positions.length);
			for (int i = 0; i < j; i++) {
				if (candidate == positions[i]) {
					duplicate = true;
					break;
				}
			}

			if (!duplicate) {
				positions[j] = candidate;
				j++;
			}
		}
		return positions;
	}

	/**
	 * Fills mSequence so that each level first sets up its first half of numbers and then repeats
	 * that half, giving pairs. Level 0 uses 8 shuffled digits from 0 to 7 and level 1 uses the
	 * digits 0 to 9. Level 2 adds two shuffled digits from 0 and 1 to those ten, and level 3 adds
	 * five shuffled digits from 0 to 4, so some numbers appear in more than one pair.
	 */
	private void generateNoSequence() {

		int shuffled[];

		for (int i = 0; i < 10; i++) {
			mSequence[i] = i;
		}

		switch (mCurrentLevel) {

		case 0:
			shuffled = generateUniqueRandom(8);

			for (int i = 0; i < 8; i++) {
				mSequence[i] = shuffled[i];
			}

			for (int i = 8; i < 16; i++) {
				mSequence[i] = mSequence[i - 8];
			}
			break;
		case 1:
			for (int i = 10; i < 20; i++) {
				mSequence[i] = mSequence[i - 10];
			}
			break;
		case 2:
			shuffled = generateUniqueRandom(2);
			for (int i = 10; i < 12; i++) {
				mSequence[i] = shuffled[i - 10];
			}

			for (int i = 12; i < 24; i++) {
				mSequence[i] = mSequence[i - 12];
			}
			break;
		case 3:
			shuffled = generateUniqueRandom(5);
			for (int i = 10; i < 15; i++) {
				mSequence[i] = shuffled[i - 10];
			}

			for (int i = 15; i < 30; i++) {
				mSequence[i] = mSequence[i - 15];
			}
			break;
		default:
			break;
		}
	}

	public void callRepaint() {
		repaint();
	}


	public void fileReachedEndOfMedia(int fileNo) {
	}

	/**
	 * The ids match those given to the buttons in the constructor: 2 goes back to level selection,
	 * 0 restarts the same level, and 1 returns to the main menu.
	 */
	public void buttonPressed(int buttonNo) {
		switch (buttonNo) {
		case 2:
			Midlet.mThis.startLevel();
			break;
		case 0:
			Midlet.mThis.startGame(mCurrentLevel);
			break;
		case 1:
			Midlet.mThis.startDrama();
			break;
		default:
			break;
		}
	}
}
