/*
 * Answers yes to the quit question reached through the Exit entry and checks that the program
 * really ends: the current MIDlet is no longer a CommandoMIDlet and no thread is left running
 * DrawHelper.run.
 */
import java.util.Arrays;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertFalse;

public class ExitTest {

	@Test
	public void yesOnTheQuitQuestionEndsTheProgram() {
		GameScreen screen = Emulator.startAtMenu();
		Emulator.choose(4);
		Emulator.waitFor("the quit question", 2000, () -> screen.STATE_GAME == 7);
		// the game loop ends with the program: no tick comes to see the key let go
		Emulator.display().keyPressed(Emulator.LEFT_SOFT);
		Emulator.waitFor("the end of the MIDlet", 3000, () -> !(MIDletBridge.getCurrentMIDlet() instanceof CommandoMIDlet));
		// Looks through every live thread's stack, so a loop still unwinding keeps the test
		// waiting.
		Emulator.waitFor("the end of the game loop", 3000, () -> Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("DrawHelper") && f.getMethodName().equals("run"))));
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof CommandoMIDlet);
	}
}
