/*
 * Drives MainActivity through GameHost. Most tests launch to the menu and then take one of two
 * paths. Some tap drawn objects and poll the live game thread with sleeps and waitUntil, so their
 * timings assume the thread keeps stepping the ball and paddle while the test waits. Others stop
 * that thread and call UpdateBall, UpdateBlocks, DropPower and UpdatePower directly, so each step
 * happens exactly once. State passes through the GameManager singleton, which GameHost renews
 * before each test, and through activity fields that a test writes before the thread or a direct
 * call reads them.
 */
package com.example.darka.mypong2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One test for each of the game's jobs 2 to 15, through MainActivity in its host. */
public class JobsTest extends GameHost {
    /**
     * Keeps list order, so callers can check a label by index as well as by contains; an empty
     * object list gives an empty result.
     */
    List<String> texts(List<GameObject> objects) {
        List<String> texts = new ArrayList<>();
        for (GameObject object : objects) {
            texts.add(object.text);
        }
        return texts;
    }

    /** The 2 s hold that Play and Resume start with: the ball stands still, then moves. */
    void holdThenPlay() throws InterruptedException {
        float ballY = activity.ball.y;
        // 1500 ms falls inside the 2 s hold, so y must not have changed yet. waitUntil then allows
        // up to 2 s more, so the check passes only if the ball starts moving between about 1.5 s
        // and 3.5 s after the hold began.
        Thread.sleep(1500);
        assertEquals(ballY, activity.ball.y, 0);
        waitUntil(() -> activity.ball.y != ballY, 2000);
        assertNotEquals(ballY, activity.ball.y, 0);
    }

    @Test
    public void helpOpensAndBackReturns() throws Exception {
        launch();
        // Tapping index 2 of menuButtons must reach HELP; LaunchTest's menu texts list Help third.
        tap(activity.drawView.menuButtons.get(2));
        assertEquals(GameManager.gameState.HELP, game.gState);
        // One frame runs the posted update and draws, so helpMenuObjs holds the HELP screen's
        // texts before they are read.
        frame();
        List<String> help = texts(activity.drawView.helpMenuObjs);
        assertEquals("Back", help.get(1));
        assertEquals("How to play", help.get(2));
        assertTrue(help.contains("Grow: a wider paddle   <--->"));
        assertTrue(help.contains("Shooter: a gun fires   --^--"));
        // Tapping the first help object returns to MENU. The test then reopens HELP to check the
        // back key as a second way out.
        tap(activity.drawView.helpMenuObjs.get(0));
        assertEquals(GameManager.gameState.MENU, game.gState);
        tap(activity.drawView.menuButtons.get(2));
        activity.onBackPressed();
        assertEquals(GameManager.gameState.MENU, game.gState);
    }

    @Test
    public void playStartsAfterTheHoldAndTheButtonsMoveThePaddle() throws Exception {
        launch();
        tap(activity.drawView.menuButtons.get(0));
        assertEquals(GameManager.gameState.PLAY, game.gState);
        holdThenPlay();

        // The paddle must move within 100 ms of a MOVE on the right button. After UP, the first
        // position is taken 50 ms later so a move already under way has settled before the second
        // sample.
        float x = activity.player.x;
        touch(MotionEvent.ACTION_MOVE, activity.buttonR);
        Thread.sleep(100);
        assertTrue(activity.player.x > x);
        touch(MotionEvent.ACTION_UP, activity.buttonR);
        Thread.sleep(50);
        float stopped = activity.player.x;
        Thread.sleep(100);
        assertEquals(stopped, activity.player.x, 0);

        // No UP follows, so the paddle runs until the wall sets playerState to STAY. Its left edge
        // must then be on screen and less than one moveSpeed step from 0, so it stops at the edge
        // without overshooting.
        touch(MotionEvent.ACTION_MOVE, activity.buttonL);
        waitUntil(() -> activity.playerState == MainActivity.ePaddleState.STAY, 5000);
        assertTrue(activity.player.GetLeft() >= 0);
        assertTrue(activity.player.GetLeft() < activity.moveSpeed);
    }

    @Test
    public void ballBouncesOffWallsAndPaddle() throws Exception {
        launch();
        // With the thread stopped, each UpdateBall call below is exactly one step and nothing else
        // moves the ball.
        stopGameThread();
        float width = activity.canvas.getWidth();
        // The ball sits at mid-height touching the right edge while moving right. One step must
        // flip its direction and leave it inside the canvas width.
        activity.ball.y = 800;
        activity.ball.x = width - activity.ball.w / 2;
        activity.isBallGoingRight = true;
        activity.UpdateBall();
        assertFalse(activity.isBallGoingRight);
        assertTrue(activity.ball.GetRight() < width);
        // The same check at the left edge: the previous step left it moving left, so this step
        // must turn it right.
        activity.ball.x = activity.ball.w / 2;
        activity.UpdateBall();
        assertTrue(activity.isBallGoingRight);
        // At the top, with the ball's top at y 0 and moving up, one step must turn it down.
        activity.ball.y = activity.ball.h / 2;
        activity.isBallGoingUp = true;
        activity.UpdateBall();
        assertFalse(activity.isBallGoingUp);
        // A paddle hit from above must turn the ball up, count one bounce on the fresh
        // GameManager, and start the first clunk player.
        ballOnPaddle(0);
        activity.UpdateBall();
        assertTrue(activity.isBallGoingUp);
        assertEquals(1, game.bounces);
        assertTrue(activity.clunked[0].isPlaying());
    }

    @Test
    public void blockHitsChangeColourScoreAndShowTheScore() throws Exception {
        launch();
        stopGameThread();
        GameObject block = activity.drawView.blockObjs.get(0);
        // Blue is set by hand so the hits below run the colour chain Blue, Cyan, Magenta. The
        // third hit breaks the block. The hits score 10, 20 and 30, which add up to the 60 checked
        // below.
        block.color = Color.BLUE;
        int[] colours = {Color.CYAN, Color.MAGENTA};
        for (int colour : colours) {
            ballUnder(block);
            activity.UpdateBall();
            assertFalse(activity.isBallGoingUp);
            assertEquals(colour, block.color);
        }
        // The clink sound is checked once, after the two colour-changing hits.
        assertTrue(activity.clinked[0].isPlaying());
        ballUnder(block);
        activity.UpdateBall();
        assertFalse(block.isActive);
        assertTrue(activity.broken[0].isPlaying());
        assertEquals(60, activity.pScore);
        // The stopped thread cannot change state, so PLAY is set by hand before the draw that the
        // score text is then read from.
        game.gState = GameManager.gameState.PLAY;
        activity.drawView.draw(canvas);
        assertEquals("Score 60", activity.drawView.showScore.text);
    }

    @Test
    public void clearingTheLevelBuildsTheNext() throws Exception {
        launch();
        stopGameThread();
        List<GameObject> blocks = activity.drawView.blockObjs;
        // Every block but the first is switched off, and activeBlocks is set to match. The single
        // UpdateBall below must then break the first block and end level 1.
        for (GameObject block : blocks.subList(1, blocks.size())) {
            block.isActive = false;
        }
        activity.activeBlocks = 1;
        ballUnder(blocks.get(0));
        activity.UpdateBall();
        // Level 2 is built at once with all 35 blocks breakable. Block 0 opens the first row in
        // Cyan and block 7, the start of the second row of 7, is Magenta.
        assertEquals(2, game.currentLevel);
        assertEquals(35, activity.drawView.blockObjs.size());
        assertEquals(35, activity.activeBlocks);
        assertEquals(Color.CYAN, activity.drawView.blockObjs.get(0).color);
        assertEquals(Color.MAGENTA, activity.drawView.blockObjs.get(7).color);
    }

    @Test
    public void brokenBlocksDropPowersThatThePaddleCatches() throws Exception {
        launch();
        stopGameThread();
        GameObject block = activity.drawView.blockObjs.get(0);
        // A large activeBlocks keeps the repeated breaks below from ever clearing the level.
        activity.activeBlocks = 10000;
        // The block is reset to a live Magenta block with hit set and broken again. This repeats
        // until dropPower turns true, for at most 1000 tries.
        for (int i = 0; i < 1000 && !activity.dropPower; i++) {
            block.isActive = true;
            block.color = Color.MAGENTA;
            block.hit = true;
            activity.UpdateBlocks(block);
        }
        // The drop starts at the broken block's x.
        assertEquals(block.x, activity.powerX, 0);
        activity.thisPower = activity.DropPower();
        // Index 1 of specials is expected to carry one of the six power labels.
        assertTrue(List.of("<--->", ">---<", ">>=<<", "<<=>>", "|~~~|", "--^--").contains(activity.drawView.specials.get(1).text));
        // The paddle is placed under the falling power. UpdatePower(0) is then stepped until the
        // power stops falling.
        activity.player.x = block.x;
        float width = activity.player.w;
        for (int i = 0; i < 1000 && activity.powerDropping; i++) {
            activity.UpdatePower(0);
        }
        // Catching the power must vibrate, empty specials and apply grow: width times 1.5.
        assertTrue(shadowOf(game.vibrator).isVibrating());
        assertTrue(activity.drawView.specials.isEmpty());
        assertEquals(width * 1.5f, activity.player.w, 0.01);
    }

    @Test
    public void catcherHoldsTheBallOnTheMovingPaddleUntilBothButtons() throws Exception {
        launch();
        // The paddle becomes a catcher while the thread still sits in MENU. The direct UpdateBall
        // then holds the ball 30 px right of the paddle's centre, and holdX minus the paddle's x
        // keeps that offset.
        catchPower(4);
        ballOnPaddle(30);
        activity.UpdateBall();
        float offset = activity.holdX - activity.player.x, x = activity.player.x;
        // play skips the hold, and attached shows the thread has begun carrying the held ball on
        // the paddle.
        play();
        waitUntil(() -> activity.attached, 1000);
        touch(MotionEvent.ACTION_MOVE, activity.buttonR);
        Thread.sleep(100);
        touch(MotionEvent.ACTION_UP, activity.buttonR);
        Thread.sleep(50);
        // The paddle must have moved more than 10 px, and the ball must keep the same offset from
        // it to within 0.01.
        assertTrue(activity.player.x > x + 10);
        assertEquals(offset, activity.ball.x - activity.player.x, 0.01);
        float y = activity.ball.y;
        // One touch call carries both buttons. It must clear ballHeld before it returns, and the
        // ball must then rise within 100 ms.
        touch(MotionEvent.ACTION_MOVE, activity.buttonL, activity.buttonR);
        assertFalse(activity.ballHeld);
        Thread.sleep(100);
        assertTrue(activity.ball.y < y);
    }

    @Test
    public void shooterFiresBulletsThatBreakBlocks() throws Exception {
        launch();
        activity.ballHeld = true;
        activity.UpdateBall();
        catchPower(5);
        play();
        waitUntil(() -> activity.gun != null, 1000);
        assertEquals(activity.player.x, activity.gun.x, 0);
        // L, R and R go out as three separate MOVE events, yet only one bullet may appear;
        // RulesTest shows that each shot locks canShoot until the bullet has travelled.
        touch(MotionEvent.ACTION_MOVE, activity.buttonL, activity.buttonR, activity.buttonR);
        assertEquals(1, activity.drawView.bullets.size());
        assertTrue(activity.shoot[0].isPlaying());
        // The bullet leaves the list before its block scores: wait for the score itself.
        waitUntil(() -> activity.pScore != 0, 5000);
        // 30 is the whole score, so exactly one block was scored and the bullet list is empty
        // again.
        assertEquals(30, activity.pScore);
        assertTrue(activity.drawView.bullets.isEmpty());
    }

    @Test
    public void everyFifthBounceArmsAStepTakenOnTheNextBlockHit() throws Exception {
        launch();
        stopGameThread();
        // With bounces at 4, the next paddle bounce is the fifth, and it must arm diffUp.
        game.bounces = 4;
        ballOnPaddle(0);
        activity.UpdateBall();
        assertTrue(activity.diffUp);
        float playerY = activity.player.y, baseY = activity.base.y;
        // Block 30 lies in the fifth of the five rows of 7. Hitting it takes the armed step:
        // difficulty becomes 1, and the paddle and the base each rise by twice their own height.
        ballUnder(activity.drawView.blockObjs.get(30));
        activity.UpdateBall();
        assertEquals(1, activity.difficulty);
        assertEquals(playerY - 2 * activity.player.h, activity.player.y, 0.01);
        assertEquals(baseY - 2 * activity.base.h, activity.base.y, 0.01);
    }

    @Test
    public void aLostBallTakesALifeAndWaitsOnThePaddle() throws Exception {
        launch();
        float width = activity.player.w;
        // Grow and catcher are caught first, so the life loss can be seen to undo both. The width
        // returns to its starting value and powered returns to NORMAL.
        catchPower(0);
        catchPower(4);
        // The ball sits on the base's top edge moving down, at x 1000 on the 1080-wide screen,
        // away from the paddle.
        activity.ball.x = 1000;
        activity.ball.y = activity.base.GetTop() - activity.ball.h / 2;
        activity.isBallGoingUp = false;
        play();
        // A red paddle and the death sound mark the loss. Within 3 s lives reads 1, the paddle is
        // green again and the ball is held for a restart.
        waitUntil(() -> activity.player.color == Color.RED, 1000);
        assertTrue(activity.death.isPlaying());
        waitUntil(() -> game.lives == 1, 3000);
        assertEquals(Color.GREEN, activity.player.color);
        assertEquals(width, activity.player.w, 0.01);
        assertEquals(MainActivity.ePowerUp.NORMAL, activity.powered);
        assertTrue(activity.ballHeld);
        // The game loop's next frame puts the held ball on the paddle.
        waitUntil(() -> activity.ball.y == activity.player.GetTop() - activity.ball.h * 0.5f, 1000);
        frame();
        assertEquals(activity.player.x, activity.ball.x, 0.01);
        // x 540 is the middle of the 1080-wide bitmap, so the green paddle is drawn at the centre
        // with black just below it at y 1766.
        assertEquals(Color.GREEN, screen.getPixel(540, 1726));
        assertEquals(Color.BLACK, screen.getPixel(540, 1766));
        // Both buttons at once release the held ball, as in the catcher test.
        touch(MotionEvent.ACTION_MOVE, activity.buttonL, activity.buttonR);
        assertFalse(activity.ballHeld);
    }

    @Test
    public void pauseButtonBackKeyAndMenu() throws Exception {
        launch();
        // Pause and Menu within Play's hold: the game thread lives on and rebuilds the menu.
        tap(activity.drawView.menuButtons.get(0));
        // In play, index 0 of pauseObjs is the pause button and index 5 is Menu; the resume test
        // uses index 3 to resume.
        tap(activity.drawView.pauseObjs.get(0));
        tap(activity.drawView.pauseObjs.get(5));
        drawUntil(GameManager.gameState.MENU);
        assertEquals(GameManager.gameState.MENU, game.gState);
        assertTrue(activity.gamePlay.isAlive());
        // A second Play after the earlier menu return must start with the full hold again.
        tap(activity.drawView.menuButtons.get(0));
        holdThenPlay();
        tap(activity.drawView.pauseObjs.get(0));
        assertEquals(GameManager.gameState.PAUSE, game.gState);
        activity.onBackPressed();
        assertEquals(GameManager.gameState.PLAY, game.gState);
        // The back key resumes as Resume does: at play speed, after the 2 s hold.
        float y = activity.ball.y;
        Thread.sleep(300);
        assertEquals(y, activity.ball.y, 0);
        assertEquals(0, activity.gModSpeed);
        // A second back key during PLAY pauses again.
        activity.onBackPressed();
        assertEquals(GameManager.gameState.PAUSE, game.gState);
        // pScore is set to 100 so the return to the menu can be seen to reset it to 0. The menu
        // must also come back with 3 buttons, a 35-block layout and level 1.
        activity.pScore = 100;
        tap(activity.drawView.pauseObjs.get(5));
        drawUntil(GameManager.gameState.MENU);
        assertEquals(3, activity.drawView.menuButtons.size());
        assertEquals(35, activity.drawView.blockObjs.size());
        assertEquals(1, game.currentLevel);
        assertEquals(0, activity.pScore);
    }

    /** Leaving the app pauses play; coming back keeps the game thread and its frame delay. */
    @Test
    public void leavingTheAppPausesAndResumeHoldsThenPlaysAtFramePace() throws Exception {
        launch();
        tap(activity.drawView.menuButtons.get(0));
        holdThenPlay();
        // Stopping the activity mid-play must move the game to PAUSE. Restarting must reuse the
        // same thread, still alive and not interrupted, and stay paused.
        controller.pause().stop();
        assertEquals(GameManager.gameState.PAUSE, game.gState);
        controller.restart().start().resume();
        frame();
        assertTrue(activity.gamePlay.isAlive());
        assertFalse(activity.gamePlay.isInterrupted());
        assertEquals(GameManager.gameState.PAUSE, game.gState);
        // Index 3 of pauseObjs resumes, with the same 2 s hold as Play.
        tap(activity.drawView.pauseObjs.get(3));
        holdThenPlay();
        float from = activity.ball.y;
        long start = System.currentTimeMillis();
        Thread.sleep(300);
        float moved = Math.abs(activity.ball.y - from);
        assertTrue(moved > 0);
        // Elapsed milliseconds divided by gameSpeed serve as a frame count, with 2 px allowed per
        // frame plus 2 px of slack. For example, 300 ms at a gameSpeed of 10 allows at most 62 px.
        assertTrue(moved <= 2 * (System.currentTimeMillis() - start) / activity.gameSpeed + 2);
        // The game thread has ended before its sound players are released.
        boolean[] aliveAtRelease = {true};
        // An anonymous subclass replaces the first click player and records, at the moment release
        // is called, whether the game thread is still running.
        activity.clicked[0] = new MediaPlayer() {
            @Override
            public void release() {
                aliveAtRelease[0] = activity.gamePlay.isAlive();
                super.release();
            }
        };
        controller.pause().stop().destroy();
        assertFalse(aliveAtRelease[0]);
        activity.gamePlay.join(3000);
        assertFalse(activity.gamePlay.isAlive());
    }

    void loseLastBall(int score) throws InterruptedException {
        // With no lives left, the next lost ball ends the game, and the score set here is the one
        // compared against the records. play skips the hold so the loss comes at once.
        game.lives = 0;
        activity.pScore = score;
        activity.ball.x = 1000;
        activity.ball.y = activity.base.GetTop() - activity.ball.h / 2;
        activity.isBallGoingUp = false;
        play();
        drawUntil(GameManager.gameState.GAME_OVER);
    }

    /** Waits, without drawing, until the game thread has reset the game, then draws the menu. */
    void backToMenu() throws InterruptedException {
        waitUntil(() -> game.gState == GameManager.gameState.INITIALIZE, 5000);
        drawUntil(GameManager.gameState.MENU);
    }

    void type(int... keys) {
        // Each key is sent as a lone UP on the keyBoard object at that index. The test below shows
        // that index 26 removes the last letter and leaves an empty name unchanged.
        for (int key : keys) {
            touch(MotionEvent.ACTION_UP, activity.drawView.keyBoard.get(key));
        }
    }

    /** Game over with and without a record, and two names in a row on the keyboard. */
    @Test
    public void gameOverTakesANameForARecordAndTheMenuShowsIt() throws Exception {
        launch();
        loseLastBall(0);
        backToMenu();
        // A score of 0 sets no record, so the game goes back to the menu without showing the
        // keyboard.
        assertFalse(activity.drawView.showKeyboard);

        loseLastBall(500);
        waitUntil(() -> activity.drawView.showKeyboard, 1000);
        type(10, 24, 24);
        // Index 2 of getNameObjs shows the name typed so far, and tapping index 3 submits it.
        assertEquals("ANN", activity.drawView.getNameObjs.get(2).text);
        tap(activity.drawView.getNameObjs.get(3));
        backToMenu();
        assertTrue(texts(activity.drawView.menuTextObjs).contains("ANN: Score 500"));

        loseLastBall(600);
        waitUntil(() -> activity.drawView.showKeyboard, 1000);
        type(26);
        assertEquals("", game.pName);
        // Ten key presses leave nine letters, so the name has a length limit that this input
        // reaches.
        type(10, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        assertEquals("AWERTYUIO", game.pName);
        type(26);
        assertEquals("AWERTYUI", game.pName);
        tap(activity.drawView.getNameObjs.get(3));
        backToMenu();
        assertTrue(texts(activity.drawView.menuTextObjs).contains("AWERTYUI: Score 600"));
        // The higher score replaces 500 in the saved preferences under hi_score.
        assertEquals(600, activity.prefs.getInt("hi_score", 0));
    }

    @Test
    public void savedRecordsShowOnTheMenuAtLaunch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The records are written to the preferences file named by R.string.file_index before
        // launch. commit writes them synchronously, so they are stored before the app reads them
        // and the menu lines come from storage.
        context.getSharedPreferences(context.getString(R.string.file_index), Context.MODE_PRIVATE).edit()
                .putInt("hi_score", 500).putString("hi_scoreName", "ANN")
                .putInt("hi_level", 3).putString("hi_levelName", "BOB").commit();
        launch();
        List<String> menu = texts(activity.drawView.menuTextObjs);
        assertTrue(menu.contains("ANN: Score 500"));
        assertTrue(menu.contains("BOB: Level 3"));
        assertEquals(500, game.hi_score);
    }

    /** A first draw slowed down after it publishes its canvas must still build the menu before showing it. */
    @Test
    public void theMenuIsBuiltBeforeItIsDrawn() throws Exception {
        // The race depends on thread timing, so it is run three times. Each round starts a new
        // activity, slows its first draw, checks the menu twice and ends the activity before the
        // next start.
        for (int i = 0; i < 3; i++) {
            start();
            activity.drawView.paint = new SlowPaint();
            activity.drawView.draw(canvas);
            drawUntil(GameManager.gameState.MENU);
            assertEquals(3, activity.drawView.menuButtons.size());
            // PAUSE is forced and Menu (pauseObjs index 5) tapped to check that a rebuilt menu
            // also has exactly 3 buttons, not a doubled set.
            game.gState = GameManager.gameState.PAUSE;
            tap(activity.drawView.pauseObjs.get(5));
            drawUntil(GameManager.gameState.MENU);
            assertEquals(3, activity.drawView.menuButtons.size());
            endActivity();
        }
    }

    /**
     * Sleeps 30 ms before setting light grey, which stretches any draw that uses that colour. An
     * interrupt during the sleep is restored on the thread so it is not lost.
     */
    static class SlowPaint extends Paint {
        @Override
        public void setColor(int color) {
            if (color == Color.LTGRAY) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            super.setColor(color);
        }
    }

    @Test
    public void quitButtonAndBackKeyOnTheMenuQuit() throws Exception {
        launch();
        stopGameThread();
        // Index 1 of menuButtons is Quit. After the state is put back to MENU, the back key must
        // quit as well.
        tap(activity.drawView.menuButtons.get(1));
        assertEquals(GameManager.gameState.QUIT, game.gState);
        game.gState = GameManager.gameState.MENU;
        activity.onBackPressed();
        assertEquals(GameManager.gameState.QUIT, game.gState);
    }

    @Test
    public void soundsPlayFromTheAppsOwnFiles() throws Exception {
        launch();
        // Index 4 of each sound array is read, so each array holds at least five players, each
        // built from its own raw resource.
        assertEquals(R.raw.click, shadowOf(activity.clicked[4]).getSourceResId());
        assertEquals(R.raw.clink, shadowOf(activity.clinked[4]).getSourceResId());
        assertEquals(R.raw.clunk, shadowOf(activity.clunked[4]).getSourceResId());
        assertEquals(R.raw.glass_break, shadowOf(activity.broken[4]).getSourceResId());
        assertEquals(R.raw.shoot, shadowOf(activity.shoot[4]).getSourceResId());
        assertEquals(R.raw.death, shadowOf(activity.death).getSourceResId());
        for (int sound : new int[] {R.raw.click, R.raw.clink, R.raw.clunk, R.raw.glass_break, R.raw.shoot, R.raw.death}) {
            try (InputStream in = activity.getResources().openRawResource(sound)) {
                // Each raw sound must begin with RIFF, four bytes of any value, then WAVE, which
                // is the WAV file header.
                byte[] header = new byte[12];
                assertEquals(12, in.read(header));
                assertTrue(new String(header, "US-ASCII").matches("RIFF....WAVE"));
            }
        }
        tap(activity.drawView.menuButtons.get(2));
        // Tapping Help must start the first click player.
        assertTrue(activity.clicked[0].isPlaying());
    }
}
