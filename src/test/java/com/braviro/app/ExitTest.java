package com.braviro.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.braviro.utility.AppFun;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet and the host drops its context, so this runs in a JVM of its own. */
public class ExitTest
{
	@Test
	public void exitEndsTheMidlet()
	{
		Host.start();
		assertNotNull(MIDletBridge.getMIDletContext(Midlet.mThis));
		((Drama) Host.current()).pointerPressed(60, 310);
		// the MIDlet's display goes with it, so there is no queue to wait on
		AppFun.sleep(700);
		assertNull(MIDletBridge.getMIDletContext(Midlet.mThis));
	}
}
