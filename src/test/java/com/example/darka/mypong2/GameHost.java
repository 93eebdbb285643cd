package com.example.darka.mypong2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game's host under Robolectric: starts MainActivity on a 1080 x 1920 display, draws its
 * DrawView into a bitmap each time the game thread asks for an update, and ends it after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
    final Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(screen);
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GameManager game;

    @Before
    public void freshGame() throws Exception {
        // GameManager is one static instance for the whole JVM: every test starts from a new one.
        Field instance = GameManager.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        game = GameManager.Instance();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void endActivity() throws InterruptedException {
        if (controller != null) {
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
            activity.gamePlay.join(5000);
        }
    }

    /** Starts the app as a launcher does, without drawing it yet. */
    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Starts the app and draws it until the menu shows. */
    void launch() throws InterruptedException {
        start();
        activity.drawView.draw(canvas);
        drawUntil(GameManager.gameState.MENU);
    }

    /** Runs what the game thread posted (its DrawView.Update) and draws the view once. */
    void frame() throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.drawView.draw(canvas);
    }

    void drawUntil(GameManager.gameState state) throws InterruptedException {
        for (int i = 0; i < 1000 && game.gState != state; i++) {
            // Once the view has drawn INITIALIZE, the game thread builds its objects and leaves
            // INITIALIZE: a draw before it leaves would build the menu a second time.
            if (game.gState == GameManager.gameState.INITIALIZE && activity.drawView.myCanvas != null) {
                waitUntil(() -> game.gState != GameManager.gameState.INITIALIZE, 5000);
            }
            frame();
        }
        frame();
    }

    /** Stops the game thread, so a test can step the game's own methods itself. */
    void stopGameThread() throws InterruptedException {
        activity.gamePlay.interrupt();
        activity.gamePlay.join(5000);
    }

    void touch(int action, GameObject... at) {
        for (GameObject target : at) {
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, target.x, target.y, 0);
            activity.onTouchEvent(event);
            event.recycle();
        }
    }

    /** A tap: down and up on the object's centre. */
    void tap(GameObject button) {
        touch(MotionEvent.ACTION_DOWN, button);
        touch(MotionEvent.ACTION_UP, button);
    }

    /** Lets the game thread run play from here, without the 2 s hold that Play and Resume ask for. */
    void play() {
        activity.firstStart = false;
        game.gState = GameManager.gameState.PLAY;
    }

    /** A power dropped onto the paddle and caught there: 0 grow, 1 shrink, 2 slow, 3 fast, 4 catcher, 5 shooter. */
    void catchPower(int power) {
        activity.powerX = activity.player.x;
        activity.powerY = activity.player.y;
        activity.DropPower();
        activity.UpdatePower(power);
    }

    /** Puts the ball just below the block, moving up, so the next UpdateBall hits it. */
    void ballUnder(GameObject block) {
        activity.ball.x = block.x;
        activity.ball.y = block.GetBottom() + activity.ball.h * 0.5f - 1;
        activity.isBallGoingUp = true;
    }

    /** Puts the ball on the paddle, dx from its centre, moving down, so the next UpdateBall bounces it. */
    void ballOnPaddle(float dx) {
        activity.ball.x = activity.player.x + dx;
        activity.ball.y = activity.player.GetTop() - activity.ball.h * 0.5f + 1;
        activity.isBallGoingUp = false;
    }

    static void waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
    }
}
