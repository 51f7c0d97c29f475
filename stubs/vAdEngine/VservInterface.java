/*
 * Plain stand-in for the ad SDK's callback interface; the ad service itself is not rebuilt.
 * The MIDlet implements it, and VservManager calls it when an ad hands control back.
 */
package vAdEngine;

public interface VservInterface
{
	public void constructorMainApp();

	public void startMainApp();

	public void resumeMainApp();
}
