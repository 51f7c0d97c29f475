/*
 * Acts as the MIDlet and as the hub that switches screens, publishing itself through the static
 * mThis so other screens can call startGame, startLevel, startDrama and the rest. Each ad request
 * builds a config table with a showAt phase and hands it to VservManager. Mid-session requests
 * first save the target screen in VDisplayable, which resumeMainApp later shows. A shared counter
 * sends every second game start through the ad instead of straight to the display, and the level
 * menu goes through the ad whenever that count is even.
 */
package com.braviro.app;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class Midlet extends MIDlet implements VservInterface
{
	public static Midlet	mThis;
	private Displayable VDisplayable;

	public static Display getDisplay()
	{
		// Needs mThis, so it works only after the constructor has run.
		return Display.getDisplay(mThis);
	}
	public static boolean	ASHA_501	= false;

	public Midlet()
	{
		mThis = this;
		ASHA_501 = System.getProperty("microedition.platform").startsWith("Nokia501");

	}
	private int mCount;

	public void startApp()
	{

		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
		vservConfigTableAd.put("showAt", "start");
		new VservManager(this, vservConfigTableAd);
	}

	public void startGame(int level)
	{
		// startLevel reads this counter without raising it. For example, the first game start
		// makes it 1 and shows the game directly, while the second makes it 2 and goes through the
		// ad.
		mCount++;
		// Score, pair count, open block count and start time are static, so they are reset before
		// each new AppCanvas reads them.
		AppCanvas.mScore = 0;
		BlockContainer.mPairMade = 0;
		BlockContainer.BLOCK_PRESSED = 0;
		AppCanvas.mStartTime = System.currentTimeMillis();
		if (mCount % 2 == 0)
		{
			showMiddleAd(new AppCanvas(level));
		}
		else
		{
			Display.getDisplay(this).setCurrent(new AppCanvas(level));
		}

	}
	public Level	mLevel;
	public void startLevel()
	{
		if (mLevel == null) mLevel = new Level();
		if (mCount % 2 == 0)
		{
			showMiddleAd(mLevel);
		}
		else
		{
			Display.getDisplay(this).setCurrent(mLevel);
		}

	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{

	}

	public void exitMIDlet()
	{
		destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
		vservConfigTableAd.put("showAt", "end");
		new VservManager(this, vservConfigTableAd);
	}

	public void showMiddleAd(Displayable mAfDisplayable)
	{
		VDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
		vservConfigTableAd.put("showAt", "mid");
		new VservManager(this, vservConfigTableAd);
	}

	private Drama	mDrama;
	private DramAbHelp	mDramAbHelp;

	public void startDrama()
	{
		if (mDrama == null)
		{
			mDrama = new Drama();
		}
		Display.getDisplay(this).setCurrent(mDrama);
	}
	public void startAbHelp(int cur)
	{
		if (mDramAbHelp == null)
		{
			mDramAbHelp = new DramAbHelp();
		}
		mDramAbHelp.setCurrent(cur);
		Display.getDisplay(this).setCurrent(mDramAbHelp);
	}

	public void startScore()
	{
		if (mScoreClass == null)
		{
			mScoreClass = new ScoreClass();
		}
		getDisplay().setCurrent(mScoreClass);
	}
	private ScoreClass	mScoreClass;

	public void constructorMainApp()
	{
		startDrama();
	}

	public void startMainApp()
	{
	}

	public void resumeMainApp()
	{
		// VDisplayable stays null until showMiddleAd has run at least once.
		Display.getDisplay(this).setCurrent(VDisplayable);
	}
}
