import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Runs the game's MIDlet in MicroEmulator's headless host and plays it with the host's key codes. */
public class Emulator {
	/**
	 * These are the host codes for game keys; -6 and -7 match the soft keys in DrawHelper.key.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** What the game printed: its own catch blocks print "error in ..." where a part failed. */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static GameScreen screen;

	/** Starts the MIDlet and waits for the title screen. */
	static GameScreen start() {
		// Autoflush sends every line the game prints straight to printed.
		System.setOut(new PrintStream(printed, true));
		// The screen is 128 x 160.
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "128", "160", "CommandoMIDlet" });
		waitFor("the game screen", 10000, () -> display().getCurrent() != null);
		screen = (GameScreen) display().getCurrent();
		// STATE_GAME 2 is the title screen.
		waitFor("the title screen", 30000, () -> screen.STATE_GAME == 2);
		return screen;
	}

	/** Starts the MIDlet and goes on from the title screen to the menu. */
	static GameScreen startAtMenu() {
		start();
		press(FIRE);
		waitFor("the menu", 3000, () -> screen.STATE_GAME == 3);
		return screen;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/**
	 * Presses a key, as a player would, for two ticks of the game loop or more (the tick it went down in, then one
	 * that sees it still down), then lets go: the ticks that saw it down have run to their end.
	 */
	static void press(int keyCode) {
		display().keyPressed(keyCode);
		// pollInput latches all keys at once, under the screen's lock
		waitFor("key " + keyCode + " down a second tick", 5000, () -> {
			synchronized (screen) {
				// Held without pressed only appears from the second tick that latched the key.
				return screen.isHeld(code(keyCode)) && !screen.isPressed(code(keyCode));
			}
		});
		release(keyCode);
	}

	/** Holds a key down until the game reaches the state, then lets go. */
	static void holdUntil(int keyCode, String what, long millis, BooleanSupplier reached) {
		display().keyPressed(keyCode);
		waitFor("key " + keyCode + " down", 5000, () -> screen.isHeld(code(keyCode)));
		waitFor(what, millis, reached);
		release(keyCode);
	}

	/** Lets go of a key and waits until a tick has seen it up. */
	static void release(int keyCode) {
		display().keyReleased(keyCode);
		// Waiting for the key to be seen up means the next press counts as a new one.
		waitFor("key " + keyCode + " up", 5000, () -> !screen.isHeld(code(keyCode)));
	}

	/** Waits until a tick that began after this call has run to its end ('0' does nothing in the game). */
	static void settle() {
		press(key('0'));
	}

	/** The game's own number for a host key code. */
	static byte code(int keyCode) {
		// The game's key numbers are below 32, so they fit in a byte.
		return (byte) screen.key(keyCode);
	}

	/** A private list of the screen's: "shots" (the player's) or "effects" (the enemies' shots). */
	static java.util.Vector list(String name) {
		try {
			java.lang.reflect.Field field = GameScreen.class.getDeclaredField(name);
			field.setAccessible(true);
			return (java.util.Vector) field.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Key '0'..'9' or '#'. */
	static int key(char c) {
		// A character's code is the host code of its key: '0' is 48 and '#' is 35, which
		// DrawHelper.key maps to 16 and 3.
		return c;
	}

	static void waitFor(String what, long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		// This polls every 20 ms, about five times a tick; fail throws and ends the wait.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("no " + what + " after " + millis + " ms");
			}
			sleep(20);
		}
	}

	/** Runs right in short steps, as a player would, until the condition holds. */
	static void runRightUntil(String what, long millis, BooleanSupplier condition) {
		waitFor(what, millis, () -> {
			// Each press lasts at least two ticks; the condition is checked after each press.
			press(RIGHT);
			return condition.getAsBoolean();
		});
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Moves the menu's highlight down to the entry and chooses it. */
	static void choose(int entry) {
		assertEquals(3, screen.STATE_GAME);
		// The highlight must reach the entry within five presses.
		for (int i = 0; i < 5 && screen.selectedIndex != entry; i++) {
			press(DOWN);
		}
		assertEquals(entry, screen.selectedIndex);
		press(FIRE);
	}

	/** From the menu: Start Game, OK on the story, the mission (1 BIG BOOM, 2 SUDDEN STRIKE), OK; waits for its level to play. */
	static void playMission(int mission, int levelType) {
		choose(0);
		waitFor("the story", 2000, () -> screen.playState == 100 && "STORY".equals(screen.mTitle));
		press(FIRE);
		waitFor("mission select", 2000, () -> screen.playState == 101);
		// screen.lives holds the highlighted mission; one RIGHT must bring the wanted one.
		if (screen.lives != mission) {
			press(RIGHT);
		}
		assertEquals(mission, screen.lives);
		press(FIRE);
		waitFor("the level", 20000, () -> screen.playState == 104 && GameScreen.levelType == levelType && screen.player != null
				&& GameScreen.timeLimit == levelType);
		// BIG BOOM loads twice (levelType 2 becomes 3 under changeState): let the last load end
		settle();
	}

	/** After a test: back to the menu from a level still playing; no part of the game failed. */
	static void leaveToMenu() {
		// Quitting is done only while a level is playing; otherwise the screen is left as it is.
		if (screen.STATE_GAME != 3 && screen.playState == 104) {
			quitToMenu();
		}
		assertNoErrors();
	}

	/** Pause, then quit to the menu. */
	static void quitToMenu() {
		press(RIGHT_SOFT);
		assertEquals(110, screen.playState);
		press(RIGHT_SOFT);
		assertEquals(3, screen.STATE_GAME);
	}

	/** No part of the game failed and printed its "error in ..." line. */
	static void assertNoErrors() {
		// The failure message is everything the game printed.
		assertTrue(printed.toString(), printed.toString().indexOf("error in") < 0);
	}
}
