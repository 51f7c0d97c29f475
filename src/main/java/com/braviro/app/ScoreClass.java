/*
 * Keeps one best score and its play time in two record stores and draws them on a full-screen page
 * with a back button. The constructor loads record 1 of each store, or seeds it with "0".
 * saveScore compares the static game score with the loaded best and overwrites both records when
 * it is not lower. Any button tap returns to the level menu.
 */
package com.braviro.app;

import com.braviro.utility.AppFun;
import com.braviro.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ScoreClass extends Canvas implements Button.Callback
{
	public String	mScore	= "score3";
	public String	mTime	= "time3";
	RecordStore		mScoreRecord;
	RecordStore		mTimeRecord;
	public int		mScoreone;
	public int	mTimeTaken;

	public ScoreClass()
	{
		try
		{
			setFullScreenMode(true);
			mBg = AppFun.getImage("bg400.png");
			mBack = new Button(180,340,AppFun.getImage("button/back.png"), this, 4);
			mScoreRecord = RecordStore.openRecordStore(mScore, true);
			mTimeRecord = RecordStore.openRecordStore(mTime, true);
			System.out.println("true");
			try
			{
				// Records hold decimal text. In a fresh store record 1 is missing, so the catch
				// adds "0" to each store, which becomes record 1, and both fields stay 0.
				mScoreone = Integer.parseInt(new String(mScoreRecord.getRecord(1)));
				mTimeTaken = Integer.parseInt(new String(mTimeRecord.getRecord(1)));
			}
			catch (InvalidRecordIDException ex)
			{
				mScoreRecord.addRecord("0".getBytes(), 0, "0".length());
				mTimeRecord.addRecord("0".getBytes(), 0, "0".length());
			}

		}
		catch (RecordStoreException ex)
		{
			ex.printStackTrace();
		}
	}

	private Image	mBg;

	public void saveScore()
	{
		if (AppCanvas.mScore >= mScoreone)
		{
			mScoreone = AppCanvas.mScore;
			// Seconds since the game started, so a start 95,000 ms ago gives 95. A tie with the
			// best score also updates the time.
			mTimeTaken = (int) (System.currentTimeMillis() - AppCanvas.mStartTime) / 1000;
			try
			{
				mScoreRecord.setRecord(1, String.valueOf(mScoreone).getBytes(), 0, String.valueOf(mScoreone).length());
				mTimeRecord.setRecord(1, String.valueOf(mTimeTaken).getBytes(), 0, String.valueOf(mTimeTaken).length());
			}
			catch (InvalidRecordIDException ex)
			{
				ex.printStackTrace();
			}
			catch (RecordStoreException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	protected void paint(Graphics g)
	{
		g.setColor(0x0faabb);
		g.fillRect(0,0, getWidth(),getHeight());
		g.setColor(0x000000);
		mBack.paint(g);
		// For example, 95 s gives min 1 and sec 35, shown as Time 00:01:35, while 7 s gives Time
		// 00:00:07 through the branch below.
		int min = mTimeTaken / 60;
		int sec = mTimeTaken % 60;
		// Each line is centred across the width using the current font, at 30, 37 and 44 percent
		// of the height.
		g.drawString("Top Score", (getWidth() - g.getFont().stringWidth("Top Score")) / 2,
				getHeight() * 30 / 100, 0);
		g.drawString("Score : " + mScoreone, (getWidth() - g.getFont().stringWidth("Score : " + mScoreone)) / 2,
				getHeight() * 37 / 100, 0);
		if (String.valueOf(sec).length() == 1)
		{
			g.drawString("Time 00:0" + min + ":0" + sec, (getWidth() - g.getFont().stringWidth("Time 00:0" + min + ":0" + sec)) / 2,
				getHeight() * 44 / 100, 0);
		}
		else
		{
			g.drawString("Time 00:0" + min + ":" + sec, (getWidth() - g.getFont().stringWidth("Time 00:0" + min + ":" + sec)) / 2,
				getHeight() * 44 / 100, 0);
		}
	}

	private Button	mBack;

	protected void pointerPressed(int x, int y)
	{
		super.pointerPressed(x, y);
		mBack.pointerPressed(x, y);
	}

	public void callRepaint()
	{
		repaint();
	}

	public void buttonPressed(int buttonNo)
	{
		Midlet.mThis.startLevel();
	}

}
