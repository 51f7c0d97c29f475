/*
 * Plain stand-in for the ad SDK's manager; the ad service itself is not rebuilt. It shows no ad
 * and hands straight back to the MIDlet, as the SDK does once its ad is over.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
	public VservManager(MIDlet midlet, Hashtable config)
	{
		VservInterface app = (VservInterface) midlet;
		String showAt = (String) config.get("showAt");
		if ("start".equals(showAt))
		{
			app.constructorMainApp();
			app.startMainApp();
		}
		else if ("mid".equals(showAt))
		{
			app.resumeMainApp();
		}
		else if ("end".equals(showAt))
		{
			midlet.notifyDestroyed();
		}
	}
}
