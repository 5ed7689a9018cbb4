/*
 * Checks the main menu and its text screens on one emulated GameScreen started once for the whole
 * class, so each test begins wherever the last one stopped; every test ends back at the menu
 * (STATE_GAME 3) to keep that start usable.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {
	static GameScreen screen;

	@BeforeClass
	public static void start() {
		screen = Emulator.startAtMenu();
	}

	@Test
	public void upAndDownMoveTheHighlightRoundTheFiveEntries() {
		// Earlier tests may leave the highlight on any of the five entries; at most five DOWN
		// presses bring it round to entry 0, and the loop stops as soon as it gets there.
		for (int i = 0; i < 5 && screen.selectedIndex != 0; i++) {
			Emulator.press(Emulator.DOWN);
		}
		Emulator.press(Emulator.DOWN);
		assertEquals(1, screen.selectedIndex);
		// The 8 and 2 keys move the highlight like DOWN and UP.
		Emulator.press(Emulator.key('8'));
		assertEquals(2, screen.selectedIndex);
		Emulator.press(Emulator.UP);
		Emulator.press(Emulator.key('2'));
		assertEquals(0, screen.selectedIndex);
		// UP on entry 0 wraps to entry 4; all five entries fit, so the visible range stays 0 to 4.
		Emulator.press(Emulator.UP);
		assertEquals(4, screen.selectedIndex);
		assertEquals(0, screen.firstVisible);
		assertEquals(4, screen.lastVisible);
		Emulator.press(Emulator.DOWN);
		assertEquals(0, screen.selectedIndex);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void helpAboutAndCreditsShowTheirTextScrollAndGoBack() {
		String[] titles = { "HELP", "ABOUT", "CREDITS" };
		for (int entry = 1; entry <= 3; entry++) {
			Emulator.choose(entry);
			Emulator.waitFor(titles[entry - 1], 2000, () -> screen.STATE_GAME == 4);
			assertEquals(titles[entry - 1], screen.mTitle);
			assertTrue(screen.mText.length() > 100);
			Emulator.press(Emulator.DOWN);
			Emulator.press(Emulator.DOWN);
			assertEquals(2, TextRenderer.labelIndex);
			Emulator.press(Emulator.UP);
			assertEquals(1, TextRenderer.labelIndex);
			Emulator.press(Emulator.RIGHT_SOFT);
			assertEquals(3, screen.STATE_GAME);
			assertEquals(0, TextRenderer.labelIndex);
		}
		Emulator.assertNoErrors();
	}

	@Test
	public void exitAsksAndNoReturnsToTheMenu() {
		Emulator.choose(4);
		Emulator.waitFor("the quit question", 2000, () -> screen.STATE_GAME == 7);
		Emulator.press(Emulator.RIGHT_SOFT);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void textScrollStopsAtTheEndsOfTheText() {
		Emulator.choose(2);
		Emulator.waitFor("ABOUT", 2000, () -> screen.STATE_GAME == 4);
		Emulator.press(Emulator.UP);
		assertEquals(0, TextRenderer.labelIndex);
		// Eight presses exceed what the ABOUT text can scroll, so labelIndex stops at its last
		// value, below 8.
		for (int i = 0; i < 8; i++) {
			Emulator.press(Emulator.DOWN);
		}
		int last = TextRenderer.labelIndex;
		assertTrue(last > 0 && last < 8);
		Emulator.press(Emulator.DOWN);
		assertEquals(last, TextRenderer.labelIndex);
		Emulator.press(Emulator.UP);
		assertEquals(last - 1, TextRenderer.labelIndex);
		Emulator.press(Emulator.RIGHT_SOFT);
		assertEquals(3, screen.STATE_GAME);
	}
}
