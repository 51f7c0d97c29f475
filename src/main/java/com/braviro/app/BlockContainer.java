/*
 * Holds the grid's blocks and the static pick state it shares with Block: the two picked blocks,
 * the pick counter, the pair count and the joker overlay. The hiding thread flips all blocks face
 * down and rebuilds the overlay before it enables taps. After a second pick, checkForEquality
 * scores the pair on a new thread and clears the counter. The last pair saves the score and
 * returns to level selection.
 */
package com.braviro.app;

import com.braviro.utility.AppFun;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BlockContainer {
	private int mX, mY;

	private Vector mItemVector = new Vector();
	public static Block mFirstBlock;
	public static Block mSecondBlock;
	public static int BLOCK_PRESSED;
	public static Image OP_JOCKER;
	public static int mPressedCount;
	public static int mPairMade;

	/**
	 * Runs on its own thread so the 600 ms pause leaves both picks visible without blocking input.
	 * BLOCK_PRESSED stays at 2 until the end, so taps made in the meantime are ignored.
	 */
	public static void checkForEquality() {
		new Thread(new Runnable() {

			public void run() {

				if (mFirstBlock.getValue() == mSecondBlock.getValue()) {
					AppFun.sleep(600);
					mPairMade++;
					AppCanvas.mScore += 5;
					mFirstBlock.setFinded(true);
					mSecondBlock.setFinded(true);
					// Checking by which level game is being played and
					// decide whether the game is complete or not.
					switch (AppCanvas.mCurrentLevel) {
					case 0:
						if (mPairMade == 8) {
							showAlert("simple");
						}

						break;
					case 1:
						if (mPairMade == 10) {
							showAlert("medium");

						}

						break;
					case 2:
						if (mPairMade == 12) {
							showAlert("hard");

						}

						break;
					case 3:
						if (mPairMade == 15) {
							showAlert("evil");

						}

						break;
					default:
						break;
					}

					mFirstBlock = null;
					mSecondBlock = null;
					
					
				} else {
					
					AppFun.sleep(600);
					mFirstBlock.setPressedState(false);
					mSecondBlock.setPressedState(false);
					// A mismatch costs one point and turns both blocks face down again.
					AppCanvas.mScore--;
				}
				AppCanvas.mThis.repaint();
				BLOCK_PRESSED = 0;
			}
		}).start();

	}

	/**
	 * Saves the score first, then shows the alert for three seconds on another thread before
	 * opening level selection.
	 */
	private static void showAlert(final String levelName) {

		ScoreClass score=new ScoreClass();
		score.saveScore();
		new Thread(new Runnable() {
			public void run() {
				
				Midlet.getDisplay().setCurrent(
						new Alert("", "Bravo.. you have completed " + levelName
								+ " level", null, AlertType.INFO));
				AppFun.sleep(3000);
				Midlet.mThis.startLevel();
			}
		}).start();
	}

	public void addBlock(Block block) {
		// Each id is the block's index in the vector.
		block.setId(mItemVector.size());
		mItemVector.addElement(block);
	}

	public void startjokerHidingThread() {
		new Thread(new Runnable() {

			public void run() {
				AppFun.sleep(2000);
				OP_JOCKER = AppFun.getOpaqueImage(AppCanvas.JOKER, 0x00FFFFFF);

				for (int i = 0; i < mItemVector.size(); i++) {
					getBlock(i).setPressedState(false);
				}

				// Walks OP_FACTOR from its last entry to its first, rebuilding the overlay every
				// 100 ms and repainting so that each step shows.
				for (int i = AppFun.OP_FACTOR.length - 1; i >= 0; i--) {
					AppFun.sleep(100);
					OP_JOCKER = AppFun.getOpaqueImage(AppCanvas.JOKER,
							AppFun.OP_FACTOR[i]);
					AppCanvas.mThis.repaint();
				}
				AppCanvas.mPressToTake = true;
			}

		}).start();
	}

	public Block getBlock(int i) {

		return (Block) mItemVector.elementAt(i);
	}

	public void paint(Graphics g) {

		for (int i = 0; i < mItemVector.size(); i++) {
			getBlock(i).paint(g);
		}
	}

	public void pointerPressed(int x, int y) {

		for (int i = 0; i < mItemVector.size(); i++) {
			getBlock(i).pointerPressed(x, y);
		}
	}
}
