/*
 * MIDlet that owns every screen of the game and switches the Display between them. The constructor
 * loads the bitmap font, reads the sound setting and shows the start screen. The show methods
 * create most screens on first use, cache them and make them current. resetScreens drops the
 * cached ones so the next show builds them again, and the Exit command on each game level ends the
 * app.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class PiratesOfSea extends MIDlet implements CommandListener {
	/**
	 * Store from which the constructor reads the saved sound setting.
	 */
	SettingsStore config;
	
	public Display display;
	public MenuCanvas menu;
	private SplashScreen2 splashScreen;
	private Level1InstructionCanvas levelOneInstructions;
	private InstructionScreen levelTwoInstructions;
	private Level2InstructionCanvas levelThreeInstructions;
	private GameScreen2 levelOne;
	private GameScreen levelTwo;
	private GamePlayCanvas levelThree;
	public AboutCanvas aboutScreen;
	public BlankCanvas introScreen;
	public SplashScreen startScreen;
	public SoundOptionsCanvas soundScreen;

	/**
	 * Starts true, so a setting other than 0 or 1 keeps sound on; game screens read this field
	 * directly as well as through isSoundOn.
	 */
	boolean soundOn = true;

	ScrollTextCanvas helpBox = null;
	
	public PiratesOfSea() 
	{
		BitmapFont.loadFont();
		try
		{
			config=new SettingsStore();
			// The setting text must parse as an int: 1 turns sound on and 0 turns it off. Any
			// exception in this block is caught silently, and the steps after it do not run.
			int soundSetting = Integer.parseInt(config.loadSetting());
		
			if(soundSetting==1)
			{
			
				setSoundOn(true);
				System.out.println("true");
			}
			if(soundSetting == 0)
			{
			
				setSoundOn(false);
			System.out.println("false");
			}
			// loading canvas screens
		
			display = Display.getDisplay(this);
			startScreen = new SplashScreen(display, this);
			menu=new MenuCanvas(display, this);
		
			splashScreen=new SplashScreen2( display, this);
			splashScreen.setFullScreenMode(true);
			startScreen.setFullScreenMode(true);
		
			display.setCurrent(startScreen);
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	/**
	 * Empty because the constructor has already made the first screen current.
	 */
	public void  startApp() 
	{

	}
	
	public void showAbout() 
	{
		// Built on first use and reused until resetScreens clears it.
		if ( aboutScreen == null) 
		{
			aboutScreen = new AboutCanvas( display, this);
		}	
		
		aboutScreen.setFullScreenMode(true);
		display.setCurrent(aboutScreen);
	}

	public void showMenu() 
	{
		menu.setFullScreenMode(true);
		display.setCurrent(menu);
	}
	
	public void showSplash()
	{
		splashScreen.setFullScreenMode(true);
		display.setCurrent(splashScreen);
	}
	
	public void showHelp()
	{
		// The help canvas is not cleared by resetScreens; its text is set again on every call.
		if(helpBox==null) 
		{
			helpBox=new ScrollTextCanvas(this,"", this);
			}
			helpBox.setText("HELP  \n" +
				 "Get 100 points to complete first level in given time. In Second Level Don't hit Red  Ships and get 100 Points to complete the level.In third level user has only  three life hitting the wrong ship will reduce the life.\n" +

                                                "Privacy Policy \n" +
                                                " what information do we collect? \n We collect information from you when you complete your game we take your name for displaying score by your name.\n What do we use information for?\n We use information only for saving the score of user by his name \n " +
                                                " How do we protect your information?\n " +
                                                " Even though we only take user’s name then too we take variety of measures to protect the information of user\n " +
                                                "Do we use cookies?\n No, we do not use cookies\n" +
                                                "Do we disclose information to outside parties?\n No we don’t sell, trade or otherwise transfer to outside parties your personally identifiable information.\n" +
                                                "This does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential." +
                                                "We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety.\n" +
                                                "However non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\n" +
                                                "Third Party Links\nOccasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\n" +
                                                "Online (game/ app) privacy policy only\nThis privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\n" +
                                                "Terms and Conditions.\nPlease also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.sample-studio.example  \n" +
                                                "Your consent\n By downloading our app/ game on your handset you consent to our Privacy Policy.\n" +
                                                "Changes to our privacy policy.\nIf we decide to change our privacy policy, we will post those changes on these pages.\n" +
                                                "These policies were last modified on 8/03/13" +               
                                                "\nContacting Us\nIf there are any questions regarding privacy policies you may contact us using the information below.\nSample Studio \n1st floor 12 Example Road, Sample City.\nCont: +00-000-0000000\nEmail: info@sample-studio.example\nWeb: www.sample-studio.example " );

 display.setCurrent(helpBox);
            
	}

	public void showSound()
	{
		
		if ( soundScreen==null) 
		{
			soundScreen = new SoundOptionsCanvas ( display, this);
		}
		soundScreen.setFullScreenMode(true);
		display.setCurrent(soundScreen);
	}

	public void showLevelOneInstructions() 
	{
	
		if(levelOneInstructions==null) 
		{
			levelOneInstructions = new Level1InstructionCanvas ( display, this);
		}
		levelOneInstructions .setFullScreenMode(true);
		display.setCurrent(levelOneInstructions);
	}
	
	public void showLevelTwoInstructions() 
	{
	
		if(levelTwoInstructions==null) 
		{
			levelTwoInstructions = new InstructionScreen ( display, this);
		}
		levelTwoInstructions .setFullScreenMode(true);
		display.setCurrent(levelTwoInstructions);
	}
	
	public void showLevelThreeInstructions()
	{
		if(levelThreeInstructions==null)
		{
			levelThreeInstructions = new Level2InstructionCanvas(display, this);
		}
		levelThreeInstructions.setFullScreenMode(true);
		display.setCurrent(levelThreeInstructions);
	}
	
	/**
	 * Drops cached screens so the next show call builds a new one. The menu, splash, start and
	 * help screens are kept.
	 */
	public void resetScreens() 
	{
		aboutScreen = null; 
		levelOne = null; 
		// The level show methods build and display a screen only when its field is null, so a
		// level must be reset before it can be shown again.
		levelTwo = null; 
		levelThree = null;
		introScreen = null;
		soundScreen = null;
		levelOneInstructions=null; 
		levelTwoInstructions=null; 
		levelThreeInstructions=null; 

	}

	public boolean isSoundOn()
	{
		return soundOn;
	}
	
	public void setSoundOn(boolean sound)
	{
		soundOn = sound;
	}
	
	/**
	 * Builds GameScreen2 with an Exit command handled by commandAction and shows it; when a cached
	 * level exists the call does nothing, not even switching the display.
	 */
	public void showLevelOne() 
	{
	
		if(levelOne==null)
		{
			levelOne = new GameScreen2( display, this);
	
			Command exitCommand = new Command("Exit", Command.EXIT, 0);
			levelOne.addCommand(exitCommand);			

			levelOne.setCommandListener(this);

			display.setCurrent(levelOne);
		}
	}

	/**
	 * Same pattern for level two, using GameScreen.
	 */
	public void showLevelTwo() 
	{
		if(levelTwo==null) 
		{
	
		levelTwo = new GameScreen( display, this);
		
			Command exitCommand = new Command("Exit", Command.EXIT, 0);
			levelTwo.addCommand(exitCommand);			

			levelTwo.setCommandListener(this);

			display.setCurrent(levelTwo);
		}
	}

	public void showLevelThree() 
	{	
		if(levelThree==null) 
		{
			levelThree = new GamePlayCanvas ( display, this);
	
			Command exitCommand = new Command("Exit", Command.EXIT, 0);
			levelThree.addCommand(exitCommand);			

		levelThree.setCommandListener(this);

		display.setCurrent(levelThree);
		}
	}
	
	/**
	 * Nothing is paused or released here.
	 */
	public void pauseApp() 
	{
	
	}
	
	public void destroyApp(boolean unconditional)
	{
		
		notifyDestroyed();
	}
	
	/**
	 * Only EXIT commands act: destroyApp already calls notifyDestroyed, and a second call follows;
	 * other command types are ignored.
	 */
	public void commandAction(Command c, Displayable d) 
	{
		if(c.getCommandType()==Command.EXIT)
		{
			
			destroyApp(true);
			notifyDestroyed();
			
			return;
		}
		
	
	}
	
}
