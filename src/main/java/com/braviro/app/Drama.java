/*
 * Shows a splash image for two seconds and then the main menu. Its six buttons open level
 * selection, the about and help screens, an external store page, or the privacy policy form, or
 * exit the app. A background thread creates the buttons, swaps the background and then sets
 * mSplashOver. paint and pointerPressed check that flag because the buttons are null until then.
 * Menu actions go through buttonPressed to Midlet, and any key press opens help.
 */
package com.braviro.app;

import com.braviro.utility.AppFun;
import com.braviro.utility.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Drama extends Canvas implements Button.Callback {

	Image mBg;
	/**
	 * Lets the anonymous Runnable pass this canvas as the buttons' callback, since this inside the
	 * Runnable would refer to the Runnable itself.
	 */
	private Drama mThis;
	private boolean mSplashOver;
	Button mPlay;
	Button mAbout;
	Button mHelp;
	Button mMore;
	Button mPrivacy;
	Button mExit;

	public Drama() {
		setFullScreenMode(true);
		mBg = AppFun.getImage("splash.png");
		mThis = this;
		startRepaint();

	}


	/**
	 * Runs once from the constructor. After the two-second pause it stacks the buttons at x 50
	 * from y 50 to y 300 in steps of 50, with ids 0 to 5 in the same order as the cases in
	 * buttonPressed.
	 */
	private void startRepaint() {

		new Thread(new Runnable() {

			public void run() {
				AppFun.sleep(2000);
				mPlay = new Button(50, 50, AppFun.getImage("button/play.png"),
						mThis, 0);
				mAbout = new Button(50, 100, AppFun
						.getImage("button/about.png"), mThis, 1);
				mHelp = new Button(50, 150, AppFun.getImage("button/help.png"),
						mThis, 2);
				
				mMore = new Button(50, 200, AppFun.getImage("button/more.png"),
						mThis, 3);
				mPrivacy = new Button(50, 250, AppFun
						.getImage("button/privacy.png"), mThis, 4);
				mExit = new Button(50, 300, AppFun.getImage("button/exit.png"),
						mThis, 5);
				mBg = AppFun.getImage("bg400.png");
				// Set only after every button exists, so paint and pointerPressed never reach a
				// null button.
				mSplashOver = true;
				repaint();
			}
		}).start();
	}

	protected void paint(Graphics g) {
		g.drawImage(mBg, 0, 0, Graphics.LEFT | Graphics.TOP);
		// Before the flag is set, only the splash image is drawn.
		if(mSplashOver){
		mPlay.paint(g);
		mPrivacy.paint(g);
		mAbout.paint(g);
		mHelp.paint(g);
		mMore.paint(g);
		mExit.paint(g);
		}
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if(mSplashOver){
		mPlay.pointerPressed(x, y);
		mPrivacy.pointerPressed(x, y);
		mAbout.pointerPressed(x, y);
		mHelp.pointerPressed(x, y);
		mMore.pointerPressed(x, y);
		mExit.pointerPressed(x, y);
		}

	}

	public void callRepaint() {
		repaint();
	}

	/**
	 * Each id is the one given to the button when it was created in startRepaint.
	 */
	public void buttonPressed(int buttonNo) {

		switch (buttonNo) {
		case 0:
			Midlet.mThis.startLevel();
			break;
		case 1:
			Midlet.mThis.startAbHelp(DramAbHelp.ABOUT);
			break;
		case 2:
			Midlet.mThis.startAbHelp(DramAbHelp.HELP);
			break;
		case 3:
			// platformRequest asks the device to open the page outside the app; if no handler
			// exists, the exception is only printed and the menu stays on screen.
			try {
				Midlet.mThis
						.platformRequest("http://store.ovi.com/publisher/Brightleaf/");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}

			break;
		case 4:
			showPrivacyForm();

			break;
		case 5:
			Midlet.mThis.exitMIDlet();
			break;
		default:
			break;
		}
	}

	/**
	 * Every key, whatever its code, opens the help screen, even while the splash is showing.
	 */
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		buttonPressed(2);
	}

	/**
	 * Builds a new form on each call and makes it the current screen in place of this canvas; its
	 * Back command returns to the main menu through startDrama.
	 */
	public void showPrivacyForm() {
	final Form form = new Form("privacy policy");
	String privacyText =
	"Brightleaf Privacy Policy\n\n" +
	"BY INSTALLING, USING OR OTHERWISE ACCESSING THE APPLICATION FROM ANY DEVICE, MOBILE OR OTHERWISE, " +
	"YOU ARE AGREEING TO ABIDE BY THE TERMS AND CONDITIONS OF THIS PRIVACY POLICY. IF YOU DO NOT AGREE TO THESE TERMS AND " +
	"CONDITIONS, DO NOT DOWNLOAD AND/OR ACCESS OUR APPLICATION.\n\n"+
	"This privacy policy governs your use of a software application (Application) on a mobile " +
	"device that was created by Brightleaf (http://www.brightleaf.example/) (Publisher). The Application " +
	"includes various features and content that are offered and delivered to you by the Publisher, such as: messages, games, and more as well as features and content that you may choose to add.\n\n" +
	"Brightleaf is committed to protecting your privacy and safety rights while using the Application. Brightleaf enforces strict privacy policies to protect your rights and maintain the following privacy practices:\n\n" +
	"1. No Spyware Policy\n" +
	"The Application does not collect or transmits personally identifiable information and does not monitor your personal use of the Application.\n\n" +
	"The Application sends unidentifiable and non-personal statistical data to enable quality assurance and improve support processes. " +
	"Such non-personal data includes unidentifiable usage of the Application (for example - information about your device, your carrier and/or mobile software application platform statistical usage data, and device specific technical events such as software crashes or errors).\n\n" +
	"2. Third Party Features and Content\n" +
	"The Publisher may choose to add features or content to the Application. In the event that such features or content may require the collection of your " +
	"personally identifiable information (for example: tracking Your location, information about content you use on the web, etc.) the Publisher will must present you a clear disclosure of the information that will be collected and you will have the opportunity to decide whether or not to share such information " +
	"or alternatively not use or remove the content before the information is collected. We encourage you to read the terms of service and privacy policies offered by third parties prior to using any of their content or features. " +
	"Please note that Brightleaf does not collect any personal information from you other than as described in this policy unless Brightleaf specifically asks and You expressly grant Brightleaf permission.\n"+
	"You may choose to add additional content and features to the Application as part of your ongoing usage. Brightleaf encourages you to read the terms of service and the privacy policy of any such content before you choose to add it to the Application.\n\n" +
	"3. Easy uninstall\n" +
	"Mobile app users can easily uninstall the mobile app at any time by using the standard uninstall processes as may be available as part of your mobile device or via the mobile application marketplace or network.\n\n" +
	"4. Full control\n" +
	"You have full control over the Application and can modify your preferences at any time. You can easily deactivate or close the application at any time.\n\n" +
	"5. Report\n" +
	"If you have a reason to believe that your rights have been infringed upon while using the Application, please contact Brightleaf via email at support@brightleaf.example. " +
	"Once your e-mail is received, Brightleaf will review it to ensure that the privacy practices provided herein are enforced." ;

	

	form.append(privacyText);
	Command back = new Command("Back", Command.BACK, 1);
	form.addCommand(back);
	// The listener does not check which command fired, since Back is the only one added.
	form.setCommandListener(new CommandListener() {
	public void commandAction(Command c, Displayable d) {
		Midlet.mThis.startDrama();
	}
	});
	Midlet.getDisplay().setCurrent(form);
	}
}
