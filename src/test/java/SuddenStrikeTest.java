import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SUDDEN STRIKE (level type 5), played from the menu for each test. */
public class SuddenStrikeTest {
	static GameScreen screen;

	@BeforeClass
	public static void start() {
		screen = Emulator.startAtMenu();
	}

	@Before
	public void play() {
		Emulator.playMission(2, 5);
	}

	@After
	public void backToTheMenu() {
		Emulator.leaveToMenu();
	}

	/** Feet on the ground row (a landing sets them on its top). */
	private static boolean onTheGround() {
		return GameScreen.playerY >= 136 && GameScreen.playerY < 140 && !GameScreen.blocked;
	}

	private static void closeTheHint() {
		Emulator.press(Emulator.FIRE);
		assertFalse(screen.bossAlive);
	}

	@Test
	public void theHintShowsAtTheStartHoldsTheGameAndOkClosesIt() {
		assertTrue(screen.bossAlive);
		assertTrue(screen.mText.startsWith("Key 3 - Jump to the Right"));
		Emulator.press(Emulator.RIGHT);
		assertEquals(0, GameScreen.levelNo);
		closeTheHint();
		Emulator.runRightUntil("the run", 5000, () -> GameScreen.levelNo > 0);
	}

	@Test
	public void jumpsAndSomersaultsMoveThePlayerByTheirOffsetsAndLandOnTheGround() {
		closeTheHint();
		Emulator.runRightUntil("a run", 5000, () -> GameScreen.levelNo >= 18);
		Emulator.holdUntil(Emulator.key('2'), "the jump up", 3000, () -> screen.player.getAction() == 22 && GameScreen.playerY < 130);
		Emulator.waitFor("the landing", 3000, () -> onTheGround() && screen.player.getAction() == 1);
		// each tick of a jump moves the player by its frame's offset, 6 px
		int x = GameScreen.levelNo;
		Emulator.holdUntil(Emulator.key('3'), "the jump right", 3000, () -> screen.player.getAction() == 21);
		Emulator.waitFor("the landing", 3000, () -> onTheGround() && screen.player.getAction() == 1);
		int jumped = GameScreen.levelNo - x;
		assertTrue("jumped " + jumped, jumped > 0 && jumped % 6 == 0);
		x = GameScreen.levelNo;
		Emulator.holdUntil(Emulator.key('1'), "the jump left", 3000, () -> screen.player.getAction() == 21 && screen.player.getDirection() == 2);
		Emulator.waitFor("the landing", 3000, () -> onTheGround() && screen.player.getAction() == 1);
		jumped = GameScreen.levelNo - x;
		assertTrue("jumped " + jumped, jumped < 0 && jumped % 6 == 0);
		// a somersault rolls by its frames' offsets and ends down on the ground (frame 7); up stands the player up
		x = GameScreen.levelNo;
		Emulator.holdUntil(Emulator.key('9'), "the roll right", 3000, () -> screen.player.getAction() == 4 && screen.player.getDirection() == 0);
		Emulator.waitFor("the roll's end", 3000, () -> screen.player.getFrameId() == 7);
		int rolled = GameScreen.levelNo - x;
		assertTrue("rolled " + rolled, rolled > 0 && rolled % 6 == 0);
		Emulator.holdUntil(Emulator.key('7'), "the roll left", 3000, () -> screen.player.getDirection() == 2 && screen.player.getFrameId() != 7);
		Emulator.waitFor("the roll's end", 3000, () -> screen.player.getFrameId() == 7);
		assertTrue(GameScreen.levelNo < x + rolled);
		assertEquals(4, screen.player.getAction());
		Emulator.holdUntil(Emulator.UP, "the player up", 3000, () -> screen.player.getAction() != 4);
		Emulator.waitFor("the landing", 3000, () -> onTheGround() && screen.player.getAction() == 1);
	}

	@Test
	public void eightCrouchesAndAboveTheSwingingObjectGrabsItToClimbAndSwingOnIt() {
		closeTheHint();
		Emulator.holdUntil(Emulator.key('8'), "the crouch", 3000, () -> screen.player.getAction() == 3);
		Emulator.press(Emulator.key('2'));
		Emulator.waitFor("standing", 3000, () -> onTheGround() && screen.player.getAction() == 1);
		// on the block, one step high, that ends at map x 512; the object hangs beside it at 524
		GameScreen.playerY = 130;
		GameScreen.levelNo = 500 - 56;
		Emulator.waitFor("the player on the block", 3000, () -> GameScreen.cameraX == 444 && !GameScreen.blocked);
		// grab it at the start of its swing, long before it swings away
		Emulator.waitFor("the swing's last quarter", 4000, () -> GameScreen.particles[0].getMotionPhase() == 3);
		Emulator.waitFor("the swing's start", 2000, () -> GameScreen.particles[0].getMotionPhase() == 0);
		Emulator.press(Emulator.key('8'));
		Emulator.waitFor("hanging", 2000, () -> screen.player.getAction() == 15);
		Emulator.press(Emulator.key('2'));
		assertEquals(14, screen.player.getAction());
		Emulator.press(Emulator.key('8'));
		assertEquals(15, screen.player.getAction());
		// it carries the player as it swings, then swings away and the player drops to the ground
		java.util.Set<Integer> xs = new java.util.HashSet<Integer>();
		Emulator.waitFor("the let-go", 5000, () -> {
			xs.add(GameScreen.playerX);
			return screen.player.getAction() != 15 && screen.player.getAction() != 14;
		});
		assertTrue(xs.toString(), xs.size() >= 2);
		Emulator.waitFor("the ground", 3000, () -> onTheGround());
		assertFalse(screen.dead);
	}

	@Test
	public void steppingOnTheHiddenMineBlowsItUpAndKillsThePlayer() {
		closeTheHint();
		GameScreen.levelNo = 600 - 56;
		Emulator.runRightUntil("the mine", 3000, () -> screen.hit);
		assertEquals(1, screen.deathY);
		Emulator.waitFor("the explosion", 3000, () -> screen.doorOpened[1]);
		Emulator.waitFor("the death", 3000, () -> screen.dead);
		Emulator.waitFor("Terror Wins Again!", 6000, () -> screen.playState == 106);
		Emulator.press(Emulator.FIRE);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void anEnemy4WalkingOntoAMineDiesInIt() {
		closeTheHint();
		GameScreen.levelNo = 700 - 56;
		Emulator.waitFor("the enemy4 on the mine", 8000, () -> screen.hit && screen.deathY == 0);
		assertTrue(screen.enemy4Alerted[0]);
		Emulator.waitFor("the explosion", 3000, () -> screen.doorOpened[0]);
		Emulator.waitFor("the enemy4 gone", 3000, () -> screen.deadFlags[0]);
		assertFalse(screen.dead);
	}

	@Test
	public void fallingIntoThePitKillsThePlayer() {
		closeTheHint();
		GameScreen.levelNo = 270 - 56;
		Emulator.runRightUntil("the fall", 3000, () -> GameScreen.playerY > 140);
		Emulator.waitFor("the death", 3000, () -> screen.dead);
		Emulator.waitFor("Terror Wins Again!", 6000, () -> screen.playState == 106);
		Emulator.press(Emulator.FIRE);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void shotsThatLeaveTheScreenHitNoEnemy() {
		closeTheHint();
		// facing right, the standing enemy 1 (map x 680) near the view but not in it, nor in the shots' way
		GameScreen.levelNo = 520;
		fireThreeShotsOffTheScreen();
		assertEquals(0, screen.animTimers[1]);
		assertFalse(screen.activeFlags[1]);
		// the enemy4 (map x 820) behind the player, who stands too far right for it to notice him and short of the
		// C4 spot, the other enemies out of range
		GameScreen.playerX = 66;
		GameScreen.levelNo = 800;
		fireThreeShotsOffTheScreen();
		assertEquals(0, screen.enemy4Timers[0]);
		assertFalse(screen.enemy4Alerted[0]);
	}

	private static void fireThreeShotsOffTheScreen() {
		int ammo = screen.ammo;
		Emulator.waitFor("three shots", 5000, () -> {
			Emulator.press(Emulator.FIRE);
			return screen.ammo <= ammo - 3;
		});
		Emulator.waitFor("the shots off the screen", 3000, () -> Emulator.list("shots").isEmpty());
	}

	@Test
	public void aStepTileLiftsThePlayerOntoTheBlockAndItsGroundHoldsHim() {
		closeTheHint();
		// standing at the block's foot: his centre on the ground at map x 446, his front edge on its step tiles (448..)
		GameScreen.levelNo = 446 - 56;
		Emulator.settle();
		int[] lowest = { GameScreen.playerY };
		Emulator.runRightUntil("the block", 5000, () -> {
			lowest[0] = Math.max(lowest[0], GameScreen.playerY);
			return GameScreen.playerY >= 128 && GameScreen.playerY < 136 && !GameScreen.blocked;
		});
		assertTrue("sank to " + lowest[0], lowest[0] < 140);
		Emulator.settle();
		assertTrue(GameScreen.playerY >= 128 && GameScreen.playerY < 136);
		assertFalse(GameScreen.blocked);
		assertFalse(screen.dead);
	}

	@Test
	public void reachingTheGoalCompletesTheMissionAndOkReturnsToTheMenu() {
		closeTheHint();
		// the bomber notices the player and walks into its mine; from there the run reaches the C4 spot
		GameScreen.levelNo = 700 - 56;
		Emulator.waitFor("the bomber gone", 10000, () -> screen.deadFlags[0]);
		Emulator.runRightUntil("MISSION COMPLETE", 8000, () -> screen.playState == 107);
		// while the view still scrolls
		assertTrue("view at " + GameScreen.levelNo, GameScreen.levelNo < 832);
		Emulator.press(Emulator.FIRE);
		assertEquals(3, screen.STATE_GAME);
	}
}
