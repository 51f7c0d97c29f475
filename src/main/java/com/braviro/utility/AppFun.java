/*
 * Static helpers that load images from /res, sleep while ignoring interrupts, and fade an image by
 * masking its pixels.
 */
package com.braviro.utility;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class AppFun
{
	public static int[]	OP_FACTOR	=	{0xFFFFFFFF,0xEEFFFFFF,0xBBFFFFFF,0xAAFFFFFF,
		0xAAFFFFFF, 0x99FFFFFF, 0x88FFFFFF, 0x77FFFFFF,
		0x66FFFFFF, 0x55FFFFFF, 0x44FFFFFF, 0x33FFFFFF,
		0x22FFFFFF, 0x11FFFFFF, 0x00FFFFFF};
	public static Image getImage(String path)
	{
		Image img = null;
		try
		{
			img = Image.createImage("/res/"+path);
		}
		catch (IOException ex)
		{
			// A missing image is only logged, so the caller gets null.
			System.out.println("Image not found at path /res/"+path);
		}
		return img;
	}

	public static void sleep(int time)
	{
		try
		{
			Thread.sleep(time);
		}
		catch (InterruptedException ex)
		{
			System.out.println("Interrupted Exception");
		}
	}
	public static Image getOpaqueImage(Image img, int opaquefactor)
	{
		int[] mArray = new int[img.getWidth() * img.getHeight()];
		img.getRGB(mArray, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		for (int i = 0; i < mArray.length; i++)
		{
			// ANDs each ARGB pixel with the mask, so 0xFF336699 & 0xBBAAAAAA gives 0xBB222288, and
			// the rebuilt image keeps the alpha.
			mArray[i] &= opaquefactor;
		}
		img = Image.createRGBImage(mArray, img.getWidth(), img.getHeight(), true);
		return img;
	}

}
