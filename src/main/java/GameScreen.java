import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends DrawHelper {
	
	private Vector effects;
	private Vector shots;
	private Vector effectEntities;
	
    public static int tileWidth;
    public static int tileHeight;
    public static int mapColumns;
    public static int mapRows;
    public boolean halted;                               
    public Backdrop camera;        
    public short maxHealth = 100 ;                                    
    public byte moveSpeed = 10 ;                                        
    public boolean hurt;                                        
    public boolean dead;                                        
    public byte[] enemy4Timers;                               
    public boolean attacking;                                   
    public boolean bossAlive ;
    
    public static int selectionIndex = 0;
    public static Random random;  
    public static int levelType ;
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
    public static int  playerX;
    public static int  playerY;
    public static boolean blocked ;
    public static boolean autoPlay;

    public static  int playerWidth  ;
    public static  int playerHeight  ; 
    public  static int levelNo ;
    public  static int scrollY ;
    public  static boolean aiming ;
    public static int combo;
    public TextPainter buttons;
    
    Sprite[] decor;
    public static int cameraX;
    public static int cameraY2;
    
    Actor player;
    Actor[] enemies;
    Actor[] items;
    Actor[] bullets;
    Actor[] blocks;
    Actor[] doors;
    Actor[] enemies4;
    Actor[] bosses;
    Actor[] ghosts;
    Actor boss;
   
   
    Animation  leftZone;
    Animation rightZone;
    
    Sprite[] hudSprites;
    
    Animation  startZone;
    Sprite[] tileSprites;
    Sprite[] backgroundSprites;
    Sprite[] effectSprites;
    
    Image fireImage;
    
    boolean hit;
    int lastDoorIndex;
    
    public static Actor[] particles;  
    
    int projectileCount = 0;
   
    private static LayerSet[] layersMain;                                               
    private static LayerSet[] layersAux;  
    
    public int progressCount = 0;
    public boolean powerActive;
    public boolean powerCollected;
    public boolean powerShown;
    public boolean powerUsed;
    public static boolean stageCleared;
    public static byte hitCount;
    public static byte missCount;
    public static byte shotCount;
    public static byte dropCount;
    public boolean actionHeld = false;
    public boolean hurt2 = false;
    public boolean attackQueued = false;
    public boolean jumpQueued = false;
    public int targetOffset = -100;
    public boolean targetLocked;
    public int stepCount = 0;
    public boolean firstFrame = true;
    public boolean introDone = false;
    public boolean outroDone = false;
    // loading bar progress on the splash screen
    int minY = -50;
    boolean firstUpdate = true;
    boolean touched;
    int countdown = 99;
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
    long elapsedTime = 0L;
    long startTime = 0L;
    int timeDigit = 9;
    byte blinkCount = 8;
    byte gameState = 0;
    byte playState = 100;
    int actionState = 0;
    Image cachedImageA;
    Image cachedImageB;
    String headerText = "";
    String bodyText = "";
    public Image arrowUpImage;
    public Image arrowDownImage;
    int tickLimit = 60;
    public int screenWidth = 128;
    public int screenHeight = 160;
    Actor currentItem;
    Sprite[] focusSprites;
    Animation focusZone;
    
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
    
   
    public void tick() {
    	  
    	try{
    		
    		 getKeyStates();
    		 changeState();
    		 pollInput();
    		switch(gameState){
	    		case 0:
	    			// splash screen: keep loading while the bar fills
	    			if(minY < screenWidth-102){
	    				 minY ++;
				    	 if(cachedImageA == null)cachedImageA=  ResourceLoader.getImage(0x2C06);
				    	 if(cachedImageB == null)cachedImageB=  ResourceLoader.getImage(0x2C01);
				    	 if(decor== null)decor=ResourceLoader.loadFrames(0x6000);
				    	 if(buttons== null)buttons = TextPainter.create(decor);
				    	 if(renderer == null)renderer = new TextRenderer();
				         break;
				       }else{
				    	   if(random==null)random=new Random();
				    	   layersMain = LayerSet.create(null, 25);                     
						   layersAux = LayerSet.create(null, 5);
				          startGame();
				          
				          gameState =2;
				          break;
				     }
	         case 3:
	             
	            	toggleBlink();
	            	break;
	           
	         case 5:
	        	 handleInput3();
	           	  updatePlayerState();
	           	 
	             break;
	             
	         case 6:
  	        	 handleInput3();
  	             break;
    		}
    		
	        handleInput2();
	        
       }catch(Exception e){
    	   System.out.println(" error in tickgamelogic>>>> "+e);
       }
    }  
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
    void handleInput3(){
    	if(playState == 104 || gameState==6){
    	int keys=getKeyStates();
    	 
    	 
   	  if(levelType ==1){
   		  updateSniperTimer();
    	  }else if(levelType ==2){	 
    		  if(!bossAlive){
    			  if(playState == 104)updatePlayer(keys);if(!hurt2)updateEnemies(keys);updateCamera();
  	      }
      	 
    	  
  	  }else if(levelType ==3){
  		if(playState == 104)updatePlayer(keys);
  		updateEnemies(keys);updateEnemies2(keys);updateCamera();
  	  }else if(levelType ==5){
  		if(!bossAlive){
  			if(playState == 104)updatePlayer(keys);
  			updateEnemies(keys);updateEnemies2(keys);if(levelType ==5)updateWeaponState(keys);updateCamera();
  		  }
  		  
    	  }else if(levelType ==6){
    		  updateSniperTimer();
    	  }
   	   
	  }
     
    }
    public void changeState() {
     
  	  if(timeLimit!=levelType){
  	  
  	   timeLimit=levelType;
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
        attackQueued = false;
        hurt2 = false;
        flagO = 0;
        flagP = 0;
        triggerCount = 0;
        flagV = 0;
        chestCount = 0;
        flagS = 0;
        coinCount = 0;
        targetLocked = false;
        hitCount = 0;
        missCount = 0;
        shotCount = 0;
        dropCount = 0;
        powerActive = false;
        powerCollected = false;
        powerShown = false;
        powerUsed = false;
        pendingSpriteIndex = 0;
        portalCount = 0;
        levelNo = 0;
        scrollY = 0;
        minY = -50;
        blinkCount = 8;
        elapsedTime = 0L;
        startTime = 0L;
        timeDigit = 9;
        tickLimit = 60;
        if (gameState == 6) {
            countdown = 99;
        } else {
            countdown = 49;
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
        hitCount = 0;
        missCount = 0;
        jumpQueued = false;
        stageCleared = false;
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
        powerActive = false;
        powerCollected = false;
        if (levelType != 4 && levelType != 5) {
            bossAlive = false;
        }
        progressCount = 0;
        dead = false;
        hit = false;
        lastDoorIndex = 0;
        targetOffset = -100;
        halted = false;
        levelDone = false;
    	resetTimers();
        
    }
    

    public void paint2(Graphics g) {
    	
   	 try{
    	 if(actionState == 0){
       		actionState=1;
       	}
    	 switch(gameState){
    	case 0:
    		 g.setColor(0);    
    	        	g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
   			 if(minY<0){
   				 drawImage(g, cachedImageA,  screenWidth/2, screenHeight/2-30, 17 );
   				 return;
   			 }
			   drawImage(g, cachedImageB,  screenWidth/2, screenHeight/2-50, 17 );
   			  g.setColor(0);
   			    TextRenderer.drawText(g, "CELSIUS...", screenWidth/2,screenHeight-80+30, 1, 20);   
   			  g.setColor(0x00FFFFFF);
   			  
   			  g.drawRect(50, screenHeight-60+30, screenWidth-100, 15);
   			  g.setColor(58,97,6);
   			  g.fillRect(51, screenHeight-60+1+30, minY,13);
   			
   			break;
    	        	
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
    	
    	case 4:
    		 
    		 g.setColor(0);    		     
    		 g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
    		  clearScreen(g);
    		  TextRenderer.drawPanel(g, headerText, "",-10,30, 150, 118,  17, 0);
    		  drawEmpty(g);
    		  TextRenderer.drawPanel(g, "", bodyText, -10,40, 150, 100,  17, 0);
    		  buttons.drawString(g, "BACK", screenWidth-1,screenHeight-1,   40);
    		  break;
    		 
    		 
    	case 5: 
    		 
    		     
    		    drawState(g);
    		     break;	
    		     
    	case 6: 
		     g.setColor(0);    		     
		 	g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
		 	break;	 
		 	
		 	
    	case 7: 
   		 	g.setColor(0);    		     
   		 	g.fillRect(0, 0, getCanvasWidth(), getCanvasHeight());
   		 	 clearScreen(g);
   		 	headerText="EXIT";
   		 	bodyText="";
   		 	TextRenderer.drawPanel(g, headerText, bodyText, 40, 50, 150, 100,  17, 0);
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
    public void updateCamera() {
    
    
    if(playState==104){
     if(levelType ==5){
  	     	
    	 if(player.getAction()==1){
  	     		if(tileMap[ (player.getX()+playerWidth/2+cameraX)/tileWidth][(player.getY()+cameraY2)/tileHeight] != 48){
      	     		blocked=true;
      	     
      	     	}else{
      	     		blocked=false;
      	     	}
  	     	}
  	     	if(player.getAction()==13||player.getAction()==14||player.getAction()==16||player.getAction()==17||player.getAction()==15){
	     		sceneLocked=true;
	     	}else{
	     		sceneLocked=false;
	     	}
      }
       
       
      
      if(aiming&&!hurt2&&!sceneLocked){
	    	 if(levelNo < 0){
		    		levelNo = 0;
		    	}else if(playerX -  playerWidth/2 <= -70 || playerX + playerWidth/2 >= 166+32|| playerY -  playerHeight <= 0 || playerY >= 160){
		    		// player is off screen: leave the scroll as it is
		    	}else{
		    		if(blockedRight && atExit && player.getAction() != 24){
			    		 levelNo+=player.getDx();
			    		}
		    		if(player.getAction() == 24){
		    			playerX +=player.getDx();
		    		}
		    	}
	    	 
	     }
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
    
    cameraX=maxX;
    cameraY2=maxY;
   
    
  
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
    	 if((playerY>=35&& player.getDy()<0 )||(playerY<=125&& player.getDy()>0 )){
    	    		 if( playerX -  playerWidth/2 > 0 && playerX + playerWidth/2 < 128 && playerY -  playerHeight > 0 && playerY < 160){
    	    		 {playerY+=player.getDy();}
    	    	 }
    	    	 }
    	 
         }
	    
	    camera.setView(maxX, maxY);
	    
     if(player.getAction()!=13 &&player.getAction()!=14 &&player.getAction()!=16 &&player.getAction()!=17 && player.getAction()!=15 ){
	     player.setY(playerY);
	     player.setX(playerX);
     }else {
    	 playerY=player.getY();
    	 playerX=player.getX();
     }
	    playerWidth  = player.getAnimation().getFrameWidth(player.getFrame());
	    playerHeight = player.getAnimation().getFrameHeight(player.getFrame());
	   
	   
    }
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
  				 enemies[m].setFrame(0);
  				 enemies[m].setX(homes[m][0]);
  				 enemies[m].setY(homes[m][1]);
  				enemyX[m]=(short)enemies[m].getX();
  				enemyY[m]=(short)enemies[m].getY();
  		      }
  	}
  }
    public void loadHudImage() {
        if (imgBullet == null) {
            imgBullet = ResourceLoader.getImage(0x1000);
        }
    }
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
  				 enemies4[m].setFrame(0);
  				 enemies4[m].setX(enemyBounds[m][0]);
  				 enemies4[m].setY(enemyBounds[m][1]);
  				 enemy4Xs[m]=(short)enemies4[m].getX();
  				 enemyY2[m]=(short)enemies4[m].getY();
  		      }
  	}
    			
    }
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
}
