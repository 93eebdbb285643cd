package com.example.darka.mypong2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;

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
            controller.pause().stop().destroy();
            activity.gamePlay.join(5000);
        }
    }

    /** Starts the app as a launcher does and draws it until the menu shows. */
    MainActivity launch() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.drawView.draw(canvas);
        drawUntil(GameManager.gameState.MENU);
        return activity;
    }

    /** Runs what the game thread posted (its DrawView.Update) and draws the view once. */
    void frame() throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.drawView.draw(canvas);
    }

    void drawUntil(GameManager.gameState state) throws InterruptedException {
        for (int i = 0; i < 1000 && game.gState != state; i++) {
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
}
