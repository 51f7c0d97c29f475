/*
 * Draws an image-based button at a fixed position and turns taps inside it into a brief darkened
 * flash, followed by a callback with the button's id. The owner passes each pointer event to
 * pointerPressed and implements Callback both to repaint and to act on the id.
 */
package com.braviro.utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button
{
	public interface Callback
	{
		void callRepaint();
		void buttonPressed(int buttonNo);
	}

    private int	mX;
    private int mY;

	/**
	 * The image actually drawn; it equals mUnPressed except during the press flash.
	 */
	private Image	mOpaque;
	private Image	mUnPressed;
    private Callback mCallback;
    private int mId;

	private boolean	mPressedStatus;

    public Button(int x, int y, Image image, Callback callback, int id)
    {
		mX=x;
		mY=y;
		mUnPressed = image;
        mCallback = callback;
		mOpaque= mUnPressed;
        mId = id;
    }

	/**
	 * 
	 * @return True if the button is pressed
	 */
	public boolean getPressedStatus()
	{
		return mPressedStatus;
	}
	public void setPressedStatus(boolean mPressedStatus)
	{
		this.mPressedStatus = mPressedStatus;
	}

    public void paint(Graphics g)
    {
		g.drawImage(mOpaque, mX, mY, 0);
    }
    public int getCenterX()
    {
        return (getX() + getLastX())/2;
    }
    public int getCenterY()
    {
        return (getY() + getLastY())/2;
    }

    /**
     * On button pressed anim
     */

    public boolean pointerPressed(int x,int y)
    {
		// The strict bounds skip the edges, so a button at x 20 that is 60 wide is hit only for x
		// 21 to 79.
		if(x>mX && x<mX+getWidth() && y>mY && y<mY+getHeight())
		{
			// Runs on a new thread so the event handler returns at once. The darkened image shows
			// for about 400 ms, then buttonPressed runs on this worker thread.
			new Thread( new Runnable ()
			{
				public void run()
				{
					mOpaque = AppFun.getOpaqueImage(mUnPressed, 0xBBAAAAAA);
                    mCallback.callRepaint();
					AppFun.sleep(400);
                    mCallback.callRepaint();
					mOpaque = mUnPressed;
                    mCallback.buttonPressed(mId);
				}
			}).start();
			return true;
		}
		return false;
	}
    public void setX(int x)
    {
        mX = x;
    }
    public int getX()
    {
        return mX;
    }
    public int getY()
    {
        return mY;
    }

	public void setY(int mY)
	{
		this.mY = mY;
	}

	public Image getUnPressed()
	{
		return mUnPressed;
	}

	public void setUnPressed(Image mUnPressed)
	{
		// Resetting mOpaque makes the new image show on the next paint.
		this.mUnPressed = mUnPressed;
		mOpaque=mUnPressed;
	}

    public int getmId()
    {
        return mId;
    }

    public void setmId(int mId)
    {
        this.mId = mId;
    }

	public int getWidth()
	{
		return mUnPressed.getWidth();
	}
	public int getHeight()
	{
		return mUnPressed.getHeight();
	}
    public int getLastX()
    {
        return mX+getWidth();
    }
    public int getLastY()
    {
        return mY+getHeight();
    }
}
