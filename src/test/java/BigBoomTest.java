import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BIG BOOM (level type 3), played from the menu for each test. */
public class BigBoomTest {
	/**
	 * The emulator is started once for all tests; each test starts from the menu.
	 */
	static GameScreen screen;

	@BeforeClass
	public static void start() {
		screen = Emulator.startAtMenu();
	}

	@Before
	public void play() {
		Emulator.playMission(1, 3);
	}

	@After
	public void backToTheMenu() {
		// This also fails the test if the game printed an "error in" line.
		Emulator.leaveToMenu();
	}

	@Test
	public void runningScrollsTheMapAndShotsKillTheEnemyInFront() {
		Emulator.runRightUntil("the map scrolling", 5000, () -> GameScreen.cameraX > 0);
		// the patrolling enemy 0 is ahead; three hits kill it
		Emulator.runRightUntil("enemy 0 killed", 20000, () -> {
			Emulator.press(Emulator.key('5'));
			return screen.activeFlags[0];
		});
		assertTrue(screen.ammo < 20);
		// Each shot takes one round from the clip and one from the reserve of 60: a clip of 17
		// leaves 57.
		assertEquals(60 - (20 - screen.ammo), screen.reserveAmmo);
		Emulator.waitFor("the dead enemy gone", 3000, () -> screen.enemyDefeated[0]);
	}

	@Test
	public void hashReloadsTheClipAndAnEmptyClipReloadsItself() {
		// out of the enemies' fire: enemy 0 behind, enemy 1 not yet in view
		GameScreen.levelNo = 180;
		Emulator.holdUntil(Emulator.FIRE, "a shot", 3000, () -> screen.ammo < 20);
		int reserve = screen.reserveAmmo;
		// A reload takes nothing from the reserve, because the shots have already been counted
		// there.
		Emulator.holdUntil(Emulator.key('#'), "the reload", 3000, () -> screen.ammo == 20);
		assertEquals(reserve, screen.reserveAmmo);
		// a shot takes one from the clip and one from the reserve; an empty clip reloads without taking any
		Emulator.holdUntil(Emulator.FIRE, "a shot", 3000, () -> screen.ammo < 20);
		reserve -= 20 - screen.ammo;
		assertEquals(reserve, screen.reserveAmmo);
		// The clip is emptied directly; the game reloads it without a key.
		screen.ammo = 0;
		Emulator.waitFor("the reload", 3000, () -> screen.ammo == 20);
		assertEquals(reserve, screen.reserveAmmo);
	}

	@Test
	public void enemiesShootAndStrikeAndTheHealthBarFalls() {
		// stand in front of the standing enemy 1 (map x 340) and let it shoot and strike
		GameScreen.levelNo = 240;
		Emulator.waitFor("a hit by a shot", 10000, () -> screen.health < 100);
		// A shot leaves damageLevel at lightDamage; a strike leaves it at idleState.
		assertEquals(screen.lightDamage, screen.damageLevel);
		// next to it: it strikes
		GameScreen.levelNo = 279;
		Emulator.waitFor("a strike", 10000, () -> screen.damageLevel == screen.idleState);
		Emulator.waitFor("the bar falls", 3000, () -> screen.barWidthLost > 0);
	}

	@Test
	public void aDeadEnemyMayDropPickupsThatThePlayerCollects() {
		// a wounded player short of ammo, last hit by a strike, and a draw that drops both pickups
		screen.health = 40;
		screen.damageLevel = screen.idleState;
		screen.reserveAmmo = 25;
		// This seed makes the first two draws drop both pickups.
		GameScreen.random = dropsBoth();
		Emulator.runRightUntil("enemy 0 killed", 20000, () -> {
			Emulator.press(Emulator.FIRE);
			return screen.activeFlags[0];
		});
		Emulator.waitFor("the pickups", 3000, () -> screen.healthPickupActive && screen.ammoPickupActive);
		// This waits until no enemy shot can land during the pickup, which would change the health
		// checked below.
		Emulator.waitFor("no enemy shot on its way", 5000, () -> !screen.hurt && Emulator.list("effects").isEmpty());
		int health = screen.health;
		int reserve = screen.reserveAmmo;
		Emulator.runRightUntil("the pickups taken", 8000, () -> !screen.healthPickupActive && !screen.ammoPickupActive);
		// the paint that takes a pickup clears its flag first
		Emulator.settle();
		// the pickup gives its 40 and takes no damage again
		assertEquals(health + 40, screen.health);
		assertEquals(reserve + 20, screen.reserveAmmo);
	}

	private static Random dropsBoth() {
		for (long seed = 0;; seed++) {
			Random draw = new Random(seed);
			// A new Random with the same seed is returned, so the game's draws start where these
			// trial draws started.
			if (firstIn(draw, 2) == 1 && firstIn(draw, 1) == 1) {
				return new Random(seed);
			}
		}
	}

	/** What GameScreen.randomInRange(0, last, 10) draws first from this Random. */
	private static int firstIn(Random draw, int last) {
		int n;
		do {
			// nextInt() % 10 can be negative; values below 0 or above last are drawn again.
			n = draw.nextInt() % 10;
		} while (n < 0 || n > last);
		return n;
	}

	@Test
	public void theTimerCountsDownAndAtZeroTheGameIsOver() {
		int start = screen.timeLeft;
		Emulator.waitFor("the timer", 5000, () -> screen.timeLeft < start);
		screen.timeLeft = 1;
		// playState 106 is the game-over screen; STATE_GAME 3 is the menu.
		Emulator.waitFor("game over", 5000, () -> screen.playState == 106);
		Emulator.press(Emulator.FIRE);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void touchingTheGoalCompletesTheLevelAndOkReturnsToMissionSelect() {
		GameScreen.levelNo = 506;
		Emulator.runRightUntil("LEVEL COMPLETE", 5000, () -> screen.playState == 105);
		Emulator.press(Emulator.FIRE);
		assertEquals(101, screen.playState);
		assertEquals(5, screen.STATE_GAME);
		Emulator.press(Emulator.RIGHT_SOFT);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void anEnemy4ClosesInAndKillsThePlayerAtTouchThenOkReturnsToTheMenuAndTheNextGameIsFresh() {
		Emulator.press(Emulator.FIRE);
		// the enemy4 waits at map x 530: it notices the player and closes in; walking into it is death
		GameScreen.levelNo = 440;
		// Below 520 means the enemy4 has moved left from its place at 530.
		Emulator.waitFor("the enemy4 closing in", 5000, () -> GameScreen.enemy4Xs[0] < 520);
		Emulator.runRightUntil("the player's death", 8000, () -> screen.dead);
		Emulator.waitFor("the dying action", 3000, () -> screen.player.getAction() == 7);
		Emulator.waitFor("Terror Wins Again!", 6000, () -> screen.playState == 106);
		Emulator.press(Emulator.FIRE);
		assertEquals(3, screen.STATE_GAME);
		Emulator.playMission(1, 3);
		assertEquals(100, screen.health);
		assertEquals(20, screen.ammo);
		assertEquals(60, screen.reserveAmmo);
		assertTrue(screen.timeLeft >= 59);
		assertFalse(screen.dead);
		assertFalse(screen.enemy4Alerted[0]);
		// levelNo back at 0 shows that the new game started afresh.
		assertEquals(0, GameScreen.levelNo);
	}

	@Test
	public void theRightSoftKeyPausesTheLeftResumesAndTheRightQuits() {
		// out of the enemies' fire: enemy 0 behind, enemy 1 not yet in view
		GameScreen.levelNo = 180;
		Emulator.press(Emulator.RIGHT_SOFT);
		assertEquals(110, screen.playState);
		int x = GameScreen.levelNo;
		// While paused, RIGHT does not move the player.
		Emulator.press(Emulator.RIGHT);
		assertEquals(x, GameScreen.levelNo);
		Emulator.press(Emulator.LEFT_SOFT);
		assertEquals(104, screen.playState);
		Emulator.runRightUntil("the run on", 5000, () -> GameScreen.levelNo > x);
		Emulator.quitToMenu();
	}

	@Test
	public void damageLevelsTakeOneThreeTwentyFiveOrAllOfTheHealth() {
		Emulator.press(Emulator.RIGHT_SOFT);
		assertEquals(110, screen.playState);
		screen.health = 100;
		screen.damageLevel = screen.lightDamage;
		// Light damage takes 1, idleState 3 and heavyDamage 25: 100 becomes 99, 96, then 71.
		screen.takeDamage();
		assertEquals(99, screen.health);
		screen.damageLevel = screen.idleState;
		screen.takeDamage();
		assertEquals(96, screen.health);
		screen.damageLevel = screen.heavyDamage;
		screen.takeDamage();
		assertEquals(71, screen.health);
		// The bar is 50 wide: at 71 health it shows 50 * 71 / 100 = 35, so 15 is lost.
		assertEquals(50 - 50 * 71 / 100, screen.barWidthLost);
		assertFalse(screen.dead);
		screen.damageLevel = screen.initialHits;
		screen.takeDamage();
		assertTrue(screen.dead);
		Emulator.press(Emulator.RIGHT_SOFT);
		assertEquals(3, screen.STATE_GAME);
	}

	@Test
	public void aReloadTakesWhatTheReserveHoldsAndWithoutAmmoFireStrikes() {
		Emulator.press(Emulator.RIGHT_SOFT);
		screen.ammo = 5;
		screen.reserveAmmo = 12;
		// The clip fills to the smaller of 20 and the reserve, which also counts the rounds in the
		// clip: 5 and 12 give 12, 5 and 45 give 20.
		screen.refillAmmo();
		assertEquals(12, screen.ammo);
		screen.ammo = 5;
		screen.reserveAmmo = 45;
		screen.refillAmmo();
		assertEquals(20, screen.ammo);
		screen.ammo = 0;
		screen.reserveAmmo = 0;
		screen.refillAmmo();
		assertEquals(0, screen.ammo);
		Emulator.press(Emulator.LEFT_SOFT);
		// With no rounds left, FIRE starts action 9 (the strike) and uses no ammo.
		Emulator.holdUntil(Emulator.FIRE, "a strike", 3000, () -> screen.player.getAction() == 9);
		assertEquals(0, screen.ammo);
	}

	@Test
	public void theGroundHoldsThePlayerAStepLiftsHimAndTheWallStopsHim() {
		// out of the enemies' fire: enemy 0 behind, enemy 1 not yet in view
		GameScreen.levelNo = 160;
		GameScreen.playerY = 110;
		Emulator.waitFor("the landing", 3000, () -> GameScreen.playerY == 138 && !GameScreen.blocked);
		// the step's tiles begin at map x 240
		GameScreen.levelNo = 180;
		Emulator.runRightUntil("the step", 5000, () -> GameScreen.playerY == 130);
		// the wall stands at map x 592, where the view has stopped scrolling (512): the player a step from it,
		// the goal and the enemy4 out of his way
		screen.enemyY3[0] = 0;
		GameScreen.enemy4Xs[0] = 0;
		GameScreen.levelNo = 512;
		GameScreen.playerX = 62;
		Emulator.runRightUntil("the wall", 5000, () -> !GameScreen.blockedRight);
		int x = GameScreen.playerX;
		Emulator.press(Emulator.RIGHT);
		assertEquals(x, GameScreen.playerX);
		// The player's right edge on the map is screen x + cameraX + half his width; it must stay
		// short of the wall at 592.
		int right = GameScreen.playerX + GameScreen.cameraX + GameScreen.playerWidth / 2;
		assertTrue(right > 560 && right < 592);
	}
}
