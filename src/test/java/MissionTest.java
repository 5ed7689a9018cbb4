/*
 * Plays the Start Game path: the story (playState 100), mission choice (101), where RIGHT and LEFT
 * switch between BIG BOOM and SUDDEN STRIKE, then the countdown (102) into the running level
 * (104), whose enemies, health, ammo and HUD it checks.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MissionTest {

	@Test
	public void startGameLeadsThroughStoryAndMissionSelectIntoBigBoom() {
		GameScreen screen = Emulator.startAtMenu();
		Emulator.choose(0);
		Emulator.waitFor("the story", 2000, () -> screen.STATE_GAME == 5 && screen.playState == 100);
		assertEquals("STORY", screen.mTitle);
		Emulator.press(Emulator.FIRE);
		assertEquals(101, screen.playState);
		assertEquals("BIG BOOM", screen.mTitle);
		Emulator.press(Emulator.RIGHT);
		assertEquals("SUDDEN STRIKE", screen.mTitle);
		assertTrue(screen.mText.startsWith("Satellite images"));
		Emulator.press(Emulator.LEFT);
		assertEquals("BIG BOOM", screen.mTitle);
		Emulator.press(Emulator.FIRE);
		assertEquals(102, screen.playState);
		Emulator.waitFor("the countdown", 2000, () -> GameScreen.countdown > 20);
		// Up to 20 seconds for the countdown and the level load to reach playState 104 with a time
		// limit of 3.
		Emulator.waitFor("the level", 20000, () -> screen.playState == 104 && GameScreen.timeLimit == 3);
		// the level loads twice (levelType 2, then 3): let the last load end
		Emulator.settle();
		assertEquals(3, GameScreen.levelType);
		assertNotNull(screen.camera);
		// BIG BOOM sets up three enemies and one enemy4.
		assertEquals(3, screen.enemies.length);
		assertEquals(1, screen.enemies4.length);
		assertEquals(100, screen.health);
		assertEquals(20, screen.ammo);
		assertEquals(60, screen.reserveAmmo);
		Emulator.waitFor("the HUD", 3000, () -> screen.hudDrawn);
		Emulator.assertNoErrors();
	}
}
