package com.braviro.app;

import com.braviro.utility.AppFun;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Starts the game the way the phone does, in MicroEmulator's headless host inside this JVM; with
 * the system class loader the tests see the same Midlet.mThis and screens.
 */
final class Host
{
	static void start()
	{
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240",
				"400", "com.braviro.app.Midlet" });
		// the 2 s splash, then the menu buttons exist
		AppFun.sleep(2500);
	}

	static Displayable current()
	{
		return Midlet.getDisplay().getCurrent();
	}

	/**
	 * Waits out a button's 400 ms press effect, then for the host to run the screen change it
	 * queued (leaving a game closes its player, which can hold the host's event thread for 2 s).
	 */
	static void settle()
	{
		AppFun.sleep(700);
		final Object done = new Object();
		synchronized (done)
		{
			Midlet.getDisplay().callSerially(new Runnable()
			{
				public void run()
				{
					synchronized (done)
					{
						done.notify();
					}
				}
			});
			try
			{
				done.wait(10000);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
