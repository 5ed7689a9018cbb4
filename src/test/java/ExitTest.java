import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ExitTest {

	@Test
	public void yesOnTheQuitQuestionEndsTheProgram() {
		GameScreen screen = Emulator.startAtMenu();
		Emulator.choose(4);
		Emulator.waitFor("the quit question", 2000, () -> screen.STATE_GAME == 7);
		Emulator.press(Emulator.LEFT_SOFT);
		Emulator.waitFor("the end of the MIDlet", 3000, () -> !(MIDletBridge.getCurrentMIDlet() instanceof CommandoMIDlet));
		// the game loop has stopped too: a splash screen left to it no longer advances
		screen.minY = 0;
		screen.STATE_GAME = 0;
		Emulator.sleep(500);
		assertEquals(0, screen.minY);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof CommandoMIDlet);
	}
}
