/*
 * Launches the app once and checks the state it ends in on the menu: a live game thread, the
 * fullscreen window flag, the death sound, the width scale, the button and block counts, the logo
 * and the menu texts in order. It then saves the drawn bitmap as a PNG.
 */
package com.example.darka.mypong2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.WindowManager;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Job 1, and the README's start command: MainActivity is started in its host and drawn until the
 * menu shows; the drawn menu is written to target/menu.png.
 */
public class LaunchTest extends GameHost {
    @Test
    public void launchEndsOnTheMenu() throws Exception {
        launch();
        assertEquals(GameManager.gameState.MENU, game.gState);
        assertTrue(activity.gamePlay.isAlive());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.death);
        // differenceW scales a 1536-wide layout to the 1080-pixel screen: 1080 / 1536 = 0.703125.
        assertEquals(1080 / 1536f, game.differenceW, 1e-6);
        assertEquals(3, activity.drawView.menuButtons.size());
        assertEquals(35, activity.drawView.blockObjs.size());
        assertNotNull(activity.drawView.newLogo);
        List<String> texts = new ArrayList<>();
        for (GameObject text : activity.drawView.menuTextObjs) {
            texts.add(text.text);
        }
        assertEquals(List.of("Play", "Quit", "Help", "High Score", "NAME: Score 0", "High Level", "NAME: Level 0"), texts);
        // Each run overwrites the file, and try-with-resources closes the stream even if compress
        // throws.
        try (FileOutputStream png = new FileOutputStream("target/menu.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
