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
    public boolean hurt;
    public boolean dead;
    public boolean attacking;

    public boolean gameOver;
    public boolean bossAlive;

    public static int levelType;
    public Image imgBullet;
    short tileMap[][];
    short chestTable[][];

    public static int playerX, playerY;

    public static int playerWidth;
    public static int playerHeight;
    public static int cameraX, cameraY2;
    public static int combo;

    Actor player;
    public int blinkTimer;
    public int cameraY;

    public static int currentWeaponIndex;
    static int hitIndex;

    public static boolean respawned;

    public static int saveSlot;

    public boolean moving = false;

    public boolean hurt2 = false;
    public boolean bossActive = false;

    public int attackTicks = 0;

    public static boolean blockedRight;
    public static boolean atExit;
    public static boolean hazardHit;

    byte health3 = 100;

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

    public boolean actionHeld = false;

    public void updatePlayer(int key) {
        actionHeld = player.isButtonDown(key);

        if (hurt2 == false) {

            if (dead) {
                hurt = false;

                if (player.getState() != 7) {
                    player.setState(7);
                }

                try {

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

                idleTick++;
                if (idleTick > 25) {
                    idleTick = 0;
                    health3 = 106;

                }
            } else if (hurt) {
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
                    if (playerY > 152) {
                        dead = true;
                    }
                }

                hurt = false;
                if (!autoPlay) {
                    scroll();
                }

                if (atExit && !blocked && ((wasPressed((byte) 2) || wasPressed((byte) 20)) || (isHeld((byte) 2) || isHeld((byte) 20))) && player.getState() != 21 && player.getState() != 22 && player.getState() != 24 && player.getState() != 6 && player.getState() != 18 && player.getState() != 19 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && player.getState() != 11 && player.getAnimation() != 119 && player.getAnimation() != 120 && player.getAnimation() != 60 && player.getAnimation() != 138) {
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
                } else if (blockedRight && !blocked && ((wasPressed((byte) 5) || isHeld((byte) 5)) || (isHeld((byte) 22) || wasPressed((byte) 22))) && player.getState() != 21 && player.getState() != 22 && player.getState() != 24 && player.getState() != 6 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6 && player.getState() != 11 && player.getState() != 18 && player.getState() != 19 && player.getAnimation() != 119 && player.getAnimation() != 120 && player.getAnimation() != 60 && player.getAnimation() != 138) {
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
                    autoPlay = false;
                    aiming = false;

                    if (health2 <= 0) {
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

                } else if (isHeld((byte) 3) && player.getState() != 15 && player.getState() != 14 && player.getState() != 17 && player.getState() != 16 && player.getState() != 23 && player.getState() != 13 && player.getState() != 25 && player.getState() != 21 && player.getState() != 22 && player.getState() != 18 && player.getState() != 19 && player.getState() != 24 && player.getState() != 6 && player.getState() != 8 && player.getState() != 7 && player.getState() != 4 && health2 > 0) {

                    if (player.getState() != 11) {
                        player.setState(11);
                    }
                    refillAmmo();
                }

                if (ammo <= 0 && health2 > 0) {
                    if (player.getState() != 11) {
                        player.setState(11);
                    }
                    refillAmmo();
                }

                if (player.getState() == 2) {
                    aiming = false;
                }

                if (!blocked && !actionHeld && player.getState() != 3 && player.getState() != 4 && player.getState() != 23 && player.getState() != 24 && player.getState() != 6) {
                    player.setState(1);

                }
                checkCollisions2();

                if (player.getState() == 0 || player.getState() == 3 || player.getState() == 4) {
                    if (health2 >= 0 && ammo > 0) {

                        if (player.getAnimation() == 1 && moving) {
                            if (player.getFacing() == 0) {
                                shots.addElement(new Shot(playerX + playerWidth / 2, playerY - playerHeight + 6 - 4, (byte) 0));
                            } else if (player.getFacing() == 2) {
                                shots.addElement(new Shot(playerX - playerWidth / 2, playerY - playerHeight + 6 - 4, (byte) 1));
                            }

                            ammo--;
                            health2--;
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
                                health2--;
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
                                health2--;
                                moving = false;
                                fireDelay = 0;

                            }
                        }
                    }
                }
            }
        } else if (hurt2) {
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

    public int ammo = GAME_DELAY;
    public int health2 = 100;

    public void drawItems(Graphics g) {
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

    public void checkCollisions() {
        if (health3 != 105 && health3 != 101 && health3 != 102) {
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
                            health3 = 105;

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
                            health3 = 105;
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
                                health3 = 107;
                            }
                        }
                    }

                    break;
            }

        }

    }
    public short enemyHitWidth = 8;
    public short enemyHitHeight = 8;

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

    public static boolean autoPlay;
    public static boolean aiming;

    public static boolean blocked;
    public static byte fallTicks;

    public ButtonRenderer buttons;

    public static short[] enemyX2;
    public static short[] enemyY3;

    public static int levelNo;
    public static int scrollY;

    public static byte fireDelay;

    public static byte playerStartX;
    public static byte playerStartY;

    public static Actor[] particles;

    public boolean onGround;
    public static short bestTime;

}
