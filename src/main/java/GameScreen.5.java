import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends DrawHelper {

	private Vector effects ;
	private Vector shots ;
	private Vector effectEntities ;

	public static int tileWidth;
	public static int tileHeight;
	public static int mapColumns;
	public static int mapRows;
	public Backdrop camera;

	public byte maxHits = 3;


	public boolean bossAlive;
	public boolean[] flags;

	public static int DIR_NONE=0;
	public static int VIEW_H = 160;

	public static int levelType ;

	short doorTable[][];
	short doorsRight[][];
	int pointX[];
	int pointY[];
	Sprite[] playerJumpSprites;
	public static int playerX ;
	public static int playerY ;
	public static boolean autoPlay;
	public static int playerWidth;


	public ButtonRenderer buttons;
	Sprite decor[];
	public static int levelNo;
	public static int cameraX;
	public static int cameraY;
	public static boolean aiming;

	Actor player;
	Sprite xs[];

	public boolean sceneLocked = false;
	public static byte fallTicks;
	public static boolean respawned;

	public boolean bossEngaged = false;

	boolean bobStatus = true;
	int bobStatus_ = 0;
	byte flag = 0;
	byte STATE_GAME = 0;
	byte score = 100;
	int lives = 0;
	int size;
	 String mTitle ="";
	 String mText = "";
	int sniperLevelXTopEND = 0;
	int xxx;

	public static int countdown;
	boolean dragRight;
	boolean dragLeft;
	int dragTarget = -100;
	boolean hudDrawn;
	Image displ;
	static int counters[];
	int panelLeft = 64 - panelWidth / 2;
	int panelPad = 20;
	//Cache the current system time.
	long curT = 0;
	//Time of the last countdown tick.
	long prevT = 0;
	//Cache the amount of seconds left.
	int timeLeft = 60;
	public int screenWidth = 128;
	public int screenHeight = 160;
	int count = 0;
	int selectedIndex = 0;
	int firstVisible = 0;
	int lastVisible = 0;
	int indentPx = 7;
	static Image run0;
	static Image run2;
	public static Image digitsImage;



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
						((Shot) effects.elementAt(m)).pos+=3;
					}

					for (int m = 0; m < effectEntities.size(); m++) {
						((Shot) effectEntities.elementAt(m)).pos+=3;
					}

					for (int m = 0; m < shots.size(); m++) {
						((Shot) shots.elementAt(m)).pos +=3;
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
						((Shot) effects.elementAt(m)).pos -=3;
					}

					for (int m = 0; m < effectEntities.size(); m++) {
						((Shot) effectEntities.elementAt(m)).pos -=3;
					}

					for (int m = 0; m < shots.size(); m++) {
						((Shot) shots.elementAt(m)).pos -=3;
					}
				}

			}
		}
	}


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

	public void drawClippedImage(Graphics g, Image img, int w, int h, int x,int y, int frame, boolean f) {
			g.setClip(x, y, w, h + 2);
			DrawHelper.drawImage(g, img, x - ((frame) * w), y, Graphics.TOP|Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
	}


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
					setMenuState(3);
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
			if (score == 104 || STATE_GAME == 6) {
				switch (STATE_GAME) {

				}
			}
		}

		if (isReleased((byte) 1)|| isReleased((byte) 18)) {
			if (score == 104 || STATE_GAME == 6) {
				switch (STATE_GAME) {

				}
			}
		}

		if (isReleased((byte) 6)|| isReleased((byte) 24)) {
			if (score == 104 || STATE_GAME == 6) {
				switch (STATE_GAME) {

				}
			}
		}

	}

	public void handleMenuAction(int key) {

		if(key == -3) {
			if(score == 101) {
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

			 switch(score){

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
			if(score == 101) {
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

			 switch(score){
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
			if( (score != 104) )
			 {
				 switch(score)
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
							score++;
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
							score++;
							break;

						case 102:
							 return;
						case 104:
							 return;
						case 105:
							 resetLevel();
							 TextRenderer.labelIndex=0;
							 score=101;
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
							score=104;
							STATE_GAME=5;
							imgHeart = null;
							imgCoin = null;
							centerImage = null;
							break;
					}
			}
		}
		else if(key==-7){
			if( (score == 104) )
			{
				if(hudDrawn==true && (!bossAlive))
				{
					score=110;
					TextRenderer.labelIndex=0;
				}
			}
			else if (score == 100){
				STATE_GAME=3;
				TextRenderer.labelIndex=0;
				sniperLevelXTopEND=0;
				xxx=0;
			}
			else if (score == 101){
				STATE_GAME=3;
				TextRenderer.labelIndex=0;
			}
			else if (score == 103  )
			{ }
			else if (score == 102)
			{ }

			else {

				switch(score)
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
	public void drawState(Graphics g) {
		switch(score)	{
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
			if(imgHeart == null)	 {imgHeart = ResourceLoader.getImage(12291);}
			if(imgCoin == null) {imgCoin = ResourceLoader.getImage(12289);}
			if(centerImage == null) { centerImage = ResourceLoader.getImage(12290);}

			DrawHelper.drawImage(g, imgHeart, 1, this.screenHeight-1, Graphics.BOTTOM|Graphics.LEFT);
			DrawHelper.drawImage(g, imgCoin, this.screenWidth-1, this.screenHeight-1, Graphics.BOTTOM|Graphics.RIGHT);
			DrawHelper.drawImage(g, centerImage, (this.screenHeight/2)-(centerImage.getWidth()/2)-5,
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

		 	if(countdown <= 130) {

			 countdown += 2;
			 chargeInTicks++;
			 if ((chargeInTicks % 10) == 0) {
			 chargeFrame++;  }
			 if (chargeFrame > 9) {chargeFrame = 0; }

			 TextRenderer.drawText(g, "NORTHWIND...", this.screenWidth/2, this.screenHeight-85, 1, Graphics.TOP|Graphics.LEFT);
		 	}

			if (countdown >= 130){
				switch (lives+1) {
				case 1 :
						System.out.println(" xxxx xxxxxxxxxxxxxxxxxx");
						levelType = lives+1;
						score = 104;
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
									playerY = (doorsRight[dragTarget][1] + 47) - cameraY + 13;
									dragLeft = false;
									dragTarget = -100;
								}

								if (dragRight && dragTarget != -100) {
									playerX = doorTable[dragTarget][0] + 8 - cameraX + playerWidth / 4;
									if (cameraY == 0)
									{
										playerY = (doorTable[dragTarget][1]) - cameraY + 60;
									}
									else
									{
										playerY = (doorTable[dragTarget][1] + 47) - cameraY + 13;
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


							if (  playerJumpSprites == null) {
								playerJumpSprites = ResourceLoader.loadSpriteArray(9216);
							}

							for (int m = 0; m < pointX.length; m++) {
								playerJumpSprites[0].paint(g, pointX[m] - cameraX, pointY[m] - cameraY , 0);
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
	public void drawTimer(Graphics g)
	{
		updateTimer();

		DrawHelper.drawImage(g, displ, panelLeft, panelPad, Graphics.TOP|Graphics.LEFT);

		drawDigits(g, timeLeft);
		 if (timeLeft <= 0) {
			score = 106;
		}
	}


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
	public void updateTimer() {
			curT = System.currentTimeMillis();

			if ( ((curT - prevT) / 1000) > 1)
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

}
