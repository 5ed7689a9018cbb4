import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {

	@Test
	public void splashFillsItsBarThenTitleThenOkOpensTheMenu() {
		GameScreen screen = Emulator.start();
		// start() returns at the title screen: the splash ran its loading bar up to full first
		assertEquals(26, screen.minY);
		Emulator.waitFor("the title screen drawn", 3000, () -> screen.arrowUpImage != null && screen.arrowDownImage != null);
		Emulator.press(Emulator.FIRE);
		Emulator.waitFor("the menu", 3000, () -> screen.STATE_GAME == 3);
		assertEquals(5, screen.count);
		assertEquals("Start Game", screen.items2[0]);
		assertEquals("Exit", screen.items2[4]);
		Emulator.assertNoErrors();
	}
}
