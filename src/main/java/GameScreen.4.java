import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

public class GameScreen extends DrawHelper {

    private Vector effects, shots;
    static public int tileWidth, tileHeight;
    public Backdrop camera;
    // Hits an enemy takes before it dies
    public byte maxHits = 3;

    public boolean hurt;
    public byte idleState = 2;
    public byte damageLevel = 0;

    // [i] = enemy i: killed | no longer updated | touching the hero
    public boolean[] activeFlags, enemyDefeated, blockedFlags;

    // [i] = enemy i. How many hits it took
    public byte[] animTimers;

    public boolean attacking;

    public boolean gameOver;

    public byte[] spawnTypes;  // [i] = enemy i.  0 = nothing | 1 = melee contact
    static public int levelType;

    short[][] tileMap, homes;
    short[] patrolRanges;
    static public int playerX, playerY;
    static public short[] enemyX, enemyY;

    static public boolean autoPlay;

    public static int playerWidth, playerHeight;
    public static int cameraX, cameraY2;

    Actor player;
    Actor[] enemies;

    public boolean moving = false;

    public static boolean arenaReached;
    public int bossTriggerX = 3560;
    public boolean bossActive = false;
    public boolean bossEngaged = false;

    byte enemyNo;
    // [i] = enemy i. Current frame width and height
    byte[] enemyStates;
    byte[] enemyDirs;
    public static boolean attacking2;
    public static boolean[] seenEnemies;
    public static byte maxLives;
    byte attackOwner = 10;
    boolean firstBossCovered;
    boolean secondBossCovered;
    public boolean onGround;
    public static boolean blockedRight;
    public int screenWidth = 128;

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
                    blockedFlags[enemyNo] = true;
                    blockedRight = false;
                    if (blockedFlags[enemyNo] == true) {
                        onGround = true;
                    }
                } else if (blockedFlags[enemyNo] == true) {
                    blockedFlags[enemyNo] = false;
                    onGround = false;
                }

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
                            if (intersects(playerX, playerY - playerHeight, playerWidth, playerHeight,
                                    homes[enemyNo][0] - cameraX - 200,
                                    homes[enemyNo][1] - enemyDirs[enemyNo] / 2 - cameraY2,
                                    patrolRanges[enemyNo] + 400, enemyDirs[enemyNo] / 2)
                                    && (((int) enemyX[enemyNo] > cameraX)
                                    && ((int) enemyX[enemyNo] < cameraX + 128)
                                    && ((int) enemyY[enemyNo] > cameraY2)
                                    && ((int) enemyY[enemyNo] < cameraY2 + 160))) {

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
                    enemies[enemyNo].setX((int) enemyX[enemyNo] + enemies[enemyNo].getOffsetX());
                    enemies[enemyNo].setY((int) enemyY[enemyNo] + enemies[enemyNo].getOffsetY());
                    enemyStates[enemyNo] = (byte) enemies[enemyNo].getAnimation().getWidth(enemies[enemyNo].getTransform());
                    enemyDirs[enemyNo] = (byte) enemies[enemyNo].getAnimation().getHeight(enemies[enemyNo].getTransform());
                }

                // Hero shots hitting this enemy or leaving the screen
                for (int i = 0; i < shots.size(); ++i) {
                    if (activeFlags[enemyNo] == false
                            && intersects(((Shot) shots.elementAt(i)).x, ((Shot) shots.elementAt(i)).y, 12, 3,
                                    (int) enemyX[enemyNo] - cameraX - (enemyStates[enemyNo] / 2),
                                    (int) enemyY[enemyNo] - cameraY2 - enemyDirs[enemyNo], enemyStates[enemyNo], enemyDirs[enemyNo])
                            || ((Shot) shots.elementAt(i)).x <= 10
                            || ((Shot) shots.elementAt(i)).x >= 118) {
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
                    }
                }
            }
        }
    }
}
