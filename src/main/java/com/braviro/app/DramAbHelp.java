/*
 * Shows either the help text or the about screen on one canvas, as chosen by setCurrent, with a
 * back button that returns to the main menu. current starts at 0, which is HELP. setCurrent swaps
 * the background image: about.png for ABOUT and bg400.png for any other value.
 */
package com.braviro.app;

import com.braviro.utility.AppFun;
import com.braviro.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DramAbHelp extends Canvas implements Button.Callback {

	Image mBg;
	Button mBack;
	public static int HELP = 0;
	public static int ABOUT = 1;
	public int current;
	public Image mAppIcon;
	private String mHeading = "Help";

	private String mLine1 = "1- Launch the application and";
	private String mLine12 = "   go to menu.";
	private String mLine2 = "2- Click on play button to enter.";
	private String mLine3 = "3- Select the level.";
	private String mLine4 = "4- You have to make pair of ";
	private String mLine41 = "   similar numbers. ";
	private String mLine5 = "5- On each match you will";
	private String mLine51 = "   get 5 points";
	private String mLine6 = "6- On each mismatch you will";
	private String mLine61 = "   lose 1 point";

	/**
	 * Declared after the line fields because field initializers run in textual order; if it came
	 * earlier it would capture nulls.
	 */
	private String mStringArray[] = new String[] { mLine1, mLine12, mLine2,
			mLine3, mLine4, mLine41, mLine5, mLine51, mLine6, mLine61 };

	public DramAbHelp() {

		setFullScreenMode(true);
		mAppIcon = AppFun.getImage("icon.png");
		// setCurrent replaces this image, so the caller's choice decides the final background.
		mBg = AppFun.getOpaqueImage(AppFun.getImage("about.png"), 0xffffffff);
		mBack = new Button(getWidth() - 50, getHeight() - 50, AppFun
				.getImage("button/back.png"), this, 0);
	}

	Font small = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	Font medium = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);
	Font large = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_LARGE);

	protected void paint(Graphics g) {

		g.drawImage(mBg, 0, 0, Graphics.LEFT | Graphics.TOP);

		if (current == HELP) {
			g.setFont(large);
			g.setColor(0x00ffffff);
			// Centres the heading by subtracting its pixel width from the canvas width and halving
			// the rest.
			g.drawString(mHeading, (getWidth() - large.stringWidth(mHeading)) / 2, 5,
					Graphics.LEFT | Graphics.TOP);
			g.setFont(medium);
			int lineY = 15;
			for (int i = 0; i < mStringArray.length; i++) {
				// Each line steps down 7 percent of the screen height; at 400 pixels the step is
				// 28, so the first line sits at y 43 and the tenth at y 295.
				lineY = lineY + ((getHeight() * 7) / 100);
				g.drawString(mStringArray[i], 0, lineY, Graphics.LEFT | Graphics.TOP);
			}
		} else {
			g.drawImage(mAppIcon, 90, 30, Graphics.LEFT | Graphics.TOP);
		}

		mBack.paint(g);
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
		if (current == ABOUT) {
			mBg = AppFun.getOpaqueImage(AppFun.getImage("about.png"),
					0xffffffff);
		} else {
			mBg = AppFun.getOpaqueImage(AppFun.getImage("bg400.png"),
					0xffffffff);
		}
	}

	public void callRepaint() {
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);

		mBack.pointerPressed(x, y);
	}

	/**
	 * Back is the only button, so any id opens the main menu.
	 */
	public void buttonPressed(int buttonNo) {
		Midlet.mThis.startDrama();
	}
}
