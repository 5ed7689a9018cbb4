import java.util.Vector;

public class GameWorld extends GameBase
{

    private Vector shots;
    public static int tileWidth = 0;
    public static int tileHeight = 0;
    public Camera camera;
    public boolean halted;
    public byte maxHits = 3;// how many times an enemy needs to be hit
    public boolean hurt;
    public byte damageLevel = 0;
    public byte initialHits = 4;
    public boolean frozenFlags[];
    public boolean enemy4Alerted[];
    public byte deathTimers[];
    public static int levelType;
    short tileMap[][];
    short hazardTable[][];
    short doorTable[][];
    short doorsRight[][];
    short enemyBounds[][];
    short enemyWidths[];
    public short doorPositions[][];
    public static int playerX = 0, playerY = 0;
    public static short enemyX[];
    public static short enemyY[];
    public static short enemy4Xs[];
    public static short enemyY2[];
    public static boolean blocked = false;
    public static boolean autoPlay = false;
    public static int playerWidth;
    public static int playerHeight;
    public static int cameraX;
    public static int cameraY2;
    public static boolean aiming = false;
    public static int combo = 0;
    Actor player;
    Actor enemies[];
    Actor enemies4[];
    Background backgroundSprites[];
    boolean hit;
    public boolean dodging = false;
    public int actionState = 0;
    boolean done;
    public boolean actionHeld = false;
    byte enemyIndex;
    byte enemyIndex2;
    byte enemyWidthsBytes[];
    byte enemyHeights[];
    public static boolean attacking2;
    public static boolean alive[];
    public int deathY = -100;
    public byte slideDir = 0;
    public static boolean blockedRight = false;
    public static boolean atExit = false;
    public static boolean hazardHit = false;
    public static short bestTime = 0;
    boolean dragRight;
    boolean dragLeft;
    int dragTarget = -100;

    public void updateAttack(int tick, boolean active)
    {
        if (!halted && player.getFrameId() != 18)
        {
            slideDir++;
            if (slideDir > 1)
            {
                slideDir = 0;
                if (levelType == 3 && tileMap[(enemyX[enemyIndex] - cameraX) / tileWidth][(enemyY[enemyIndex] - cameraY2) / tileHeight] == 230
                        && tileMap[(enemyX[enemyIndex] - cameraX) / tileWidth][(enemyY[enemyIndex] - cameraY2) / tileHeight] == 230)
                {
                    enemies[enemyIndex].setAction(5);
                    return;
                }
                enemies[enemyIndex].setAction(5);
            }
        } else
        {
            slideDir++;
            if (slideDir > 1)
            {
                slideDir = 0;
                enemies[enemyIndex].setAction(6);
                return;
            }
        }
    }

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
                    if (intersects(playerX - playerWidth / 3, playerY - playerHeight, playerWidth, playerHeight, (enemy4Xs[enemyIndex2] - cameraX) - 8, enemyY2[enemyIndex2] - cameraY2 - enemyHeights[enemyIndex2], enemyWidthsBytes[enemyIndex2] + 20, enemyHeights[enemyIndex2]) && !enemy4Alerted[enemyIndex2])
                    {
                        enemies4[enemyIndex2].setAction(2);
                        enemy4Alerted[enemyIndex2] = true;
                        deathTimers[enemyIndex2] = 0;
                        hurt = true;
                        damageLevel = initialHits;
                    } else
                    if ((!attacking2 || enemies4[enemyIndex2].getAction() != 0) && !enemy4Alerted[enemyIndex2])
                        enemies4[enemyIndex2].setAction(0);
                }
                enemyWidthsBytes[enemyIndex2] = (byte)enemies4[enemyIndex2].getAnimation().getFrameWidth(enemies4[enemyIndex2].getDirection());
                enemyHeights[enemyIndex2] = (byte)enemies4[enemyIndex2].getAnimation().getFrameHeight(enemies4[enemyIndex2].getDirection());
                enemies4[enemyIndex2].setPosX(enemy4Xs[enemyIndex2] + enemies4[enemyIndex2].getOffsetX());
                enemies4[enemyIndex2].setPosY(enemyY2[enemyIndex2] + enemies4[enemyIndex2].getOffsetY());
                // shots that hit this enemy or left the screen are removed
                for (int shot = 0; shot < shots.size(); shot++)
                    if (!enemy4Alerted[enemyIndex2] && intersects(((Shot)shots.elementAt(shot)).x, ((Shot)shots.elementAt(shot)).y, 6, 2, enemy4Xs[enemyIndex2] - cameraX - enemyWidthsBytes[enemyIndex2] / 2, enemyY2[enemyIndex2] - cameraY2 - enemyHeights[enemyIndex2], enemyWidthsBytes[enemyIndex2], enemyHeights[enemyIndex2]) && !enemy4Alerted[enemyIndex2] || ((Shot)shots.elementAt(shot)).x <= 10 || ((Shot)shots.elementAt(shot)).x >= 118)
                    {
                        shots.removeElementAt(shot);
                        deathTimers[enemyIndex2]++;
                        if (deathTimers[enemyIndex2] == maxHits)
                        {
                            enemies4[enemyIndex2].setAction(2);
                            enemy4Alerted[enemyIndex2] = true;
                            deathTimers[enemyIndex2] = 0;
                        } else
                        if ((!attacking2 || enemies4[enemyIndex2].getAction() != 3) && enemies4[enemyIndex2].getAction() != 2)
                        {
                            if (playerX + cameraX < enemy4Xs[enemyIndex2])
                                enemies4[enemyIndex2].setDirection(2);
                            else
                                enemies4[enemyIndex2].setDirection(0);
                            enemies4[enemyIndex2].setAction(3);
                        }
                    }

            }

    }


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
                if (player.getFrameId() == 147)
                    player.setAction(1);
                if (player.getOffsetY() > 0) {
                    // look for ground along the fall distance of this frame
                    for (int dy = 0; dy < player.getOffsetY(); dy++) {
                        short health = 0;
                        short nextpos = 0;
                        short tridder = 0;
                        if (levelType == 3) {
                            if ((player.getX() + cameraX) / tileWidth / tileWidth < 551 && (player.getY() + cameraY2 + dy) / tileHeight < 551) {
                                health = tileMap[(player.getX() + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() + playerWidth / 2 + cameraX) / tileWidth < 551 && (player.getY() + cameraY2 + dy) / tileHeight < 551) {
                                nextpos = tileMap[(player.getX() + playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() - playerWidth / 2 + cameraX) / tileWidth < 551 && (player.getY() + cameraY2 + dy) / tileHeight < 551) {
                                tridder = tileMap[(player.getX() - playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                        } else if (levelType == 2 || levelType == 5) {
                            if ((player.getX() + cameraX) / tileWidth / tileWidth < 511 && (player.getY() + cameraY2 + dy) / tileHeight < 511) {
                                health = tileMap[(player.getX() + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() + playerWidth / 2 + cameraX) / tileWidth < 511 && (player.getY() + cameraY2 + dy) / tileHeight < 511) {
                                nextpos = tileMap[(player.getX() + playerWidth / 2 + cameraX) / tileWidth][(player.getY() + cameraY2 + dy) / tileHeight];
                            }
                            if ((player.getX() - playerWidth / 2 + cameraX) / tileWidth < 511 && (player.getY() + cameraY2 + dy) / tileHeight < 511) {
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
}
