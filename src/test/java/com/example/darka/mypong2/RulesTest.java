/*
 * Checks game rules one method call at a time. The @Before launches to the menu and stops the game
 * thread, so each test calls UpdateBlocks, UpdateBall, MakeLevel, DiffUp, ShootBullet or
 * UpdateBullet itself on the level-1 objects. hit scores one block hit, and GameHost's catchPower
 * applies powers directly, so each rule is compared with exact numbers rather than timing.
 */
package com.example.darka.mypong2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;

/** The rules the jobs rest on, stepped through the game's own methods with the game thread stopped. */
public class RulesTest extends GameHost {
    @Before
    public void menuWithoutGameThread() throws InterruptedException {
        launch();
        stopGameThread();
    }

    /**
     * Sets both flags UpdateBlocks reads for a hit and returns how much pScore changed across that
     * one call.
     */
    int hit(GameObject block) {
        int before = activity.pScore;
        block.hit = true;
        activity.scoreUp = true;
        activity.UpdateBlocks(block);
        return activity.pScore - before;
    }

    @Test
    public void blockColoursStepAndScoreDoubleWithTheSmallPaddle() {
        GameObject block = activity.drawView.blockObjs.get(0);
        int active = activity.activeBlocks;
        block.color = Color.BLUE;
        // A Blue block scores 10, 20 and 30 on its three hits and leaves activeBlocks one lower.
        assertEquals(10, hit(block));
        assertEquals(Color.CYAN, block.color);
        assertEquals(20, hit(block));
        assertEquals(Color.MAGENTA, block.color);
        assertEquals(30, hit(block));
        assertFalse(block.isActive);
        assertEquals(active - 1, activity.activeBlocks);

        // With the small-paddle power (1) the same chain scores double: 20, 40, 60.
        catchPower(1);
        block = activity.drawView.blockObjs.get(1);
        block.color = Color.BLUE;
        assertEquals(20, hit(block));
        assertEquals(40, hit(block));
        assertEquals(60, hit(block));

        block = activity.drawView.blockObjs.get(2);
        // A Gray block takes a hit with 0 points. It keeps its colour, stays active and has its
        // hit flag cleared.
        block.color = Color.GRAY;
        assertEquals(0, hit(block));
        assertEquals(Color.GRAY, block.color);
        assertTrue(block.isActive);
        assertFalse(block.hit);
    }

    @Test
    public void paddleBounceAngleFollowsWhereTheBallLands() {
        float half = activity.player.w / 2;
        // Landing at -0.8 of the half width, near the left end, must set ballAngle25 and send the
        // ball right. At +0.45 it must set ballAngle65 and go left, and at +0.1, near the centre,
        // neither flag is set.
        ballOnPaddle(-half * 0.8f);
        activity.UpdateBall();
        assertTrue(activity.isBallGoingUp);
        assertTrue(activity.ballAngle25 && !activity.ballAngle65);
        assertTrue(activity.isBallGoingRight);

        ballOnPaddle(half * 0.45f);
        activity.UpdateBall();
        assertTrue(activity.ballAngle65 && !activity.ballAngle25);
        assertFalse(activity.isBallGoingRight);

        ballOnPaddle(half * 0.1f);
        activity.UpdateBall();
        assertFalse(activity.ballAngle25 || activity.ballAngle65);
    }

    @Test
    public void oppositePowersCancel() {
        float width = activity.player.w;
        // A second grow adds nothing beyond 1.5 times the width. One shrink then cancels grow back
        // to the start width with both flags clear, and the same holds in the other order.
        catchPower(0);
        catchPower(0);
        assertEquals(width * 1.5f, activity.player.w, 0.01);
        catchPower(1);
        assertEquals(width, activity.player.w, 0.01);
        assertFalse(activity.big || activity.small);
        catchPower(1);
        catchPower(0);
        assertEquals(width, activity.player.w, 0.01);
        assertFalse(activity.big || activity.small);

        // Speed works the same way: slow gives pModSpeed -2, fast +2, and each cancels the other
        // back to 0 with both flags clear.
        catchPower(2);
        assertEquals(-2, activity.pModSpeed, 0);
        catchPower(3);
        assertEquals(0, activity.pModSpeed, 0);
        catchPower(3);
        assertEquals(2, activity.pModSpeed, 0);
        catchPower(2);
        assertEquals(0, activity.pModSpeed, 0);
        assertFalse(activity.slowed || activity.quickened);
    }

    @Test
    public void catcherAndShooterExcludeEachOther() {
        // The catcher holds the ball. Catching shooter then lets the ball go and adds one gun, and
        // catching catcher again removes that gun.
        catchPower(4);
        ballOnPaddle(10);
        activity.UpdateBall();
        assertTrue(activity.ballHeld);
        catchPower(5);
        assertTrue(activity.isShooter);
        assertFalse(activity.isCatcher || activity.ballHeld);
        assertEquals(1, activity.drawView.guns.size());
        catchPower(4);
        assertTrue(activity.isCatcher);
        assertFalse(activity.isShooter);
        assertTrue(activity.drawView.guns.isEmpty());
    }

    @Test
    public void levelLayouts() {
        // Every level builds 35 blocks. Breakable counts are 35 for levels 1 to 8, then 32 at
        // level 9 and 23 at level 10, so 3 and 12 blocks there are not counted. newLevel is set
        // before each MakeLevel call.
        int[] breakable = {35, 35, 35, 35, 35, 35, 35, 35, 32, 23};
        for (int level = 1; level <= 10; level++) {
            game.newLevel = true;
            activity.MakeLevel(level);
            assertEquals("level " + level, 35, activity.drawView.blockObjs.size());
            assertEquals("level " + level, breakable[level - 1], activity.activeBlocks);
        }
        for (int level = 11; level < 40; level++) {
            game.newLevel = true;
            activity.MakeLevel(level);
            int gray = 0;
            for (int i = 0; i < 35; i++) {
                if (activity.drawView.blockObjs.get(i).color == Color.GRAY) {
                    gray++;
                }
                // i % 7 == 6 marks a row's last block (i = 6, 13, 20, 27, 34). Each row may hold
                // at most 4 gray blocks, and the count restarts for the next row.
                if (i % 7 == 6) {
                    assertTrue(gray <= 4);
                    gray = 0;
                }
            }
            assertEquals(35, activity.drawView.blockObjs.size());
        }
    }

    @Test
    public void difficultyIsCappedPerLevel() {
        float baseY = activity.base.y;
        // Four armed steps stop at difficulty 3. The fourth leaves diffUp still set, and the base
        // has risen 3 × 2 of its heights.
        for (int i = 0; i < 4; i++) {
            activity.diffUp = true;
            activity.DiffUp();
        }
        assertEquals(3, activity.difficulty);
        assertEquals(baseY - 3 * 2 * activity.base.h, activity.base.y, 0.01);
        assertTrue(activity.diffUp);
    }

    @Test
    public void atMostThreeBulletsSpacedApart() {
        catchPower(5);
        // The game loop takes the gun from the view each frame; the stopped loop can't.
        activity.gun = activity.drawView.guns.get(0);
        // One shot clears canShoot, and UpdateBullet is stepped until it is set again. By then the
        // first bullet has reached 0.7 of the base's y, which keeps shots apart. Three more
        // attempts then leave exactly 3 bullets.
        activity.ShootBullet();
        assertFalse(activity.canShoot);
        while (!activity.canShoot) {
            activity.UpdateBullet();
        }
        assertTrue(activity.drawView.bullets.get(0).y <= activity.base.y * 0.7f);
        for (int i = 0; i < 3; i++) {
            activity.ShootBullet();
        }
        assertEquals(3, activity.drawView.bullets.size());
    }
}
