/*
 * Drives the game end to end in one started MicroEmulator host by pressing screen coordinates on
 * whichever Displayable is current, then checking the next screen, the static game fields and the
 * record stores. The tests run in name order, and each one starts from the screen the one before
 * it left, so a new test must fit into that chain. After each press, Host.settle waits for the
 * queued screen change. Grid helpers read the block numbers and press cells, and Recorder turns
 * what a screen paints into text that can be checked.
 */
package com.braviro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.braviro.utility.AppFun;
import com.braviro.utility.PlayAudio;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The jobs of the game, each run from the screen the one before it leaves, in one started host;
 * the rules they rest on come last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	@BeforeClass
	public static void startHost()
	{
		// Runs once for the whole class, so every test shares this host, its screens and the
		// game's static fields.
		Host.start();
	}

	@Test
	public void a_startShowsMenuAndPlayShowsLevels()
	{
		((Drama) Host.current()).pointerPressed(60, 60);
		Host.settle();
		assertTrue(Host.current() instanceof Level);
	}

	@Test
	public void b_levelStartsGridThatHidesItsNumbers()
	{
		((Level) Host.current()).pointerPressed(40, 90);
		Host.settle();
		AppCanvas game = (AppCanvas) Host.current();
		assertEquals(0, AppCanvas.mCurrentLevel);
		// Level 0 is a 4x4 grid, which is the layout that pressBlock assumes.
		assertEquals(16, values(game).length);
		assertFalse(AppCanvas.mPressToTake);
		// Until mPressToTake turns true, a press leaves BLOCK_PRESSED at 0; later tests see 1
		// after a single press.
		pressBlock(game, 0);
		assertEquals(0, BlockContainer.BLOCK_PRESSED);
		// 2 s face up, then the joker fades in over 1.5 s
		AppFun.sleep(3500);
		// The 3500 ms wait covers the 2 s face-up time plus the 1.5 s fade, so presses count from
		// here on.
		assertTrue(AppCanvas.mPressToTake);
	}

	@Test
	public void c_pairScoresAndMismatchTurnsBack()
	{
		AppCanvas game = (AppCanvas) Host.current();
		int[] values = values(game);
		// Every number appears an even number of times (see m), so partner never returns -1 here.
		int first = 0, match = partner(values, first);
		pressBlock(game, first);
		pressBlock(game, match);
		Host.settle();
		// A found pair scores 5, starting from 0.
		assertEquals(5, AppCanvas.mScore);
		assertTrue(game.mContainer.getBlock(first).isFinded());
		assertTrue(game.mContainer.getBlock(match).isFinded());

		// Passing the same value twice skips every block holding the found pair's number.
		int other = unlike(values, values[first], values[first]);
		// Excluding both numbers makes the second press a certain mismatch.
		int second = unlike(values, values[first], values[other]);
		pressBlock(game, other);
		pressBlock(game, second);
		Host.settle();
		// The mismatch costs 1 point: 5 becomes 4.
		assertEquals(4, AppCanvas.mScore);
		assertFalse(game.mContainer.getBlock(other).isFinded());
		// turned back, so a press opens it again
		pressBlock(game, other);
		assertEquals(1, BlockContainer.BLOCK_PRESSED);
	}

	@Test
	public void d_refreshStartsTheLevelAnewWithoutTheOpenBlock()
	{
		AppCanvas old = (AppCanvas) Host.current();
		// The button at 55,365 restarts the level.
		old.pointerPressed(55, 365);
		Host.settle();
		AppCanvas game = (AppCanvas) Host.current();
		assertNotSame(old, game);
		assertEquals(0, AppCanvas.mCurrentLevel);
		// The score is 0 again, even though c left it at 4.
		assertEquals(0, AppCanvas.mScore);
		AppFun.sleep(3500);
		// the old canvas's repaint thread has ended
		assertEquals(1, repaintThreads());
		pressBlock(game, 0);
		Host.settle();
		// The block left open in c is not carried over, so one press opens only one block, and a
		// lone block does not score.
		assertEquals(1, BlockContainer.BLOCK_PRESSED);
		assertEquals(0, AppCanvas.mScore);
	}

	@Test
	public void e_finishedLevelKeepsScoreAndReturnsToLevels() throws Exception
	{
		((AppCanvas) Host.current()).pointerPressed(55, 365);
		Host.settle();
		AppCanvas game = (AppCanvas) Host.current();
		AppFun.sleep(3500);
		int[] values = values(game);
		for (int i = 0; i < values.length; i++)
		{
			int j = partner(values, i);
			// Pressing only when j > i presses each pair once: 8 pairs × 5 = 40.
			if (j > i)
			{
				pressBlock(game, i);
				pressBlock(game, j);
				Host.settle();
			}
		}
		AppFun.sleep(300);
		assertEquals("Bravo.. you have completed simple level", ((Alert) Host.current()).getString());
		// Record 1 of score3 holds the score as text.
		assertEquals("40", new String(RecordStore.openRecordStore("score3", false).getRecord(1)));
		// The stored time must parse as an int; otherwise NumberFormatException fails the test.
		Integer.parseInt(new String(RecordStore.openRecordStore("time3", false).getRecord(1)));
		AppFun.sleep(3000);
		assertTrue(Host.current() instanceof Level);
	}

	@Test
	public void f_topScoreShowsBestScoreAndTime()
	{
		((Level) Host.current()).pointerPressed(170, 25);
		Host.settle();
		String shown = Recorder.paint((ScoreClass) Host.current());
		// This is the best score stored in e.
		assertTrue(shown, shown.contains("Score : 40\n"));
		// The (?s) flag lets .* cross lines, and the time must be under ten minutes.
		assertTrue(shown, shown.matches("(?s).*\nTime 00:0\\d:\\d\\d\n.*"));
		((ScoreClass) Host.current()).pointerPressed(200, 360);
		Host.settle();
		assertTrue(Host.current() instanceof Level);
	}

	@Test
	public void g_soundButtonTurnsMusicOffAndOn() throws Exception
	{
		Level level = (Level) Host.current();
		Image on = level.mSound.getUnPressed();
		level.pointerPressed(50, 25);
		Host.settle();
		assertFalse(Level.mSoundStatus);
		// Switching the sound off also swaps the button's image.
		assertNotSame(on, level.mSound.getUnPressed());
		level.pointerPressed(40, 90);
		Host.settle();
		// No sample is requested while the sound is off.
		assertNull(sample((AppCanvas) Host.current()));
		((AppCanvas) Host.current()).pointerPressed(175, 365);
		Host.settle();

		level.pointerPressed(50, 25);
		Host.settle();
		assertTrue(Level.mSoundStatus);
		level.pointerPressed(40, 90);
		Host.settle();
		assertEquals("sound1.mp3", sample((AppCanvas) Host.current()));
		// a format the host can't play fails; the same file then gets a player of its own
		PlayAudio audio = ((AppCanvas) Host.current()).mAudio;
		// All players are stopped first, so only the two requests below are checked.
		audio.stopAll();
		assertNull(audio.playSample("sound1.mp3", true, 1, PlayAudio.FORMAT_TYPE_AMR));
		assertNotNull(audio.playSample("sound1.mp3", true, 1, PlayAudio.FORMAT_TYPE_MP3));
		((AppCanvas) Host.current()).pointerPressed(175, 365);
		Host.settle();
		// The level screen is the same instance each time, not rebuilt.
		assertSame(level, Host.current());
	}

	@Test
	public void h_gameHomeGoesToMenuAndBackButtonsToLevels()
	{
		Level level = (Level) Host.current();
		level.pointerPressed(40, 90);
		Host.settle();
		((AppCanvas) Host.current()).pointerPressed(115, 365);
		Host.settle();
		Drama menu = (Drama) Host.current();
		menu.pointerPressed(60, 60);
		Host.settle();
		level.pointerPressed(40, 90);
		Host.settle();
		((AppCanvas) Host.current()).pointerPressed(175, 365);
		Host.settle();
		// The menu's Play button brings back the same Level instance.
		assertSame(level, Host.current());
		level.pointerPressed(200, 360);
		Host.settle();
		assertSame(menu, Host.current());
	}

	@Test
	public void i_gameTimesOutToLevels()
	{
		((Drama) Host.current()).pointerPressed(60, 60);
		Host.settle();
		((Level) Host.current()).pointerPressed(40, 90);
		Host.settle();
		assertTrue(Host.current() instanceof AppCanvas);
		// Moving mStartTime back by 121000 ms makes the game's clock read 121 s longer than it has
		// run, and the timeout fires within the 1.2 s sleep.
		AppCanvas.mStartTime -= 121000;
		AppFun.sleep(1200);
		assertTrue(Host.current() instanceof Level);
		((Level) Host.current()).pointerPressed(200, 360);
		Host.settle();
	}

	@Test
	public void j_aboutAndHelpShowTheirPagesAndBackReturns()
	{
		Drama menu = (Drama) Host.current();
		menu.pointerPressed(60, 160);
		Host.settle();
		DramAbHelp page = (DramAbHelp) Host.current();
		// One DramAbHelp instance serves both pages, and getCurrent says which page is showing.
		assertEquals(DramAbHelp.HELP, page.getCurrent());
		String shown = Recorder.paint(page);
		assertTrue(shown, shown.startsWith("Help\n1- Launch the application and\n"));
		assertTrue(shown, shown.contains("\n   lose 1 point\n"));
		page.pointerPressed(210, 370);
		Host.settle();
		assertSame(menu, Host.current());

		menu.pointerPressed(60, 110);
		Host.settle();
		assertSame(page, Host.current());
		assertEquals(DramAbHelp.ABOUT, page.getCurrent());
		// The About page draws its 60 px icon at 90,30, which Recorder reports.
		assertTrue(Recorder.paint(page).contains("icon at 90,30\n"));
		page.pointerPressed(210, 370);
		Host.settle();

		// Key 5 opens Help as well.
		menu.keyPressed(Canvas.KEY_NUM5);
		Host.settle();
		assertSame(page, Host.current());
		assertEquals(DramAbHelp.HELP, page.getCurrent());
		page.pointerPressed(210, 370);
		Host.settle();
	}

	@Test
	public void k_moreAsksTheHostToOpenTheStore()
	{
		final StringBuffer asked = new StringBuffer();
		// The headless host reports the store request as a message, and this listener collects the
		// message text.
		Message.addListener(new MessageListener()
		{
			public void showMessage(int level, String title, String text, Throwable throwable)
			{
				asked.append(text);
			}
		});
		((Drama) Host.current()).pointerPressed(60, 210);
		Host.settle();
		assertTrue(asked.toString(), asked.toString().endsWith("http://store.ovi.com/publisher/Brightleaf/"));
		// The menu stays current after the request.
		assertTrue(Host.current() instanceof Drama);
	}

	@Test
	public void l_privacyShowsPolicyAndBackReturns() throws Exception
	{
		Drama menu = (Drama) Host.current();
		menu.pointerPressed(60, 260);
		Host.settle();
		Form form = (Form) Host.current();
		assertEquals("privacy policy", form.getTitle());
		assertTrue(((StringItem) form.get(0)).getText().startsWith("Brightleaf Privacy Policy\n"));
		// getCommands is not public on the emulator's Displayable, so reflection is used to reach
		// the form's Back command.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command back = (Command) ((Vector) commands.invoke(form)).elementAt(0);
		assertEquals("Back", back.getLabel());
		// This fires the command through the display, as a user press would.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(back, form);
		Host.settle();
		assertSame(menu, Host.current());
	}

	@Test
	public void m_everyLevelGridHoldsPairsOfNumbersBelowTen()
	{
		int[] cells = { 16, 20, 24, 30 };
		for (int level = 0; level < cells.length; level++)
		{
			// The canvases are built directly and never shown, only to read their grids.
			int[] values = values(new AppCanvas(level));
			assertEquals(cells[level], values.length);
			for (int i = 0; i < values.length; i++)
			{
				assertTrue(values[i] >= 0 && values[i] < 10);
				int count = 0;
				for (int j = 0; j < values.length; j++)
				{
					if (values[j] == values[i]) count++;
				}
				// An even count for each number means every block has a partner.
				assertEquals(0, count % 2);
			}
		}
	}

	@Test
	public void n_scoreKeepsTheHigherNotALower()
	{
		AppCanvas.mScore = 45;
		// The 45 replaces the 40 stored in e.
		new ScoreClass().saveScore();
		AppCanvas.mScore = 10;
		new ScoreClass().saveScore();
		// A fresh ScoreClass reads back the stored best; the later 10 did not overwrite it.
		assertEquals(45, new ScoreClass().mScoreone);
	}

	private static int[] values(AppCanvas game)
	{
		Vector found = new Vector();
		try
		{
			// The loop has no bound: it ends when getBlock throws ArrayIndexOutOfBoundsException
			// past the last block, so the result has exactly one entry per block.
			for (int i = 0;; i++)
			{
				found.addElement(Integer.valueOf(game.mContainer.getBlock(i).getValue()));
			}
		}
		catch (ArrayIndexOutOfBoundsException end)
		{
		}
		int[] values = new int[found.size()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = ((Integer) found.elementAt(i)).intValue();
		}
		return values;
	}

	/** Live threads that run a game canvas's repaint loop. */
	private static int repaintThreads()
	{
		int count = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
		{
			for (int i = 0; i < stack.length; i++)
			{
				// AppCanvas$1 is AppCanvas's first anonymous class; every matching frame is
				// counted, so a thread with two such frames counts twice.
				if (stack[i].getClassName().equals(AppCanvas.class.getName() + "$1")) count++;
			}
		}
		return count;
	}

	/** The first block whose number is neither a nor b. */
	private static int unlike(int[] values, int a, int b)
	{
		// The loop has no bound: if no block qualifies, values[i] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0;; i++)
		{
			if (values[i] != a && values[i] != b) return i;
		}
	}

	private static int partner(int[] values, int i)
	{
		for (int j = 0; j < values.length; j++)
		{
			if (j != i && values[j] == values[i]) return j;
		}
		// This returns -1 when no other block holds the same number.
		return -1;
	}

	/** Presses the middle of cell i of the 4x4 grid of level 0, which starts at 30,110. */
	private static void pressBlock(AppCanvas game, int i)
	{
		// Cells are 45 px apart, and 22 reaches the middle; for example, i = 5 is column 1, row 1,
		// so the press lands at 97,177.
		game.pointerPressed(30 + 45 * (i % 4) + 22, 110 + 45 * (i / 4) + 22);
	}

	/** The sample that the game's PlayAudio was asked to play, if any. */
	private static Object sample(AppCanvas game) throws Exception
	{
		// The field is private and is read by reflection; it is null when no sample was requested.
		Field sample = PlayAudio.class.getDeclaredField("mFile_Resource_Path");
		sample.setAccessible(true);
		return sample.get(game.mAudio);
	}

	/** A Graphics that writes down what a screen draws: each string and each 60 px image. */
	static class Recorder extends Graphics
	{
		private final StringBuffer mShown = new StringBuffer();
		private Font mFont = Font.getDefaultFont();

		static String paint(Canvas screen)
		{
			Recorder g = new Recorder();
			// Only score and About/Help screens are handled; any other Canvas fails the cast.
			if (screen instanceof ScoreClass) ((ScoreClass) screen).paint(g);
			else ((DramAbHelp) screen).paint(g);
			return g.mShown.toString();
		}

		public Font getFont()
		{
			return mFont;
		}

		public void setFont(Font font)
		{
			mFont = font;
		}

		/**
		 * Colours and fills are ignored, because only text and icons are recorded.
		 */
		public void setColor(int rgb)
		{
		}

		public void fillRect(int x, int y, int width, int height)
		{
		}

		public void drawString(String text, int x, int y, int anchor)
		{
			mShown.append(text).append('\n');
		}

		public void drawImage(Image image, int x, int y, int anchor)
		{
			// The 60 px width test keeps icons and drops backgrounds and buttons.
			if (image.getWidth() == 60) mShown.append("icon at " + x + "," + y + "\n");
		}
	}
}
