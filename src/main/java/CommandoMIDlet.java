import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The start: the host (MicroEmulator, or a phone) runs this MIDlet; it shows the game screen and starts its loop. */
public class CommandoMIDlet extends MIDlet {
	private GameScreen screen;

	protected void startApp() {
		if (screen == null) {
			screen = new GameScreen();
			Display.getDisplay(this).setCurrent(screen);
			screen.start(this);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		screen.stop();
	}
}
