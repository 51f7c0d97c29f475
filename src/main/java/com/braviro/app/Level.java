/*
 * Shows a full-screen menu of four level buttons plus score, sound and back buttons over a
 * background image. Each tap is passed to every button. A button that is hit fires buttonPressed
 * later on its own thread. The switch maps the button id to an action: 0 opens the score screen, 1
 * toggles sound, 2 to 5 start a game at level 0 to 3, and 6 opens the drama screen.
 */
package com.braviro.app;

import com.braviro.utility.AppFun;
import com.braviro.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Level extends Canvas implements Button.Callback
{
	Image	mBg;
	Button	mLevel[];
	Button	mSound;
	Button	mScore;
	/**
	 * Static, so the sound choice is shared outside this screen and kept across Level instances.
	 */
	public static boolean	mSoundStatus	= true;
	private Button	mBack;

	public Level()
	{
		setFullScreenMode(true);
		mLevel = new Button[4];
		mBg = AppFun.getImage("bg400.png");
		mBack = new Button(180,340,AppFun.getImage("button/back.png"), this, 6);

		mScore = new Button(120, 5, AppFun.getImage("level/score.png"), this, 0);
		mSound = new Button(0, 5, AppFun.getImage("level/sound1.png"), this, 1);
		for (int i = 0; i < mLevel.length; i++)
		{
			// mY is filled by its initializer before this body runs. The buttons alternate between
			// two columns, so for example i = 1 sits at x 90, y 140.
			mLevel[i] = new Button(20 + 70 * (i % 2), mY[i] - 25, AppFun.getImage("level/" + i + ".png"), this, i + 2);
		}
	}

	int[]	mY	= { 95, 165, 235, 305 };
	protected void paint(Graphics g)
	{
		g.drawImage(mBg, 0, 0, 0);
		mScore.paint(g);
		mSound.paint(g);
		for (int i = 0; i < mLevel.length; i++)
		{
			mLevel[i].paint(g);
		}
		mBack.paint(g);
	}

	protected void pointerPressed(int x, int y)
	{
		for (int i = 0; i < mLevel.length; i++)
		{
			mLevel[i].pointerPressed(x, y);
		}
		mSound.pointerPressed(x, y);
		mScore.pointerPressed(x, y);
		mBack.pointerPressed(x,y);
	}

	public void callRepaint()
	{
		repaint();
	}

	public void buttonPressed(int buttonNo)
	{
		switch (buttonNo)
		{
		case 0:
			Midlet.getDisplay().setCurrent(new ScoreClass());
			break;
		case 1:
			mSoundStatus = !mSoundStatus;
			if (mSoundStatus)
			{
				mSound.setUnPressed(AppFun.getImage("level/sound1.png"));
			}
			else
			{
				mSound.setUnPressed(AppFun.getImage("level/sound0.png"));
				System.out.println("true");
			}
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			Midlet.mThis.startGame(buttonNo - 2);
			break;
		case 6:
			Midlet.mThis.startDrama();
			break;
		default:
			break;
		}
		repaint();
	}

}
