/*
 * Represents one card in the grid. It draws its number image, covers it with the shared joker
 * overlay while face down, and marks it with the batman image once matched. On a tap it records
 * itself as the first or second pick in BlockContainer's static state, and the second pick starts
 * the match check.
 */
package com.braviro.app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Block {

	private Image mImage;
	private Callback mCallback;
	private int mX, mY;
	private int mId;
	private int mValue;
	/**
	 * Starts true so every number is visible until the hiding thread turns the blocks face down.
	 */
	private boolean mPressed = true;
	private boolean mFinded;
	

	public void setId(int id) {
		mId = id;
	}

	public boolean isFinded() {
		return mFinded;
	}

	public void setFinded(boolean finded) {
		this.mFinded = finded;
	}

	public void setPressedState(boolean pressed) {
		this.mPressed = pressed;
	}

	public Block(int x, int y, Callback callback) {
		mX = x;
		mY = y;
		mCallback = callback;
	}

	public Image getImage() {
		return mImage;
	}

	public void setImage(Image image) {
		this.mImage = image;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int value) {
		this.mValue = value;
	}

	public void paint(Graphics g) {
		g.drawImage(mImage, mX, mY, Graphics.TOP | Graphics.LEFT);
		if(!mPressed) {
			g.drawImage(BlockContainer.OP_JOCKER, mX, mY, Graphics.TOP
					| Graphics.LEFT);
		}
		if(isFinded()) {
			
			g.drawImage(AppCanvas.BATMAN, mX, mY, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	public void pointerPressed(int x, int y) {
		if (!mPressed) {
			// Taps are ignored on matched blocks, and also while two picks wait for the delayed
			// check, which resets the counter to 0.
			if (isFinded() || BlockContainer.BLOCK_PRESSED==2) {
				return;
			}
			// The hit test uses the image size, so setImage must be called first; a touch exactly
			// on an edge misses.
			if (x > mX && x < (mX + getWidth())) {
				if (y > mY && y < (mY + getHeight())) {
					mPressed = true;
					mCallback.blockPressed(mId, mValue);
					BlockContainer.BLOCK_PRESSED++;
					if (BlockContainer.BLOCK_PRESSED == 1) {
						BlockContainer.mFirstBlock = this;
					} else if (BlockContainer.BLOCK_PRESSED == 2) {
						BlockContainer.mSecondBlock = this;
						BlockContainer.checkForEquality();
					}
				}
			}
		}
	}

	private int getWidth() {
		return mImage.getWidth();

	}

	private int getHeight() {
		return mImage.getHeight();

	}

	public interface Callback {
		public abstract void blockPressed(int id, int value);
	}

}
