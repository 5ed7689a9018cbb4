import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends DrawHelper {
    private Vector effects;
    public static int tileWidth;
    public static int tileHeight;
    public static int mapRows;
    public Backdrop camera;
    public Image coinImage;
    public Image imgDoor;
    public Image imgBackground;
    public Image hudImage;
    Sprite[] beamSprites;
    Sprite[] crateSprites;
    Sprite[] barrelSprites;
    Sprite[] doorSprites2;
    Sprite[] ladderSprites;
    Sprite[] iconSprites;
    public boolean[] doorOpened;
    public static int cameraX;
    public static int cameraY2;
    public ButtonRenderer buttons;
    public int screenHeight = 160;
    public int screenWidth = 128;

    private Vector shots;
    public short maxHealth = 100;
    public byte maxHits = 3;
    public boolean hurt;
    public boolean dead;
    public short health = maxHealth;
    public byte lightDamage = 1;
    public byte idleState = 2;
    public byte heavyDamage = 3;
    public byte damageLevel = 0;
    public byte initialHits = 4;
    public boolean[] activeFlags;
    public boolean[] enemyDefeated;
    public byte[] animFrames;
    public boolean[] enemy4Alerted;
    public boolean[] deadFlags;
    public byte[] enemy4Timers;
    public static int levelType;
    public boolean bossAlive;
    public boolean[] flags;
    short[][] tileMap;
    short[][] switchPoints;
    short[][] chestTable;
    public short[][] lampPositions;
    public short[][] cratePositions;
    public short[][] barrelPositions;
    public short[][] doorPositions;
    public short[][] coinTable;
    public short[][] pillarPositions;
    public static int playerX;
    public static int playerY;
    public static short[] enemyX;
    public static short[] enemy4Xs;
    public static short[] bossX;
    public static short[] bossY;
    public static short[] enemyX2;
    public static short[] enemyY3;
    public static boolean autoPlay;
    public static boolean aiming;
    Actor player;
    Actor[] enemies;
    Actor[] enemies4;
    Actor boss;
    Sprite[] backgroundSprites;
    public static int playerWidth;
    public static int playerHeight;
    public int blinkTimer;
    public int cameraY;
    public short cursorW = 8;
    public short cursorH = 8;
    public int hintIndex = 0;
    public short fireX = 0;
    public short fireY = 0;
    public int maxEnergy = 50;
    public int energy = maxEnergy;
    public int delayTimer = 20;
    public int ammo = delayTimer;
    public int health2 = 100;
    public int barWidthLost = 0;
    Image fireImage;
    boolean hit;
    int lastDoorIndex;
    public static int currentWeaponIndex;
    public static boolean gameOver2;
    public boolean dodging = false;
    public static Actor[] particles;
    public static short[][] projectileSpawns;
    int projectileCount = 0;
    private static LayerSet[] hitboxesA;
    private static LayerSet[] hitboxesB;
    static int hitIndex;
    public int actionState = 0;
    public int bonusCount;
    public boolean hasKey;
    public boolean hasMap;
    public boolean ammoSpawned;
    public boolean ammoPickupActive;
    public int healthPickupX;
    public int healthPickupY;
    public int ammoPickupX;
    public int ammoPickupY;
    public int pageIndex = 0;
    public int pageCount = 0;
    public int pageSize = 10;
    public short bulletX = 0;
    public short bulletY = 0;
    public static boolean arenaReached;
    public static byte modeSound;
    public static byte modeVib;
    public static byte modeDiff;
    public static byte fireTicks;
    public int bossTriggerX = 3560;
    public boolean bossActive = false;
    public boolean bossEngaged = false;
    public int deathY = -100;
    public static boolean atExit;
    String bodyText = "";
    int hitCount = 0;
    int id;

    public void drawHints(Graphics graphics) {
        if (levelType == 2) {
            for (int i = 0; i < switchPoints.length; i++) {
                if (!flags[i]) {
                    drawPanel(graphics);
                    switch (hintIndex) {
                        case 0:
                            bodyText = "Quickly shoot the terrorist or he will execute the hostage!";
                            break;

                        case 1:
                            bodyText = "Press 2/Up or 8/Down key in front of an elevator to move up/down.";
                            break;
                    }
                }
            }
        } else if (levelType == 4) {
            if (bossAlive) {
                bodyText = "Trace the wire from the flashing section and press the right key. Hurry,for you have very little time!";
                drawPanel(graphics);
            }
        } else if (levelType == 5 && bossAlive) {
            bodyText = "Key 3 - Jump to the Right^Key 1 - Jump to the Left^Beware of the hidden mines!^     PRESS OK";
            drawPanel(graphics);
            TextRenderer.drawTextBox(graphics, "", bodyText, 20, 15, 100, 100, 20, 0);
        }
    }

    public void copyChestTable() {
        if (chestTable != null) {
            for (int i = 0; i < chestTable.length; i++) {
                enemyX2[i] = chestTable[i][0];
                enemyY3[i] = chestTable[i][1];
            }

        }
    }

    public void updateHints() {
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

    public void resetStats() {
        if (levelType == 2 || levelType == 3) {
            maxHealth = 100;
        } else if (levelType == 5) {
            maxHealth = 150;
        }
        health = maxHealth;
        maxEnergy = 50;
        energy = maxEnergy;
        delayTimer = 20;
        ammo = delayTimer;
        if (levelType == 2) {
            health2 = 50;
        } else if (levelType == 3) {
            health2 = 60;
        } else if (levelType == 5) {
            health2 = 120;
        }
        barWidthLost = 0;
    }

    public void refillAmmo() {
        if (ammo < delayTimer) {
            if (health2 < delayTimer) {
                do {
                    if (ammo == health2 || health2 <= 0) {
                        return;
                    }
                    ammo++;
                } while (true);
            } else {
                do {
                    if (ammo == delayTimer || health2 <= 0) {
                        return;
                    }
                    ammo++;
                } while (true);
            }
        }
    }

    public void drawHud(Graphics graphics) {
        DrawHelper.drawImage(graphics, hudImage, 0, 0, 20);
        graphics.setColor(255, 255, 255);
        buttons.drawString(graphics, new StringBuffer().append(ammo).toString(), 83, 3, 20);
        graphics.setColor(255, 255, 255);
        buttons.drawString(graphics, new StringBuffer().append("/ ").append(health2).toString(), 99, 3, 20);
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

    public void drawPlayerShots(Graphics graphics) {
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
            if (levelType == 3) {
                if (tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 45 || tileMap[(fireX + cameraX) / tileWidth][(fireY + cameraY2) / tileHeight] == 45 || ((Shot) shots.elementAt(j)).x <= 10 || ((Shot) shots.elementAt(j)).x >= 118) {
                    shots.removeElementAt(j);
                } else if (fireX + cameraX < cameraX || fireX + cameraX > cameraX + 128 || ((Shot) shots.elementAt(j)).x <= 10 || ((Shot) shots.elementAt(j)).x >= 118) {
                    shots.removeElementAt(j);
                }
            }
        }

    }

    public void drawDecorations(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
            ((Sprite) null).draw(graphics, ((short[]) null)[i] - cameraX, ((short[]) null)[i] - cameraY2, 0);
        }

    }

    public void drawBoss(Graphics graphics) {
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

    public void drawProps(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
            ((Sprite) null).draw(graphics, ((short[]) null)[i] - cameraX, ((short[]) null)[i] - cameraY2, 0);
        }

    }

    public void snapPlayerToSpawn() {
        if (player.getFacing() == 0) {
            player.setState(14);
            player.setX(projectileSpawns[currentWeaponIndex][0] + 1 - camera.getScrollX());
        } else {
            player.setState(14);
            player.setX(projectileSpawns[currentWeaponIndex][0] + 1 - camera.getScrollX());
        }
    }

    public void updateParticles(int i) {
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
                currentWeaponIndex = hitIndex;
                snapPlayerToSpawn();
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

    public void drawParticles(Graphics graphics) {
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

    public void loadParticles() {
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
                int k = actors[i].getHitboxes(hitboxesA, j2);
                for (int k2 = 0; k2 < k; k2++) {
                    LayerSet rectangle = hitboxesA[k2];
                    rectangle.x += actors[i].blinkPhase - camera.getScrollX();
                    rectangle.y += actors[i].posY - camera.getScrollY();
                    int l = target.getHitboxLayerCount();
                    for (int l2 = 0; l2 < l; l2++) {
                        int i1 = target.getHitboxes(hitboxesB, l2);
                        for (int i2 = 0; i2 < i1; i2++) {
                            LayerSet rectangle2 = hitboxesB[i2];
                            rectangle2.x += target.blinkPhase;
                            rectangle2.y += target.posY;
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

    public void drawObjects(Graphics graphics) {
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

    public void drawBarrels(Graphics graphics) {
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

    public void trySpawnPickups() {
        if (health < maxHealth / 2 && !hasKey) {
            bonusCount = randomInRange(0, 2, 10);
            if (bonusCount == 1) {
                hasKey = true;
                hasMap = true;
            }
        }
        if (health2 < 30 && !ammoSpawned) {
            bonusCount = randomInRange(0, 1, 10);
            if (bonusCount == 1) {
                ammoSpawned = true;
                ammoPickupActive = true;
            }
        }
    }

    public void drawPickups(Graphics graphics) {
        pageCount++;
        if (pageCount % 4 == 0) {
            pageIndex++;
        }
        if (pageIndex > 4) {
            pageIndex = 0;
        }
        if (hasMap) {
            DrawHelper.drawImage(graphics, imgDoor, healthPickupX - cameraX, healthPickupY - cameraY2, 20);
            drawClippedImage(graphics, imgBackground, imgBackground.getWidth() / 4, imgBackground.getHeight(), healthPickupX - cameraX - 11, healthPickupY - cameraY2 - pageSize, pageIndex, false);
        }
        if (ammoPickupActive) {
            DrawHelper.drawImage(graphics, coinImage, ammoPickupX - cameraX, ammoPickupY - cameraY2, 20);
            drawClippedImage(graphics, imgBackground, imgBackground.getWidth() / 4, imgBackground.getHeight(), ammoPickupX - cameraX - 6, ammoPickupY - cameraY2 - pageSize, pageIndex, false);
        }
        if (intersects(playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight, healthPickupX - cameraX, healthPickupY - cameraY2, imgDoor.getWidth(), imgDoor.getHeight()) && hasMap) {
            hasMap = false;
            health += 40;
            applyDamage();
        }
        if (intersects(playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight, ammoPickupX - cameraX, ammoPickupY - cameraY2, coinImage.getWidth(), coinImage.getHeight()) && ammoPickupActive) {
            ammoPickupActive = false;
            health2 += 20;
        }
    }

    public void drawEnemies(Graphics graphics) {
        try {
            for (int i = 0; i < enemies.length; i++) {
                if (!enemyDefeated[i]) {
                    enemies[i].draw(graphics, -cameraX, -cameraY2, 0);
                }
                if (activeFlags[i] && !enemyDefeated[i]) {
                    animFrames[i]++;
                    if (animFrames[i] == 4 && !ammoPickupActive && !hasMap) {
                        healthPickupX = enemyX[i];
                        healthPickupY = playerY + cameraY2 - 10;
                        ammoPickupX = enemyX[i];
                        ammoPickupY = playerY + cameraY2 - 10;
                        trySpawnPickups();
                    }
                }
                if (activeFlags[i] && animFrames[i] % 5 == 0) {
                    animFrames[i] = 5;
                    enemyDefeated[i] = true;
                }
            }

        } catch (Exception exception) {
            System.out.println(new StringBuffer(" error in paint enemy 1>>>> ").append(exception).toString());
        }
    }

    public void drawEnemyShots(Graphics graphics) {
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
                effects.removeElementAt(i);
            } else if (intersects(bulletX, bulletY, 6, 2, playerX - playerWidth / 2, playerY - playerHeight, playerWidth, playerHeight) && !dead) {
                effects.removeElementAt(i);
                hurt = true;
                damageLevel = lightDamage;
            } else if (bulletX + cameraX < cameraX || bulletX + cameraX > cameraX + 128) {
                effects.removeElementAt(i);
            }
        }

    }

    public void applyDamage() {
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

    public void drawEnemies4(Graphics graphics) {
        try {
            for (int i = 0; i < enemies4.length; i++) {
                if (!deadFlags[i]) {
                    enemies4[i].draw(graphics, -cameraX, -cameraY2, 0);
                }
                if (enemy4Alerted[i] && !deadFlags[i]) {
                    enemy4Timers[i]++;
                    if (enemy4Timers[i] == 6 && !ammoPickupActive && !hasMap) {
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

    public void drawExtraLayer(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
        }
    }

    public void drawOverlayLayer(Graphics graphics) {
        for (int i = 0; i < ((Object[]) null).length; i++) {
        }
    }

    public void drawBossArena(Graphics graphics) {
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
}
