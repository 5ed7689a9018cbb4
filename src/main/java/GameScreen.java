/*
 * Runs the whole game screen: tick advances one frame and paint2 draws one, and both switch on
 * STATE_GAME (splash, title, menu list, text pages, play, blank screen, exit prompt) and, during
 * play, on playState (story, mission choice, countdown, level, result screens). Each tick first
 * lets changeState reset and load a level whenever levelType has changed, then reads keys, runs
 * the current state and finally routes menu keys through handleInput2. loadLevel parses a level
 * into tileMap and per-enemy tables. updatePlayer, updateEnemies, updateEnemies2 and
 * checkCollisions2 then move actors in screen pixels, while levelNo and scrollY, clamped by
 * updateCamera into cameraX and cameraY2, give the offset between map and screen coordinates.
 * Player shots, enemy bullets and a third list of Shot objects are kept in Vectors that are
 * shifted whenever the view scrolls.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends DrawHelper {
	
	/**
	 * Enemy bullets as Shot objects in screen pixels. updateEnemies adds one when an enemy's
	 * animation reaches frame 29 or 31. updateEnemyBullets moves each one 7 px a frame and removes
	 * it on a wall tile, on the player or when it leaves the screen.
	 */
	private Vector effects;
	/**
	 * The player's bullets as Shot objects in screen pixels. updatePlayer adds them when a firing
	 * state reaches its moment and drawFireballs moves them 10 px a frame. updateEnemies and
	 * updateEnemies2 remove them when they hit an enemy or reach x 10 or 118.
	 */
	private Vector shots;
	/**
	 * A third Shot list that updatePlayer and scroll shift together with the other two whenever
	 * the view moves; resetLevel empties it.
	 */
	private Vector effectEntities;
	
    /**
     * Tile size and map size from loadLevel. tileWidth*mapColumns and tileHeight*mapRows are the
     * map's size in pixels, which the camera clamp and the scroll limits use. Every tileMap lookup
     * divides a map pixel by these values, so they must be set before any level code runs.
     */
    public static int tileWidth;
    public static int tileHeight;
    public static int mapColumns;
    public static int mapRows;
    /**
     * Set while the player crouches (state 3) and cleared by a hurt frame. While it holds,
     * updateAttack gives the enemy action 6 instead of its aiming action 5.
     */
    public boolean halted;                               
    /**
     * The level's scrolling backdrop, built by loadLevel from tileMap and the tile colours.
     * resetLevel releases it, and uses whether it is set to decide if level images need dropping.
     */
    public Backdrop camera;        
    /**
     * Health ceiling. resetTimers sets it per level (100 in levels 2 and 3, 150 in level 5), and
     * takeDamage scales the 50 px health bar by it.
     */
    public short maxHealth = 100 ;                                    
    public byte moveSpeed = 10 ;                                        
    /**
     * Raised by an enemy bullet, by melee contact or by touching an enemy of the second kind. The
     * next updatePlayer applies takeDamage with the current damageLevel and clears it, and drawHud
     * repaints the bar red while it is set.
     */
    public boolean hurt;                                        
    public boolean dead;                                        
    /**
     * Per enemy of the second kind. While the enemy is alive it counts shots taken, and the enemy
     * dies at maxHits. Once enemy4Alerted is set, it counts death frames in drawEnemies4 instead.
     */
    public byte[] enemy4Timers;                               
    /**
     * True while an enemy other than number 4 is in melee contact with the player. updatePlayer
     * also sets it when reserveAmmo is zero, so the fire key then gives a melee swing (state 9)
     * instead of a shot.
     */
    public boolean attacking;                                   
    /**
     * In level 5 it holds the game behind the hint panel. resetPlayer sets it at the level start,
     * and while it is set handleInput3 runs no level update. The code 21 or 8 in handleInput
     * clears it. The back action -7 is also refused while it holds.
     */
    public boolean bossAlive ;
    
    public static int selectionIndex = 0;
    /**
     * Shared generator for randomInRange. tick creates it once, just before startGame, so no code
     * may draw a random number before the splash ends.
     */
    public static Random random;  
    /**
     * The running level, 1 to 6, or 0 after returning to the menu. changeState turns a requested 2
     * into 3, a 4 into 5 and anything above 5 into 1 before it loads. The level branches here and
     * in drawGame therefore see those values.
     */
    public static int levelType ;
    /**
     * The levelType that changeState last acted on. A mismatch with levelType is the signal to
     * reset and load a level.
     */
    public static int timeLimit ;                                     
    public Image imgPlayer;  
    public Image imgEnemy;
    public Image imgItem;
    public Image imgBullet;
    public Image coinImage;
    public Image imgDoor;
    public Image imgBackground;
    public Image hudImage;
   
    TextRenderer renderer;
    /**
     * Level grid from loadLevel, indexed [column][row], so a lookup is tileMap[mapX /
     * tileWidth][mapY / tileHeight]. Screen positions become map positions by adding cameraX and
     * cameraY2 first; every probe in this class is written that way.
     */
    short[][] tileMap;
    
    byte hazardCount;
    byte doorCount;
    byte spawnCount;
    byte switchCount;
    byte switchDelayCount;
    
    byte flagE;
    byte flagF;
    byte flagG;
    byte flagH;
    byte platformCount;
    
    byte platformDelayCount;
    byte flagM;
    byte flagN;
    byte flagO;
    byte flagP;
    byte flagQ;
    byte flagR;
    byte flagS;
    
    byte triggerCount;
    byte flagV;
    byte chestCount;
    
    byte flagY;
    byte flagZ;
    int pointCount = 0;
   
    Sprite[] playerSprites;
    Sprite[] playerJumpSprites;
    Sprite[] enemySprites;
    Sprite[] enemyHitSprites;
    Sprite[] bossSprites;
    Sprite[] coinSprites;
    Sprite[] keySprites;
    Sprite[] doorSprites;
    Sprite[] exitSprites;
    Sprite[] spikeSprites;
    Sprite[] boxSprites;
    Sprite[] waterSprites;
    Sprite[] fireSprites;
    Sprite[] lightSprites;
    Sprite[] bulletSprites;
    Sprite[] explosionSprites;
    Sprite[] smokeSprites;
    Sprite[] starSprites;
    Sprite[] rockSprites;
    Sprite[] treeSprites;
    Sprite[] cloudSprites;
    Sprite[] bridgeSprites;
    Sprite[] leverSprites;
    Sprite[] gemSprites;
    Sprite[] bombSprites;
    Sprite[] shieldSprites;
    Sprite[] healSprites;
    Sprite[] ropeSprites;
    Sprite[] switchSprites;
    Sprite[] turretSprites;
    Sprite[] frameSet;
    Sprite[] robotSprites;
    Sprite[] ghostSprites;
    Sprite[] batSprites;
    Sprite[] slimeSprites;
    Sprite[] ballSprites;
    Sprite[] arrowSprites;
    Sprite[] signSprites;
    Sprite[] mushroomSprites;
    Sprite[] flowerSprites;
    Sprite[] fishSprites;
    Sprite[] birdSprites;
    Sprite[] snakeSprites;
    Sprite[] spiderSprites;
    Sprite[] wormSprites;
    Sprite[] rocketSprites;
    Sprite[] laserSprites;
    Sprite[] beamSprites;
    Sprite[] crateSprites;
    Sprite[] barrelSprites;
    Sprite[] barrelSprites2;
    Sprite[] doorSprites2;
    Sprite[] numberSprites;
    Sprite[] digitSprites;
    Sprite[] letterSprites;
    Sprite[] ladderSprites;
    
    Sprite[] iconSprites;
    
    public byte waypointCount;
    public byte trapCount;
    public byte pickupCount ;
    public byte flagDo ;
    public byte ladderCount;
    public byte flagDs ;
    public byte flagDt ;
    public byte flagDu ;
    public byte flagDv ;
    
    
    public byte flagDw ;
    public byte flagDx ;
    public byte flagDy ;
    public byte flagDz ;
    public byte flagDA ;
    public byte flagDB ;
    public byte flagDC ;
    public byte flagDD ;
    public byte flagDE ;
    public byte flagDF ;
    
    public byte flagDG ;
    public byte flagDH ;
    public byte flagDI ;
    public byte bulletCount     ;
    public byte coinCount  ;
    public byte portalCount  ;
    Sprite[] gateSprites;
    Sprite[] lampSprites;
    Sprite[] chestSprites;
    Sprite[] keyholeSprites;
    Sprite[] ropeEndSprites;
    int pendingSpriteIndex = 0;
    Sprite[] ventSprites;
    Sprite[] pumpSprites;
    Sprite[] valveSprites;
    Sprite[] stoneSprites;
    Sprite[] cannonSprites;
    Sprite[] mineSprites;
    int  spawnIndex = 0;
    /**
     * Player's screen position: his horizontal centre and his bottom edge. His box in every
     * overlap test is therefore (playerX - playerWidth/2, playerY - playerHeight, playerWidth,
     * playerHeight). updateCamera copies it to or from the player actor each frame.
     */
    public static int  playerX;
    public static int  playerY;
    /**
     * True while no ground tile is found under the player. updateCamera then drops him 4 px a
     * frame, and most movement branches in updatePlayer require it to be false.
     */
    public static boolean blocked ;
    /**
     * When set, updatePlayer does not call scroll, so the player moves across the screen and the
     * view stays where it is.
     */
    public static boolean autoPlay;

    /**
     * The player's current frame size. updateCamera refreshes it from the animation each frame,
     * and updatePlayer refreshes it when firing starts.
     */
    public static  int playerWidth  ;
    public static  int playerHeight  ; 
    /**
     * Requested horizontal scroll in map pixels. Movement code changes it in steps of 5 or 6 px,
     * and updateCamera clamps it into cameraX.
     */
    public  static int levelNo ;
    /**
     * Requested vertical scroll in map pixels, clamped into cameraY2. resetPlayer sets it to the
     * map height minus 160, so the view starts on the map's bottom screen.
     */
    public  static int scrollY ;
    /**
     * Lets updateCamera move the scroll or the player by the actor's dx and dy. updateCamera also
     * switches it on while the player falls.
     */
    public  static boolean aiming ;
    /**
     * Level 5 fall counter. updateCamera adds one for each airborne frame outside the ride
     * actions, and checkCollisions2 and resetPlayer reset it. Above 16 the player dies, which at 4
     * px a frame is about 68 px of falling.
     */
    public static int combo;
    
    Sprite[] decor;
    /**
     * Clamped scroll used for drawing and for every map/screen conversion: screen x = map x -
     * cameraX and screen y = map y - cameraY2.
     */
    public static int cameraX;
    public static int cameraY2;
    
    /**
     * The hero actor. initPlayer creates it once per level and resetPlayer places it.
     */
    Actor player;
    /**
     * One actor per row of the level's homes table. loadLevel sizes this array and its parallel
     * arrays (enemyX, enemyY, activeFlags and the rest), and initTileSprites fills it.
     */
    Actor[] enemies;
    Actor[] items;
    Actor[] bullets;
    Actor[] blocks;
    Actor[] doors;
    /**
     * Second kind of enemy, one per enemyBounds row. initItemSprites fills it and updateEnemies2
     * moves it.
     */
    Actor[] enemies4;
    Actor[] bosses;
    Actor[] ghosts;
    /**
     * Actor that plays the door event in drawHostageEvent, built by initEnemySprites.
     */
    Actor boss;
   
   
    /**
     * Scratch slot for the animation a loader has just built. initPlayer, initTileSprites and
     * initItemSprites each overwrite it, so it only names the most recent one.
     */
    Animation  leftZone;
    Animation rightZone;
    
    Sprite[] hudSprites;
    
    Animation  startZone;
    Sprite[] tileSprites;
    Sprite[] backgroundSprites;
    Sprite[] effectSprites;
    
    Image fireImage;
    
    /**
     * Set when the player (drawDoors) or an enemy of the second kind (updateEnemies2) enters a
     * door zone. drawHostageEvent plays the door event while it holds.
     */
    boolean hit;
    /**
     * Door index of the event drawHostageEvent last started. A different deathY restarts the event
     * actor.
     */
    int lastDoorIndex;
    
    /**
     * Actors built from projectileSpawns in level 5 and stored in map coordinates. The player can
     * ride them (actions 13 to 17), and updateWeaponState keeps him attached.
     */
    public static Actor[] particles;  
    
    /**
     * Row count of projectileSpawns, set by loadLevel. loadSprites builds the riding actors only
     * when it is positive.
     */
    int projectileCount = 0;
   
    /**
     * Scratch hitbox buffers for collidesWithAny: 25 slots for the listed actor and 5 for the
     * target. tick creates them before the first level can load.
     */
    private static LayerSet[] hitboxesA;                                               
    private static LayerSet[] hitboxesB;  
    
    /**
     * Last roll of randomInRange in trySpawnPickups; a roll of 1 spawns the pickup.
     */
    public int bonusCount = 0;
    /**
     * Each pickup kind spawns at most once per level. The Spawned flag stays set until resetFlags,
     * and the Active flag holds while the pickup lies on the ground.
     */
    public boolean healthSpawned;
    public boolean healthPickupActive;
    public boolean ammoSpawned;
    public boolean ammoPickupActive;
    /**
     * Set once the player passes bossTriggerX + 50 in level 2; the boss walk in updateEnemies
     * waits for it.
     */
    public static boolean arenaReached;
    public static byte modeSound;
    public static byte modeVib;
    public static byte modeDiff;
    public static byte fireTicks;
    public boolean actionHeld = false;
    public boolean hurt2 = false;
    public boolean bossActive = false;
    public boolean bossEngaged = false;
    /**
     * Door that last started an event, or -100 when none. It indexes doorOpened and keeps the same
     * door from retriggering every frame.
     */
    public int deathY = -100;
    public boolean targetLocked;
    public int stepCount = 0;
    public boolean firstFrame = true;
    public boolean introDone = false;
    public boolean outroDone = false;
    // loading bar progress on the splash screen
    int minY = -50;
    boolean firstUpdate = true;
    boolean touched;
    int countdownStart = 99;
    boolean levelDone;
    boolean timerRunning = false;
    int tallyFirst = 0;
    int tallySecond = 0;
    int tallyThird = 0;
    int tallyFourth = 0;
    boolean stageStarted;
    boolean stageEnded;
    int animFrame = 0;
    int animDelay = 0;
    int animStep = 0;
    int animTick = 0;
    /**
     * Clock readings for the level-3 countdown. updateTimer takes one from timeLeft each time at
     * least 1000 ms have passed since prevT.
     */
    long curT = 0L;
    long prevT = 0L;
    int timeDigit = 9;
    byte blinkCount = 8;
    /**
     * Top-level screen: 0 splash, 2 title, 3 menu list, 4 text page, 5 game (see playState), 6
     * blank, 7 exit prompt. tick, paint2 and handleInput2 all switch on it.
     */
    byte STATE_GAME = 0;
    /**
     * Sub-state while STATE_GAME is 5: 100 story, 101 mission choice, 102 countdown, 104 playing,
     * 105 level complete, 106 game over, 107 mission complete, 110 an overlay of three images.
     * drawState draws it and handleMenuAction moves between the values.
     */
    byte playState = 100;
    /**
     * Splash images, loaded during the splash and dropped by releaseImages when the title gives
     * way to the menu.
     */
    Image cachedImageA;
    Image cachedImageB;
    /**
     * Title and body text of the current page. handleKeyAction and handleMenuAction set them, and
     * paint2 and the draw methods show them.
     */
    String mTitle = "";
    String mText = "";
    public Image arrowUpImage;
    public Image arrowDownImage;
    /**
     * Seconds left on the level-3 timer. drawTimer sends the game to playState 106 once it reaches
     * 0.
     */
    int timeLeft = 60;
    /**
     * Logical screen size. The layout assumes 128 x 160, and several bounds (128, 160, 118) are
     * written out as numbers.
     */
    public int screenWidth = 128;
    public int screenHeight = 160;
    Actor currentItem;
    Sprite[] focusSprites;
    Animation focusZone;
    
    /**
     * Loads the level-5 prop frames the first time they are needed. Each load is null-guarded, so
     * a repeat call costs nothing. loadProjectiles runs only after loadLevel has counted
     * projectileSpawns, so loadLevel must come first.
     */
    public void loadSprites(){
  	if(laserSprites == null)laserSprites =ResourceLoader.loadFrames(0x4C00);
  	 if(projectileCount>0)loadProjectiles();
  	 if(crateSprites == null)crateSprites = ResourceLoader.loadFrames(0x5000);
  	if(barrelSprites == null)barrelSprites = ResourceLoader.loadFrames(0x5001);
  	if(doorSprites2 == null)doorSprites2 = ResourceLoader.loadFrames(0x5804);
  	if( beamSprites== null)beamSprites = ResourceLoader.loadFrames(0x4400);
  	if(ladderSprites == null)ladderSprites = ResourceLoader.loadFrames(0x5801);
  	if(iconSprites == null)iconSprites = ResourceLoader.loadFrames(0x1C01);
  }                                                                                                            
    
    /**
     * Drops every level image and frame set, so the null-guarded loaders reload them for the next
     * level. resetLevel calls it only when a level was loaded, that is when camera is not null.
     */
    public void releaseImages2() {
    	imgPlayer=null;
    	imgEnemy=null;
    	imgItem=null;
    	imgBullet=null;
    	imgBackground=null;
    	imgDoor=null;
    	coinImage=null;
    	fireImage=null;
    	hudImage=null;
    	stoneSprites =null;
    	valveSprites =null;
    	cannonSprites =null;
    	mineSprites =null;
    	playerSprites=null;
    	fireSprites=null;
    	enemySprites =null;
    	imgBullet=null;
    	effectSprites=null;
    	switchSprites=null;
    	playerSprites=null;
        playerJumpSprites=null;
        enemySprites=null;
        enemyHitSprites=null;
        bossSprites=null;
        coinSprites=null;
        keySprites=null;
        doorSprites=null;
        exitSprites=null;
        spikeSprites=null;
        boxSprites=null;
        waterSprites=null;
        fireSprites=null;
        lightSprites=null;
        bulletSprites=null;
        explosionSprites=null;
        smokeSprites=null;
        starSprites=null;
        rockSprites=null;
        treeSprites=null;
        cloudSprites=null;
        bridgeSprites=null;
        robotSprites=null;
        leverSprites=null;
        gemSprites=null;
        bombSprites=null;
        shieldSprites=null;
        healSprites=null;
        ropeSprites=null;
        switchSprites=null;
        turretSprites=null;
        gateSprites=null;
        lampSprites=null;
        chestSprites=null;
        cachedImageA=null;
        cachedImageB=null;
        frameSet=null;
        ventSprites =null;
        pumpSprites =null;
        valveSprites =null;
        cannonSprites =null;
        mineSprites =null;
        stoneSprites =null;
        ghostSprites=null;
        batSprites=null;
        slimeSprites=null;
        ballSprites=null;
        arrowSprites=null;
        signSprites=null;
        mushroomSprites=null;
        flowerSprites=null;
        fishSprites=null;
        birdSprites=null;
        snakeSprites=null;
        spiderSprites=null;
        rocketSprites=null;
        wormSprites=null;
        laserSprites=null;
        crateSprites=null;
    	barrelSprites =null;
    	barrelSprites2 =null;
    	doorSprites2 =null;
    	numberSprites =null;
    	digitSprites =null;
    	letterSprites =null;
    	beamSprites=null;
    	ladderSprites =null;
    	keyholeSprites =null;
    	ropeEndSprites =null;
    	ventSprites =null;
    	pumpSprites =null;
    	valveSprites =null;
	}
    
   
    /**
     * Advances one frame. changeState runs first, so a level requested during the last frame is
     * loaded before input is read. Any exception is printed and ends the frame early; handleInput2
     * is then skipped too.
     */
    public void tick() {
    	  
    	try{
    		
    		 changeState();
    		 pollInput();
    		switch(STATE_GAME){
	    		case 0:
	    			// splash screen: keep loading while the bar fills
	    			if(minY < screenWidth-102){
	    				 // minY runs from -50 up to screenWidth - 102 (26 on a 128 px screen), one
	    				 // step per tick, so loading takes 76 ticks. Each null guard loads its
	    				 // splash resource once, on the first tick.
	    				 minY ++;
				    	 if(cachedImageA == null)cachedImageA=  ResourceLoader.getImage(0x2C06);
				    	 if(cachedImageB == null)cachedImageB=  ResourceLoader.getImage(0x2C01);
				    	 if(decor== null)decor=ResourceLoader.loadFrames(0x6000);
				    	 if(buttons== null)buttons = ButtonRenderer.create(decor);
				    	 if(renderer == null)renderer = new TextRenderer();
				         break;
				       }else{
				    	   // Setup that must come before anything else runs: the random generator,
				    	   // the hitbox buffers for collidesWithAny and, inside startGame, the
				    	   // Shot vectors that resetLevel clears. Only then does the title state
				    	   // (2) begin.
				    	   if(random==null)random=new Random();
				    	   hitboxesA = LayerSet.create(null, 25);                     
						   hitboxesB = LayerSet.create(null, 5);
				          startGame();
				          
				          STATE_GAME =2;
				          break;
				     }
	         // Menu list: the tick only flips the blink phase; its keys are handled in
	         // handleInput2.
	         case 3:
	             
	            	toggleBlink();
	            	break;
	           
	         // Game: handleInput3 updates the level, and updatePlayerState adds the level-5 ride
	         // controls on top.
	         case 5:
	        	 handleInput3();
	           	  updatePlayerState();
	           	 
	             break;
	             
	         // The blank screen still runs the level updates, because handleInput3 also accepts
	         // STATE_GAME 6.
	         case 6:
  	        	 handleInput3();
  	             break;
    		}
    		
	        // Menu and soft-key routing runs after the state update, every tick.
	        handleInput2();
	        
       }catch(Exception e){
    	   System.out.println(" error in tickgamelogic>>>> "+e);
       }
    }  
    /**
     * Level-5 ride controls. Codes 1 or 18 switch a ride in action 15 to 14, and restart 14 once
     * its animation reports false; codes 6 or 24 do the reverse. Action 16 returns to standing (1)
     * when its animation ends. Action 17 keeps the player airborne (blocked) and becomes 15 once
     * it ends.
     */
    public void updatePlayerState() {
    	 if (levelType == 5 && player != null) {
           
  	    		
             if (isKeyPressed((byte)1) ||isKeyPressed((byte)18)) {  
            	  
                    if(player.getAction()==15){
                    	player.setAction(14);
                    }else if(player.getAction()==14&&!actionHeld){
                    	player.setAction(14);
                    }
           
             }
    	     if (isKeyPressed((byte)6) ||isKeyPressed((byte)24)) {  
    	    	if(player.getAction()==14){
    	    		player.setAction(15);
    	    	}else if(player.getAction()==15&&!actionHeld){
                	player.setAction(15);
                }
    	     
    	     }
  	    	if(player.getAction()==16&&!actionHeld){
            	player.setAction(1);
            }
  	    
  	    	if(player.getAction()==17){
  	    		blocked=true;
  	    		if(!actionHeld){
  	    			if(player.getAction()!=15){
  	    				player.setAction(15);
  	    			}
  	    			
  	    		}
  	    	}
    	 }
    }
    /**
     * Runs the per-level updates, but only while playing (playState 104) or in STATE_GAME 6. The
     * value from getElapsedTime is the time step passed to every animate call.
     */
    void handleInput3(){
    	if(playState == 104 || STATE_GAME==6){
    	int keys=getElapsedTime();
    	 
    	 
   	  if(levelType ==1){
   		  updateSniperTimer();
    	  }else if(levelType ==2){	 
    		  // While the hint panel is up (bossAlive), nothing in the level moves.
    		  if(!bossAlive){
    			  if(playState == 104)updatePlayer(keys);if(!hurt2)updateEnemies(keys);updateCamera();
  	      }
      	 
    	  
  	  }else if(levelType ==3){
  		if(playState == 104)updatePlayer(keys);
  		// Level 3 order: the player moves first, then both enemy kinds react to his new position,
  		// then the camera clamps the scroll and syncs the player actor.
  		updateEnemies(keys);updateEnemies2(keys);updateCamera();
  	  }else if(levelType ==5){
  		if(!bossAlive){
  			if(playState == 104)updatePlayer(keys);
  			// Level 5 adds updateWeaponState, so the riding actors move and carry the player
  			// before updateCamera syncs the positions.
  			updateEnemies(keys);updateEnemies2(keys);if(levelType ==5)updateWeaponState(keys);updateCamera();
  		  }
  		  
    	  }else if(levelType ==6){
    		  updateSniperTimer();
    	  }
   	   
	  }
     
    }
    /**
     * Loads a level once per change of levelType. timeLimit remembers the last value handled. On a
     * change, levelType is remapped, resetLevel clears the old level, and the level branch loads
     * in dependency order: loadLevel first (it sizes enemies and enemies4), then the sprites, the
     * actors placed from its tables, and finally updateCamera and resetPlayer. collectGarbage runs
     * between the steps.
     */
    public void changeState() {
     
  	  if(timeLimit!=levelType){
  	  
  	   timeLimit=levelType;
  	   // The remap happens before resetLevel because resetFlags and resetTimers read levelType.
  	   // Example: a requested 2 becomes 3, so level 3 loads; a requested 7 becomes 1.
  	   if(levelType ==2){levelType =3;}
  	   else if(levelType ==4){levelType =5;}
  	   else if(levelType >5){levelType =1;}
  	   resetLevel();
  	   if(levelType ==1){
  		 	
	 		touched=false;
	 		
	 	}else if(levelType ==2){
	 		initTileSprites();
	 		ResourceLoader.collectGarbage();
	 		ResourceLoader.collectGarbage();
	 		ResourceLoader.collectGarbage();
	 		ResourceLoader.collectGarbage();
	 		ResourceLoader.collectGarbage();
	 		initPlayer(); 
	 		ResourceLoader.collectGarbage();
	 		initTileColors();
	 		ResourceLoader.collectGarbage();
	 		loadSpawnPoints();
	 		ResourceLoader.collectGarbage();
	 		loadOverlayImage();
	 		ResourceLoader.collectGarbage();
	 		loadBackgroundImages();
	 		ResourceLoader.collectGarbage();
	 		updateCamera();
	 		resetPlayer();
	 		playState=104;
   }else if(levelType ==3){
   	   ((DrawHelper) this).loadLevel(28672);
  	   ResourceLoader.collectGarbage(); 
  	   // Level 3 loads its level table, then the chest image, enemies of both kinds, the player,
  	   // the HUD panel, the goal positions and the pickup images. It then places the view and
  	   // starts play (104).
  	   loadHudImage();
  	    ResourceLoader.collectGarbage();
	 	  initTileSprites();
	 	  ResourceLoader.collectGarbage();
	 	  initItemSprites();
	 	  ResourceLoader.collectGarbage();
	 	  initPlayer(); 
	 	  ResourceLoader.collectGarbage();
	 	  loadOverlayImage();
	 	   ResourceLoader.collectGarbage();
	 	  loadSpawnPoints();
	 	  ResourceLoader.collectGarbage();
	 	  loadBackgroundImages();
	 	  ResourceLoader.collectGarbage();
	 	  updateCamera();
	 	  resetPlayer();
	 	 playState=104;
   }else if(levelType ==4){
	 	 selectionIndex=0;
	 	ResourceLoader.collectGarbage();
  	 shuffleSelections();
  	 playState=104;
   }else if(levelType ==5){
	   ((DrawHelper) this).loadLevel(5126);
	 	// Level 5 loads like level 3, plus the door-event actor (initEnemySprites) and the props
	 	// and riding actors from loadSprites, which needs projectileCount from loadLevel.
	 	initEnemySprites();
	 	ResourceLoader.collectGarbage();
	 	loadSprites();
	 	ResourceLoader.collectGarbage();
	 	 initTileSprites();
	 	 ResourceLoader.collectGarbage();
	 	 initItemSprites();
	 	 ResourceLoader.collectGarbage();
	 	initPlayer();
	 	 ResourceLoader.collectGarbage();
	 	  loadOverlayImage();
	 	   ResourceLoader.collectGarbage();
	 	  loadSpawnPoints();
	 	  ResourceLoader.collectGarbage();
	 	  loadBackgroundImages();
	 	  ResourceLoader.collectGarbage();
	 	  updateCamera();
	 	  resetPlayer();
	 	 playState=104;
   }else if(levelType ==6){
	 	touched=false;
 	
 	}
  	    
  	  }
    }                                
 
    /**
     * Clears everything a level owns. The Shot vectors must already exist (startGame creates
     * them). resetFlags runs after the actors are cleared and reads levelType, so changeState
     * remaps levelType before calling this.
     */
    public void resetLevel() {
    	resetState();
    	clearEntities();
    	clearLevelData();
        effects.removeAllElements();
        shots.removeAllElements();
        effectEntities.removeAllElements();
        resetFlags();
        
     
        if(camera != null){
        	releaseImages2();
        	camera.release();
        	camera= null;
        }
        
    }
    /**
     * Drops the actor references. The next level's initializers build only into null fields or
     * null slots, so they build these anew.
     */
    public void clearEntities() {
    	player = null;
    	enemies=null;
    	items=null;
    	doors=null;
    	enemies4=null;
    	bosses=null;
    	ghosts=null;
    	hudSprites=null;
    	startZone=null;
    	boss=null;
    }
    /**
     * Drops the per-level actors, zones and frame sets, including the static particles array, and
     * resets the combo-round state.
     */
    public void clearLevelData() {
    	bullets=null;
    	blocks=null;
    	rightZone=null;
    	tileSprites=null;
       currentItem=null;
       focusZone=null;
       focusSprites=null;
       boss=null;
       startZone=null;
       hudSprites=null;
       numberSprites = null;
    	digitSprites =null;
    	letterSprites =null;
    	particles=null;
    	leftZone=null;
    	resetState();
    }
    /**
     * Returns the per-level counters, flags, timers and scroll values to their start values.
     */
    public void resetFlags() {
        attacking = false ;
        hazardCount = 0;
        doorCount = 0;
        spawnCount = 0;
        dead = false;
        switchCount = 0;
        switchDelayCount = 0;
        flagE = 0;
        flagF = 0;
        flagG = 0;
        flagH = 0;
        platformCount = 0;
        platformDelayCount = 0;
        flagM = 0;
        flagN = 0;
        bossActive = false;
        hurt2 = false;
        flagO = 0;
        flagP = 0;
        triggerCount = 0;
        flagV = 0;
        chestCount = 0;
        flagS = 0;
        coinCount = 0;
        targetLocked = false;
        modeSound = 0;
        modeVib = 0;
        modeDiff = 0;
        fireTicks = 0;
        healthSpawned = false;
        healthPickupActive = false;
        ammoSpawned = false;
        ammoPickupActive = false;
        pendingSpriteIndex = 0;
        portalCount = 0;
        levelNo = 0;
        scrollY = 0;
        minY = -50;
        blinkCount = 8;
        curT = 0L;
        prevT = 0L;
        timeDigit = 9;
        timeLeft = 60;
        if (STATE_GAME == 6) {
            countdownStart = 99;
        } else {
            countdownStart = 49;
        }
        timerRunning = false;
        tallyFirst = 0;
        tallySecond = 0;
        tallyThird = 0;
        tallyFourth = 0;
        stageStarted = false;
        stageEnded = false;
        animFrame = 0;
        animDelay = 0;
        animTick = 0;
        animStep = 0;
        firstUpdate = true;
        spawnIndex = 0;
        stepCount = 0;
        firstFrame = true;
        introDone = false;
        outroDone = false;
        modeSound = 0;
        modeVib = 0;
        bossEngaged = false;
        arenaReached = false;
        pointCount = 0;
        flagQ = 0;
        flagR = 0;
        flagZ = 0;
        flagY = 0;
        flagDs = 0;
        flagDt = 0;
        flagDu = 0;
        flagDv = 0;
        flagDw = 0;
        flagDx = 0;
        flagDy = 0;
        flagDz = 0;
        flagDA = 0;
        flagDB = 0;
        flagDC = 0;
        flagDD = 0;
        flagDE = 0;
        flagDF = 0;
        flagDG = 0;
        flagDH = 0;
        flagDI = 0;
        bulletCount = 0;
        trapCount = 0;
        pickupCount = 0;
        flagDo = 0;
        ladderCount = 0;
        waypointCount = 0;
        projectileCount = 0;
        healthSpawned = false;
        healthPickupActive = false;
        if (levelType != 4 && levelType != 5) {
            bossAlive = false;
        }
        bonusCount = 0;
        dead = false;
        hit = false;
        lastDoorIndex = 0;
        deathY = -100;
        halted = false;
        levelDone = false;
    	// resetTimers comes last because it reads levelType to choose maxHealth and reserveAmmo.
    	resetTimers();
        
    }
    

    /**
     * Paints the current top-level state. A thrown exception is printed and ends that paint. lives
     * is raised to at least 1 before anything is drawn.
     */
    public void paint2(Graphics g) {
    	
   	 try{
    	 if(lives == 0){
       		lives=1;
       	}
    	 switch(STATE_GAME){
    	// Splash screen: black background and the first image while minY is below 0; after that
    	// the second image, a label and a loading bar.
    	case 0:
    		 g.setColor(0);    
    	        	g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
   			 if(minY<0){
   				 // Anchor 17 is Graphics.HCENTER|TOP, so the image is centred on screenWidth/2.
   				 // The other numeric anchors here are 20 (TOP|LEFT), 36 (BOTTOM|LEFT) and 40
   				 // (BOTTOM|RIGHT).
   				 drawImage(g, cachedImageA,  screenWidth/2, screenHeight/2-30, 17 );
   				 return;
   			 }
			   // The bar frame is 28 px wide at x 50 on a 128 px screen. Its fill starts at x 51
			   // and is minY px wide, growing from 0 up to 26 as tick counts minY up.
			   drawImage(g, cachedImageB,  screenWidth/2, screenHeight/2-50, 17 );
   			  g.setColor(0);
   			    TextRenderer.drawText(g, "CELSIUS...", screenWidth/2,screenHeight-80+30, 1, 20);   
   			  g.setColor(0x00FFFFFF);
   			  
   			  g.drawRect(50, screenHeight-60+30, screenWidth-100, 15);
   			  g.setColor(58,97,6);
   			  g.fillRect(51, screenHeight-60+1+30, minY,13);
   			
   			break;
    	        	
    	// Title screen. The arrow images load on the first paint and are dropped by releaseImages
    	// when code 27 or 8 moves on to the menu.
    	case 2:
    		 clearScreen(g);
             if(arrowUpImage == null)arrowUpImage=  ResourceLoader.getImage(0x2C03);
             if(arrowDownImage == null)arrowDownImage=  ResourceLoader.getImage(0x2C04);
             drawImage(g,arrowUpImage,0,0,20);
             drawImage(g,arrowDownImage,3,112,20);
             buttons.drawString(g, "OK", 1, screenHeight-1, 36);
    	  break;
    	  
    	case 3: 
    		paintList(g);
    		 break;	 
    	
    	// Text page (help, about, credits). handleInput2 scrolls it through
    	// TextRenderer.labelIndex, and code 29 returns to the menu.
    	case 4:
    		 
    		 g.setColor(0);    		     
    		 g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
    		  clearScreen(g);
    		  TextRenderer.drawWrapped(g, mTitle, "",-10,30, 150, 118,  17, 0);
    		  drawEmpty(g);
    		  TextRenderer.drawWrapped(g, "", mText, -10,40, 150, 100,  17, 0);
    		  buttons.drawString(g, "BACK", screenWidth-1,screenHeight-1,   40);
    		  break;
    		 
    		 
    	case 5: 
    		 
    		     
    		    drawState(g);
    		     break;	
    		     
    	case 6: 
		     g.setColor(0);    		     
		 	g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
		 	break;	 
		 	
		 	
    	// Exit prompt. YES is drawn over the bottom-left corner, which code 27 or 8 answers with
    	// quit. NO is drawn over the bottom-right corner, which code 29 answers by returning to
    	// the menu.
    	case 7: 
   		 	g.setColor(0);    		     
   		 	g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
   		 	 clearScreen(g);
   		 	mTitle="EXIT";
   		 	mText="";
   		 	TextRenderer.drawWrapped(g, mTitle, mText, 40, 50, 150, 100,  17, 0);
   		 	buttons.drawString(g, "Do you really", screenWidth/2, screenHeight/2-20, 17);
   		 	buttons.drawString(g, "want to Quit?", screenWidth/2, screenHeight/2+20, 17);
   		 	buttons.drawString(g, "YES", 1,screenHeight-1, 36);
   		 	buttons.drawString(g, "NO", screenWidth-1,screenHeight-1,   40);
   		 	
		 	break;
    	 }
    	 }catch(Exception e){
    		 System.out.println(" error in paintgameview>>>> "+e);
    	 }
       
        
          
    }
    /**
     * Runs once per playing frame, after the movers. It applies the level-5 ground test and ride
     * lock, and gravity for an airborne player. It clamps levelNo and scrollY into cameraX and
     * cameraY2, and lets the player walk instead of scroll at the map edges. Finally it hands the
     * view to the camera, syncs playerX/playerY with the actor and refreshes playerWidth and
     * playerHeight.
     */
    public void updateCamera() {
    
    
    if(playState==104){
     if(levelType ==5){
  	     	
    	 if(player.getAction()==1){
  	     		// Standing (action 1) in level 5: the tile under the player's right edge decides
  	     		// whether he stands. Tile 48 and tiles 36 to 42 count as ground. Example: tile 40
  	     		// keeps blocked false, while tile 12 makes him fall.
  	     		if(tileMap[ (player.getX()+playerWidth/2+cameraX)/tileWidth][(player.getY()+cameraY2)/tileHeight] != 48 && (tileMap[ (player.getX()+playerWidth/2+cameraX)/tileWidth][(player.getY()+cameraY2)/tileHeight] < 36 || tileMap[ (player.getX()+playerWidth/2+cameraX)/tileWidth][(player.getY()+cameraY2)/tileHeight] > 42)){
      	     		blocked=true;
      	     
      	     	}else{
      	     		blocked=false;
      	     	}
  	     	}
  	     	// The ride actions 13 to 17 lock the scene, which stops the scroll and the dx/dy moves
  	     	// below; the riding actor moves the player instead.
  	     	if(player.getAction()==13||player.getAction()==14||player.getAction()==16||player.getAction()==17||player.getAction()==15){
	     		sceneLocked=true;
	     	}else{
	     		sceneLocked=false;
	     	}
      }
       
       
      
      // Off-screen band: when the player's box is beyond x -70..198 or y 0..160, neither the
      // scroll nor the player moves.
      if(aiming&&!hurt2&&!sceneLocked){
	    	 if(levelNo < 0){
		    		levelNo = 0;
		    	}else if(playerX -  playerWidth/2 <= -70 || playerX + playerWidth/2 >= 166+32|| playerY -  playerHeight <= 0 || playerY >= 160){
		    		// player is off screen: leave the scroll as it is
		    	}else{
		    		// When both sides are clear of walls and the player is not climbing (action
		    		// 24), the view follows the actor's dx. While climbing, his own x moves
		    		// instead.
		    		if(blockedRight && atExit && player.getAction() != 24){
			    		 levelNo+=player.getDx();
			    		}
		    		if(player.getAction() == 24){
		    			playerX +=player.getDx();
		    		}
		    	}
	    	 
	     }
      // Gravity: an airborne player on screen falls 4 px a frame. Any action outside the listed
      // set is replaced by the fall action 25.
      if(blocked){
    	  autoPlay=true;
      	aiming=true;
    	if(playerX -  playerWidth/2 <= -70 || playerX + playerWidth/2 >= 166+32|| playerY -  playerHeight <= 0 || playerY >= 160){
    		// player is off screen: no falling step
    	}else{
    		
    		
			System.out.println(" here 33333333333333");
    		if(player.getAction() !=25 && player.getAction() !=21 && player.getAction() !=22 && player.getAction() !=1 && player.getAction() !=18&& player.getAction() !=19 && player.getAction() !=23 && player.getAction() !=24 && player.getAction() !=6 && player.getAction() !=13 && player.getAction() !=14 && player.getAction() !=16 && player.getAction() !=17 && player.getAction() !=15 && player.getAction() !=8 && player.getAction() !=7|| player.getAction() ==4){
    			player.setAction(25);
    		}
    		// Level 5 counts airborne frames outside the ride actions; the 17th such frame kills
    		// the player.
    		if(levelType ==5){
    			System.out.println(" here 2222222222222222>>>>>>>"+combo);
    			if(player.getAction() !=13 && player.getAction()!=14 && player.getAction() !=16 && player.getAction() !=17&& player.getAction() !=15){
    				combo++;
    				if(combo>16){
    					System.out.println(" here ");
    					dead=true;
    				}	
    			}
    		}
        	playerY+=4;
    	}
    }
    
       
    }
    
    int requestedX =  levelNo;
    int requestedY=   scrollY;
    // clamp the view to the map, one 128x160 screen from its far edges
    int maxX = Math.max(0, Math.min(requestedX, tileWidth*mapColumns -128));
    int maxY = Math.max(0, Math.min(requestedY, tileHeight*mapRows - 160));
    
    // Example: with 16 px tiles and 240 columns the map is 3840 px wide, so the limit is 3712;
    // levelNo 4000 clamps to 3712 and -8 to 0. A map narrower than the screen always gives 0.
    cameraX=maxX;
    cameraY2=maxY;
   
    
  
     // When the request was clamped (levelNo differs from cameraX), the player walks by dx
     // instead. He only moves towards the middle: leftwards from x 35 or more, rightwards from x
     // 93 or less, and only while fully on screen.
     if(aiming&&!hurt2&&!sceneLocked){
    	 if(GameScreen.levelNo !=cameraX){
    		 
				if( (playerX>=35&& player.getDx()<0 )||(playerX<=93&& player.getDx()>0 )){
					if( playerX -  playerWidth/2 > 0 && playerX + playerWidth/2 < 128 && playerY -  playerHeight > 0 && playerY < 160){
						{playerX +=player.getDx();}
					}
				}
    		 	
    		 	if(GameScreen.levelNo > tileWidth*mapColumns-128)GameScreen.levelNo= tileWidth*mapColumns-128;
    		 	
     		 }    	 
     
     if(GameScreen.scrollY > tileHeight*mapRows-160){
 		    			GameScreen.scrollY = tileHeight*mapRows-160;
 		    		}
    	 // Vertical counterpart: scrollY is capped at the map's bottom screen, and the player
    	 // moves by dy between y 35 and 125.
    	 if((playerY>=35&& player.getDy()<0 )||(playerY<=125&& player.getDy()>0 )){
    	    		 if( playerX -  playerWidth/2 > 0 && playerX + playerWidth/2 < 128 && playerY -  playerHeight > 0 && playerY < 160){
    	    		 {playerY+=player.getDy();}
    	    	 }
    	    	 }
    	 
         }
	    
	    // The camera draws from the clamped offset, never from levelNo or scrollY directly.
	    camera.setView(maxX, maxY);
	    
     // Outside the ride actions, playerX/playerY are the reference and are pushed into the actor.
     // While riding, updateWeaponState moves the actor, so its position is read back instead.
     if(player.getAction()!=13 &&player.getAction()!=14 &&player.getAction()!=16 &&player.getAction()!=17 && player.getAction()!=15 ){
	     player.setY(playerY);
	     player.setX(playerX);
     }else {
    	 playerY=player.getY();
    	 playerX=player.getX();
     }
	    playerWidth  = player.getAnimation().getFrameWidth(player.getDirection());
	    playerHeight = player.getAnimation().getFrameHeight(player.getDirection());
	   
	   
    }
    /**
     * Loads the hero animation and builds the actor only if none exists; resetPlayer then places
     * it for the current levelType. A repeat call just reloads the frames into leftZone.
     */
    public void initPlayer(){
    	Sprite[] frames =  ResourceLoader.loadFrames(0x7801);
       	leftZone = ResourceLoader.loadAnimation(0x7800);
       	ResourceLoader.collectGarbage();
       	leftZone.setFrames(frames);
        if (player == null) {
            player = new Actor();
            player.setAnimation(leftZone);
            resetPlayer();
        }
    }
    /**
     * Loads the door-event animation once and builds the boss actor on it, starting in action 0;
     * drawHostageEvent animates it.
     */
    public void initEnemySprites(){
  		if(hudSprites == null){
  			hudSprites =  ResourceLoader.loadFrames(0x2001);
  	    	startZone= ResourceLoader.loadAnimation(0x2000);
  	    	ResourceLoader.collectGarbage();
  	    	startZone.setFrames(hudSprites);
  	    	
  		   }
  		
  	    	
  	    	if(boss==null){
  	    		boss = new Actor();
  	    		 boss.setAnimation(startZone);
  	    		 boss.setAction(0);
  	    		
  	        }
   } 
    /**
     * Loads the two pickup images (imgDoor for health, coinImage for ammo) and imgBackground, the
     * four-cell marker strip that updatePickups draws above them.
     */
    public void loadBackgroundImages() {
        if (imgBackground == null) {
            imgBackground = ResourceLoader.getImage(0x0804);
        }
        if (imgDoor == null) {
            imgDoor = ResourceLoader.getImage(0x1C02);
        }
        if (coinImage == null) {
            coinImage = ResourceLoader.getImage(0x6800);
        }
    }
    /**
     * Builds an actor for each empty slot of enemies at its homes point, and records that point in
     * enemyX/enemyY, which updateEnemies then moves. loadLevel must run first, since it sizes
     * enemies and loads homes. Slots that are already filled are left as they are.
     */
    public void initTileSprites(){
  	  
  		
    	Sprite[] frames =  ResourceLoader.loadFrames(0x7C01);
       	leftZone = ResourceLoader.loadAnimation(0x7C00);
       	ResourceLoader.collectGarbage();
       	leftZone.setFrames(frames);
       	for(int m=0;m<enemies.length;m++){
  			if(enemies[m] == null){
  				enemies[m] = new Actor();
  				 enemies[m].setAnimation(leftZone);
  				 enemies[m].setAction(0);
  				 enemies[m].setDirection(0);
  				 enemies[m].setX(homes[m][0]);
  				 enemies[m].setY(homes[m][1]);
  				enemyX[m]=(short)enemies[m].getX();
  				enemyY[m]=(short)enemies[m].getY();
  		      }
  	}
  }
    /**
     * imgBullet is the two-cell chest image that drawBarrels animates in level 3.
     */
    public void loadHudImage() {
        if (imgBullet == null) {
            imgBullet = ResourceLoader.getImage(0x1000);
        }
    }
    /**
     * Same as initTileSprites for the second enemy kind: actors at the enemyBounds points, with
     * their positions recorded in enemy4Xs/enemyY2.
     */
    public void initItemSprites(){
    	Sprite[] frames =  ResourceLoader.loadFrames(0x8001);
       	leftZone = ResourceLoader.loadAnimation(0x8000);
       	ResourceLoader.collectGarbage();
       	leftZone.setFrames(frames);
       	for(int m=0;m<enemies4.length;m++){
  			if(enemies4[m] == null){
  				enemies4[m] = new Actor();
  				 enemies4[m].setAnimation(leftZone);
  				 enemies4[m].setAction(0);
  				 enemies4[m].setDirection(0);
  				 enemies4[m].setX(enemyBounds[m][0]);
  				 enemies4[m].setY(enemyBounds[m][1]);
  				 enemy4Xs[m]=(short)enemies4[m].getX();
  				 enemyY2[m]=(short)enemies4[m].getY();
  		      }
  	}
    			
    }
    /**
     * hudImage is the status panel that drawHud draws at the top left.
     */
    public void loadOverlayImage() {
        if (hudImage == null) {
            hudImage = ResourceLoader.getImage(0x6C00);
        }
    }
    
   public void initTileColors(){
  	   for(int i=0;i<switchPoints.length;i++){
  		   bossX[i]=(short)(switchPoints[i][0]);
  		   bossY[i]=( (short)(switchPoints[i][1]));
  	   }
   }
    /**
     * Per door in doorPositions: set once that door's event has finished, after which
     * drawHostageEvent ignores the door.
     */
    public boolean[] doorOpened;
    public ButtonRenderer buttons;

    /**
     * Shots that kill an enemy of either kind. A melee kill in updateEnemies needs only maxHits -
     * 1 counted swings.
     */
    public byte maxHits = 3;
    public short health = maxHealth;
    /**
     * damageLevel codes read by takeDamage: 1 costs 1 health, 2 costs 3, 3 costs 25 and 4 empties
     * health entirely.
     */
    public byte lightDamage = 1;
    public byte idleState = 2;
    public byte heavyDamage = 3;
    /**
     * Damage code the next takeDamage applies; whatever hurt the player sets it.
     */
    public byte damageLevel = 0;
    public byte initialHits = 4;
    /**
     * Per enemy: true once the enemy is killed. It then plays its death action, and drawEnemies
     * counts frames in animTimers until enemyDefeated is set.
     */
    public boolean[] activeFlags;
    /**
     * Per enemy: true after the death frames; updateEnemies skips the enemy and drawEnemies stops
     * drawing it.
     */
    public boolean[] enemyDefeated;
    /**
     * Per enemy: hits taken while alive, then death frames once activeFlags is set.
     */
    public byte[] animTimers;
    /**
     * Per enemy of the second kind: true once it is dying, because it was shot maxHits times,
     * touched the player or walked into a door zone. From then on it takes no shots, and
     * drawEnemies4 counts its death frames.
     */
    public boolean[] enemy4Alerted;
    /**
     * Per enemy of the second kind: true after its death frames; it is no longer drawn.
     */
    public boolean[] deadFlags;
    public boolean[] flags;
    short[][] switchPoints;
    /**
     * Level goal points (x, y in map pixels). loadSpawnPoints copies them into enemyX2/enemyY3,
     * and touching one ends the level in checkCollisions.
     */
    short[][] chestTable;
    public short[][] lampPositions;
    public short[][] cratePositions;
    public short[][] barrelPositions;
    /**
     * Door points for the level-5 door event, drawn and tested by drawDoors and updateEnemies2.
     */
    public short[][] doorPositions;
    public short[][] coinTable;
    public short[][] pillarPositions;
    /**
     * Current map x of each enemy, changed by patrols and boss walks. The actor's own x is derived
     * from it plus the animation offset.
     */
    public static short[] enemyX;
    /**
     * Current map x of each enemy of the second kind.
     */
    public static short[] enemy4Xs;
    public static short[] bossX;
    public static short[] bossY;
    /**
     * Goal points copied from chestTable by loadSpawnPoints.
     */
    public static short[] enemyX2;
    public static short[] enemyY3;
    public int blinkTimer;
    public int cameraY;
    public short cursorW = 8;
    public short cursorH = 8;
    public int hintIndex = 0;
    /**
     * Screen position of the player shot being drawn, kept from the latest drawFireballs
     * iteration.
     */
    public short fireX = 0;
    public short fireY = 0;
    /**
     * Health bar width in pixels: energy = maxEnergy * health / maxHealth, and drawHud clips the
     * 50 px bar to 50 - barWidthLost.
     */
    public int maxEnergy = 50;
    public int energy = maxEnergy;
    /**
     * Rounds per clip. ammo is the loaded count and reserveAmmo the total left; each shot takes
     * one from both.
     */
    public int clipSize = 20;
    public int ammo = clipSize;
    public int reserveAmmo = 100;
    public int barWidthLost = 0;
    /**
     * Index of the riding actor the player is on; updatePlayerSprite and updateWeaponState read
     * its spawn x.
     */
    public static int currentWeaponIndex;
    /**
     * Set whenever the player touches a riding actor while in a ride state or in state 21 or 22.
     */
    public static boolean gameOver2;
    /**
     * Level 5: true while the player stands on ground tile 48. It cancels particle collisions
     * outside states 21 and 22.
     */
    public boolean dodging = false;
    /**
     * Level-5 riding actors from the level data, one row each: x, y and the starting state.
     */
    public static short[][] projectileSpawns;
    /**
     * Index, in the array passed to collidesWithAny, of the actor it last found overlapping.
     */
    static int hitIndex;
    /**
     * Who started the door event: 1 means the player (he dies), 2 an enemy of the second kind, 0
     * none.
     */
    public int actionState = 0;
    public int healthPickupX;
    public int healthPickupY;
    public int ammoPickupX;
    public int ammoPickupY;
    /**
     * Marker animation for pickups: pageCount counts paints, and every fourth one advances
     * pageIndex, which cycles 0 to 4.
     */
    public int pageIndex = 0;
    public int pageCount = 0;
    /**
     * Height of the marker above a pickup's point.
     */
    public int pageSize = 10;
    /**
     * Screen position of the enemy bullet being processed in updateEnemyBullets.
     */
    public short bulletX = 0;
    public short bulletY = 0;
    /**
     * Map x past which the first level-2 boss wakes; arenaReached and atExit use offsets of 50 and
     * 70 from it.
     */
    public int bossTriggerX = 3560;
    /**
     * True when no wall tile lies within 12 px of the player's left edge (see checkCollisions2);
     * moving left requires it.
     */
    public static boolean atExit;
    int hitCount = 0;
    int id;

    /**
     * Draws the hint panel and its text for the current level. In level 5 the panel carries the
     * control hints and stays up until the OK code clears bossAlive.
     */
    public void drawHints(Graphics graphics) {
        if (levelType == 2) {
            for (int i = 0; i < switchPoints.length; i++) {
                if (!flags[i]) {
                    drawPanel(graphics);
                    switch (hintIndex) {
                        case 0:
                            mText = "Quickly shoot the terrorist or he will execute the hostage!";
                            break;

                        case 1:
                            mText = "Press 2/Up or 8/Down key in front of an elevator to move up/down.";
                            break;
                    }
                }
            }
        } else if (levelType == 4) {
            if (bossAlive) {
                mText = "Trace the wire from the flashing section and press the right key. Hurry,for you have very little time!";
                drawPanel(graphics);
            }
        } else if (levelType == 5 && bossAlive) {
            mText = "Key 3 - Jump to the Right^Key 1 - Jump to the Left^Beware of the hidden mines!^     PRESS OK";
            drawPanel(graphics);
            TextRenderer.drawWrapped(graphics, "", mText, 20, 15, 100, 100, 20, 0);
        }
    }

    /**
     * Copies chestTable into enemyX2/enemyY3, which loadLevel sized to the same length. It does
     * nothing when chestTable is null.
     */
    public void loadSpawnPoints() {
        if (chestTable != null) {
            for (int i = 0; i < chestTable.length; i++) {
                enemyX2[i] = chestTable[i][0];
                enemyY3[i] = chestTable[i][1];
            }

        }
    }

    /**
     * Dismisses the hint panel. In levels 4 and 5 the code 21 or 8 clears bossAlive. In level 2
     * the panel comes up when the player touches an unused switch point, and the same code clears
     * it and marks that point used.
     */
    public void handleInput() {
        if (levelType == 2) {
            for (int i = 0; i < switchPoints.length; i++) {
                if (!intersects(playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight, bossX[i] - cameraX, bossY[i] - cameraY2, cursorW, cursorH) || flags[i]) {
                    continue;
                }
                bossAlive = true;
                blinkTimer = 30;
                cameraY = 70;
                if (i == 0) {
                    hintIndex = 0;
                } else {
                    hintIndex = 1;
                }
                // The hint is dismissed with key code 21 or 8
                if (isKeyPressed((byte) 21) || isKeyPressed((byte) 8)) {
                    bossAlive = false;
                    flags[i] = true;
                    hitCount = 0;
                    id = 0;
                }
            }
        } else if (levelType == 4) {
            if (isKeyPressed((byte) 21) || isKeyPressed((byte) 8)) {
                bossAlive = false;
                hitCount = 0;
                id = 0;
            }
        } else if (levelType == 5 && (isKeyPressed((byte) 21) || isKeyPressed((byte) 8))) {
            bossAlive = false;
            hitCount = 0;
            id = 0;
        }
    }

    /**
     * Refills health, the bar and ammo for the new level. Levels 2, 3 and 5 set their own
     * maxHealth and reserveAmmo; other levels keep the previous values.
     */
    public void resetTimers() {
        if (levelType == 2 || levelType == 3) {
            maxHealth = 100;
        } else if (levelType == 5) {
            maxHealth = 150;
        }
        health = maxHealth;
        maxEnergy = 50;
        energy = maxEnergy;
        clipSize = 20;
        ammo = clipSize;
        if (levelType == 2) {
            reserveAmmo = 50;
        } else if (levelType == 3) {
            reserveAmmo = 60;
        } else if (levelType == 5) {
            reserveAmmo = 120;
        }
        barWidthLost = 0;
    }

    /**
     * Reloads: ammo climbs to clipSize, or only to reserveAmmo when fewer than a clip's worth
     * remain. reserveAmmo is left unchanged, since each shot already takes one from both counts.
     * Example: ammo 3, reserve 12, clip 20 gives ammo 12.
     */
    public void refillAmmo() {
        if (ammo < clipSize) {
            if (reserveAmmo < clipSize) {
                do {
                    if (ammo == reserveAmmo || reserveAmmo <= 0) {
                        return;
                    }
                    ammo++;
                } while (true);
            } else {
                do {
                    if (ammo == clipSize || reserveAmmo <= 0) {
                        return;
                    }
                    ammo++;
                } while (true);
            }
        }
    }

    /**
     * Draws the panel, the loaded and total ammo, and the health bar. The bar is a 50 px fill
     * clipped to 50 - barWidthLost; for example, barWidthLost 20 shows 30 px. While hurt, the same
     * width is repainted red. The clip is reset to the whole screen at the end, so later drawing
     * is not cut.
     */
    public void drawHud(Graphics graphics) {
        DrawHelper.drawImage(graphics, hudImage, 0, 0, 20);
        graphics.setColor(255, 255, 255);
        buttons.drawString(graphics, new StringBuffer().append(ammo).toString(), 83, 3, 20);
        graphics.setColor(255, 255, 255);
        buttons.drawString(graphics, new StringBuffer().append("/ ").append(reserveAmmo).toString(), 99, 3, 20);
        // Health bar, clipped to the part that is left
        graphics.setColor(0, 255, 0);
        graphics.setClip(16, 6, 50 - barWidthLost, 4);
        graphics.fillRect(16, 6, 50, 4);
        if (hurt) {
            graphics.setColor(255, 0, 0);
            graphics.setClip(16, 6, 50 - barWidthLost, 4);
            graphics.fillRect(16, 6, 50, 4);
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Draws the player, then moves and draws each player shot 10 px a frame in its direction (0
     * right, 1 left). The fire image holds two cells side by side, and the cell follows the
     * player's facing rather than the shot's direction.
     */
    public void drawFireballs(Graphics graphics) {
        int i = 10;
        player.draw(graphics, 0, 0, 0);
        if (fireImage == null) {
            fireImage = ResourceLoader.getImage(8195);
        }
        for (int j = 0; j < shots.size(); j++) {
            if (((Shot) shots.elementAt(j)).direction == 0) {
                ((Shot) shots.elementAt(j)).x += i;
            } else if (((Shot) shots.elementAt(j)).direction == 1) {
                ((Shot) shots.elementAt(j)).x -= i;
            }
            fireX = (short) ((Shot) shots.elementAt(j)).x;
            fireY = (short) ((Shot) shots.elementAt(j)).y;
            if (player.getFacing() == 0) {
                drawClippedImage(graphics, fireImage, fireImage.getWidth() / 2, fireImage.getHeight(), fireX, fireY, 1, false);
            } else {
                drawClippedImage(graphics, fireImage, fireImage.getWidth() / 2, fireImage.getHeight(), fireX, fireY, 0, false);
            }
            // Shots stop at solid tiles or when they leave the screen
            if (levelType == 2) {
                if (tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 79 || tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 104 || tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 105 || ((Shot) shots.elementAt(j)).x <= 10 || ((Shot) shots.elementAt(j)).x >= 118) {
                    shots.removeElementAt(j);
                } else if (fireX + cameraX < cameraX || fireX + cameraX > cameraX + 128 || ((Shot) shots.elementAt(j)).x <= 10 || ((Shot) shots.elementAt(j)).x >= 118) {
                    shots.removeElementAt(j);
                }
                continue;
            }
            // Level 3: tile 45, or reaching x 10 or 118, removes the shot. j-- keeps the loop from
            // skipping the shot that slides into slot j.
            if (levelType == 3) {
                if (tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 45 || tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 45 || ((Shot) shots.elementAt(j)).x <= 10 || ((Shot) shots.elementAt(j)).x >= 118) {
                    shots.removeElementAt(j--);
                } else if (fireX + cameraX < cameraX || fireX + cameraX > cameraX + 128 || ((Shot) shots.elementAt(j)).x <= 10 || ((Shot) shots.elementAt(j)).x >= 118) {
                    shots.removeElementAt(j--);
                }
            }
        }

    }

    public void drawPillars(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
            ((Sprite) null).draw(graphics, ((short[]) null)[i] - cameraX, ((short[]) null)[i] - cameraY2, 0);
        }

    }

    /**
     * Plays the door event for door deathY until the event actor reaches frame 7, then marks the
     * door opened. The actor stands 20 px right of the door's point at y 150. When it starts on a
     * door the player triggered (actionState 1), the player loses all health and dies; an enemy
     * trigger (2) only plays the event. The actor is drawn every frame, whether or not an event
     * runs.
     */
    public void drawHostageEvent(Graphics graphics) {
        if (hit && !doorOpened[deathY]) {
            int elapsed = getElapsedTime();
            boss.update(elapsed);
            boss.setX(10 + 10 + doorPositions[deathY][0]);
            boss.setY(150);
            if (boss.getState() != 0 || deathY != lastDoorIndex) {
                lastDoorIndex = deathY;
                boss.setState(0);
                if (actionState == 1) {
                    health = 0;
                    barWidthLost = maxHealth;
                    dead = true;
                }
            }
            if (boss.getCurrentFrame() == 7) {
                hit = false;
                doorOpened[deathY] = true;
                actionState = 0;
            }
        }
        boss.draw(graphics, -cameraX, -cameraY2, 0);
    }

    public void drawMines(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
            ((Sprite) null).draw(graphics, ((short[]) null)[i] - cameraX, ((short[]) null)[i] - cameraY2, 0);
        }

    }

    /**
     * Puts the player in ride state 14 and sets his screen x one pixel right of the current riding
     * actor's spawn x, converted by the camera's scroll.
     */
    public void updatePlayerSprite() {
        if (player.getFacing() == 0) {
            player.setState(14);
            player.setX(projectileSpawns[currentWeaponIndex][0] + 1 - camera.getScrollX());
        } else {
            player.setState(14);
            player.setX(projectileSpawns[currentWeaponIndex][0] + 1 - camera.getScrollX());
        }
    }

    /**
     * Level 5, once per playing frame. It animates the riding actors with the frame time and tests
     * them against the player. A hit counts only in ride states 13 to 17 or in states 21 and 22,
     * and not while dodging unless in 21 or 22. A ride in 14 or 15 follows the actor's motion
     * phase, and a hit from 21 or 22 starts a ride on the actor hit. With no hit, 15 drops to
     * standing and 13 or 14 to 16.
     */
    public void updateWeaponState(int i) {
        if (particles == null) {
            return;
        }
        // Update particle animations
        for (int j = 0; j < particles.length; j++) {
            particles[j].update(i);
        }

        boolean collision = collidesWithAny(particles, player);
        if (player.getState() != 13 && player.getState() != 14 && player.getState() != 16 && player.getState() != 17 && player.getState() != 15 && player.getState() != 21 && player.getState() != 22) {
            collision = false;
        }
        if (dodging && player.getState() != 21 && player.getState() != 22) {
            collision = false;
        }
        if (collision) {
            gameOver2 = true;
            if (player.getState() == 13 || player.getState() == 14 || player.getState() == 16 || player.getState() == 17 || player.getState() == 15) {
                if (player.getState() == 14 || player.getState() == 15) {
                    // Phase 1 shifts the player 2 px left, phases 0 and 2 leave him centred, and
                    // any other phase shifts him 2 px right, so he sways with the actor.
                    int offset = 0;
                    if (player.getFacing() == 0) {
                        int phase = particles[currentWeaponIndex].getMotionPhase();
                        if (phase == 0 || phase == 2) {
                            offset = 0;
                        } else if (phase == 1) {
                            offset = -2;
                        } else {
                            offset = 2;
                        }
                        player.setX(projectileSpawns[currentWeaponIndex][0] + 1 + offset - camera.getScrollX());
                    } else {
                        int phase = particles[currentWeaponIndex].getMotionPhase();
                        if (phase == 0 || phase == 2) {
                            offset = 0;
                        } else if (phase == 1) {
                            offset = -2;
                        } else {
                            offset = 2;
                        }
                        player.setX(projectileSpawns[currentWeaponIndex][0] + 1 + offset - camera.getScrollX());
                    }
                    return;
                }
            } else {
                // From states 21 or 22, the actor collidesWithAny reported becomes the ride.
                currentWeaponIndex = hitIndex;
                updatePlayerSprite();
                return;
            }
        } else if (player.getState() == 13 || player.getState() == 14 || player.getState() == 15) {
            if (player.getState() == 15) {
                player.setState(1);
            } else {
                player.setState(16);
            }
        }
    }

    /**
     * Paints the riding actors. They stay in map coordinates between frames, and collidesWithAny
     * converts them by the same scroll.
     */
    public void drawProjectiles(Graphics graphics) {
        if (particles == null) {
            return;
        }

        // Shift into screen space for painting, then back
        for (int i = 0; i < particles.length; i++) {
            particles[i].setX(particles[i].getX() - camera.getScrollX());
            particles[i].setY(particles[i].getY() - camera.getScrollY());
            particles[i].paint(graphics);
            particles[i].setX(particles[i].getX() + camera.getScrollX());
            particles[i].setY(particles[i].getY() + camera.getScrollY());
        }

    }

    /**
     * Level 5 only: builds one actor per projectileSpawns row, all sharing one animation. Each is
     * placed at its row's x and y and started in the row's third value as its state.
     */
    public void loadProjectiles() {
        if (levelType == 5) {
            Sprite[] sprites = ResourceLoader.loadSprites(5121);
            Animation animation = ResourceLoader.loadAnimation(5120);
            ResourceLoader.finishLoading();
            animation.setSprites(sprites);
            particles = new Actor[projectileCount];
            for (int i = 0; i < particles.length; i++) {
                particles[i] = new Actor();
                particles[i].setAnimation(animation);
                particles[i].setState(projectileSpawns[i][2]);
                particles[i].setX(projectileSpawns[i][0]);
                particles[i].setY(projectileSpawns[i][1]);
            }

        }
    }

    /**
     * Returns true at the first overlap between any hitbox of a listed actor and any hitbox of
     * target, leaving that actor's index in hitIndex. Listed actors are in map coordinates and are
     * shifted by the camera's scroll; the target's boxes are offset by its own position only.
     * Actors whose screen x is outside -64..192 are skipped, and a null array or target gives
     * false.
     */
    public boolean collidesWithAny(Actor[] actors, Actor target) {
        int i = 0;
        if (actors == null || target == null) {
            return false;
        }
        for (i = 0; i < actors.length; i++) {
            // Only actors near the visible area are checked
            if (actors[i].getX() - camera.getScrollX() < -64 || actors[i].getX() - camera.getScrollX() > 192) {
                continue;
            }
            int j = actors[i].getHitboxLayerCount();
            for (int j2 = 0; j2 < j; j2++) {
                // getHitboxes fills a scratch buffer for one layer, and its return value bounds
                // the loop, so the buffers must hold that many entries (25 and 5).
                int k = actors[i].getHitboxes(hitboxesA, j2);
                for (int k2 = 0; k2 < k; k2++) {
                    LayerSet rectangle = hitboxesA[k2];
                    rectangle.x += actors[i].x - camera.getScrollX();
                    rectangle.y += actors[i].y - camera.getScrollY();
                    int l = target.getHitboxLayerCount();
                    for (int l2 = 0; l2 < l; l2++) {
                        int i1 = target.getHitboxes(hitboxesB, l2);
                        for (int i2 = 0; i2 < i1; i2++) {
                            LayerSet rectangle2 = hitboxesB[i2];
                            rectangle2.x += target.x;
                            rectangle2.y += target.y;
                            if (rectangle2.intersects(rectangle)) {
                                hitIndex = i;
                                int nc = 1;
                                return true;
                            }
                        }

                    }

                }

            }

        }

        return false;
    }

    /**
     * Level 5 scenery and door triggers: crates, doors within -64..192 of the scroll, and pillars.
     * Entering a door's 15 x 10 zone, 15 px right of and 5 px above its point, starts that door's
     * event with the player as trigger. The deathY != j test keeps the same door from restarting
     * the event every frame.
     */
    public void drawDoors(Graphics graphics) {
        for (int i = 0; i < cratePositions.length; i++) {
            crateSprites[0].draw(graphics, cratePositions[i][0] - cameraX, cratePositions[i][1] - cameraY2, 0);
        }

        for (int j = 0; j < doorPositions.length; j++) {
            if (doorPositions[j][0] - camera.getScrollX() < -64 || doorPositions[j][0] - camera.getScrollX() > 192) {
                continue;
            }
            doorSprites2[0].draw(graphics, doorPositions[j][0] - cameraX, doorPositions[j][1] - cameraY2, 0);
            if (intersects(playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight, doorPositions[j][0] - cameraX + 15, doorPositions[j][1] - cameraY2 - 5, 15, 10) && deathY != j) {
                deathY = j;
                hit = true;
                actionState = 1;
            }
        }

        for (int k = 0; k < pillarPositions.length; k++) {
            iconSprites[0].draw(graphics, pillarPositions[k][0] - cameraX, pillarPositions[k][1] - cameraY2, 0);
        }

    }

    /**
     * Barrels here, and ladders and lamps below, are plain draws of the first frame at each table
     * point, converted from map to screen.
     */
    public void drawScenery(Graphics graphics) {
        for (int i = 0; i < barrelPositions.length; i++) {
            barrelSprites[0].draw(graphics, barrelPositions[i][0] - cameraX, barrelPositions[i][1] - cameraY2, 0);
        }

    }

    public void drawLadders(Graphics graphics) {
        for (int i = 0; i < coinTable.length; i++) {
            ladderSprites[0].draw(graphics, coinTable[i][0] - cameraX, coinTable[i][1] - cameraY2, 0);
        }

    }

    public void drawLamps(Graphics graphics) {
        for (int i = 0; i < lampPositions.length; i++) {
            beamSprites[0].draw(graphics, lampPositions[i][0] - cameraX, lampPositions[i][1] - cameraY2, 0);
        }

    }

    /**
     * Rolls once per call for each pickup the player needs. Health below half of maxHealth has a 1
     * in 3 chance, because randomInRange(0, 2, 10) returns 0, 1 or 2 equally. Reserve ammo below
     * 30 has a 1 in 2 chance. Each kind spawns at most once a level, because its Spawned flag
     * stays set.
     */
    public void trySpawnPickups() {
        if (health < maxHealth / 2 && !healthSpawned) {
            bonusCount = randomInRange(0, 2, 10);
            if (bonusCount == 1) {
                healthSpawned = true;
                healthPickupActive = true;
            }
        }
        if (reserveAmmo < 30 && !ammoSpawned) {
            bonusCount = randomInRange(0, 1, 10);
            if (bonusCount == 1) {
                ammoSpawned = true;
                ammoPickupActive = true;
            }
        }
    }

    /**
     * Draws the active pickups with their marker and collects them on contact. Health gives 40 and
     * recomputes the bar by calling takeDamage with damageLevel 0, which subtracts nothing; the
     * saved damageLevel is then put back. Health is not capped here, and above maxHealth
     * barWidthLost goes negative, so the bar simply shows full. Ammo adds 20 to reserveAmmo.
     */
    public void updatePickups(Graphics graphics) {
        // pageIndex advances on every fourth paint and wraps after 4, so it runs 0, 1, 2, 3, 4 and
        // each value lasts 4 paints.
        pageCount++;
        if (pageCount % 4 == 0) {
            pageIndex++;
        }
        if (pageIndex > 4) {
            pageIndex = 0;
        }
        if (healthPickupActive) {
            DrawHelper.drawImage(graphics, imgDoor, healthPickupX - cameraX, healthPickupY - cameraY2, 20);
            drawClippedImage(graphics, imgBackground, imgBackground.getWidth() / 4, imgBackground.getHeight(), healthPickupX - cameraX - 11, healthPickupY - cameraY2 - pageSize, pageIndex, false);
        }
        if (ammoPickupActive) {
            DrawHelper.drawImage(graphics, coinImage, ammoPickupX - cameraX, ammoPickupY - cameraY2, 20);
            drawClippedImage(graphics, imgBackground, imgBackground.getWidth() / 4, imgBackground.getHeight(), ammoPickupX - cameraX - 6, ammoPickupY - cameraY2 - pageSize, pageIndex, false);
        }
        if (intersects(playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight, healthPickupX - cameraX, healthPickupY - cameraY2, imgDoor.getWidth(), imgDoor.getHeight()) && healthPickupActive) {
            healthPickupActive = false;
            health += 40;
            byte lastDamage = damageLevel;
            damageLevel = 0;
            takeDamage();
            damageLevel = lastDamage;
        }
        if (intersects(playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight, ammoPickupX - cameraX, ammoPickupY - cameraY2, coinImage.getWidth(), coinImage.getHeight()) && ammoPickupActive) {
            ammoPickupActive = false;
            reserveAmmo += 20;
        }
    }

    /**
     * Draws living enemies and runs the death timer of killed ones. After activeFlags is set
     * (updateEnemies also zeroes animTimers), each paint adds one. At 4 a pickup may spawn at the
     * enemy's x, 10 px above the player's feet in map terms; at 5 the enemy is marked defeated and
     * disappears, and the timer is then held at 5.
     */
    public void drawEnemies(Graphics graphics) {
        try {
            for (int i = 0; i < enemies.length; i++) {
                if (!enemyDefeated[i]) {
                    enemies[i].draw(graphics, -cameraX, -cameraY2, 0);
                }
                if (activeFlags[i] && !enemyDefeated[i]) {
                    animTimers[i]++;
                    if (animTimers[i] == 4 && !ammoPickupActive && !healthPickupActive) {
                        healthPickupX = enemyX[i];
                        healthPickupY = playerY + cameraY2 - 10;
                        ammoPickupX = enemyX[i];
                        ammoPickupY = playerY + cameraY2 - 10;
                        trySpawnPickups();
                    }
                }
                if (activeFlags[i] && animTimers[i] % 5 == 0) {
                    animTimers[i] = 5;
                    enemyDefeated[i] = true;
                }
            }

        } catch (Exception exception) {
            System.out.println(new StringBuffer(" error in paint enemy 1>>>> ").append(exception).toString());
        }
    }

    /**
     * Moves each enemy bullet 7 px a frame and removes it on a wall tile, on the player or off
     * screen; i-- keeps the next bullet from being skipped. Because && binds tighter than ||,
     * tiles 104 and 105 stop bullets in every level, while tile 79 stops them only in level 2. A
     * hit sets hurt with the light damage code, costing 1 health.
     */
    public void updateEnemyBullets(Graphics graphics) {
        for (int i = 0; i < effects.size(); i++) {
            byte speed = 7;
            if (((Shot) effects.elementAt(i)).direction == 0) {
                ((Shot) effects.elementAt(i)).x += speed;
            } else if (((Shot) effects.elementAt(i)).direction == 1) {
                ((Shot) effects.elementAt(i)).x -= speed;
            }
            bulletX = (short) ((Shot) effects.elementAt(i)).x;
            bulletY = (short) ((Shot) effects.elementAt(i)).y;
            if (((Shot) effects.elementAt(i)).direction == 0) {
                drawClippedImage(graphics, fireImage, fireImage.getWidth() / 2, fireImage.getHeight(), bulletX, bulletY, 1, false);
            } else if (((Shot) effects.elementAt(i)).direction == 1) {
                drawClippedImage(graphics, fireImage, fireImage.getWidth() / 2, fireImage.getHeight(), bulletX, bulletY, 0, false);
            }
            if (tileMap[(bulletX + cameraX) / tileWidth][(bulletY + cameraY2) / tileHeight] == 104 || tileMap[(bulletX + cameraX) / tileWidth][(bulletY + cameraY2) / tileHeight] == 105 || tileMap[(bulletX + cameraX) / tileWidth][(bulletY + cameraY2) / tileHeight] == 79 && levelType == 2) {
                effects.removeElementAt(i--);
            } else if (intersects(bulletX, bulletY, 6, 2, playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight) && !dead) {
                effects.removeElementAt(i--);
                hurt = true;
                damageLevel = lightDamage;
            } else if (bulletX + cameraX < cameraX || bulletX + cameraX > cameraX + 128) {
                effects.removeElementAt(i--);
            }
        }

    }

    /**
     * Applies damageLevel to health, rescales the bar and handles death. Example: maxHealth 150,
     * health 93, code 3: health drops 25 to 68, energy is 50*68/150 = 22, and barWidthLost is 28.
     * At zero or below the player is marked dead and health is refilled for the next attempt.
     */
    public void takeDamage() {
        if (damageLevel == lightDamage) {
            health--;
        } else if (damageLevel == idleState) {
            health -= 3;
        } else if (damageLevel == heavyDamage) {
            health -= 25;
        } else if (damageLevel == initialHits) {
            health = 0;
        }
        energy = (maxEnergy * health) / maxHealth;
        barWidthLost = maxEnergy - energy;
        if (health <= 0) {
            dead = true;
            health = maxHealth;
        }
    }

    /**
     * Same death timer as drawEnemies for the second enemy kind: a pickup may spawn at 6 and the
     * enemy disappears at 7.
     */
    public void drawEnemies4(Graphics graphics) {
        try {
            for (int i = 0; i < enemies4.length; i++) {
                if (!deadFlags[i]) {
                    enemies4[i].draw(graphics, -cameraX, -cameraY2, 0);
                }
                if (enemy4Alerted[i] && !deadFlags[i]) {
                    enemy4Timers[i]++;
                    if (enemy4Timers[i] == 6 && !ammoPickupActive && !healthPickupActive) {
                        healthPickupX = enemy4Xs[i];
                        healthPickupY = playerY + cameraY2 - 10;
                        ammoPickupX = enemy4Xs[i];
                        ammoPickupY = playerY + cameraY2 - 10;
                        trySpawnPickups();
                    }
                }
                if (enemy4Alerted[i] && enemy4Timers[i] % 7 == 0) {
                    enemy4Timers[i] = 7;
                    deadFlags[i] = true;
                }
            }

        } catch (Exception exception) {
            System.out.println(new StringBuffer(" error in paint enemy 4>>>> ").append(exception).toString());
        }
    }

    public void drawCrates(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
        }
    }

    public void drawTraps(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
        }
    }

    public void updateExitState(Graphics graphics) {
        // While the first level-2 boss is active the player cannot scroll (autoPlay on, aiming
        // off), and atExit is set by position alone: true once he is 70 px past bossTriggerX.
        if (bossActive) {
            autoPlay = true;
            aiming = false;
            if (playerX + cameraX >= bossTriggerX + 70) {
                atExit = true;
            } else {
                atExit = false;
            }
        }
        for (int i = 0; i < ((Object[]) null).length; i++) {
            if (bossActive && arenaReached) {
                modeDiff++;
                if (modeSound != -1) {
                    if (modeSound < 24) {
                        modeSound++;
                    }
                    if (modeSound > 12) {
                        bossEngaged = true;
                    }
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(24 + ((short[]) null)[1] - modeSound - cameraX, ((short[]) null)[1] - cameraY2 - 77, 2 * modeSound, 77);
                    if (modeSound >= 24) {
                        modeSound = -24;
                    }
                }
                continue;
            }
            if (activeFlags[4]) {
                fireTicks++;
                if (fireTicks > 15) {
                    modeDiff++;
                    if (modeVib != -1) {
                        graphics.setColor(0, 0, 0);
                        if (modeVib < 24) {
                            modeVib++;
                        }
                        graphics.fillRect(24 + ((short[]) null)[0] - modeVib - cameraX, ((short[]) null)[0] - cameraY2 - 77, 2 * modeVib, 77);
                        if (modeVib >= 24) {
                            modeVib = -24;
                        }
                    }
                }
            }
        }

    }




    public boolean gameOver;






    public static boolean respawned;

    public static int saveSlot;

    public boolean moving = false;


    public int attackTicks = 0;

    public static boolean blockedRight;
    public static boolean hazardHit;


    public void drawEnemyEffects(Graphics g) {
        if (scrollY == 192 || scrollY == 0) {
            if (bestTime == 8) {
                hurt2 = false;

            }
        }

        for (int i = 0; i < ((Object[]) null).length; i++) {

            drawClippedImage(g, null, ((Image) null).getWidth() / 3, ((Image) null).getHeight(), ((short[]) null)[i] - cameraX - playerStartX / 2, ((short[]) null)[i] - cameraY2 - playerStartY / 2, 0, false);

            if (bestTime == 0 || bestTime == 1 || bestTime == 2 || bestTime == 3) {
                actionA++;
                if (actionA % 10 >= 0 && actionA % 10 <= 4) {

                    drawClippedImage(g, null, ((Image) null).getWidth() / 3, ((Image) null).getHeight(), ((short[]) null)[i] - cameraX - playerStartX / 2, ((short[]) null)[i] - cameraY2 - playerStartY / 2, 2, false);

                }
            }

            if (bestTime == 4 || bestTime == 5 || bestTime == 6 || bestTime == 7) {
                actionA++;
                if (actionA % 10 >= 0 && actionA % 10 <= 4) {

                    drawClippedImage(g, null, ((Image) null).getWidth() / 3, ((Image) null).getHeight(), ((short[]) null)[i] - cameraX - playerStartX / 2, ((short[]) null)[i] - cameraY2 - playerStartY / 2 - 9, 1, false);
                }
            }

        }
    }

    /**
     * Places the player at the start of levels 2, 3 and 5 and clears the fall and hazard state.
     * The view starts on the bottom screen: with 16 px tiles and 30 rows, scrollY = 480 - 160 =
     * 320. In level 5 the fall counter restarts, and bossAlive raises the control panel, so the
     * level waits for the OK code.
     */
    public void resetPlayer() {
        if (levelType != 1) {
            if (levelType == 2) {
                player.setX(56);
                player.setY(136);
            } else if (levelType == 3) {

                player.setX(56);
                player.setY(138);
            } else if (levelType != 4) {
                if (levelType == 5) {
                    combo = 0;
                    player.setX(56);
                    player.setY(138);

                    bossAlive = true;
                    blinkTimer = 30;
                    cameraY = 70;

                }
            }

        }

        fallTicks = 0;
        hurt2 = false;
        respawned = false;
        hazardHit = false;
        levelNo = 0;

        scrollY = tileHeight * mapRows - 160;
        player.setState(1);
        player.setFacing(0);

        playerX = player.getX();
        playerY = player.getY();
    }

    public int actionA = 0;


    /**
     * The player's frame, run only in playState 104. It animates the actor, then handles one of
     * three cases: death (falling to the ground, game over after 26 frames), a pending hit, or the
     * controls in priority order by key code. After auto-reload, the return to standing and the
     * wall and ground checks, it releases a shot when a firing state reaches its moment. The
     * hazard case (hurt2) instead scrolls the view to a restart point. checkCollisions ends every
     * frame.
     */
    public void updatePlayer(int key) {
        actionHeld = player.animate(key);

        if (hurt2 == false) {

            if (dead) {
                hurt = false;

                if (player.getState() != 7) {
                    player.setState(7);
                }

                try {

                    // The ground test runs only while the player is fully on screen, since its
                    // tileMap indexes come from his screen position plus the camera offset. Level
                    // 2 snaps him to the 8 px grid on ground, for example y 141 to 136.
                    if (playerX - playerWidth / 2 > 0 && playerX + playerWidth / 2 < 128 && (playerY - playerHeight > 0 && playerY < 160)) {

                        switch (levelType) {
                            case 2:
                                if (tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 101
                                        && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 102
                                        && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 107
                                        && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 108
                                        && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 110
                                        && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 109
                                        && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 0) {

                                    blocked = true;
                                } else {

                                    // snap to the 8-pixel grid
                                    playerY -= playerY % 8;
                                    blocked = false;

                                }
                                break;

                            case 3:
                                if (tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] == 230
                                        || tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] == 231) {

                                    blocked = false;
                                } else {
                                    blocked = true;
                                }
                                break;

                            case 5:
                                if (tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] == 48
                                        || tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] == 28) {
                                    blocked = false;
                                } else {
                                    blocked = true;
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    System.out.println(
                            " Problem in playerAnimation " + e);
                }

                // Game over comes 26 frames after death: idleTick passes 25, and playState 106
                // draws the loss screen.
                idleTick++;
                if (idleTick > 25) {
                    idleTick = 0;
                    playState = 106;

                }
            } else if (hurt) {
                // A hit starts hurt action 8 unless the player is already in 8, 9 or 25, and stops
                // scrolling. takeDamage then applies the damage code once.
                if (player.getState() != 8
                        && player.getState() != 9
                        && player.getState() != 25) {
                    autoPlay = true;
                    aiming = false;
                    player.setState(8);
                }

                takeDamage();
                hurt = false;
                halted = false;
            } else {
                if (levelType == 5) {
                    // In level 5, falling below screen y 152 kills the player.
                    if (playerY > 152) {
                        dead = true;
                    }
                }

                hurt = false;
                if (!autoPlay) {
                    scroll();
                }

                // Move left (code 2 or 20) needs a clear left side (atExit), footing, and none of
                // the listed states or frames. From standing, a hold starts action 26 and a fresh
                // press action 2.
                if (atExit && !blocked && ((wasPressed((byte) 2) || wasPressed((byte) 20)) || (isHeld((byte) 2) || isHeld((byte) 20))) && player.getState() != 21 && player.getState() != 22 && player.getState() != 24 && player.getState() != 6 && player.getState() != 18 && player.getState() != 19 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && player.getState() != 11 && player.getFrameId() != 119 && player.getFrameId() != 120 && player.getFrameId() != 60 && player.getFrameId() != 138) {
                    player.setFacing(2);
                    if (player.getState() != 0
                            && player.getState() != 3
                            && player.getState() != 4) {
                        if (player.getState() == 1
                                && player.getState() != 8
                                && player.getState() != 11
                                && player.getState() != 9
                                && (isHeld((byte) 2) || isHeld((byte) 20))) {
                            player.setState(26);
                        }

                        if (player.getState() == 1
                                && player.getState() != 8
                                && player.getState() != 11
                                && player.getState() != 9
                                && (wasPressed((byte) 2)
                                || wasPressed((byte) 20))) {
                            player.setState(2);
                        }
                        if (player.getState() != 8) {
                            // The view scrolls 6 px left while there is map to the left and no
                            // boss fight, and every Shot is shifted 3 px with it. At the left edge
                            // the player walks instead, down to x 40.
                            if (levelNo > 0 && !bossActive) {
                                levelNo -= 6;
                                autoPlay = false;

                                for (int i = 0; i < effects.size(); i++) {
                                    final Shot s = (Shot) effects.elementAt(i);
                                    s.x += 3;
                                }

                                for (int i = 0; i < effectEntities.size(); i++) {
                                    final Shot s = (Shot) effectEntities.elementAt(i);
                                    s.x += 3;
                                }

                                for (int i = 0; i < shots.size(); i++) {
                                    final Shot s = (Shot) shots.elementAt(i);
                                    s.x += 3;
                                }
                            } else if (playerX > 40) {
                                playerX -= 6;
                                autoPlay = true;
                            }
                        }

                    }
                } else if (blockedRight && !blocked && ((wasPressed((byte) 5) || isHeld((byte) 5)) || (isHeld((byte) 22) || wasPressed((byte) 22))) && player.getState() != 21 && player.getState() != 22 && player.getState() != 24 && player.getState() != 6 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && player.getState() != 11 && player.getState() != 18 && player.getState() != 19 && player.getFrameId() != 119 && player.getFrameId() != 120 && player.getFrameId() != 60 && player.getFrameId() != 138) {
                    player.setFacing(0);
                    if (player.getState() != 0
                            && player.getState() != 3
                            && player.getState() != 4) {
                        if (player.getState() == 1
                                && player.getState() != 8
                                && player.getState() != 11
                                && player.getState() != 9
                                && (isHeld((byte) 5)
                                || isHeld((byte) 22))) {
                            player.setState(26);
                        }
                        if (player.getState() == 1
                                && player.getState() != 8
                                && player.getState() != 11
                                && player.getState() != 9
                                && (wasPressed((byte) 5)
                                || wasPressed((byte) 22))) {
                            player.setState(2);
                        }

                        if (player.getState() != 8) {
                            // Mirrors the left case: the view scrolls 6 px right while levelNo is
                            // at most the map width minus 128, otherwise the player walks up to x
                            // 88.
                            if (levelNo <= tileWidth * mapColumns - 128 && !bossActive) {
                                levelNo += 6;
                                autoPlay = false;

                                for (int i = 0; i < effects.size(); i++) {
                                    final Shot s = (Shot) effects.elementAt(i);
                                    s.x -= 3;
                                }

                                for (int i = 0; i < effectEntities.size(); i++) {
                                    final Shot s = (Shot) effectEntities.elementAt(i);
                                    s.x -= 3;
                                }

                                for (int i = 0; i < shots.size(); i++) {
                                    final Shot s = (Shot) shots.elementAt(i);
                                    s.x -= 3;
                                }
                            } else if (playerX < 88) {
                                playerX += 6;
                                autoPlay = true;
                            }
                        }
                    }
                } else if (!blocked && isHeld((byte) 17) && player.getState() != 22 && player.getState() != 21 && player.getState() != 8 && player.getState() != 25 && !onGround) {
                    // Level 5, codes 17 and 19: the player turns left or right and enters state 21
                    // when that side is clear. onGround, which contact with an enemy sets, blocks
                    // both.
                    if (levelType == 5) {
                        if (player.getState() == 23 || player.getState() == 6) {
                            player.setState(1);
                        }
                        autoPlay = true;
                        aiming = true;
                        halted = false;
                        player.setFacing(2);

                        if (player.getFacing() == 2 && atExit && player.getState() != 21) {
                            player.setState(21);
                        }
                    }
                } else if (!blocked && isHeld((byte) 19) && player.getState() != 22 && player.getState() != 21 && player.getState() != 8 && player.getState() != 25 && !onGround) {
                    if (levelType == 5) {
                        if (player.getState() == 23 || player.getState() == 6) {
                            player.setState(1);
                        }
                        autoPlay = true;
                        aiming = true;
                        halted = false;
                        player.setFacing(0);

                        if (player.getFacing() == 0 && blockedRight && player.getState() != 21) {
                            player.setState(21);
                        }
                    }
                } else if (!blocked && (isHeld((byte) 1) || isHeld((byte) 18)) && player.getState() != 21 && player.getState() != 22 && player.getState() != 25) {
                    System.out.println(" iojo ");
                    // Up (code 1 or 18): touching a hazard whose row is outside 0 to 3, while not
                    // crouching, starts the hazard sequence hurt2. Otherwise the player leaves a
                    // crouch or enters state 22, and from door actions 23 or 6 he starts climbing
                    // (24).
                    if (hazardHit && bestTime != 0 && bestTime != 1 && bestTime != 2 && bestTime != 3 && player.getState() != 3) {
                        if (hazardHit && player.getState() != 18 && player.getState() != 19) {
                            hurt2 = true;
                        }
                    } else {

                        autoPlay = false;
                        if (playerX > 3840 - cameraX) {
                            autoPlay = true;
                        }

                        aiming = true;
                        halted = false;

                        if (player.getState() == 3) {
                            player.setState(1);
                        } else if (player.getState() != 22 && player.getState() != 21 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && player.getState() != 8 && player.getState() != 7 && !onGround) {
                            player.setState(22);
                        }

                    }

                    if (player.getState() == 23 || player.getState() == 6) {
                        autoPlay = false;
                        aiming = true;
                        player.setState(24);
                    }
                } else if (!blocked && (isHeld((byte) 6) || isHeld((byte) 24)) && player.getState() != 21 && player.getState() != 22 && player.getState() != 24 && player.getState() != 3 && player.getState() != 6) {
                    // Down (code 6 or 24): the player crouches (state 3, halted) unless a hazard
                    // outside rows 4 to 7 starts hurt2. In level 5 he is moved 32 px down, tested
                    // against the riding actors and moved back; a hit starts ride state 17 on that
                    // actor instead. From door actions 23 or 6 he steps 5 px in the direction he
                    // faces and stands.
                    if (hazardHit && bestTime != 4 && bestTime != 5 && bestTime != 6 && bestTime != 7 || player.getState() == 3) {
                        if (hazardHit && player.getState() != 18 && player.getState() != 19) {
                            hurt2 = true;
                        }
                    } else {
                        autoPlay = false;
                        aiming = false;
                        if (playerX > 3840 - cameraX) {
                            autoPlay = true;
                        }
                        if (player.getState() != 23 && player.getState() != 6) {
                            if (player.getState() != 3) {
                                if (levelType == 5) {
                                    // probe 32 pixels below the player for a hit
                                    player.setY(player.getY() + 32);
                                    if (!collidesWithAny(particles, player)) {
                                        player.setY(player.getY() - 32);
                                        player.setState(3);
                                        halted = true;

                                    } else {
                                        player.setY(player.getY() - 32);
                                        currentWeaponIndex = hitIndex;
                                        updatePlayerSprite();
                                        player.setState(17);
                                        actionHeld = true;
                                    }

                                } else {
                                    player.setState(3);
                                    halted = true;
                                }
                            }

                        } else {
                            if (player.getFacing() == 2) {
                                playerX += 5;
                            } else {
                                playerX -= 5;
                            }

                            player.setState(1);
                        }
                    }
                } else if (!blocked && (isHeld((byte) 21) || isHeld((byte) 8)) && player.getState() != 21 && player.getState() != 22 && player.getState() != 24 && player.getState() != 6 && player.getState() != 2 && player.getState() != 26) {
                    // Fire (code 21 or 8). With no reserve left, attacking turns firing into
                    // melee: state 9 and gameOver, which updateEnemies reads as one swing at the
                    // enemy in contact. Otherwise the player enters state 0 with moving set, so
                    // the shot is released below when the animation reaches frame 1.
                    autoPlay = false;
                    aiming = false;

                    if (reserveAmmo <= 0) {
                        attacking = true;
                    }

                    if (attacking) {
                        moving = false;
                        gameOver = true;

                        if ((!actionHeld || player.getState() != 9) && player.getState() != 0) {
                            player.setState(9);
                        }
                    } else if (!attacking) {

                        if (player.getState() != 0
                                && player.getState() != 3
                                && player.getState() != 4) {

                            player.setState(0);
                            moving = true;
                            playerWidth = player.getSpriteSet().getWidth(player.getFacing());
                            playerHeight = player.getSpriteSet().getHeight(player.getFacing());

                        } else if (!actionHeld && player.getState() != 0
                                || player.getState() == 3
                                && player.getState() != 4) {

                            moving = true;
                            playerWidth = player.getSpriteSet().getWidth(player.getFacing());
                            playerHeight = player.getSpriteSet().getHeight(player.getFacing());
                        }
                    }

                } else if (blockedRight && !blocked && isHeld((byte) 25) && player.getState() != 22 && player.getState() != 21 && player.getState() != 2 && player.getState() != 26 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && !onGround && player.getState() != 25 && !bossActive) {

                    // Codes 25 and 23 turn the player right or left and use firing state 4, whose
                    // shot leaves 4 px lower than a standing one. They need that side clear and no
                    // boss fight.
                    aiming = true;
                    autoPlay = false;
                    if (playerX > 3840 - cameraX) {
                        autoPlay = true;
                    }
                    player.setFacing(0);
                    if (player.getFacing() == 0 && (!actionHeld || player.getState() != 4)) {

                        player.setState(4);
                    }
                } else if (atExit && !blocked && isHeld((byte) 23) && player.getState() != 22 && player.getState() != 21 && player.getState() != 2 && player.getState() != 26 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && player.getState() != 25 && !bossActive) {

                    aiming = true;
                    autoPlay = false;

                    if (playerX > 3840 - cameraX) {
                        autoPlay = true;
                    }

                    player.setFacing(2);

                    if (player.getFacing() == 2 && (!actionHeld || player.getState() != 4)) {

                        player.setState(4);
                    }

                } else if (isHeld((byte) 3) && player.getState() != 15 && player.getState() != 14 && player.getState() != 17 && player.getState() != 16 && player.getState() != 23 && player.getState() != 13 && player.getState() != 25 && player.getState() != 21 && player.getState() != 22 && player.getState() != 18 && player.getState() != 19 && player.getState() != 24 && player.getState() != 6 && player.getState() != 8 && player.getState() != 7 && player.getState() != 4 && reserveAmmo > 0) {

                    // Reload (code 3) works in any non-busy state while reserve remains: state 11
                    // and refillAmmo.
                    if (player.getState() != 11) {
                        player.setState(11);
                    }
                    refillAmmo();
                }

                // An empty clip reloads by itself while any reserve remains.
                if (ammo <= 0 && reserveAmmo > 0) {
                    if (player.getState() != 11) {
                        player.setState(11);
                    }
                    refillAmmo();
                }

                if (player.getState() == 2) {
                    aiming = false;
                }

                // When the current animation has ended and no held state applies, the player
                // returns to standing (1).
                if (!blocked && !actionHeld && player.getState() != 3 && player.getState() != 4 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6) {
                    player.setState(1);

                }
                checkCollisions2();

                // Shot release: state 0 on frame 1, crouch state 3 every sixth frame (once
                // fireDelay passes 5), and state 4 likewise once its animation ends. Shots start
                // at the player's facing edge, 2 px below his top (6 px for state 4). Each costs
                // one from ammo and one from reserveAmmo, and clearing moving limits it to one
                // shot per press.
                if (player.getState() == 0 || player.getState() == 3 || player.getState() == 4) {
                    if (reserveAmmo >= 0 && ammo > 0) {

                        if (player.getFrameId() == 1 && moving) {
                            if (player.getFacing() == 0) {
                                shots.addElement(new Shot(playerX + playerWidth / 2, playerY - playerHeight + 6 - 4, (byte) 0));
                            } else if (player.getFacing() == 2) {
                                shots.addElement(new Shot(playerX - playerWidth / 2, playerY - playerHeight + 6 - 4, (byte) 1));
                            }

                            ammo--;
                            reserveAmmo--;
                            moving = false;
                        } else if (player.getState() == 3 && moving) {
                            fireDelay++;
                            if (fireDelay > 5) {
                                if (player.getFacing() == 0) {
                                    shots.addElement(new Shot(playerX + playerWidth / 2, playerY - playerHeight + 6 - 4, (byte) 0));
                                } else if (player.getFacing() == 2) {
                                    shots.addElement(new Shot(playerX - playerWidth / 2, playerY - playerHeight + 6 - 4, (byte) 1));
                                }

                                ammo--;
                                reserveAmmo--;
                                moving = false;
                                fireDelay = 0;
                            }
                        } else if (moving && player.getState() == 4 && !actionHeld) {
                            fireDelay++;
                            if (fireDelay > 5) {
                                if (player.getFacing() == 0) {
                                    shots.addElement(new Shot(playerX + playerWidth / 2, playerY - playerHeight + 6, (byte) 0));
                                } else if (player.getFacing() == 2) {
                                    shots.addElement(new Shot(playerX - playerWidth / 2, playerY - playerHeight + 6, (byte) 1));
                                }

                                ammo--;
                                reserveAmmo--;
                                moving = false;
                                fireDelay = 0;

                            }
                        }
                    }
                }
            }
        } else if (hurt2) {
            // Hazard sequence: after 10 frames the view scrolls 5 px a frame while the player's
            // screen y moves the opposite way, keeping him at the same map point. Hazard rows 0 to
            // 3 scroll down until scrollY reaches the map height minus 320, then call startStage.
            // Rows 4 to 7 scroll up to the top, then call respawnPlayer. Both end the sequence and
            // set respawned.
            saveSlot++;
            if (bestTime != 4 && bestTime != 5 && bestTime != 6 && bestTime != 7
                    || player.getState() == 3 || saveSlot <= 10) {
                if (player.getState() == 3) {
                    player.setState(1);
                } else if ((bestTime == 0 || bestTime == 1 || bestTime == 2 || bestTime == 3)
                        && (player.getState() != 3
                        && saveSlot > 10)) {

                    if (scrollY < tileHeight * mapRows - 320) {
                        respawned = false;

                        fallTicks++;
                        if (fallTicks > playerStartX) {
                            scrollY += 5;
                            playerY -= 5;
                        }
                    } else {
                        startStage(bestTime);

                        fallTicks = 0;
                        hurt2 = false;
                        saveSlot = 0;
                        respawned = true;
                    }
                }
            } else {
                if (scrollY > 0) {
                    respawned = false;

                    fallTicks++;
                    if (fallTicks > playerStartX) {
                        scrollY -= 5;
                        playerY += 5;
                    }
                } else {
                    respawnPlayer(bestTime);

                    fallTicks = 0;
                    hurt2 = false;
                    saveSlot = 0;
                    respawned = true;
                }
            }
        }
        checkCollisions();
    }


    /**
     * Level 3 goal points in two cells: attackTicks % 10 in 0..4 shows cell 0, and 5..9 shows cell
     * 1.
     */
    public void drawBarrels(Graphics g) {
        if (levelType == 3) {
            for (int i = 0; i < chestTable.length; i++) {
                attackTicks++;

                if (attackTicks % 10 >= 0 && attackTicks % 10 <= 4) {
                    frameIndex = 0;
                } else {
                    frameIndex = 1;
                }

                drawClippedImage(g, imgBullet, imgBullet.getWidth() / 2, imgBullet.getHeight(), enemyX2[i] - cameraX, enemyY3[i] - cameraY2, frameIndex, false);
            }
        }
    }

    public int idleTick = 0;
    public int frameIndex = 0;

    /**
     * Touching any goal point, an 8 x 8 box at each chestTable entry, ends the level: playState
     * 105 in levels 2 and 3, 107 in level 5. Nothing is checked while playState is 101, 102 or
     * 105.
     */
    public void checkCollisions() {
        if (playState != 105 && playState != 101 && playState != 102) {
            switch (levelType) {
                case 2:
                    for (int i = 0; i < chestTable.length; i++) {

                        if (intersects(
                                playerX - playerWidth / 2,
                                playerY - playerHeight,
                                playerWidth,
                                playerHeight,
                                enemyX2[i] - cameraX,
                                enemyY3[i] - cameraY2,
                                enemyHitWidth,
                                enemyHitHeight)) {
                            playState = 105;

                        }
                    }

                    break;

                case 3:

                    for (int i = 0; i < chestTable.length; i++) {
                        if (intersects(
                                playerX - playerWidth / 2,
                                playerY - playerHeight,
                                playerWidth,
                                playerHeight,
                                enemyX2[i] - cameraX,
                                enemyY3[i] - cameraY2,
                                enemyHitWidth,
                                enemyHitHeight)) {
                            playState = 105;
                        }

                    }
                    break;

                case 5:
                    if (chestTable != null) {
                        for (int i = 0; i < chestTable.length; i++) {
                            if (intersects(
                                    playerX - playerWidth / 2,
                                    playerY - playerHeight,
                                    playerWidth,
                                    playerHeight,
                                    enemyX2[i] - cameraX,
                                    enemyY3[i] - cameraY2,
                                    enemyHitWidth,
                                    enemyHitHeight)) {
                                playState = 107;
                            }
                        }
                    }

                    break;
            }

        }

    }
    public short enemyHitWidth = 8;
    public short enemyHitHeight = 8;

    /**
     * Restart points for hazard rows 4 to 7: screen x 58, a fixed y, a fixed map scroll and the
     * view at the top. A crouching player (state 3) keeps his place, but every case ends with him
     * standing and facing direction 0.
     */
    public void respawnPlayer(int stage) {
        if (stage == 4 && player.getState() != 3) {
            playerX = 58;
            playerY = 80;
            levelNo = 1056;
            scrollY = 0;
            hazardHit = false;
        } else if (stage == 5 && player.getState() != 3) {
            playerX = 58;
            playerY = 130;
            levelNo = 1416;
            scrollY = 0;
            hazardHit = false;
        } else if (stage == 6 && player.getState() != 3) {
            playerX = 58;
            playerY = 170;
            levelNo = 3008;
            scrollY = 0;
            hazardHit = false;
        } else if (stage == 7 && player.getState() != 3) {
            playerX = 58;
            playerY = 170;
            levelNo = 3472;
            scrollY = 0;
            hazardHit = false;
        }
        player.setFacing(0);
        player.setState(1);
    }

    /**
     * Restart points for hazard rows 0 to 3, on the map's bottom screen. Example with 16 px tiles:
     * playerY = 160 - 144 = 16.
     */
    public void startStage(int stage) {
        if (stage == 0 && player.getState() != 3) {
            playerX = 58;
            playerY = 160 - tileHeight * 9;
            levelNo = 1056;
            scrollY = tileHeight * mapRows - 160;
            hazardHit = false;
        } else if (stage == 1 && player.getState() != 3) {
            playerX = 58;
            playerY = 160 - tileHeight * 9;
            levelNo = 1416;
            scrollY = tileHeight * mapRows - 160;
            hazardHit = false;
        } else if (stage == 2 && player.getState() != 3) {
            playerX = 58;
            playerY = 160 - tileHeight * 9;
            levelNo = 3024;
            scrollY = tileHeight * mapRows - 160;
            hazardHit = false;
        } else if (stage == 3 && player.getState() != 3) {
            playerX = 48;
            playerY = 160 - tileHeight * 9;
            levelNo = 3472;
            scrollY = tileHeight * mapRows - 160;
            hazardHit = false;
        }
        player.setFacing(0);
        player.setState(1);
    }


    /**
     * Frames spent in the hazard sequence; the view starts moving once this passes playerStartX.
     */
    public static byte fallTicks;




    /**
     * Frame counter between shots in the crouch and state-4 firing cases.
     */
    public static byte fireDelay;

    public static byte playerStartX;
    public static byte playerStartY;


    /**
     * Set while the player is within 10 px of a living enemy; several movement branches in
     * updatePlayer require it to be false.
     */
    public boolean onGround;
    /**
     * Row of hazardTable the player last touched, or the row count when none was touched.
     * updatePlayer chooses the hazard behaviour from it.
     */
    public static short bestTime;


    // Hits an enemy takes before it dies


    // [i] = enemy i: killed | no longer updated | touching the hero
    public boolean[] blockedFlags;

    // [i] = enemy i. How many hits it took



    public byte[] spawnTypes;  // [i] = enemy i.  0 = nothing | 1 = melee contact

    /**
     * Per enemy: home point (map x, y) from the level. Patrols run between home x and home x +
     * patrolRanges.
     */
    short[][] homes;
    /**
     * Per enemy: patrol length in pixels. 0 makes a stationary enemy that turns to face the
     * player.
     */
    short[] patrolRanges;






    /**
     * Index of the enemy being updated. It is a field rather than a local because updateAttack
     * reads it.
     */
    byte enemyNo;
    // [i] = enemy i. Current frame width and height
    byte[] enemyStates;
    byte[] enemyDirs;
    /**
     * The value animate returned for the enemy being updated. The branches only restart an action
     * when it is false or a different action is running.
     */
    public static boolean attacking2;
    /**
     * Per patrolling enemy: set while it walks back towards home, cleared when it turns to walk
     * out again.
     */
    public static boolean[] seenEnemies;
    /**
     * Frame counter shared by all enemy shots. It rises while an enemy aims and is reset when one
     * fires, so thresholds such as 4, 17 and 35 space the shots out.
     */
    public static byte maxLives;
    /**
     * Last enemy given the level-3 drop action 7, so the same enemy does not get it twice in a
     * row.
     */
    byte attackOwner = 10;
    boolean firstBossCovered;
    boolean secondBossCovered;

    /**
     * Updates each enemy within -64..192 px of the view's x that is not defeated. It runs the
     * touch test, melee, the level-3 drop, patrolling or aiming and shooting by enemy kind, the
     * actor's position and size, and finally the player's shots against it. Enemy positions are
     * map coordinates and are converted with cameraX and cameraY2 for every test against the
     * player's screen box.
     */
    public void updateEnemies(int dt) {
        enemy_loop:
        for (enemyNo = 0; enemyNo < enemies.length; ++enemyNo) {
            // Only enemies near the visible area are updated
            if (((int) enemyX[enemyNo]) - camera.getViewX() >= -64 && ((int) enemyX[enemyNo]) - camera.getViewX() <= 192) {

                // Don't interact with enemies that are no longer updated
                if (enemyDefeated[enemyNo] == true) {
                    continue enemy_loop;
                }

                attacking2 = enemies[enemyNo].animate(dt);
                // Hero within touch range of this enemy
                if (Math.abs((playerX + playerWidth / 2) - ((int) enemyX[enemyNo] - cameraX)) < 10
                        && activeFlags[enemyNo] == false && Math.abs(playerY - ((int) enemyY[enemyNo] - cameraY2)) < 10) {
                    // Within 10 px on both axes the player cannot keep moving right and is held
                    // grounded (onGround). Leaving the range releases both, but only for the enemy
                    // that set them.
                    blockedFlags[enemyNo] = true;
                    blockedRight = false;
                    if (blockedFlags[enemyNo] == true) {
                        onGround = true;
                    }
                } else if (blockedFlags[enemyNo] == true) {
                    blockedFlags[enemyNo] = false;
                    onGround = false;
                }

                // Level-3 drop: the player is in a 40 px wide strip starting 91 px left of the
                // enemy (96, that is 3*128/4, minus 5) and lower than the enemy's base by more
                // than 8 px. The enemy then takes action 7, after which the stationary branch
                // lowers it 2 px a frame.
                if (levelType == 3
                        && intersects(playerX - (playerWidth / 2), playerY - playerHeight, playerWidth, playerHeight,
                                (int) enemyX[enemyNo] - cameraX - 3 * screenWidth / 4 + 5,
                                (int) enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo], 40, enemyDirs[enemyNo])
                        && activeFlags[enemyNo] == false && playerY - 8 > (int) enemyY[enemyNo] - cameraY2
                        && attackOwner != enemyNo) {
                    attackOwner = enemyNo;
                    enemies[enemyNo].setAction(7);
                    attacking = false;
                    spawnTypes[enemyNo] = 0; // Enemy 'stops' attacking the hero
                } else if (intersects(playerX - (playerWidth / 2), playerY - playerHeight, playerWidth, playerHeight,
                        (int) enemyX[enemyNo] - cameraX - (enemyStates[enemyNo] / 2),
                        (int) enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo], enemyStates[enemyNo], enemyDirs[enemyNo])
                        && activeFlags[enemyNo] == false) {
                    // Melee: the enemy's box is centred on enemyX, enemyStates wide and enemyDirs
                    // tall above enemyY. The enemy faces the player, and every enemy except number
                    // 4 marks the fight as melee (attacking).
                    moving = false;
                    spawnTypes[enemyNo] = 1; // Melee contact
                    if ((spawnTypes[enemyNo] == 1) && activeFlags[enemyNo] == false && attacking == false) {
                        if ((playerX + cameraX) < (int) enemyX[enemyNo]) {
                            enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                        } else {
                            enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                        }
                        if (enemyNo != 4) {
                            attacking = true;
                        }
                    } else if ((spawnTypes[enemyNo] == 1) && (activeFlags[enemyNo] == false) && attacking == true
                            && player.getAction() == idleState) {
                        attacking = false;
                    }
                    // gameOver is the player's melee swing from updatePlayer and is used up here.
                    // With maxHits 3, the second counted swing kills, since animTimers reaches
                    // maxHits - 1. Earlier swings play hit action 8, which in level 3 applies only
                    // to enemies below y 140.
                    if (gameOver) {
                        gameOver = false;

                        animTimers[enemyNo]++;
                        if (animTimers[enemyNo] >= maxHits - 1) {
                            if (enemies[enemyNo].getAction() != 2) {
                                enemies[enemyNo].setAction(2);
                                activeFlags[enemyNo] = true;
                                animTimers[enemyNo] = 0;
                            }
                        } else {
                            if (levelType == 3) {
                                if ((int) enemyY[enemyNo] > 140 && (attacking2 == false || enemies[enemyNo].getAction() != 8)
                                        && enemies[enemyNo].getAction() != 2) {
                                    enemies[enemyNo].setAction(8);
                                }
                            } else {
                                if ((attacking2 == false || enemies[enemyNo].getAction() != 8)
                                        && enemies[enemyNo].getAction() != 2) {
                                    enemies[enemyNo].setAction(8);
                                }
                            }
                        }
                    }
                    if ((playerX + cameraX) < (int) enemyX[enemyNo]) {
                        enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                    } else {
                        enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                    }
                    // In contact, the enemy strikes (action 1) each frame it can restart that
                    // action, hurting the player with code 2 for 3 health each time. Enemy 4 never
                    // strikes here.
                    if (((attacking2 == false) || (enemies[enemyNo].getAction() != 1))
                            && (activeFlags[enemyNo] == false)
                            && enemyNo != 4) {
                        enemies[enemyNo].setAction(1);
                        hurt = true;
                        damageLevel = idleState;
                    }
                } else {
                    if (spawnTypes[enemyNo] == 1) {
                        attacking = false;
                        spawnTypes[enemyNo] = 0; // Enemy 'stops' attacking the hero
                    }
                    // Patrolling enemy. Enemy 3 watches a box from home x to home x + range + 60;
                    // the others watch one from home x - 120 that is range + 120 wide. Both also
                    // need the enemy on screen. Once it sees the player, it faces him and aims via
                    // updateAttack; otherwise it patrols.
                    if (patrolRanges[enemyNo] != 0) {
                        if (enemyNo == 3) {
                            if (intersects(playerX, playerY - playerHeight, playerWidth, playerHeight,
                                    homes[enemyNo][0] - cameraX,
                                    homes[enemyNo][1] - enemyDirs[enemyNo] - cameraY2,
                                    patrolRanges[enemyNo] + 60, enemyDirs[enemyNo])
                                    && (((int) enemyX[enemyNo] > cameraX)
                                    && ((int) enemyX[enemyNo] < cameraX + 128)
                                    && ((int) enemyY[enemyNo] > cameraY2)
                                    && ((int) enemyY[enemyNo] < cameraY2 + 160))) {
                                if ((playerX + cameraX) < (int) enemyX[enemyNo]) {
                                    enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                                } else {
                                    enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                                }
                                if (((attacking2 == false) || (enemies[enemyNo].getAction() != 5))
                                        && (activeFlags[enemyNo] == false)) {

                                    updateAttack(dt, attacking2);
                                    enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                    enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                    maxLives++;

                                    // A shot leaves at frame 29 at once, and at frame 31 only
                                    // after more than 4 aiming frames. It starts from the edge the
                                    // enemy faces, 10 or 7 px above the enemy's middle.
                                    if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                        if (enemies[enemyNo].getFrame() == 29) {
                                            if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                            } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                            }
                                            maxLives = 0;
                                        } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 4) {
                                            if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                            } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                            }
                                            maxLives = 0;
                                        }
                                    }
                                }
                            } else {
                                // Patrol between home and home + range
                                if (enemyX[enemyNo] < homes[enemyNo][0] + patrolRanges[enemyNo] && seenEnemies[enemyNo] == false
                                        && activeFlags[enemyNo] == false) {
                                    // Looks right
                                    enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                                    // Example: home x 200 and range 40. The enemy walks right 2 px
                                    // a frame to 240, turns, walks back to 200 and turns again
                                    // through seenEnemies.
                                    enemyX[enemyNo] += 2;
                                } else if (enemyX[enemyNo] > homes[enemyNo][0] && activeFlags[enemyNo] == false) {
                                    seenEnemies[enemyNo] = true;
                                    enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                                    enemyX[enemyNo] -= 2;
                                } else {
                                    // Turns around
                                    seenEnemies[enemyNo] = false;
                                }

                                if (attacking2 == false && activeFlags[enemyNo] == false) {
                                    enemies[enemyNo].setAction(0);
                                }
                            }
                        } else if (intersects(playerX, playerY - playerHeight, playerWidth, playerHeight,
                                homes[enemyNo][0] - cameraX - 120,
                                homes[enemyNo][1] - enemyDirs[enemyNo] - cameraY2,
                                patrolRanges[enemyNo] + 120, enemyDirs[enemyNo])
                                && (((int) enemyX[enemyNo] > cameraX)
                                && ((int) enemyX[enemyNo] < cameraX + 128)
                                && ((int) enemyY[enemyNo] > cameraY2)
                                && ((int) enemyY[enemyNo] < cameraY2 + 160))) {
                            if ((playerX + cameraX) < (int) enemyX[enemyNo]) {
                                enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                            } else {
                                enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                            }
                            if (((attacking2 == false) || (enemies[enemyNo].getAction() != 5))
                                    && (activeFlags[enemyNo] == false)) {

                                updateAttack(dt, attacking2);
                                enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                maxLives++;

                                if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                    if (enemies[enemyNo].getFrame() == 29) {
                                        if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                        } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                        }
                                        maxLives = 0;
                                    } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 4) {
                                        if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                        } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                        }
                                        maxLives = 0;
                                    }
                                }
                            }
                        } else {
                            // Patrol between home and home + range
                            if (enemyX[enemyNo] < homes[enemyNo][0] + patrolRanges[enemyNo] && seenEnemies[enemyNo] == false
                                    && activeFlags[enemyNo] == false) {
                                // Looks right
                                enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                                enemyX[enemyNo] += 2;
                            } else if (enemyX[enemyNo] > homes[enemyNo][0] && activeFlags[enemyNo] == false) {
                                seenEnemies[enemyNo] = true;
                                enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                                enemyX[enemyNo] -= 2;
                            } else {
                                // Turns around
                                seenEnemies[enemyNo] = false;
                            }

                            if (attacking2 == false && activeFlags[enemyNo] == false) {
                                enemies[enemyNo].setAction(0);
                            }
                        }

                    } else if (patrolRanges[enemyNo] == 0) {
                        // Stationary enemy. In level 3, after the drop action 7 it sinks 2 px a
                        // frame to screen y 110 and then aims (action 5). Otherwise it always
                        // faces the player.
                        if (levelType == 3 && enemies[enemyNo].getAction() == 7) {
                            enemies[enemyNo].setX((int) enemyX[enemyNo] + enemies[enemyNo].getOffsetX());
                            enemies[enemyNo].setY((int) enemyY[enemyNo] + enemies[enemyNo].getOffsetY());
                            try {
                                if ((int) enemyY[enemyNo] - cameraY2 < 110) {
                                    enemyY[enemyNo] += 2;
                                } else {
                                    if (attacking2 == false) {
                                        enemies[enemyNo].setAction(5);
                                    }
                                }
                            } catch (Exception excep) {
                                excep.printStackTrace();
                            }
                        } else {
                            if ((playerX + cameraX) < (int) enemyX[enemyNo]) {
                                // Looks to left
                                enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                            } else {
                                // Looks to right
                                enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                            }

                            // Level 5 uses a wider sight box, starting 70 px left of the enemy and
                            // four frame widths wide, with the player's box doubled in height.
                            // Shots need 17 aiming frames at frame 29 and 35 at frame 31.
                            if (levelType == 5
                                    && intersects(playerX - (playerWidth / 2), playerY - playerHeight,
                                            playerWidth, 2 * playerHeight,
                                            (int) enemyX[enemyNo] - cameraX - 70, (int) enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo],
                                            4 * enemyStates[enemyNo], enemyDirs[enemyNo])
                                    && activeFlags[enemyNo] == false) {

                                maxLives++;

                                if (((attacking2 == false) || (enemies[enemyNo].getAction() != 5))
                                        && (activeFlags[enemyNo] == false)) {
                                    updateAttack(dt, attacking2);
                                    enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                    enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                    maxLives++;

                                    if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                        if (enemies[enemyNo].getFrame() == 29 && maxLives > 17) {
                                            if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                            } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                            }
                                            maxLives = 0;
                                        } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 35) {
                                            if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                            } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                        enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                            }
                                            maxLives = 0;
                                        }
                                    }
                                }
                            }
                            // General sight test for stationary enemies: a box from home x - 200
                            // that is range + 400 wide and half a frame tall, with the enemy on
                            // screen. Out of sight the enemy waits in action 3.
                            if (intersects(playerX, playerY - playerHeight, playerWidth, playerHeight,
                                    homes[enemyNo][0] - cameraX - 200,
                                    homes[enemyNo][1] - enemyDirs[enemyNo] / 2 - cameraY2,
                                    patrolRanges[enemyNo] + 400, enemyDirs[enemyNo] / 2)
                                    && (((int) enemyX[enemyNo] > cameraX)
                                    && ((int) enemyX[enemyNo] < cameraX + 128)
                                    && ((int) enemyY[enemyNo] > cameraY2)
                                    && ((int) enemyY[enemyNo] < cameraY2 + 160))) {

                                // Level 2: enemies 4 and 5 are the two bosses, and the others aim
                                // with the level-5 thresholds.
                                if (levelType == 2) {
                                    if (enemyNo != 4 && enemyNo != 5) {
                                        maxLives++;
                                        if (((attacking2 == false) || (enemies[enemyNo].getAction() != 5))
                                                && (activeFlags[enemyNo] == false)) {
                                            updateAttack(dt, attacking2);
                                            enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                            enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                            maxLives++;

                                            if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                                if (enemies[enemyNo].getFrame() == 29 && maxLives > 17) {
                                                    if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                                    } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                                    }
                                                    maxLives = 0;
                                                } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 35) {
                                                    if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                                    } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                                    }
                                                    maxLives = 0;
                                                }
                                            }
                                        }
                                    } else if (enemyNo == 4) {
                                        // First of the two bosses, triggered once the hero passes bossTriggerX
                                        if (playerX + cameraX > bossTriggerX && activeFlags[enemyNo] == false) {
                                            bossActive = true;
                                            autoPlay = true;
                                        }

                                        if (activeFlags[4] == true) {
                                            bossActive = false;
                                        }

                                        if (playerX + cameraX > bossTriggerX + 50) {
                                            arenaReached = true;
                                        }

                                        // Once engaged in the arena and with the player to its
                                        // right, boss 4 walks left 8 px a frame until home x - 60.
                                        // It sinks 2 px a frame until it stands on tile 109, then
                                        // fights with short shot delays of 1 and 7 frames.
                                        if (bossEngaged == true && arenaReached == true
                                                && ((int) enemyX[enemyNo] + enemyStates[enemyNo]) - cameraX < playerX) {
                                            if (((int) enemyX[enemyNo]) > homes[enemyNo][0] - 60) {
                                                if (activeFlags[enemyNo] == false) {
                                                    enemies[enemyNo].setTransform(Sprite.TRANS_MIRROR);
                                                    if (attacking2 == false) {
                                                        enemies[enemyNo].setAction(0);
                                                    }
                                                    enemyX[enemyNo] -= 8;
                                                    if (tileMap[(((int) enemyX[enemyNo]) - cameraX) / tileWidth][(((int) enemyY[enemyNo] - cameraY2) / tileHeight)] != 109) {
                                                        enemyY[enemyNo] += 2;
                                                    }
                                                }
                                            } else if (activeFlags[enemyNo] == false && (attacking2 == false || enemies[enemyNo].getAction() == 6)) {
                                                updateAttack(dt, attacking2);
                                                enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                                enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                                maxLives++;

                                                if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                                    if (enemies[enemyNo].getFrame() == 29 && maxLives > 1) {
                                                        if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                                        } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                                        }
                                                        maxLives = 0;
                                                    } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 7) {
                                                        if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                                        } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                            effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                                    enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                                        }
                                                        maxLives = 0;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (enemyNo == 5 && activeFlags[4] == true) {
                                        // Second boss, only after the first one is killed
                                        if (((int) enemyX[enemyNo]) < homes[enemyNo][0] + 60) {
                                            // Boss 5 mirrors boss 4 after it dies: it walks right
                                            // to home x + 60, then fights with the same delays.
                                            if (activeFlags[enemyNo] == false) {
                                                enemies[enemyNo].setTransform(Sprite.TRANS_NONE);
                                                if (attacking2 == false) {
                                                    enemies[enemyNo].setAction(0);
                                                }
                                                enemyX[enemyNo] += 8;
                                                if (tileMap[(((int) enemyX[enemyNo]) - cameraX) / tileWidth][(((int) enemyY[enemyNo] - cameraY2) / tileHeight)] != 109) {
                                                    enemyY[enemyNo] += 2;
                                                }
                                            }
                                        } else if (activeFlags[enemyNo] == false && (attacking2 == false || enemies[enemyNo].getAction() == 6)) {
                                            updateAttack(dt, attacking2);
                                            enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                            enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                            maxLives++;

                                            if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                                if (enemies[enemyNo].getFrame() == 29 && maxLives > 1) {
                                                    if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                                    } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                                    }
                                                    maxLives = 0;
                                                } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 7) {
                                                    if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                                    } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                        effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                                enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                                    }
                                                    maxLives = 0;
                                                }
                                            }
                                        }
                                    }
                                } else if (levelType != 2 && levelType != 5) {

                                    // Other levels (level 3 here) use shot delays of 10 and 20
                                    // aiming frames.
                                    maxLives++;

                                    if (((attacking2 == false) || (enemies[enemyNo].getAction() != 5))
                                            && (activeFlags[enemyNo] == false)) {
                                        updateAttack(dt, attacking2);
                                        enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                                        enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                                        maxLives++;

                                        if (enemies[enemyNo].getFrame() == 29 || enemies[enemyNo].getFrame() == 31) {
                                            System.out.println(" gggg ");
                                            if (enemies[enemyNo].getFrame() == 29 && maxLives > 10) {
                                                if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                    effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                            enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 0));
                                                } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                    effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                            enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 10, (byte) 1));
                                                }
                                                maxLives = 0;
                                            } else if (enemies[enemyNo].getFrame() == 31 && maxLives > 20) {
                                                if (enemies[enemyNo].getTransform() == Sprite.TRANS_NONE) {
                                                    effects.addElement(new Shot(enemyX[enemyNo] - cameraX + enemyStates[enemyNo] / 2,
                                                            enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 0));
                                                } else if (enemies[enemyNo].getTransform() == Sprite.TRANS_MIRROR) {
                                                    effects.addElement(new Shot(enemyX[enemyNo] - cameraX - enemyStates[enemyNo] / 2,
                                                            enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo] / 2 - 7, (byte) 1));
                                                }
                                                maxLives = 0;
                                            }
                                        }
                                    }
                                }
                            } else if (enemies[enemyNo].getAction() != 5 && enemies[enemyNo].getAction() != 2
                                    && activeFlags[enemyNo] == false) {
                                enemies[enemyNo].setAction(3);
                            }
                        }
                    }
                    // The actor is drawn at enemyX/enemyY plus the animation's offset. Its frame
                    // size is stored for the next frame's boxes.
                    enemies[enemyNo].setX((int) enemyX[enemyNo] + enemies[enemyNo].getOffsetX());
                    enemies[enemyNo].setY((int) enemyY[enemyNo] + enemies[enemyNo].getOffsetY());
                    enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                    enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                }

                // Hero shots hitting this enemy or leaving the screen
                for (int i = 0; i < shots.size(); ++i) {
                    // A shot counts as a 12 x 3 box against the enemy's box. Level 3 enemies at
                    // map y 140 or above let on-screen shots pass and take no hit. Otherwise the
                    // shot is removed and counted: at maxHits (3) the enemy dies (action 2,
                    // activeFlags set, timer zeroed for drawEnemies), and before that it plays hit
                    // action 8.
                    if (activeFlags[enemyNo] == false
                            && intersects(((Shot) shots.elementAt(i)).x, ((Shot) shots.elementAt(i)).y, 12, 3,
                                    (int) enemyX[enemyNo] - cameraX - (enemyStates[enemyNo] / 2),
                                    (int) enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo], enemyStates[enemyNo], enemyDirs[enemyNo])) {
                        System.out.println(" colllllllllll ");
                        switch (levelType) {
                            case 2:
                                firstBossCovered = intersects((enemyX[4] - cameraX - 15), (enemyY[4] - 59 - cameraY2), 30,
                                        59, ((short[]) null)[1] - cameraX, (((short[]) null)[1] - cameraY2) - 77, 48, 77);
                                secondBossCovered = intersects((enemyX[5] - cameraX - 15), (enemyY[5] - 59 - cameraY2), 30,
                                        59, ((short[]) null)[0] - cameraX, (((short[]) null)[0] - cameraY2) - 77, 48, 77);
                                if (enemyNo != 4 && enemyNo != 5 || ((Shot) shots.elementAt(i)).x <= 10
                                        || ((Shot) shots.elementAt(i)).x >= 118) {
                                    shots.removeElementAt(i);
                                    animTimers[enemyNo]++;
                                } else if (enemyNo == 4 && !firstBossCovered || ((Shot) shots.elementAt(i)).x <= 10
                                        || ((Shot) shots.elementAt(i)).x >= 118) {
                                    shots.removeElementAt(i);
                                    animTimers[enemyNo]++;
                                } else if (enemyNo == 5 && !secondBossCovered || ((Shot) shots.elementAt(i)).x <= 10
                                        || ((Shot) shots.elementAt(i)).x >= 118) {
                                    shots.removeElementAt(i);
                                    animTimers[enemyNo]++;
                                }
                                if (firstBossCovered == true && secondBossCovered == true) {
                                    attacking = false;
                                }
                                break;
                            case 3:
                                if (((int) enemyY[enemyNo]) <= 140 && ((Shot) shots.elementAt(i)).x > 10
                                        && ((Shot) shots.elementAt(i)).x < 118) {
                                    break;
                                }
                                shots.removeElementAt(i);
                                animTimers[enemyNo]++;
                                break;
                            default:
                                shots.removeElementAt(i);
                                animTimers[enemyNo]++;
                                break;
                        }
                        if (animTimers[enemyNo] >= maxHits) {
                            if (enemies[enemyNo].getAction() != 2) {
                                enemies[enemyNo].setAction(2);
                                activeFlags[enemyNo] = true;
                                animTimers[enemyNo] = 0;
                            }
                        } else {
                            if (levelType == 3) {
                                if ((int) enemyY[enemyNo] > 140 && (attacking2 == false || enemies[enemyNo].getAction() != 8)) {
                                    enemies[enemyNo].setAction(8);
                                }
                            } else {
                                if ((attacking2 == false || enemies[enemyNo].getAction() != 8)) {
                                    enemies[enemyNo].setAction(8);
                                }
                            }
                        }
                    } else if (((Shot) shots.elementAt(i)).x <= 10 || ((Shot) shots.elementAt(i)).x >= 118) {
                        // Shots that hit nothing are dropped once they reach x 10 or 118.
                        shots.removeElementAt(i);
                    }
                }
            }
        }
    }






	public static int DIR_NONE=0;
	public static int VIEW_H = 160;


	short doorTable[][];
	short doorsRight[][];
	/**
	 * Level-3 marker points from the level's points table, drawn by drawGame.
	 */
	int pointX[];
	int pointY[];



	Sprite xs[];

	/**
	 * Set while the player rides (actions 13 to 17). scroll and the dx/dy moves in updateCamera
	 * are off while it holds.
	 */
	public boolean sceneLocked = false;


	boolean bobStatus = true;
	int bobStatus_ = 0;
	byte flag = 0;
	/**
	 * Mission choice index on the briefing screens (see handleMenuAction), not a count of lives.
	 * paint2 raises 0 to 1.
	 */
	int lives = 0;
	int size;
	int sniperLevelXTopEND = 0;
	int xxx;

	/**
	 * Progress of the playState 102 screen: drawCountdown adds 2 per paint until 130.
	 */
	public static int countdown;
	/**
	 * Level 2 door moves: checkCollisions2 sets these when the player crouches on a door, and
	 * drawGame uses them to place him at the target door.
	 */
	boolean dragRight;
	boolean dragLeft;
	/**
	 * Index of the door for the pending move, -100 when none.
	 */
	int dragTarget = -100;
	/**
	 * Set after a game frame has been drawn and cleared on the countdown screen. The back action
	 * opens playState 110 only while it holds.
	 */
	boolean hudDrawn;
	Image displ;
	/**
	 * Tens and units digits for drawDigits; startGame allocates the array.
	 */
	static int counters[];
	int panelLeft = 64 - panelWidth / 2;
	int panelPad = 20;
	//Cache the current system time.
	//Time of the last countdown tick.
	//Cache the amount of seconds left.
	int count = 0;
	/**
	 * Menu list state: the selected row, the first and last visible rows, the item count, and
	 * indentPx as the window height of 7 rows.
	 */
	int selectedIndex = 0;
	int firstVisible = 0;
	int lastVisible = 0;
	int indentPx = 7;
	static Image run0;
	static Image run2;
	public static Image digitsImage;



	/**
	 * Keeps the player between screen x 58 and 70 by moving the view 5 px and the player 5 px
	 * back, while the map allows. Example: playerX 74 facing direction 0 gives levelNo + 5 and
	 * playerX 69. Every Shot moves 3 px against the view. Nothing moves while sceneLocked holds.
	 */
	public void scroll(){

		if(sceneLocked == false)
		{
			if ((player.getDirection() == 2) && (playerX < 58 ))
			{
				if(levelNo > 0)
				{
					levelNo-=5;
					playerX+=5;

					for (int m = 0; m < effects.size(); m++) {
						((Shot) effects.elementAt(m)).x+=3;
					}

					for (int m = 0; m < effectEntities.size(); m++) {
						((Shot) effectEntities.elementAt(m)).x+=3;
					}

					for (int m = 0; m < shots.size(); m++) {
						((Shot) shots.elementAt(m)).x +=3;
					}
				}
			}

			if ((player.getDirection() == 0) && (playerX > 70 ))
			{
				if(levelNo <= (tileWidth*mapColumns - 128) )
				{
					levelNo+=5;
					playerX-=5;

					for (int m = 0; m < effects.size(); m++) {
						((Shot) effects.elementAt(m)).x -=3;
					}

					for (int m = 0; m < effectEntities.size(); m++) {
						((Shot) effectEntities.elementAt(m)).x -=3;
					}

					for (int m = 0; m < shots.size(); m++) {
						((Shot) shots.elementAt(m)).x -=3;
					}
				}

			}
		}
	}


	/**
	 * Box overlap with inclusive edges, so boxes that only touch count. Example: (0, 0, 10, 10)
	 * and (10, 0, 5, 5) overlap, because 0 + 10 >= 10.
	 */
	public boolean intersects(int player1X, int player1Y, int p1Width, int p1Height,int player2X, int player2Y,int p2Width, int p2Height) {
		if ((player1X + p1Width >= player2X) && (player2X + p2Width >= player1X)
				&& (player1Y + p1Height >= player2Y)
				&& (player2Y + p2Height >= player1Y)) {
			return true;
		} else {
			return false;
		}
	}

	public void updateSniperTimer(){

	try{
		if (levelType == 6){
			if( ((Actor) null).getAction() == 0)
			{
				if (bobStatus )
				{
					bobStatus_--;
				}
				else
				{
					bobStatus_++;
				}

				if (bobStatus_ == -35)
				{
					bobStatus = false;
				}

				if (bobStatus_ == 32)
				{
					bobStatus = true;
				}
			}
			return;
		}

		if( ((Actor) null).getAction() == 0) {
			if (bobStatus )
			{
				bobStatus_--;
			}
			else
			{
				bobStatus_++;
			}

			if (bobStatus_ == -55){
				bobStatus = false;
			}

			if (bobStatus_ == 32){
				bobStatus = true;
			}
		}
	}
	catch(Exception e )
	{
		System.out.println(" error in run_Sniper>>>> "+e);
	}

	}

	/**
	 * Draws one cell of a horizontal strip. The clip is the w x (h + 2) area at (x, y), and the
	 * strip is shifted left by frame * w. Example: w 6 and frame 3 draw the strip at x - 18, so
	 * its fourth cell shows. The clip is then reset to the whole screen.
	 */
	public void drawClippedImage(Graphics g, Image img, int w, int h, int x,int y, int frame, boolean f) {
			g.setClip(x, y, w, h + 2);
			DrawHelper.drawImage(g, img, x - ((frame) * w), y, Graphics.TOP|Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
	}


	/**
	 * Routes keys by STATE_GAME after the state's own update. Codes 27 or 8 act as OK (title to
	 * menu, menu select, game action -6, quit from the exit prompt) and 29 as back. Codes 2/20 and
	 * 5 map to actions -3 and -4, and 1/18 and 6/24 move the menu selection or scroll a text page.
	 */
	public void handleInput2() {

		if (isHeld((byte) 2) || isHeld((byte) 5) ||
		isHeld((byte) 1) || isHeld((byte) 6)) {
			flag = 0;
		}
		if (isPressed((byte) 27) || isPressed((byte) 8)) {
			switch(STATE_GAME) {
				case 2:
					STATE_GAME=3;
					releaseImages();
					break;
				case 3:
					this.handleKeyAction(-6);
					break;
				case 5:
					this.handleMenuAction(-6);
					break;
				case 7:
					quit();
					break;
			}
		}
		else if (isPressed((byte) 29)) {
			switch(STATE_GAME) {
				case 4:
					STATE_GAME=3;
					sniperLevelXTopEND=0;
					xxx=0;
					TextRenderer.labelIndex=0;
					break;
 				case 5:
					this.handleMenuAction(-7);
					break;
				case 6:
					buildMenu();
					STATE_GAME=3;
					break;
				case 7:
					STATE_GAME=3;
					break;
			}
		}

		if (isPressed((byte) 2)|| isPressed((byte) 20)) {
			switch(STATE_GAME) {
		 case 3:
			this.handleKeyAction(-3);
			break;
		 case 5:
		this.handleMenuAction(-3);
		break;
	 }
		}
		if (isPressed((byte) 5)) {
			 switch(STATE_GAME) {
			 case 3:
					 this.handleKeyAction(-4);
					 break;
			 case 5:
					 this.handleMenuAction(-4);
					 break;
		 	}
		}
		if (isPressed((byte) 1)|| isPressed((byte) 18)) {
			 switch(STATE_GAME) {
			 case 3:
					 handleKeyAction(-1);
					 break;

			 case 4:
 			 case 5:
					 TextRenderer.labelIndex--;
					 break;
			 }
		}
		if (isPressed((byte) 6)|| isPressed((byte) 24)) {
			 switch(STATE_GAME) {
			 case 3:
				 handleKeyAction(-2);
				 break;
			 case 4:
				 case 5:
				TextRenderer.labelIndex++;
				break;
			 }
		}
		if (isReleased((byte) 2)|| isReleased((byte) 20)) {
			switch (STATE_GAME) {

			}
		}


		if (isReleased((byte) 5)|| isReleased((byte) 22)) {
			if (playState == 104 || STATE_GAME == 6) {
				switch (STATE_GAME) {

				}
			}
		}

		if (isReleased((byte) 1)|| isReleased((byte) 18)) {
			if (playState == 104 || STATE_GAME == 6) {
				switch (STATE_GAME) {

				}
			}
		}

		if (isReleased((byte) 6)|| isReleased((byte) 24)) {
			if (playState == 104 || STATE_GAME == 6) {
				switch (STATE_GAME) {

				}
			}
		}

	}

	/**
	 * Game-state changes under STATE_GAME 5, driven by action codes from handleInput2: -3 and -4
	 * step the mission choice, -6 confirms and -7 goes back.
	 */
	public void handleMenuAction(int key) {

		if(key == -3) {
			if(playState == 101) {
				// Stepping back in 101: lives goes down, wrapping from below 0 to 2, and 0 is then
				// replaced by 2. Example: from 1 the step gives 0, which becomes 2; from 2 it
				// gives 1. levelType is remapped the way changeState does.
				if(lives>=0){
					lives--;
					if (levelType == 2) {
						levelType = 3;
					} else if (levelType == 4) {
						levelType = 5;
					} else if (levelType > 5) {
						levelType = 1;
					}
				}
				if (lives <0 ){
					lives = 2;
				}
				TextRenderer.labelIndex=0;
			}

			if(lives == 0){
				lives = 2;
			}

			 switch(playState){

			 case 101:
				switch(lives){
				case 0:
				mTitle = "SNIPER ACTION";
				mText="At 10:17 hours today, terrorists infiltrated Hotel Paradise.  All guests and staff are being held hostage. Find and eliminate the terrorists. Rescue all hostages.";
				break;

				case 1:
				mTitle = "BIG BOOM";
				mText= "There has been an incident in Varodar station. Terrorists have taken over the station and planted a powerful bomb. Kill all hostiles and defuse the bomb in time.";
				break;
				case 2:
				mTitle = "SUDDEN STRIKE";
				mText ="Satellite images have revealed the terrorist hideout. You will be air-dropped near the target area. Infiltrate the enemy base and plant the C4 charges. Eliminate all enemies.";
				break;

				}
					break;

				}
		}
		else if( (key == -4) )
		{
			// Stepping forward in 101: lives goes up, wraps above 2 to 0, and 0 is then shown as
			// 1. Example: from 2 the step gives 3, then 0, then 1.
			if(playState == 101) {
				if(lives<=2){
					lives++;
					if (levelType == 2) {
						levelType = 3;
					} else if (levelType == 4) {
						levelType = 5;
					} else if (levelType > 5) {
						levelType = 1;
					}
				}
				if (lives > 2){
					lives = 0;
				}
				TextRenderer.labelIndex=0;

			}

			 switch(playState){
			 case 101:
				if(lives == 0){
					lives = 1;
				}
				switch(lives){
				case 0:
				mTitle = "SNIPER ACTION";
				mText="At 10:17 hours today, terrorists infiltrated Hotel Paradise.  All guests and staff are being held hostage. Find and eliminate the terrorists. Rescue all hostages.";
				break;

				case 1:
				mTitle = "BIG BOOM";
				mText= "There has been an incident in Varodar station. Terrorists have taken over the station and planted a powerful bomb. Kill all hostiles and defuse the bomb in time.";
				break;
				case 2:
				mTitle = "SUDDEN STRIKE";
				mText ="Satellite images have revealed the terrorist hideout. You will be air-dropped near the target area. Infiltrate the enemy base and plant the C4 charges. Eliminate all enemies.";
				break;
				}
					break;
				}
		}
		else if (key == -6)
		{
			// Confirm: the story (100) leads to the mission choice and the choice to the countdown
			// (102). Level complete resets and returns to the choice. Game over and mission
			// complete reset, clear levelType and rebuild the menu. 110 resumes play and drops its
			// images.
			if( (playState != 104) )
			 {
				 switch(playState)
				 {
				 		case 100:
				 			switch(lives){
							case 1:
								mTitle = "BIG BOOM";
								mText= "There has been an incident in Varodar station. Terrorists have taken over the station and planted a powerful bomb. Kill all hostiles and defuse the bomb in time.";
								break;
							}
							TextRenderer.labelIndex=0;
							sniperLevelXTopEND=0;
							xxx=0;
							playState++;
							break;

						case 101:
							TextRenderer.labelIndex=0;
							mText = "There has been an incident in Varodar station. Terrorists have taken over the station and planted a powerful bomb. Kill all hostiles and defuse the bomb in time.";

							switch(( (int) lives+1 ))
							{
							case 1:		mText="";
							break;

							case 2:		mText= "";
							break;

							case 4:		mText = "";
							break;

							case 5:		mText = "";
							break;
							}

							mText = "There has been an incident in Varodar station. Terrorists have taken over the station and planted a powerful bomb. Kill all hostiles and defuse the bomb in time.";
							playState++;
							break;

						case 102:
							 return;
						case 104:
							 return;
						case 105:
							 resetLevel();
							 TextRenderer.labelIndex=0;
							 playState=101;
							 break;

						case 106:
							 resetLevel();
							 TextRenderer.labelIndex=0;
							 levelType = 0;
							 lives =0;
							 buildMenu();
							 STATE_GAME=3;
							 break;

						case 107:
							resetLevel();
							TextRenderer.labelIndex=0;
							levelType = 0;
							lives =0;
							buildMenu();
							STATE_GAME=3;
							break;

						case 110:
							playState=104;
							STATE_GAME=5;
							imgHeart = null;
							imgCoin = null;
							centerImage = null;
							break;
					}
			}
		}
		else if(key==-7){
			// Back: from play only when a game frame has been drawn and no hint panel is up,
			// opening 110. From the story or the mission choice it goes straight to the menu, and
			// from 110 to the menu.
			if( (playState == 104) )
			{
				if(hudDrawn==true && (!bossAlive))
				{
					playState=110;
					TextRenderer.labelIndex=0;
				}
			}
			else if (playState == 100){
				STATE_GAME=3;
				TextRenderer.labelIndex=0;
				sniperLevelXTopEND=0;
				xxx=0;
			}
			else if (playState == 101){
				STATE_GAME=3;
				TextRenderer.labelIndex=0;
			}
			else if (playState == 103  )
			{ }
			else if (playState == 102)
			{ }

			else {

				switch(playState)
				{
					case 110:
						buildMenu();
						STATE_GAME=3;
						imgHeart = null;
						imgCoin = null;
						centerImage = null;
						break;
				}
			}
		}

	}

	Image imgHeart;
	Image imgCoin	;
	Image centerImage;
	/**
	 * Draws the current playState; 102 also clears hudDrawn. For 110 the three images load on
	 * first use and are dropped when that state is left.
	 */
	public void drawState(Graphics g) {
		switch(playState)	{
		case 100:
			drawBriefing(g);
			return;
		case 101:
			drawMission(g);
			return;
		case 102:
			drawCountdown(g);
			hudDrawn=false;
			return;
		case 104:
			drawGame(g);
			return;
		case 105:
			drawLevelComplete(g);
			return;
		case 106:
			drawGameOver(g);
			return;
		case 107:
			drawMissionComplete(g);
			return;
		case 108:
			return;
		case 110:
			// The 110 overlay draws one image at each bottom corner and one centred a quarter of
			// its height above the screen's middle.
			if(imgHeart == null)	 {imgHeart = ResourceLoader.getImage(12291);}
			if(imgCoin == null) {imgCoin = ResourceLoader.getImage(12289);}
			if(centerImage == null) { centerImage = ResourceLoader.getImage(12290);}

			DrawHelper.drawImage(g, imgHeart, 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
			DrawHelper.drawImage(g, imgCoin, this.screenWidth-1, this.screenHeight-1, Graphics.BOTTOM|Graphics.RIGHT);
			DrawHelper.drawImage(g, centerImage, this.screenWidth/2,
					(this.screenHeight/2)-(centerImage.getHeight()/4), Graphics.HCENTER|Graphics.VCENTER);
			break;
		}
	}


	 public void drawBriefing(Graphics g)
	 {
		  g.setColor(0x000000);
		  g.fillRect(0,0, getWidth(), getHeight());
		  clearScreen(g);
		  TextRenderer.drawWrapped(g, mTitle, "", -10, 40, 150, 100, 17, 0);
		  TextRenderer.drawWrapped(g, "",mText, -10, 40, 150, 100, 17, 0);
		  buttons.drawButton(g, "OK", 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
      	  buttons.drawButton(g, "BACK", this.screenWidth-1, this.screenHeight-1, Graphics.BOTTOM|Graphics.RIGHT);

	}


	public void clearScreen(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0,0, getWidth(), getHeight());
	}

	public void drawEmpty(Graphics g){}

 	public void drawPanel(Graphics g) {
 		g.setColor(0x000000);
 		g.fillRect(15, 16, 100, 70);
 	}

	 public void drawMission(Graphics g) {
		  g.setColor(0x000000);
		  g.fillRect(0,0, getWidth(), getHeight());
		  clearScreen(g);
		   DrawHelper.drawImage(g, run0,110, 64, 20);
		   DrawHelper.drawImage(g, run2,6, 64, 20);
		   TextRenderer.drawWrapped(g, mTitle, mText, 12, 45, 100, 60, 17, 0);
		   buttons.drawButton(g, "OK", 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
		   buttons.drawButton(g, "BACK", this.screenWidth-1, this.screenHeight-1, Graphics.BOTTOM|Graphics.RIGHT);

	}
	 int chargeFrame = 0;
	 int  chargeInTicks=0;

	 public void  drawCountdown(Graphics g) {
		 g.setColor(0x000000);
		 g.fillRect(0,0, getWidth(), getHeight());

		 	// countdown rises 2 per paint from 0, so it takes 65 paints to reach 130. chargeFrame
		 	// steps every 10 paints through 0 to 9.
		 	if(countdown <= 130) {

			 countdown += 2;
			 chargeInTicks++;
			 if ((chargeInTicks % 10) == 0) {
			 chargeFrame++;  }
			 if (chargeFrame > 9) {chargeFrame = 0; }

			 TextRenderer.drawText(g, "NORTHWIND...", this.screenWidth/2, this.screenHeight-85, 1, Graphics.TOP|Graphics.LEFT);
		 	}

			// The level is chosen from lives. 0 gives level 1 and play at once. 1 gives 2 (loaded
			// as 3), 2 and 3 give 5, and 4 gives 6, which changeState turns into 1. In the cases
			// that do not start play here, playState stays 102 until changeState loads the level
			// and sets 104.
			if (countdown >= 130){
				switch (lives+1) {
				case 1 :
						System.out.println(" xxxx xxxxxxxxxxxxxxxxxx");
						levelType = lives+1;
						playState = 104;
						countdown = 0;
						return ;
				case 2:
					levelType =  lives+1;
					countdown = 0;
					return;
				case 3:
					levelType = 5;
					countdown = 0;
					return ;
				case 4:
					levelType = lives+2;
					countdown = 0;
					return ;
				case 5:
					levelType = lives+2;
					countdown = 0;
					break;
				}
			}
	}

	Image corner;
	/**
	 * Draws one playing frame for the current level, back to front: backdrop, props, player and
	 * shots, enemies and bullets, pickups, hint panel and HUD. In levels 3 and 5 the paint also
	 * sleeps 100 ms. The corner image goes last inside a 12 x 13 clip at (116, 147), and hudDrawn
	 * is then set.
	 */
	public void drawGame(Graphics g) 	{

		g.setColor(0x000000);
		g.fillRect(0,0, getWidth(), getHeight());

		if (corner == null){ corner = ResourceLoader.getImage(11266);}

		switch(levelType) {
					case 1 :

					break;
					case 2 :
							camera.render(g);
							drawPillars(g);
							drawEnemyEffects(g);
							drawMines(g);

							if(bossEngaged==false)
							{
								drawEnemies(g);
							}

							updateExitState(g);

							if(bossEngaged==true)
							{
								drawEnemies(g);
							}

							updateEnemyBullets(g);

							// Fireballs are drawn for the codes 119 and 121 only in action 19.
							if( (respawned == false) && (fallTicks<22))
							{
								if( (player.getCode() == 119) || (player.getCode() == 121))
								{
									if( player.getAction() == 19)
									{
										drawFireballs(g);
									}
								}
								else {
									drawFireballs(g);
								}
							}

							else if( (respawned == true) && (fallTicks > 22) )
							{
								if( (player.getCode() == 119) || (player.getCode() == 121))
								{
									if( player.getAction() == 19)
									{
										drawFireballs(g);
									}
								}
								else {
									drawFireballs(g);
								}
							}

							updatePickups(g);

							drawCrates(g);
							drawTraps(g);

							if(bossAlive == true)
							{
								drawHints(g);
							}

							handleInput();
							drawHud(g);

						if (player.getAction() == 6 && dragTarget >= 0)
						{

							if (player.getCode() == 130)
							{
								if (dragLeft && dragTarget != -100) {
									playerX = doorsRight[dragTarget][0] - cameraX - playerWidth / 4;
									playerY = (doorsRight[dragTarget][1] + 47) - cameraY2 + 13;
									dragLeft = false;
									dragTarget = -100;
								}

								if (dragRight && dragTarget != -100) {
									playerX = doorTable[dragTarget][0] + 8 - cameraX + playerWidth / 4;
									if (cameraY2 == 0)
									{
										playerY = (doorTable[dragTarget][1]) - cameraY2 + 60;
									}
									else
									{
										playerY = (doorTable[dragTarget][1] + 47) - cameraY2 + 13;
									}

									dragRight = false;
									dragTarget = -100;
								}

								if (player.getAction() != 23)
								{
									autoPlay = true;
									aiming = false;
									player.setAction(23);
								}
							}
						}

					break;

					case 3:
						 try {
							Thread.sleep(100);
							camera.render(g);
							drawBarrels(g);
							drawFireballs(g);
							drawEnemies(g);
							updateEnemyBullets(g);
							drawEnemies4(g);


							// The level-3 point markers use a frame set that loads on first use.
							if (  playerJumpSprites == null) {
								playerJumpSprites = ResourceLoader.loadSpriteArray(9216);
							}

							for (int m = 0; m < pointX.length; m++) {
								playerJumpSprites[0].draw(g, pointX[m] - cameraX, pointY[m] - cameraY2 , 0);
							}

							updatePickups(g);
							drawHud(g);


							   if(displ == null) {displ =ResourceLoader.getImage(4097);}

							   if(digitsImage == null) {
								   digitsImage = ResourceLoader.getImage(3075);
							   }

							   drawTimer(g);

						} catch (Exception e) {
							System.out.println(" error in game 1 ");

						}
						break;

					case 4:

						  if(bossAlive == true)
							{
								drawHints(g);
							}
						  	handleInput();
							break;

					case 5:
					 try {
					Thread.sleep(100);
					camera.render(g);
					drawDoors(g);


					drawEnemies(g);

					drawLamps(g);
					updateEnemyBullets(g);
					drawProjectiles(g);
					drawFireballs(g);
					drawEnemies4(g);
					drawLadders(g);
					drawScenery(g);
					drawHostageEvent(g);
					updatePickups(g);


					if(bossAlive == true)
					{
						drawHints(g);
					}

					handleInput();
					drawHud(g);

				} catch (Exception e) {

					System.out.println(" error in game 2 ");

				}
						break;



					case 6:
					break;


					default:
						 g.setColor(0xff0000);
						 TextRenderer.drawText(g, "LEVEL  "+levelType, 64, 55, 1, Graphics.TOP|Graphics.HCENTER);
						 TextRenderer.drawText(g, "SORRY! ONLY  '6'  LEVELS", 64, 80, 1, Graphics.TOP|Graphics.HCENTER);
						break;
		}

		g.setClip(116, 147, 12, 13);
		DrawHelper.drawImage(g, corner, 116, 147, Graphics.TOP|Graphics.LEFT);
		hudDrawn=true;
	}
	/**
	 * Counts down and draws the level-3 timer; at 0 seconds the game is lost (106).
	 */
	public void drawTimer(Graphics g)
	{
		updateTimer();

		DrawHelper.drawImage(g, displ, panelLeft, panelPad, Graphics.TOP|Graphics.LEFT);

		drawDigits(g, timeLeft);
		 if (timeLeft <= 0) {
			playState = 106;
		}
	}


	/**
	 * Splits the seconds into tens and units, for example 47 into 4 and 7, and draws them after
	 * fixed leading cells from a strip of 6 x 7 px digit cells.
	 */
	public void drawDigits(Graphics g, int val)
	{
		counters[0] = val / 10;
		counters[1] = val % 10 ;

		for (int j = 0; j < counters.length; j++)
		{
			drawClippedImage(g, digitsImage, 6, 7, panelLeft+4, panelPad+5+4, 0, false);

			drawClippedImage(g, digitsImage, 6, 7, panelLeft+5+7, panelPad+5+4, 0, false);
			drawClippedImage(g, digitsImage, 6, 7, panelLeft+5+10, panelPad+5+4, 10, false);

			drawClippedImage(g, digitsImage, 6, 7, panelLeft+5+18, panelPad+5+4, counters[0], false);
			drawClippedImage(g, digitsImage, 6, 7, panelLeft+5+26, panelPad+5+4, counters[1], false);
		}

	}
	/**
	 * Takes one second off timeLeft whenever a full second has passed since prevT. prevT starts at
	 * 0 after resetFlags, so the first call always counts one.
	 */
	public void updateTimer() {
			curT = System.currentTimeMillis();

			if ( ((curT - prevT) / 1000) >= 1)
			{
				timeLeft--;
				prevT = System.currentTimeMillis();
			}

	}

	public void drawLevelComplete(Graphics g) {

			// Fill-in the background
			 g.setColor(0x000000);
			 g.fillRect(0,0, getWidth(), getHeight());
			 g.setColor(0xffffffff);
			 g.drawString("LEVEL COMPLETE",20, (VIEW_H/4)+12, Graphics.TOP|Graphics.LEFT);
			 g.drawString("Mission Accomplished!",10, (VIEW_H/3)+30, Graphics.TOP|Graphics.LEFT);
			 buttons.drawButton(g, "OK", 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
	}

	public void drawGameOver(Graphics g) {

		// Fill-in the background
		g.setColor(0x000000);
		g.fillRect(0,0, getWidth(), getHeight());
		g.setColor(0xffffffff);
		g.drawString("Terror Wins Again!",19, (VIEW_H/3)+16, Graphics.TOP|Graphics.LEFT);
		buttons.drawButton(g, "OK", 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
	}


	public void drawMissionComplete(Graphics g) {

		// Fill-in the background
		g.setColor(0x000000);
		g.fillRect(0,0, getWidth(), getHeight());
		g.setColor(0xffffffff);
		g.drawString("LEVEL COMPLETE",20, (VIEW_H/4)+12, Graphics.TOP|Graphics.LEFT);
		g.drawString("Mission Accomplished!",10, (VIEW_H/3)+30, Graphics.TOP|Graphics.LEFT);
		buttons.drawButton(g, "OK", 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
	}

	/**
	 * Empties the list and adds the five entries in the order handleKeyAction numbers them: 1
	 * start, 2 help, 3 about, 4 credits, 5 exit.
	 */
	private void buildMenu()
	{
		// Resets the state of the menu to the default.
		size = size();
		for (int i = 0; i < size; i++) {
			delete(0);
		}

		setTitle("MENU");
		append2("Start Game");
		append2("Help");
		append2("About");
		append2("Credits");
		append2("Exit");
	}


	/**
	 * Keeps selectedIndex inside a window of indentPx (7) rows. Example with 10 items: moving from
	 * 6 to 7 gives rows 1 to 7, and wrapping back to 0 gives rows 0 to 6. The window is then cut
	 * to the item count and to row 0.
	 */
	private void updateScrollWindow()
	{
			// Determine the scrolling window.
			if (selectedIndex < firstVisible) {
				firstVisible = selectedIndex;
				lastVisible = firstVisible + indentPx - 1;
			} else if (selectedIndex > lastVisible) {
				lastVisible = selectedIndex;
				firstVisible = lastVisible - indentPx + 1;
			} else if ((lastVisible - firstVisible) < (indentPx - 1)) {
				firstVisible--;
			}

			if (lastVisible >= count) {
				lastVisible = count - 1;
			}

			if (firstVisible < 0) {
				firstVisible = 0;
			}
	}

    
    
    

  
    
   
    public Image backImage;
    public Image imgTitle;
    public Image imgLogo;

    
    
    
    
   
      
    Actor exitActor;
    Actor keyActor;
    

    
    Animation leftAnim;
    
    Animation bottomZone;
    
    
    Sprite[] bgSprites;
   
    
           
    
    
    
    
       
    
    
    
   
     
   	
   	
   	
   	/**
   	 * Row layout of the menu list: a 15 px line height plus a 3 px gap between rows.
   	 */
   	public int lineHeight=15;
   	public int lineGap=3;
   	
   	
   	
    
  
     String textBuf;
    
   	
   	
        
    
    /** Anchor of the empty-list message */
    int emptyAnchor = 20;
    

    /** Array of all items in this list */
    String[] items2 = new String[maxLines];

   
    /** The first visible item index in relation to the overall list of items */
    /** The last visible item index in relation to the overall list of items */
   
    int lineSpacing = 15;
    /** Number of rows visible at once */

    static Image imgBgA;
    static Image imgBgB;    
    static Image briefingLeft;	
    short blinkPhase = 15;

    

    
    
    Actor leadActor;
    Actor centerItem;
    Actor lastActor;
    /**
     * Three rotations of 1, 2, 3, one of which shuffleSelections copies into chosenOrderA.
     */
    int combos3[][] ={
	{ 1,2,3 },
	{ 2,3,1 },
	{ 3,1,2 }
        };
    
    
   
    int chosenOrderA[] = { 1,2,3 };
    /**
     * All six orders of 4, 5, 6 here and of 1, 2, 3 in comboTableB.
     */
    int comboTableA[][] = {
    	   { 5,4,6 },
	   { 4,5,6 },
           { 6,4,5 },
           { 5,6,4 },
           { 4,6,5 },
           { 6,5,4 },
    	};
           
    int comboTableB[][] ={
           { 3,1,2 },
	   { 1,2,3 },
           { 2,3,1 },
           { 1,3,2 },
           { 3,2,1 },
           { 2,1,3 },
           };
           

    
    int orderB[] = { 1,2,3 };
    int orderA[] = { 4,5,6 };
    
    
    int pickIndex = 0;
    
    int damage=0;
   
    /**
     * Row last picked from combos3, -1 before any pick.
     */
    int comboIndex = -1;
       
    
    boolean flagA =false ;
    boolean flagB =false;
    boolean flagC =false;
    boolean flagD =false;

    
    int lastInput = -555;
    boolean flagE2;
    boolean flagF2;
    
									

    
    
    
    int counterA;
    int counterB;
    long frameTimeA;
    long frameTimeB;
    long frameTimeC;
    long frameTimeD;
    int counterC;

  
   /**
    * Menu list actions. -2 moves down and -1 up, both wrapping: with 5 items, down from 4 gives 0
    * and up from 0 gives 4. -5 or -6 opens the selected entry: start sets up level 1 and the story
    * (playState 100 in STATE_GAME 5), help, about and credits fill a text page (4), and exit opens
    * the prompt (7).
    */
   public void handleKeyAction(int key) {
    
     
      switch (key) {
          
          case -2:
          if( count > 0)
	{
        selectedIndex = (selectedIndex + 1) % count;
        updateScrollWindow();
	}
         break;
          

          case -1:
			if (this.count > 0) {
				selectedIndex = (selectedIndex - 1)%this.count;
				if (selectedIndex < 0) {
					selectedIndex += this.count;
				}
			updateScrollWindow();
			}
            
           
          break;
          
          
          case -5:
          case -6:     
                
                int SelectedIndex=getSelectedIndex();
                 switch(SelectedIndex+1){
                  case 0:
                      
                      STATE_GAME=5;
                      
                      
                 }
       
                 switch(SelectedIndex+1){
                     case 1:
                         
                         levelType=1;
                         
                    lives=0;
                      
                        mTitle ="STORY";
    
                        mText="You are the newest recruit of the elite Indian Counter-Terrorism Commando Force - D3, designed specially to handle terrorist scenarios with deadly force. It's Dadagiri against Terrorism - Indian style!";
      
                      
                   playState=100;
                   STATE_GAME=5;
                   
                   break;   
                   
                   case 2:
                         // Help
      
                          mTitle="HELP";
                     
                     mText     ="Normal Mode: ^^ 4/Left Arrow - Run Left 6/Right Arrow - Run Right 5/Ok - Shoot/Perform ^Melee Attack ^2/Up Arrow - Climb Up ^3 - Jump to the Right ^1 - Jump to the Left ^8/Down Arrow - Crouch/Climb Down ^7 - Ground Somersault to the Left ^9 - Ground Somersault to the Right ^# - Manual Reload ^^ ";
     
           STATE_GAME=4;                     
                   
                        break;
                        
                        case 3:
                            //About
                            
                       
                             mTitle="ABOUT";
                             mText="D3 Commando Force^v1.1.1^June, 2010^ (c) 2010 Example Media^ (c) 2010 Sample Games Ltd.^Developed by Studio North ^(Sample Games Ltd.)^All Rights Reserved.^support@games.example^www.games.example";
                             STATE_GAME=4;
                           
                             break;
                             
                             
                       case 4:
                     
                             //Credit
                        mTitle ="CREDITS";
  
     
     mText="CEO^Alex Morgan^^COO^Blake Turner^^Studio Head^Casey Reed^^Studio Manager^Dana Ellis^^Game Designer^Evan Brooks^^Team Lead^Finn Carter^^Programmers^Gale Foster^Harper Lane^Ira Walsh^Jordan Price^Kai Bennett^Lee Dawson^^Art Lead^Miles Hale^^Graphic Team Lead^Noel Grant^^Graphic Designers^Owen Pike^Parker Stone^Quinn Avery^Riley Shaw^Sam Fletcher^Taylor Moss^Uma Sloane^Val Kendrick^^QA Lead^Wes Harlow^^Specialist QA^Xan Mercer^^Team Lead^Yael Porter^^Quality Assurance^Zane Holt^Abe Wilder^^Sound^Bo Landry";
            STATE_GAME=4;                         
     
                         break;
                         
                          case 5:
                         
                      
                              STATE_GAME=7;   
                             break;
                             
                             
                    }
                      
                  break;
          
          }
       
  }
    

   /**
    * Alternates blinkPhase between 15 and 10 on every menu tick.
    */
   public void toggleBlink()
    {
        if ( blinkPhase == 15 )
        {
            blinkPhase = 10;
        }
        else if ( blinkPhase == 10 )
        {
            blinkPhase = 15;
        }
    }  
   
  
   
   /**
    * Draws the menu rows from firstVisible to lastVisible, 18 px apart, starting 15 px down inside
    * a 10 px shift. Visible row 2 therefore has its text at y 15 + 36 + 3 + 10 = 64 on screen. The
    * selected row gets the highlight image and yellow text, and arrows show when rows exist above
    * or below the window.
    */
   public void paintList(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0,0,128,160);
        
        int index = 0;
          
        g.setColor(0xFFFFFF);
          
          
        if (count > 0)
	{
	
	    g.translate(0, 10);
  
        // draw list items
        for (int i = firstVisible; i <= lastVisible; i++)
        {
           
         
            if (selectedIndex == i)
            {

            // highlight the selected row
        
                if(lastVisible!=5){
                    if(i%2==0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                             
                      }
                       
                 }else{
                      if(i%2!=0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                             
                      }
                     
                        
                    }
                
                
                 if(lastVisible!=5){
                    if(i%2==0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                             
                      }
                       
                 }else{
                      if(i%2!=0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap)),Graphics.TOP|Graphics.LEFT);
                             
                      }
                     
                        
                    }
                
                                    
                    g.setColor(0xfff200);
	    
            }
            

            else{
                
               
                g.setColor(0xFFFFFF);
            }
            
              
            if(lastVisible==5){
                
               if(i%2==0){
                 buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
            
         }else{
            
      buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
         }
               
                
            }    else{
            
             if(i%2==0){
                 buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
            
         }else{
            
      buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
         }
            
            }
             
            index++;
        }
        
         g.translate(0, -10);
        
    
        }
        else  //empty list
        {
            
            buttons.drawString(g, "No Data",
                                  (screenWidth-buttons.stringWidth(textBuf))/2+1, 
                                  lineHeight,  emptyAnchor);
        }
       
        
        g.setColor(0x000000);    
        buttons.drawString(g,"SELECT",1,screenHeight-1,Graphics.LEFT|Graphics.BOTTOM);  
            
         
       // Draw up arrow
        if (firstVisible > 0)
        {
          
                if(imgBgA!=null) 
                {
	          DrawHelper.drawImage(g,  imgBgA, screenWidth - 5,lineHeight, Graphics.TOP | Graphics.RIGHT);
	    
                }
        }
        
        // Draw down arrow
        if (lastVisible < count - 1)
        {
            
               if(imgBgB!=null)
              {
                DrawHelper.drawImage(g, imgBgB, screenWidth - 5,lineHeight + (indentPx - 1) * (lineSpacing + lineGap), Graphics.TOP | Graphics.RIGHT);
    
               }
        }
        
    }
   
      
      /**
       * Clears the level's actors, images and combo-round values.
       */
      public void resetState()
      {
        
        exitActor=null; 
        keyActor=null;
	currentItem=null;
        leadActor=null;
        centerItem=null;
        lastActor=null;
       
        bottomZone=null;
        
        leftAnim=null;        
        backgroundSprites=null;
        bgSprites=null;
        
        imgTitle=null;
        imgLogo=null;
        backImage=null;
        
        frameSet=null;
        
	
	damage = 0;
        comboIndex = -1;
        pickIndex = 0;
    
        flagA =false ;
        flagB =false;
        flagC =false;
        flagD =false;
	counterA = 0;
        counterB = 0;
        frameTimeA = 0;
        frameTimeB = 0;
        frameTimeC = 0;
        frameTimeD = 0;
        counterC=0;
   

  	lastInput = -555;
 	flagE2 = false;
 	flagF2 = false;

      }
    
   
   /**
    * Draws random.nextInt() % count, which can be negative, until the value falls in start..last.
    * Example: (0, 2, 10) keeps only 0, 1 or 2 out of -9..9, each equally likely. start..last must
    * overlap -(count - 1)..count - 1, or the loop never ends.
    */
   public static int randomInRange(int start, int last,int count) 
	{ 
	   int random_number;

	   do
	   {
	   	random_number = random.nextInt() % count;
	   	
	   }while (random_number < start || random_number > last);

	   return random_number;
	}
   
   /**
    * Picks random orders: a row of combos3 into chosenOrderA, and rows of comboTableA and
    * comboTableB into orderA and orderB. Example: combo row 1 {2, 3, 1} and comboTableB row 0 {3,
    * 1, 2} give damage = chosenOrderA[2] = 1.
    */
   public void shuffleSelections()
   {

 		// pick a row for the first order
 		comboIndex = this.randomInRange(0,2,10);
 		for (int i=0;i < 3;i++)
 		{
 			this.chosenOrderA[i] = this.combos3[this.comboIndex][i];
 		}

 		// pick a row from the first table
 		int order = this.randomInRange(0,5,10);
 		for (int i=0;i < 3;i++)
 		{
 			this.orderA[i] = this.comboTableA[order][i];
 		}
 		
 		// pick a row from the second table
 		order = this.randomInRange(0,5,10);
 		for (int i=0;i < 3;i++)
 		{
 			this.orderB[i] = this.comboTableB[order][i];
 		}
 		
 		// value of the first order at the position given by the second table's first entry
 		this.damage = this.chosenOrderA[this.orderB[0]-1]; 
   }
    
    
    /** append text at the end and increase element count */
    public void append2(String nnn)
    {
        
        
        // Adds the item at the end. The visible window grows with it until it holds 7 rows, so all
        // five menu entries show.
        items2[count] = nnn; 
       count++;
       
      // extend the visible window while it has room
        if ( ( lastVisible - firstVisible < indentPx - 1) && ( lastVisible < count - 1))
        {
            lastVisible++;        
        }
        
    }

    public void setTitle(String t)
    {
        textBuf = t;
    }
    
    
    
   
    public int getSelectedIndex()
    {
        return selectedIndex;
    }
    
    
    public int size()
    {
        return this.count;
    }
    
    
    
    /*
     * Removes the item at the given index and shifts the following items up.
     */
    public void delete(int index)
    {
        // Removes an item by shifting the later ones left. If the selection was on the last row
        // and is now past the end, it moves up one. An index at or past count does nothing.
        if (( index < count) && (count > 0))
        {
            for ( int i=index; i < count; i++ )
            {
                items2[i] = items2[i+1];
            }
                        
            items2[count] = null;
            
            count--;

            if (( selectedIndex >= count) && 
                (selectedIndex != 0) &&
                (lastVisible == selectedIndex))
            {
                selectedIndex--;
            }
        }
        else
        {
            return;
        }

        updateScrollWindow();   
    }
    
    
    
    
    /**
     * Drops the splash and title images and asks the loader to unload; runs when the title gives
     * way to the menu.
     */
    public void releaseImages()
    {
        
        cachedImageA = null;
        cachedImageB = null;
        arrowUpImage = null;
        arrowDownImage = null;
        
        ResourceLoader.unloadResources();
        System.gc();
        
    }
    
    
    

    /**
     * Per enemy of the second kind: set once the player first enters its sight box. The enemy then
     * keeps facing and approaching him even after he leaves it.
     */
    public boolean frozenFlags[];
    short hazardTable[][];
    /**
     * Per enemy of the second kind: start point (map x, y) from the level; its sight box is
     * measured from this point.
     */
    short enemyBounds[][];
    /**
     * Per enemy of the second kind: width added to the sight box.
     */
    short enemyWidths[];
    public static short enemyY[];
    /**
     * Map y of each enemy of the second kind.
     */
    public static short enemyY2[];
    boolean done;
    byte enemyIndex2;
    byte enemyWidthsBytes[];
    byte enemyHeights[];
    public static boolean alive[];
    /**
     * Toggles between 0 and 1, so updateAttack re-sets the enemy's action only on every second
     * call.
     */
    public byte slideDir = 0;

    /**
     * On every second call, sets the enemy numbered enemyNo to aim (action 5), or to action 6
     * while the player crouches (halted) or shows frame 18.
     */
    public void updateAttack(int tick, boolean active)
    {
        if (!halted && player.getFrameId() != 18)
        {
            slideDir++;
            if (slideDir > 1)
            {
                slideDir = 0;
                if (levelType == 3 && tileMap[(enemyX[enemyNo] - cameraX) / tileWidth][(enemyY[enemyNo] - cameraY2) / tileHeight] == 230
                        && tileMap[(enemyX[enemyNo] - cameraX) / tileWidth][(enemyY[enemyNo] - cameraY2) / tileHeight] == 230)
                {
                    enemies[enemyNo].setAction(5);
                    return;
                }
                enemies[enemyNo].setAction(5);
            }
        } else
        {
            slideDir++;
            if (slideDir > 1)
            {
                slideDir = 0;
                enemies[enemyNo].setAction(6);
                return;
            }
        }
    }

    /**
     * Updates each enemy of the second kind within -64..192 px of the view. In level 5, walking
     * into a door zone starts that door's event with the enemy as trigger, and the enemy dies.
     * Otherwise it idles until the player enters its sight box, then approaches to within 20 px;
     * touching him kills him (code 4). Player shots count as 6 x 2 boxes: the third hit kills the
     * enemy, and earlier hits play action 3 with its direction flipped from the approach.
     */
    public void updateEnemies2(int tick)
    {
        for (enemyIndex2 = 0; enemyIndex2 < enemies4.length; enemyIndex2++)
            if (enemy4Xs[enemyIndex2] - camera.getViewX() >= -64 && enemy4Xs[enemyIndex2] - camera.getViewX() <= 192)
            {
                if (levelType == 5)
                {
                    for (int door = 0; door < doorPositions.length; door++)
                        if (intersects(enemy4Xs[enemyIndex2] - cameraX - enemyWidthsBytes[enemyIndex2] / 2, enemyY2[enemyIndex2] - cameraY2 - enemyHeights[enemyIndex2], enemyWidthsBytes[enemyIndex2], enemyHeights[enemyIndex2], doorPositions[door][0] - cameraX + 15, doorPositions[door][1] - cameraY2 - 25, 15, 10) && deathY != door)
                        {
                            deathY = door;
                            hit = true;
                            actionState = 2;
                            enemy4Alerted[enemyIndex2] = true;
                            if (enemies4[enemyIndex2].getAction() != 2)
                                enemies4[enemyIndex2].setAction(2);
                        }

                }
                attacking2 = enemies4[enemyIndex2].animate(tick);
                // Sight box: from 128 px left of the start point to the enemy's width past it, as
                // tall as the current frame.
                if (!intersects(playerX, playerY - playerHeight, playerWidth, playerHeight, (enemyBounds[enemyIndex2][0] - cameraX) - 128, enemyBounds[enemyIndex2][1] - enemyHeights[enemyIndex2] - cameraY2, enemyWidths[enemyIndex2] + 128, enemyHeights[enemyIndex2]) && (!frozenFlags[enemyIndex2] || enemy4Alerted[enemyIndex2]))
                {
                    alive[enemyIndex2] = false;
                    if (!attacking2 && !enemy4Alerted[enemyIndex2])
                        enemies4[enemyIndex2].setAction(1);
                } else
                {
                    // player is in range: turn towards him and walk closer
                    frozenFlags[enemyIndex2] = true;
                    if (playerX + cameraX < enemy4Xs[enemyIndex2])
                    {
                        enemies4[enemyIndex2].setDirection(0);
                        if (enemy4Xs[enemyIndex2] - (playerX + cameraX) > 20 && !enemy4Alerted[enemyIndex2])
                            enemy4Xs[enemyIndex2] -= 2;
                    } else
                    {
                        enemies4[enemyIndex2].setDirection(2);
                        if (playerX + cameraX - enemy4Xs[enemyIndex2] > 20 && !enemy4Alerted[enemyIndex2])
                            enemy4Xs[enemyIndex2] += 2;
                    }
                    // Contact box: 8 px left of the enemy and 20 px wider than its frame.
                    if (intersects(playerX - playerWidth / 3, playerY - playerHeight, playerWidth, playerHeight, (enemy4Xs[enemyIndex2] - cameraX) - 8, enemyY2[enemyIndex2] - cameraY2 - enemyHeights[enemyIndex2], enemyWidthsBytes[enemyIndex2] + 20, enemyHeights[enemyIndex2]) && !enemy4Alerted[enemyIndex2])
                    {
                        enemies4[enemyIndex2].setAction(2);
                        enemy4Alerted[enemyIndex2] = true;
                        enemy4Timers[enemyIndex2] = 0;
                        hurt = true;
                        damageLevel = initialHits;
                    } else
                    if ((!attacking2 || enemies4[enemyIndex2].getAction() != 0) && !enemy4Alerted[enemyIndex2])
                        enemies4[enemyIndex2].setAction(0);
                }
                // Frame size and actor position are refreshed after the moves, so the shot test
                // below uses this frame's box.
                enemyWidthsBytes[enemyIndex2] = (byte)enemies4[enemyIndex2].getAnimation().getFrameWidth(enemies4[enemyIndex2].getDirection());
                enemyHeights[enemyIndex2] = (byte)enemies4[enemyIndex2].getAnimation().getFrameHeight(enemies4[enemyIndex2].getDirection());
                enemies4[enemyIndex2].setPosX(enemy4Xs[enemyIndex2] + enemies4[enemyIndex2].getOffsetX());
                enemies4[enemyIndex2].setPosY(enemyY2[enemyIndex2] + enemies4[enemyIndex2].getOffsetY());
                // shots that hit this enemy or left the screen are removed
                for (int shot = 0; shot < shots.size(); shot++)
                    if (!enemy4Alerted[enemyIndex2] && intersects(((Shot)shots.elementAt(shot)).x, ((Shot)shots.elementAt(shot)).y, 6, 2, enemy4Xs[enemyIndex2] - cameraX - enemyWidthsBytes[enemyIndex2] / 2, enemyY2[enemyIndex2] - cameraY2 - enemyHeights[enemyIndex2], enemyWidthsBytes[enemyIndex2], enemyHeights[enemyIndex2]) && !enemy4Alerted[enemyIndex2])
                    {
                        shots.removeElementAt(shot);
                        enemy4Timers[enemyIndex2]++;
                        if (enemy4Timers[enemyIndex2] == maxHits)
                        {
                            enemies4[enemyIndex2].setAction(2);
                            enemy4Alerted[enemyIndex2] = true;
                            enemy4Timers[enemyIndex2] = 0;
                        } else
                        if ((!attacking2 || enemies4[enemyIndex2].getAction() != 3) && enemies4[enemyIndex2].getAction() != 2)
                        {
                            if (playerX + cameraX < enemy4Xs[enemyIndex2])
                                enemies4[enemyIndex2].setDirection(2);
                            else
                                enemies4[enemyIndex2].setDirection(0);
                            enemies4[enemyIndex2].setAction(3);
                        }
                    } else
                    if (((Shot)shots.elementAt(shot)).x <= 10 || ((Shot)shots.elementAt(shot)).x >= 118)
                        shots.removeElementAt(shot);

            }

    }


    /**
     * Wall and ground probing from tileMap, done only while the player is fully on screen. It sets
     * blockedRight and atExit from walls up to 12 px ahead on each side, and sets blocked from the
     * ground under the player or along this frame's fall. It also stops state 21 or 22 against a
     * ceiling, and in level 2 handles doors and hazards. Wall and ground codes differ per level:
     * 45 and 230 in level 3, 6 and 48 in level 5.
     */
    public void checkCollisions2()
    {
        if (playerX - playerWidth / 2 > 0 && playerX + playerWidth / 2 < 128 && playerY - playerHeight > 0 && playerY < 160) {
            try {
                // walls to the right of the player
                switch (levelType) {
                    case 2: // '\002'
                    {
                        int offset = 12;
                        do
                        {
                            if (offset <= 0)
                                break;
                            if ((tileMap[(player.getX() + playerWidth / 2 + offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 104 || tileMap[(player.getX() + playerWidth / 2 + offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 79) && player.getDirection() == 0)
                            {
                                if (player.getAction() != 22 && player.getAction() != 23 && player.getAction() != 2 && player.getAction() != 26 && player.getAction() != 24)
                                    player.setAction(1);
                                blockedRight = false;
                                break;
                            }
                            blockedRight = true;
                            offset--;
                        } while (true);
                        break;
                    }

                    case 3: // '\003'
                    {
                        // Level 3 scans 0 to 11 px past the player's right edge at foot height.
                        // Tile 45 while he faces direction 0 stops him and clears blockedRight.
                        int offset = 0;
                        do
                        {
                            if (offset >= 12)
                                break;
                            if (tileMap[(player.getX() + playerWidth / 2 + offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 45 && player.getDirection() == 0)
                            {
                                player.setAction(1);
                                blockedRight = false;
                                break;
                            }
                            blockedRight = true;
                            offset++;
                        } while (true);
                        break;
                    }

                    case 5: // '\005'
                        if (player.getAction() != 13 && player.getAction() != 14 && player.getAction() != 16 && player.getAction() != 17 && player.getAction() != 15)
                        {
                            int offset = 0;
                            do
                            {
                                if (offset >= 12)
                                    break;
                                if (tileMap[(player.getX() + playerWidth / 2 + offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 6 && player.getDirection() == 0)
                                {
                                    player.setAction(1);
                                    blockedRight = false;
                                    break;
                                }
                                blockedRight = true;
                                offset++;
                            } while (true);
                        }
                        break;

                    default:
                        break;
                }

                // walls to the left of the player
                switch (levelType)
                {
                    case 2: // '\002'
                    {
                        int offset = 12;
                        do
                        {
                            if (offset <= 0)
                                break;
                            if ((tileMap[(player.getX() - playerWidth / 2 - offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 105 || tileMap[(player.getX() - playerWidth / 2 - offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 79) && player.getDirection() == 2)
                            {
                                if (player.getAction() != 22 && player.getAction() != 23 && player.getAction() != 21 && player.getAction() != 2 && player.getAction() != 26 && player.getAction() != 24)
                                    player.setAction(1);
                                atExit = false;
                                break;
                            }
                            atExit = true;
                            offset--;
                        } while (true);
                        break;
                    }

                    case 3: // '\003'
                    {
                        int offset = 0;
                        do
                        {
                            if (offset >= 12)
                                break;
                            if (tileMap[(player.getX() - playerWidth / 2 - offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 45 && player.getDirection() == 2)
                            {
                                player.setAction(1);
                                atExit = false;
                                break;
                            }
                            atExit = true;
                            offset++;
                        } while (true);
                        break;
                    }

                    case 5: // '\005'
                        if (player.getAction() != 13 && player.getAction() != 14 && player.getAction() != 16 && player.getAction() != 17 && player.getAction() != 15)
                        {
                            int offset = 0;
                            do
                            {
                                if (offset >= 12)
                                    break;
                                if (tileMap[(player.getX() - playerWidth / 2 - offset + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight] == 6 && player.getDirection() == 2)
                                {
                                    player.setAction(1);
                                    atExit = false;
                                    break;
                                } else
                                    atExit = true;
                                offset++;
                            } while (true);
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception exception)
            {
                System.out.println("Exp in Wall col tile");
            }
            // Walking states: ground is looked for under the player's centre and 2 and 4 px behind
            // him (against his direction), so he does not drop while his back foot still stands on
            // an edge.
            if (player.getAction() != 21 && player.getAction() != 22 && player.getAction() != 23 && player.getAction() != 24 && player.getAction() != 6 && player.getAction() != 3) {
                // ground tiles under the player and just behind him
                short health = 0;
                short nextpos = 0;
                short tridder = 0;
                try {
                    health = tileMap[(player.getX() + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight];
                    if (player.getDirection() == 0) {
                        nextpos = tileMap[(player.getX() - 2 + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight];
                        tridder = tileMap[(player.getX() - 4 + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight];
                    }
                    if (player.getDirection() == 2) {
                        nextpos = tileMap[(player.getX() + 2 + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight];
                        tridder = tileMap[(player.getX() + 4 + cameraX) / tileWidth][(player.getY() + cameraY2) / tileHeight];
                    }
                } catch (Exception exception) {
                    System.out.println(" EX   " + exception);
                }
                switch (levelType) {
                    case 2: // '\002'
                        if (tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] == 0) {
                            playerY -= 8;
                        }
                        if (health != 109 && health != 101 && health != 110 && health != 108 && nextpos != 109 && nextpos != 101 && nextpos != 110 && nextpos != 108 && tridder != 109 && tridder != 101 && tridder != 110 && tridder != 108 && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 0) {
                            blocked = true;
                            break;
                        }
                        if (player.getFrameId() == 18) {
                            if (playerX > 3840 - cameraX) {
                                autoPlay = true;
                            } else {
                                autoPlay = false;
                            }
                        }
                        if (player.getFrameId() == 138) {
                            player.setAction(1);
                        }
                        if (health != 109 && nextpos != 109 && tridder != 109) {
                            if (health == 101 || nextpos == 101 || tridder == 101) {
                                playerY -= playerY % 8;
                            }
                        } else {
                            playerY -= playerY % 8;
                        }
                        blocked = false;
                        break;
                    case 3: // '\003'
                        // Level 3: a step tile (236 to 244) at the feet lifts the player 8 px.
                        // Without ground tile 230 at any of the three probes, he falls.
                        if (tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] >= 236 && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] <= 244) {
                            playerY -= 8;
                        }
                        if (health != 230 && nextpos != 230 && tridder != 230) {
                            blocked = true;
                            break;
                        }
                        blocked = false;
                        break;
                    case 5: // '\005'
                        // Level 5: tiles 36 to 42 at the feet lift the player 8 px. Standing on 48
                        // sets dodging and resets the fall counter combo; otherwise he falls.
                        if (tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] >= 36 && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] <= 42) {
                            playerY -= 8;
                        }
                        if (health != 48 && nextpos != 48 && tridder != 48) {
                            dodging = false;
                            blocked = true;
                            break;
                        }
                        dodging = true;
                        blocked = false;
                        combo = 0;
                        break;
                    default:
                        break;
                }
            } else if (player.getAction() != 21 && player.getAction() != 22 && player.getAction() != 1 && player.getAction() != 23 && player.getAction() != 24 && player.getAction() != 6 && player.getAction() != 8 && player.getAction() != 25) {
                if (player.getAction() == 24 && player.getAction() != 6 && !actionHeld && levelType == 2 && player.getFrameId() == 147) {
                    autoPlay = false;
                    aiming = true;
                    player.setAction(1);
                    blocked = true;
                }
            } else {
                // Airborne states: each pixel of this frame's vertical offset is probed under the
                // centre and both edges, with map bounds checked, and landing needs ground under
                // all three.
                if (player.getFrameId() == 147)
                    player.setAction(1);
                if (player.getOffsetY() > 0) {
                    // look for ground along the fall distance of this frame
                    for (int dy = 0; dy < player.getOffsetY(); dy++) {
                        short health = 0;
                        short nextpos = 0;
                        short tridder = 0;
                        if (levelType == 3) {
                            if ((player.getX() + cameraX) / tileWidth < mapColumns && (player.getY() + cameraY2 + dy) / tileHeight < mapRows) {
                                health = tileMap[(player.getX() + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() + playerWidth / 2 + cameraX) / tileWidth < mapColumns && (player.getY() + cameraY2 + dy) / tileHeight < mapRows) {
                                nextpos = tileMap[(player.getX() + playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() - playerWidth / 2 + cameraX) / tileWidth < mapColumns && (player.getY() + cameraY2 + dy) / tileHeight < mapRows) {
                                tridder = tileMap[(player.getX() - playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                        } else if (levelType == 2 || levelType == 5) {
                            if ((player.getX() + cameraX) / tileWidth < mapColumns && (player.getY() + cameraY2 + dy) / tileHeight < mapRows) {
                                health = tileMap[(player.getX() + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() + playerWidth / 2 + cameraX) / tileWidth < mapColumns && (player.getY() + cameraY2 + dy) / tileHeight < mapRows) {
                                nextpos = tileMap[(player.getX() + playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() - playerWidth / 2 + cameraX) / tileWidth < mapColumns && (player.getY() + cameraY2 + dy) / tileHeight < mapRows) {
                                tridder = tileMap[(player.getX() - playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                        }
                        switch (levelType) {
                            case 2: // '\002'
                                if (health != 101 && health != 109 && health != 110 && health != 108 && nextpos != 101 && nextpos != 109 && nextpos != 110 && nextpos != 108 && tridder != 101 && tridder != 109 && tridder != 110 && tridder != 108 && tileMap[(playerX + cameraX) / tileWidth][(playerY + cameraY2) / tileHeight] != 0) {
                                    break;
                                }
                                player.setAction(1);
                                blocked = false;
                                break;
                            case 3: // '\003'
                                if ((health == 230 || health == 45) && (nextpos == 230 || nextpos == 45) && (tridder == 230 || tridder == 45)) {
                                    player.setAction(1);
                                    blocked = false;
                                }
                                break;
                            case 5: // '\005'
                                // Level 5 landing needs 48 or 6 under all three probes and snaps
                                // the feet to the tile grid: with 16 px tiles, y 150 becomes 144.
                                if ((health == 48 || health == 6) && (nextpos == 48 || nextpos == 6) && (tridder == 48 || tridder == 6)) {
                                    player.setAction(1);
                                    blocked = false;
                                    playerY -= playerY % tileHeight;
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }

            }
            if (player.getAction() == 22 || player.getAction() == 21) {
                // tile in front of the player's head
                short health = 0;
                if (player.getDirection() == 0) {
                    if ((player.getX() + cameraX + playerWidth / 2) / tileWidth < 552 && (player.getY() - playerHeight + cameraY2) / tileHeight < 552) {
                        health = tileMap[(player.getX() + cameraX + playerWidth / 2) / tileWidth][(player.getY() - playerHeight + cameraY2) / tileHeight];
                    }
                    short nextpos = tileMap[(player.getX() + cameraX + playerWidth / 2) / tileWidth][(player.getY() - playerHeight + 2 + cameraY2) / tileHeight];
                    short tridder = tileMap[(player.getX() + cameraX + playerWidth / 2) / tileWidth][(player.getY() - playerHeight + 4 + cameraY2) / tileHeight];
                } else if (player.getDirection() == 2) {
                    if ((player.getY() - playerHeight + cameraY2) / tileHeight > 0 && (player.getX() + cameraX - playerWidth / 2) / tileWidth > 0) {
                        health = tileMap[(player.getX() + cameraX - playerWidth / 2) / tileWidth][(player.getY() - playerHeight + cameraY2) / tileHeight];
                    }
                    short nextpos = tileMap[(player.getX() + cameraX - playerWidth / 2) / tileWidth][(player.getY() - playerHeight + 2 + cameraY2) / tileHeight];
                    short tridder = tileMap[(player.getX() + cameraX - playerWidth / 2) / tileWidth][(player.getY() - playerHeight + 4 + cameraY2) / tileHeight];
                }
                switch (levelType) {
                    case 2: // '\002'
                        if (health == 1 || health == 76) {
                            autoPlay = false;
                            aiming = false;
                            if (player.getAction() != 25) {
                                player.setAction(25);
                            }
                        }
                        break;
                    // Level 3: tile 45 above the head ends state 21 or 22 at once.
                    case 3: // '\003'
                        if (health == 45) {
                            autoPlay = false;
                            aiming = false;
                            if (player.getAction() != 1) {
                                player.setAction(1);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (levelType == 2) {
                int xcoord = 0;
                int ycoord = 0;
                int newxcoord = 0;
                int newycoord = 0;
                if (player.getDirection() == 0) {
                    xcoord = player.getX() + cameraX + playerWidth / 2;
                    ycoord = player.getY() - playerHeight + cameraY2;
                    newxcoord = player.getX() + cameraX + playerWidth / 2;
                    newycoord = player.getY() + cameraY2;
                } else if (player.getDirection() == 2) {
                    xcoord = (player.getX() + cameraX) - playerWidth / 2;
                    ycoord = player.getY() - playerHeight + cameraY2;
                    newxcoord = (player.getX() + cameraX) - playerWidth / 2;
                    newycoord = player.getY() + cameraY2;
                }
                if (player.getAction() != 23 && player.getAction() != 6 && player.getAction() != 24) {
                    int door = 0;
                    while (door < doorTable.length) {
                        boolean topLeft = false;
                        boolean bottomLeft = false;
                        boolean topCenter = false;
                        boolean bottomCenter = false;
                        boolean topRight = false;
                        boolean bottomRight = false;
                        if (player.getDirection() == 0) {
                            topLeft = intersects(xcoord - playerWidth / 2, ycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            topCenter = intersects(xcoord, ycoord, 3 * tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            bottomLeft = intersects(newxcoord - playerWidth / 2, newycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            topRight = intersects(xcoord + playerWidth / 2, ycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                        } else if (player.getDirection() == 2) {
                            topLeft = intersects(xcoord - playerWidth / 2, ycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            bottomLeft = intersects(newxcoord - playerWidth / 2, newycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            topCenter = intersects(xcoord, ycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            bottomCenter = intersects(newxcoord, newycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            topRight = intersects(xcoord + playerWidth / 2, ycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                            bottomRight = intersects(newxcoord + playerWidth / 2, newycoord, tileWidth, tileHeight, doorTable[door][0], doorTable[door][1], tileWidth, tileHeight);
                        }
                        if ((topLeft || topCenter || topRight) && (player.getAction() == 22 || player.getAction() == 21)) {
                            if (cameraY2 == 0) {
                                playerX = doorTable[door][0] + 8 - cameraX + playerWidth / 4;
                                playerY = doorsRight[door][1] - cameraY2 + 30;
                            } else {
                                playerX = (doorTable[door][0] - cameraX) + playerWidth / 2;
                                playerY = (doorsRight[door][1] + 47) - cameraY2 + 13;
                            }
                            if (player.getAction() != 23 && player.getAction() != 6) {
                                autoPlay = false;
                                aiming = false;
                                player.setAction(23);
                            }
                            break;
                        }
                        if ((bottomLeft || bottomCenter || bottomRight) && player.getAction() == 3) {
                            autoPlay = true;
                            aiming = false;
                            dragRight = true;
                            dragTarget = door;
                            if (player.getAction() != 23 && player.getAction() != 6 && player.getAction() != 3) {
                                autoPlay = true;
                                aiming = false;
                                player.setAction(6);
                            }
                            break;
                        }
                        door++;
                    }
                    for (int rightDoor = 0; rightDoor < doorsRight.length; rightDoor++) {
                        boolean topLeft = false;
                        boolean bottomLeft = false;
                        boolean topCenter = false;
                        boolean bottomCenter = false;
                        boolean topRight = false;
                        boolean bottomRight = false;
                        if (player.getDirection() == 0) {
                            topLeft = intersects(xcoord - playerWidth / 2, ycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            topCenter = intersects(xcoord, ycoord, 3 * tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            bottomCenter = intersects(newxcoord, newycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            topRight = intersects(xcoord + playerWidth / 2, ycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            bottomRight = intersects(newxcoord + playerWidth / 2, newycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                        } else if (player.getDirection() == 2) {
                            topLeft = intersects(xcoord - playerWidth / 2, ycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            bottomLeft = intersects(newxcoord - playerWidth / 2, newycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            topCenter = intersects(xcoord, ycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            bottomCenter = intersects(newxcoord, newycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            topRight = intersects(xcoord + playerWidth / 2, ycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                            bottomRight = intersects(newxcoord + playerWidth / 2, newycoord, tileWidth, tileHeight, doorsRight[rightDoor][0], doorsRight[rightDoor][1], tileWidth, tileHeight);
                        }
                        if ((topLeft || topCenter || topRight) && (player.getAction() == 22 || player.getAction() == 21)) {
                            autoPlay = true;
                            aiming = false;
                            playerX = (doorsRight[rightDoor][0] - cameraX) - playerWidth / 4;
                            playerY = (doorsRight[rightDoor][1] + 47) - cameraY2 + 13;
                            if (player.getAction() != 23 && player.getAction() != 6) {
                                autoPlay = true;
                                aiming = false;
                                player.setAction(23);
                            }
                            break;
                        }
                        if ((bottomLeft || bottomCenter || bottomRight) && player.getAction() == 3) {
                            dragLeft = true;
                            dragTarget = rightDoor;
                            if (player.getAction() != 23 && player.getAction() != 6 && player.getAction() != 3) {
                                autoPlay = true;
                                aiming = false;
                                player.setAction(6);
                            }
                            break;
                        }

                    }

                }
                int health = 0;
                int nextpos = 0;
                if (player.getDirection() == 0) {
                    health = (cameraX + player.getX()) - 6;
                    nextpos = (cameraY2 + player.getY()) - playerHeight;
                } else if (player.getDirection() == 2) {
                    health = (cameraX + player.getX()) - 3;
                    nextpos = (cameraY2 + player.getY()) - playerHeight;
                }
                // Hazards: bestTime walks the rows of hazardTable, skipping row 8, and stops at
                // the first row a 6 px wide probe at the player touches. updatePlayer then reads
                // both hazardHit and that row.
                for (bestTime = 0; bestTime < hazardTable.length; bestTime++) {
                    if (bestTime == 8) {
                        continue;
                    }
                    hazardHit = intersects(health, nextpos, 6, playerHeight, hazardTable[bestTime][0], hazardTable[bestTime][1], tileWidth, tileHeight);
                    if (hazardHit) {
                        done = true;
                        return;
                    }
                }
            }
        }
    }

    /** Allocates what the menu and the levels use, and builds the menu (after the splash). */
    public void startGame() {
        effects = new Vector();
        shots = new Vector();
        effectEntities = new Vector();
        // counters holds the two timer digits for drawDigits.
        counters = new int[2];
        buildMenu();
    }

    /**
     * Reads a level: "level tileWidth tileHeight columns rows", "tile char code colour" lines,
     * "map" and one line of characters a row, then the tables, one line each: a name and its
     * numbers (x y pairs in map pixels; x y action for projectileSpawns). Sizes the per-enemy arrays from them.
     */
    public void loadLevel(int id) {
        String[][] data = ResourceLoader.loadData(id);
        tileWidth = ResourceLoader.num(data[0][1]);
        tileHeight = ResourceLoader.num(data[0][2]);
        mapColumns = ResourceLoader.num(data[0][3]);
        mapRows = ResourceLoader.num(data[0][4]);
        tileMap = new short[mapColumns][mapRows];
        // codes maps a map character (below 128) to its tile code, and colours maps a tile code
        // (below 256) to a colour for the Backdrop. Characters without a tile line map to 0.
        short[] codes = new short[128];
        int[] colours = new int[256];
        for (int i = 1; i < data.length; i++) {
            if (data[i][0].equals("tile")) {
                codes[data[i][1].charAt(0)] = (short) ResourceLoader.num(data[i][2]);
                colours[codes[data[i][1].charAt(0)]] = ResourceLoader.num(data[i][3]);
            } else if (data[i][0].equals("map")) {
                for (int row = 0; row < mapRows; row++) {
                    for (int column = 0; column < mapColumns; column++) {
                        // The map rows are the lines right after "map", one character per column,
                        // stored so that tileMap is looked up by x first and y second.
                        tileMap[column][row] = codes[data[i + 1 + row][0].charAt(column)];
                    }
                }
            }
        }
        camera = new Backdrop(tileMap, tileWidth, tileHeight, colours, screenWidth, screenHeight);

        // Every table line is optional; a missing one gives an empty table, so the loops over it
        // do nothing.
        homes = levelTable(data, "homes", 2);
        patrolRanges = levelList(data, "patrolRanges");
        enemyBounds = levelTable(data, "enemyBounds", 2);
        enemyWidths = levelList(data, "enemyWidths");
        chestTable = levelTable(data, "chestTable", 2);
        short[][] points = levelTable(data, "points", 2);
        doorPositions = levelTable(data, "doorPositions", 2);
        cratePositions = levelTable(data, "cratePositions", 2);
        pillarPositions = levelTable(data, "pillarPositions", 2);
        barrelPositions = levelTable(data, "barrelPositions", 2);
        coinTable = levelTable(data, "coinTable", 2);
        lampPositions = levelTable(data, "lampPositions", 2);
        projectileSpawns = levelTable(data, "projectileSpawns", 3);
        // projectileCount gates loadProjectiles in loadSprites.
        projectileCount = projectileSpawns.length;
        pointX = new int[points.length];
        pointY = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            pointX[i] = points[i][0];
            pointY[i] = points[i][1];
        }

        // The per-enemy arrays are sized from the tables, one slot per homes row and one per
        // enemyBounds row; the initializers then fill in the actors.
        int n = homes.length;
        enemies = new Actor[n];
        enemyX = new short[n];
        enemyY = new short[n];
        activeFlags = new boolean[n];
        enemyDefeated = new boolean[n];
        blockedFlags = new boolean[n];
        animTimers = new byte[n];
        spawnTypes = new byte[n];
        enemyStates = new byte[n];
        enemyDirs = new byte[n];
        seenEnemies = new boolean[n];
        n = enemyBounds.length;
        enemies4 = new Actor[n];
        enemy4Xs = new short[n];
        enemyY2 = new short[n];
        frozenFlags = new boolean[n];
        enemy4Alerted = new boolean[n];
        enemy4Timers = new byte[n];
        deadFlags = new boolean[n];
        enemyWidthsBytes = new byte[n];
        enemyHeights = new byte[n];
        alive = new boolean[n];
        enemyX2 = new short[chestTable.length];
        enemyY3 = new short[chestTable.length];
        doorOpened = new boolean[doorPositions.length];
    }

    /** The numbers of a level's line of that name; none where the level has no such line. */
    private short[] levelList(String[][] data, String name) {
        // Returns the numbers after the name on the first matching line, each parsed with
        // ResourceLoader.num.
        for (int i = 1; i < data.length; i++) {
            if (data[i][0].equals(name)) {
                short[] list = new short[data[i].length - 1];
                for (int k = 0; k < list.length; k++) {
                    list[k] = (short) ResourceLoader.num(data[i][k + 1]);
                }
                return list;
            }
        }
        return new short[0];
    }

    /** A level's line of that name in rows of width numbers. */
    private short[][] levelTable(String[][] data, String name, int width) {
        short[] list = levelList(data, name);
        // Numbers fill rows of the given width in order: 10 20 30 40 with width 2 gives {10, 20}
        // and {30, 40}.
        short[][] table = new short[list.length / width][width];
        for (int k = 0; k < list.length; k++) {
            table[k / width][k % width] = list[k];
        }
        return table;
    }
}
