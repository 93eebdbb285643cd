package com.example.darka.mypong2;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Random;

/**
 * Runs the brick-breaker game. A background thread steps the game state every few milliseconds,
 * and touch callbacks on the UI thread change the same fields and the GameManager state.
 */
public class MainActivity extends AppCompatActivity
{
    //Reference to the DrawView, GameObjects, Thread, Handler, etc
    DrawView drawView;
    DisplayMetrics displayMetrics;
    Canvas canvas;
    GameObject base, block, ball, player, buttonL, buttonR, gun, bullet, special, specialT;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Thread gamePlay;
    /**
     * Created while the activity is constructed on the main thread, so every Runnable posted here
     * runs drawView.Update() on the UI thread while the game loop stays on gamePlay.
     */
    final Handler reRun = new Handler();
    /**
     * Number of letters typed into the name, kept between 0 and 9.
     */
    int charAdded = 0;
    //Saved high scores name
    public String hi_scoreName, hi_levelName;



    //Declare sound objects
    final int numSound = 5;
    MediaPlayer[] clicked = new MediaPlayer[numSound];
    MediaPlayer[] clinked = new MediaPlayer[numSound];
    MediaPlayer[] clunked = new MediaPlayer[numSound];
    MediaPlayer[] broken = new MediaPlayer[numSound];
    MediaPlayer[] shoot = new MediaPlayer[numSound];
    MediaPlayer death;

    //Default speed for the Threads sleep method. Can be modified while game is running through gModSpeed
    final int gameSpeed = 5;
    final float moveSpeed = 6;

    //Size and position variables for GameObjects
    float offsetX = 50, offsetY = 50, playerW = 180, playerH = 30, blockW = 180, blockH = 50, blockOffset = 30;
    /**
     * Count of breakable blocks left on the level. GRAY blocks are never included, and reaching 0
     * starts the next level.
     */
    int activeBlocks = 0;
    final float ballW = 20, ballH = 20,  hitSpeed = 2;
    float controlH = 200, controlW = 200, conOffset = 40;
    /**
     * These texts label the falling power. They are picked in DropPower in this order, which also
     * sets the effect index used in UpdatePower.
     */
    final String grow = "<--->", shrink = ">---<", slow = ">>=<<", fast = "<<=>>", catcher = "|~~~|", shooter = "--^--";
    int thisPower = -1;
    float powerX, powerY;

    /**
     * holdX and holdY are where a caught ball met the paddle. pModSpeed is added to moveSpeed for
     * each paddle step.
     */
    float holdX, holdY, pModSpeed = 0;
    public int pScore = 0;
    int gModSpeed = 0, displayH, displayW, difficulty = 0;
    boolean diffUp = false, scoreUp = false;

    //Save player state for movement
    enum ePaddleState
    {
        LEFT, RIGHT, STAY
    }

    ePaddleState playerState;
    //Save powerup state for function calls
    enum ePowerUp
    {
        NORMAL, SHOOTER, CATCHER
    }

    ePowerUp powered;
    //Booleans for keeping track of mechanics
    boolean ballHeld = false;
    boolean ballAngle65 = false;
    boolean ballAngle25 = false;
    /**
     * big and small are never both true, and the same holds for slowed and quickened. An opposite
     * power returns the pair to normal.
     */
    boolean big = false;
    boolean small = false;
    boolean slowed = false;
    boolean quickened = false;
    boolean shooting = false;
    boolean dropPower = false;
    /**
     * isShooter and isCatcher mirror powered and are switched together with it.
     */
    boolean isShooter = false;
    boolean isCatcher = false;
    boolean attached = false;
    boolean powerDropping = false;
    boolean isBallGoingUp = false;
    boolean isBallGoingRight = false;
    boolean leftPressed = false;
    boolean rightPressed = false;
    boolean firstStart = true;
    boolean canShoot = true;
    boolean gotName = false;

    boolean needName = false, initialized = false;

    //Save string arrays from strings.xml
    public String[] pauseText, menuText, helpText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Create a new DrawView to display game on the screen and set BG color to black
        drawView = new DrawView(this, MainActivity.this);
        drawView.setBackgroundColor(Color.BLACK);
        //Remove the action bar and display the DrawView over it
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Show the DrawView using this
        setContentView(drawView);
        //Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Make sure action bar is hidden if applicable(older builds)
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }

        //Set the volume to the media stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Get the shared preferences file
        prefs = getSharedPreferences(getString(R.string.file_index), MODE_PRIVATE);
        //Get the editor for the shared preferences
        editor = prefs.edit();
        //Set the gameState to initialize and the entity states to normal and stay
        GameManager.Instance().gState = GameManager.gameState.INITIALIZE;
        playerState = ePaddleState.STAY;
        powered = ePowerUp.NORMAL;
        LeftRight();
        // The saved records are read before INITIALIZE builds the menu text from them. They fall
        // back to 0 and the placeholder name when nothing is stored.
        GameManager.Instance().hi_score = prefs.getInt("hi_score", 0);
        hi_scoreName = prefs.getString("hi_scoreName", getString(R.string.nameholder));
        GameManager.Instance().hi_level = prefs.getInt("hi_level", 0);
        hi_levelName = prefs.getString("hi_levelName", getString(R.string.nameholder));

        //Store the strings from strings.xml into arrays
        pauseText = new String[]{getString(R.string.pause), getString(R.string.paused), getString(R.string.resume), getString(R.string.menu), getString(R.string.warning)};
        menuText = new String[]{getString(R.string.play), getString(R.string.quit), getString(R.string.help), getString(R.string.menuHighScore), getString(R.string.menuHighLevel)};
        helpText = new String[]{getString(R.string.back), getString(R.string.line1), getString(R.string.line2), getString(R.string.line3), getString(R.string.line4), getString(R.string.line5), " ", getString(R.string.powers), getString(R.string.grow), getString(R.string.shrink), getString(R.string.slow), getString(R.string.quick), getString(R.string.catcher), getString(R.string.shooter)};
        //Store the sound objects from the res folders sound files
        for (int i = 0; i < numSound; i++)
        {
            clicked[i] = MediaPlayer.create(MainActivity.this, R.raw.click);
            clinked[i] = MediaPlayer.create(MainActivity.this, R.raw.clink);
            clunked[i] = MediaPlayer.create(MainActivity.this, R.raw.clunk);
            broken[i] = MediaPlayer.create(MainActivity.this, R.raw.glass_break);
            shoot[i] = MediaPlayer.create(MainActivity.this, R.raw.shoot);
            //Set the volume of each sound
            clicked[i].setVolume(20f, 20f);
            clinked[i].setVolume(20f, 20f);
            clunked[i].setVolume(20f, 20f);
            broken[i].setVolume(20f, 20f);
            shoot[i].setVolume(20f, 20f);
        }
        //Sound object for the death of the ball has own sound file so only needs to be stored once
        death = MediaPlayer.create(MainActivity.this, R.raw.death);
        //Set the volume for death sound
        death.setVolume(20f, 20f);
        //Store reference to the Vibrator in the GameManager
        GameManager.Instance().vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //Initialize new runnable thread with anonymous inner class to instantiate the thread. All code within is what a thread will do and all the code in this thread stays in this thread
        gamePlay = new Thread(new Runnable()
        {
            //Override the run function of the anonymous runnable class
            @Override
            public void run()
            {
                while (!Thread.currentThread().isInterrupted())
                {
                    //Force the current Thread to sleep for the time set in gameSpeed
                    try
                    {
                        // Frame delay is gameSpeed + gModSpeed milliseconds. gModSpeed is set to
                        // -2 in the menus and on pause, giving 3 ms, and to 0 when play starts or
                        // resumes, giving 5 ms.
                        Thread.sleep(gameSpeed + gModSpeed);
                    }
                    //Catch the interruption and restore the interrupted flag, which ends the loop
                    catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                    }

                    //Switch statement based on the enum value of the GameManager. Will execute appropriate code based on gameState
                    switch (GameManager.Instance().gState)
                    {
                        //Menu state will display the menu and handle everything on the menu
                        case MENU:
                        {
                            //Use the handler to call the DrawView update on the UI thread. Passes a runnable as a parameter
                            reRun.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    //Access the drawView provided through MainActivity and call it's Update method to display all the GameObjects on the screen
                                    drawView.Update();
                                }
                            });
                            break;
                        }
                        case HELP:
                        {
                            reRun.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    drawView.Update();
                                }
                            });
                            break;
                        }
                        //Initialize state will display a "loading" and will create all the GameObjects needed for the game to run on the drawView
                        case INITIALIZE:
                        {
                            // canvas stays null until GameObjectInitializer copies
                            // drawView.myCanvas. So this block repeats each frame until the view
                            // has a canvas, and is skipped afterwards.
                            if (canvas == null)
                            {
                                DisplaySetter();
                                reRun.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        drawView.Update();
                                    }
                                });

                                //Make sure the DrawView canvas is not null and initialize the GameObjects
                                if (drawView.myCanvas != null && !initialized)
                                {
                                    GameObjectInitializer();
                                }

                                //Update the DrawView
                                reRun.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        drawView.Update();
                                    }
                                });
                            }
                            break;
                        }
                        //Play state will handle all the necessary game functions during normal gameplay
                        case PLAY:
                        {
                            // On entering play, one frame is drawn and then the game thread holds
                            // for 2 seconds before anything moves. Both the menu's play button and
                            // the pause menu's resume button set firstStart again.
                            if (firstStart)
                            {
                                firstStart = false;
                                //Update the DrawView
                                reRun.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        drawView.Update();
                                    }
                                });
                                try
                                {
                                    Thread.sleep(2000);
                                }
                                catch (InterruptedException e)
                                {
                                    Thread.currentThread().interrupt();
                                }
                                // Pause and Menu may end play during the hold, and Menu clears
                                // canvas: go round again, so INITIALIZE rebuilds the menu.
                                if (GameManager.Instance().gState != GameManager.gameState.PLAY)
                                {
                                    break;
                                }
                            }
                            //check if the gun object needs to be updated
                            if (isShooter)
                            {
                                // The gun is read again each frame from the first entry of
                                // drawView.guns, so moves here apply to whichever gun the view
                                // currently holds.
                                gun = drawView.guns.get(0);
                            }


                            //Switch statement to handle the player object based on the left and right buttons and updating it's position. Will only update if the appropriate button is held
                            switch (playerState)
                            {
                                case LEFT:
                                {
                                    //Stop the player from moving past the left walls by checking it's position before moving
                                    if (player.GetLeft() - moveSpeed < 0)
                                    {
                                        playerState = ePaddleState.STAY;
                                    }
                                    else
                                    {
                                        player.x -=  pModSpeed + moveSpeed;
                                        // Gun and held ball are shifted by the same step as the
                                        // paddle, so they stay in the same place relative to it.
                                        if (isShooter)
                                        {
                                            gun.x -= pModSpeed + moveSpeed;
                                        }
                                        if (isCatcher)
                                        {
                                            if (ballHeld)
                                            {
                                                ball.x -= pModSpeed + moveSpeed;
                                            }
                                        }
                                    }
                                    //Break out of the switch statement
                                    break;
                                }
                                case RIGHT:
                                {
                                    //Stop the player from moving past the right walls by checking it's position before moving
                                    if (player.GetRight() + moveSpeed > canvas.getWidth())
                                    {
                                        playerState = ePaddleState.STAY;
                                    }
                                    else
                                    {
                                        player.x += pModSpeed + moveSpeed;
                                        if (isShooter)
                                        {
                                            gun.x += pModSpeed + moveSpeed;
                                        }
                                        if (isCatcher)
                                        {
                                            if (ballHeld)
                                            {
                                                ball.x += pModSpeed + moveSpeed;
                                            }
                                        }
                                    }
                                    //Break out of the switch statement
                                    break;
                                }
                            }

                            //Check if the power up needs to drop, continue dropping if already dropping, or do nothing
                            if (dropPower)
                            {
                                thisPower = DropPower();
                            }
                            else if (powerDropping)
                            {
                                UpdatePower(thisPower);
                            }
                            //Update the ball every frame the game runs in the play state
                            UpdateBall();
                            if (shooting)
                            {
                                UpdateBullet();
                            }
                            //Update the DrawView every time runs
                            reRun.post(new Runnable()
                            {
                                //Override the run function of the anonymous runnable class
                                @Override
                                public void run()
                                {
                                    //Update the display of the game
                                    drawView.Update();
                                }
                            });
                            //Break out of the switch statement
                            break;
                        }
                        //Pause state will pause the game updates and display the pause menu
                        case PAUSE:
                        {
                            //Update the DrawView every time runs
                            reRun.post(new Runnable()
                            {
                                //Override the run function of the anonymous runnable class
                                @Override
                                public void run()
                                {
                                    //Update the display of the game
                                    drawView.Update();
                                }
                            });

                            break;
                        }
                        //Game over state will handle a game over, including displaying the game over to the user, writing save data if applicable, and setting the game up to reset
                        case GAME_OVER:
                        {
                            // A new record of either kind turns on name entry. When there is none,
                            // needName stays false and the same frame falls through to the reset
                            // below.
                            if (!needName)
                            {
                                // currentLevel is the level in progress, so currentLevel - 1 is
                                // the last level fully cleared. For example, dying on level 4
                                // records 3.
                                if (pScore > GameManager.Instance().hi_score || GameManager.Instance().currentLevel - 1 > GameManager.Instance().hi_level)
                                {
                                    needName = true;

                                }

                            }
                            else if (needName)
                            {
                                //Use the handler to call the DrawView update on the UI thread. Passes a runnable as a parameter
                                drawView.showKeyboard = true;
                                reRun.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        //Access the drawView provided through MainActivity and call it's Update method to display all the GameObjects on the screen
                                        drawView.Update();
                                    }
                                });
                                // gotName is set from the touch handler when getNameObjs[3] is
                                // released. Each record is saved only if it still beats the stored
                                // value.
                                if (gotName)
                                {
                                    if (pScore > GameManager.Instance().hi_score)
                                    {
                                        hi_scoreName = GameManager.Instance().pName;
                                        GameManager.Instance().hi_score = pScore;

                                        editor.putString("hi_scoreName", hi_scoreName);
                                        editor.putInt("hi_score", pScore);
                                        // apply() writes the preferences asynchronously, so the
                                        // game thread does not wait on storage.
                                        editor.apply();
                                    }
                                    if (GameManager.Instance().currentLevel - 1 > GameManager.Instance().hi_level)
                                    {
                                        hi_levelName = GameManager.Instance().pName;
                                        GameManager.Instance().hi_level = GameManager.Instance().currentLevel - 1;

                                        editor.putString("hi_levelName", hi_levelName);
                                        editor.putInt("hi_level",  GameManager.Instance().hi_level);
                                        editor.apply();
                                    }

                                    needName = false;
                                }
                            }
                            // Runs once no name is needed: either there was no record, or the name
                            // has just been saved. Clearing canvas and myCanvas sends the loop
                            // back through INITIALIZE to rebuild everything.
                            if (!needName)
                            {
                                //Wait 2 seconds
                                try
                                {
                                    Thread.sleep(2000);
                                }
                                catch (InterruptedException e)
                                {
                                    Thread.currentThread().interrupt();
                                }
                                //Bring the game speed to default and set the GameManager to initialize the new game on next run
                                gModSpeed = -2;
                                // ResetGame must run before INITIALIZE is set. It clears
                                // initialized and the view's object lists, so
                                // GameObjectInitializer will recreate them.
                                ResetGame();
                                canvas = null;
                                drawView.myCanvas = null;
                                GameManager.Instance().gState = GameManager.gameState.INITIALIZE;

                                reRun.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        drawView.Update();
                                    }
                                });
                            }
                            break;
                        }
                        //Exit state will close the game
                        case QUIT:
                        {
                            //Stop the thread running the game from running any further
                            gamePlay.interrupt();
                            //Finish the game
                            finish();
                            //Exit the program
                            System.exit(0);
                            break;
                        }
                    }
                }
            }
        });

        //Start calls run() on a new thread and creates the Thread. This is our Main Thread that contains the game loop
        gamePlay.start();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Only active play is paused when the activity leaves the foreground. Menu, help and
        // game-over screens keep their state.
        if (GameManager.Instance().gState == GameManager.gameState.PLAY)
        {

            GameManager.Instance().gState = GameManager.gameState.PAUSE;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //Stop the game thread loop and wait for it to end, so it does not use the released sound objects
        gamePlay.interrupt();
        try
        {
            gamePlay.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        // Each player is stopped if playing and then released. The pools are not touched after
        // this.
        for (int i = 0; i < numSound; i++)
        {
            //Force any currently playing sound files to stop
            if (clicked[i].isPlaying())
            {
                clicked[i].stop();
            }
            if (clunked[i].isPlaying())
            {
                clunked[i].stop();
            }
            if (clinked[i].isPlaying())
            {
                clinked[i].stop();
            }
            if (broken[i].isPlaying())
            {
                broken[i].stop();
            }
            if (shoot[i].isPlaying())
            {
                shoot[i].stop();
            }

            //Release the sound objects
            clicked[i].release();
            clinked[i].release();
            clunked[i].release();
            broken[i].release();
            shoot[i].release();
        }
        if (death.isPlaying())
        {
            death.stop();
        }
        death.release();
    }

    //Override the back pressed function
    @Override
    public void onBackPressed()
    {
        if (GameManager.Instance().gState == GameManager.gameState.MENU)
        {
            GameManager.Instance().gState = GameManager.gameState.QUIT;
        }
        else if (GameManager.Instance().gState == GameManager.gameState.HELP)
        {
            GameManager.Instance().gState = GameManager.gameState.MENU;
        }
        else if (GameManager.Instance().gState == GameManager.gameState.PLAY)
        {
            GameManager.Instance().gState = GameManager.gameState.PAUSE;
        }
        else if (GameManager.Instance().gState == GameManager.gameState.PAUSE)
        {
            // Resumes as the Resume button does: at play speed, after the 2 second hold.
            gModSpeed = 0;
            firstStart = true;
            GameManager.Instance().gState = GameManager.gameState.PLAY;
        }
    }

    //When the screen or buttons on the App are used, this function will execute based on the event
    @Override
    public boolean onTouchEvent(MotionEvent touchEvent)
    {
        //Create a new pointer
        MotionEvent.PointerCoords pointer = new MotionEvent.PointerCoords();
        // getAction() is compared against the plain action codes. ACTION_MOVE reports every
        // pointer in one event, so a two-finger hold can mark both buttons pressed while this loop
        // runs.
        for (int i = 0; i < touchEvent.getPointerCount(); i++)
        {
            //Set the variables of the pointer
            touchEvent.getPointerCoords(i, pointer);
            //Switch statement based on the event action in order to handle different actions
            switch (touchEvent.getAction())
            {
                //The action is for when the screen is first touched
                case MotionEvent.ACTION_DOWN:
                    //Switch for the gameState
                    switch (GameManager.Instance().gState)
                    {
                        case PLAY:
                        {
                            if (pointer.x > drawView.pauseObjs.get(0).GetLeft()
                                    && pointer.x < drawView.pauseObjs.get(0).GetRight()
                                    && pointer.y > drawView.pauseObjs.get(0).GetTop()
                                    && pointer.y < drawView.pauseObjs.get(0).GetBottom())
                            {
                                drawView.pauseObjs.get(0).color = Color.GREEN;
                            }
                            break;
                        }
                        //If the user is on the menu
                        case MENU:
                        {
                            for (int buttonIndex = 0; buttonIndex < drawView.menuButtons.size(); buttonIndex++)
                            {
                                if (pointer.x > drawView.menuButtons.get(buttonIndex).GetLeft()
                                        && pointer.x < drawView.menuButtons.get(buttonIndex).GetRight()
                                        && pointer.y > drawView.menuButtons.get(buttonIndex).GetTop()
                                        && pointer.y < drawView.menuButtons.get(buttonIndex).GetBottom())
                                {
                                    drawView.menuButtons.get(buttonIndex).color = Color.GREEN;
                                }
                            }
                            break;
                        }
                        case HELP:
                        {
                            if (pointer.x > drawView.helpMenuObjs.get(0).GetLeft()
                                    && pointer.x < drawView.helpMenuObjs.get(0).GetRight()
                                    && pointer.y > drawView.helpMenuObjs.get(0).GetTop()
                                    && pointer.y < drawView.helpMenuObjs.get(0).GetBottom())
                            {
                                drawView.helpMenuObjs.get(0).color = Color.GREEN;
                            }
                            break;
                        }
                        case PAUSE:
                        {
                            if (pointer.x > drawView.pauseObjs.get(3).GetLeft()
                                    && pointer.x < drawView.pauseObjs.get(3).GetRight()
                                    && pointer.y > drawView.pauseObjs.get(3).GetTop()
                                    && pointer.y < drawView.pauseObjs.get(3).GetBottom())
                            {
                                drawView.pauseObjs.get(3).color = Color.GREEN;
                            }
                            if (pointer.x > drawView.pauseObjs.get(5).GetLeft()
                                    && pointer.x < drawView.pauseObjs.get(5).GetRight()
                                    && pointer.y > drawView.pauseObjs.get(5).GetTop()
                                    && pointer.y < drawView.pauseObjs.get(5).GetBottom())
                            {
                                drawView.pauseObjs.get(5).color = Color.GREEN;
                            }
                            break;
                        }
                        case GAME_OVER:
                        {
                            if (pointer.x > drawView.getNameObjs.get(3).GetLeft()
                                    && pointer.x < drawView.getNameObjs.get(3).GetRight()
                                    && pointer.y > drawView.getNameObjs.get(3).GetTop()
                                    && pointer.y < drawView.getNameObjs.get(3).GetBottom())
                            {
                                drawView.getNameObjs.get(3).color = Color.GREEN;
                            }
                            // keyBoard must hold 27 keys: indices 0 to 25 add a letter from
                            // drawView.alphabet, and index 26 deletes the last letter.
                            for (int key = 0; key < drawView.alphabet.length; key++)
                            {
                                if (pointer.x > drawView.keyBoard.get(key).GetLeft()
                                        && pointer.x < drawView.keyBoard.get(key).GetRight()
                                        && pointer.y > drawView.keyBoard.get(key).GetTop()
                                        && pointer.y < drawView.keyBoard.get(key).GetBottom())
                                {
                                    drawView.keyBoard.get(key).color = Color.GREEN;
                                }
                            }
                            break;
                        }
                    }
                    break;
                //The action is for when the event is let up or ended
                case MotionEvent.ACTION_UP:
                    //Switch for the gameState
                    switch (GameManager.Instance().gState)
                    {
                        //Handle the direction buttons when the user takes their finger off the screen
                        case PLAY:
                        {
                            if (pointer.x > buttonR.GetLeft()
                                    && pointer.x < buttonR.GetRight()
                                    && pointer.y > buttonR.GetTop()
                                    && pointer.y < buttonR.GetBottom())
                            {
                                rightPressed = false;
                                buttonR.color = Color.YELLOW;
                                // Releasing one direction button also releases the other if it was
                                // held, so lifting either finger stops all paddle movement.
                                if (buttonL.color == Color.GREEN)
                                {
                                    buttonL.color = Color.YELLOW;
                                    leftPressed = false;
                                }
                            }
                            if (pointer.x > buttonL.GetLeft()
                                    && pointer.x < buttonL.GetRight()
                                    && pointer.y > buttonL.GetTop()
                                    && pointer.y < buttonL.GetBottom())
                            {
                                leftPressed = false;
                                buttonL.color = Color.YELLOW;
                                if (buttonR.color == Color.GREEN)
                                {
                                    buttonR.color = Color.YELLOW;
                                    rightPressed = false;
                                }
                            }
                            if (pointer.x > drawView.pauseObjs.get(0).GetLeft()
                                    && pointer.x < drawView.pauseObjs.get(0).GetRight()
                                    && pointer.y > drawView.pauseObjs.get(0).GetTop()
                                    && pointer.y < drawView.pauseObjs.get(0).GetBottom())
                            {
                                drawView.pauseObjs.get(0).color = Color.BLUE;

                                //Set the game speed to pause speed
                                gModSpeed = -2;
                                for (int j = 0; j < numSound; j++)
                                {
                                    //If the sound is not playing, play that sound file
                                    if (!clicked[j].isPlaying())
                                    {
                                        clicked[j].start();
                                        break;
                                    }
                                }
                                //Change the gameState to pause
                                GameManager.Instance().gState = GameManager.gameState.PAUSE;
                            }

                            // Any finger lift during play stops the paddle, even one outside both
                            // buttons.
                            playerState = ePaddleState.STAY;
                            break;
                        }
                        //Handle button selection when the user takes their finger off the screen
                        case MENU:
                        {
                            for (int buttonIndex = 0; buttonIndex < drawView.menuButtons.size(); buttonIndex++)
                            {
                                // Every menu button is reset to blue before the hit test, so a
                                // button pressed on DOWN but released elsewhere loses its
                                // highlight.
                                drawView.menuButtons.get(buttonIndex).color = Color.BLUE;
                                if (pointer.x > drawView.menuButtons.get(buttonIndex).GetLeft()
                                        && pointer.x < drawView.menuButtons.get(buttonIndex).GetRight()
                                        && pointer.y > drawView.menuButtons.get(buttonIndex).GetTop()
                                        && pointer.y < drawView.menuButtons.get(buttonIndex).GetBottom())
                                {
                                    // Index 0 starts play, 1 quits and 2 opens help. Any other
                                    // button only plays the click.
                                    if (buttonIndex == 0)
                                    {
                                        gModSpeed = 0;
                                        firstStart = true;
                                        GameManager.Instance().gState = GameManager.gameState.PLAY;
                                    }
                                    else if (buttonIndex == 1)
                                    {
                                        gModSpeed = -2;
                                        GameManager.Instance().gState = GameManager.gameState.QUIT;
                                    }
                                    else if (buttonIndex == 2)
                                    {
                                        GameManager.Instance().gState = GameManager.gameState.HELP;
                                    }
                                    for (int j = 0; j < numSound; j++)
                                    {
                                        if (!clicked[j].isPlaying())
                                        {
                                            clicked[j].start();
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case HELP:
                        {
                            if (pointer.x > drawView.helpMenuObjs.get(0).GetLeft()
                                    && pointer.x < drawView.helpMenuObjs.get(0).GetRight()
                                    && pointer.y > drawView.helpMenuObjs.get(0).GetTop()
                                    && pointer.y < drawView.helpMenuObjs.get(0).GetBottom())
                            {
                                drawView.helpMenuObjs.get(0).color = Color.BLUE;
                                GameManager.Instance().gState = GameManager.gameState.MENU;

                                for (int j = 0; j < numSound; j++)
                                {
                                    if (!clicked[j].isPlaying())
                                    {
                                        clicked[j].start();
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case PAUSE:
                        {
                            if (pointer.x > drawView.pauseObjs.get(3).GetLeft()
                                    && pointer.x < drawView.pauseObjs.get(3).GetRight()
                                    && pointer.y > drawView.pauseObjs.get(3).GetTop()
                                    && pointer.y < drawView.pauseObjs.get(3).GetBottom())
                            {
                                drawView.pauseObjs.get(3).color = Color.BLUE;
                                gModSpeed = 0;
                                // Resuming sets firstStart so play restarts with the 2 second
                                // hold.
                                firstStart = true;
                                for (int j = 0; j < numSound; j++)
                                {
                                    if (!clicked[j].isPlaying())
                                    {
                                        clicked[j].start();
                                        break;
                                    }
                                }
                                GameManager.Instance().gState = GameManager.gameState.PLAY;
                            }
                            if (pointer.x > drawView.pauseObjs.get(5).GetLeft()
                                    && pointer.x < drawView.pauseObjs.get(5).GetRight()
                                    && pointer.y > drawView.pauseObjs.get(5).GetTop()
                                    && pointer.y < drawView.pauseObjs.get(5).GetBottom())
                            {
                                drawView.pauseObjs.get(5).color = Color.BLUE;
                                for (int j = 0; j < numSound; j++)
                                {
                                    if (!clicked[j].isPlaying())
                                    {
                                        clicked[j].start();
                                        break;
                                    }
                                }
                                // Returning to the menu from pause tears the game down the same
                                // way as after a game over, so the next INITIALIZE rebuilds every
                                // object.
                                ResetGame();
                                gModSpeed = -2;
                                canvas = null;
                                drawView.myCanvas = null;
                                GameManager.Instance().gState = GameManager.gameState.INITIALIZE;
                            }
                            break;
                        }
                        case GAME_OVER:
                        {
                            if (pointer.x > drawView.getNameObjs.get(3).GetLeft()
                                    && pointer.x < drawView.getNameObjs.get(3).GetRight()
                                    && pointer.y > drawView.getNameObjs.get(3).GetTop()
                                    && pointer.y < drawView.getNameObjs.get(3).GetBottom())
                            {
                                drawView.getNameObjs.get(3).color = Color.BLUE;
                                gotName = true;
                                for (int j = 0; j < numSound; j++)
                                {
                                    if (!clicked[j].isPlaying())
                                    {
                                        clicked[j].start();
                                        break;
                                    }
                                }
                                gModSpeed = -2;
                            }
                            for (int key = 0; key < drawView.alphabet.length; key++)
                            {
                                if (pointer.x > drawView.keyBoard.get(key).GetLeft()
                                        && pointer.x < drawView.keyBoard.get(key).GetRight()
                                        && pointer.y > drawView.keyBoard.get(key).GetTop()
                                        && pointer.y < drawView.keyBoard.get(key).GetBottom())
                                {
                                    drawView.keyBoard.get(key).color = Color.BLUE;
                                    if (key == 26)
                                    {
                                        // charAdded tracks how many letters pName holds. It guards
                                        // the delete against an empty name and caps entry at 9
                                        // letters.
                                        if (charAdded > 0)
                                        {
                                            GameManager.Instance().pName = GameManager.Instance().pName.substring(0, GameManager.Instance().pName.length() - 1);
                                            // Keeps the name centred on getNameObjs[1]: x = centre
                                            // - textWidth / 2. For example, a centre at 768 and
                                            // text 200 px wide gives x = 668.
                                            drawView.getNameObjs.get(2).x = drawView.getNameObjs.get(1).x - drawView.paint.measureText(GameManager.Instance().pName, 0, GameManager.Instance().pName.length()) * 0.5f;
                                            drawView.getNameObjs.get(2).text = GameManager.Instance().pName;
                                            for (int j = 0; j < numSound; j++)
                                            {
                                                if (!clicked[j].isPlaying())
                                                {
                                                    clicked[j].start();
                                                    break;
                                                }
                                            }
                                            charAdded--;
                                            reRun.post(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    drawView.Update();
                                                }
                                            });
                                        }
                                    }
                                    else
                                    {
                                        if (charAdded < 9)
                                        {
                                            GameManager.Instance().pName += drawView.alphabet[key];
                                            drawView.getNameObjs.get(2).x = drawView.getNameObjs.get(1).x - drawView.paint.measureText(GameManager.Instance().pName, 0, GameManager.Instance().pName.length()) * 0.5f;
                                            drawView.getNameObjs.get(2).text = GameManager.Instance().pName;
                                            for (int j = 0; j < numSound; j++)
                                            {
                                                if (!clicked[j].isPlaying())
                                                {
                                                    clicked[j].start();
                                                    break;
                                                }
                                            }
                                            charAdded++;
                                            reRun.post(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    drawView.Update();
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                    break;
                //The action is for when a touch is held and moved
                case MotionEvent.ACTION_MOVE:
                    switch (GameManager.Instance().gState)
                    {
                        case PLAY:
                        {
                            if (pointer.x > buttonR.GetLeft()
                                    && pointer.x < buttonR.GetRight()
                                    && pointer.y > buttonR.GetTop()
                                    && pointer.y < buttonR.GetBottom())
                            {
                                buttonR.color = Color.GREEN;
                                playerState = ePaddleState.RIGHT;
                                rightPressed = true;
                            }
                            else if (pointer.x > buttonL.GetLeft()
                                    && pointer.x < buttonL.GetRight()
                                    && pointer.y > buttonL.GetTop()
                                    && pointer.y < buttonL.GetBottom())
                            {
                                buttonL.color = Color.GREEN;
                                playerState = ePaddleState.LEFT;
                                leftPressed = true;
                            }
                            // Holding both buttons at once is the action input. It releases a held
                            // ball and, with the shooter power, fires when a shot is allowed.
                            if (leftPressed && rightPressed)
                            {

                                if (ballHeld)
                                {
                                    //Set ballHeld to false and stop the ball from being pinned down
                                    ballHeld = false;
                                    attached = false;
                                    //Play the paddle bounce sound, can only play a certain number and then must wait for them to stop playing before reusing
                                    for (int j = 0; j < numSound; j++)
                                    {
                                        if (!clunked[j].isPlaying())
                                        {
                                            clunked[j].start();
                                            break;
                                        }
                                    }
                                    //Set the player state to stay
                                    playerState = ePaddleState.STAY;
                                }
                                if (isShooter && canShoot)
                                {
                                    ShootBullet();
                                }
                            }
                        }
                    }
            }
        }
        //Pass the event on to the super class
        return super.onTouchEvent(touchEvent);
    }

    void UpdateBlocks(GameObject myBlock)
    {
        //If the block has been hit by the ball or a bullet update it accordingly
        if (myBlock.hit)
        {
            //Update the block based on its current color
            if (myBlock.color == Color.BLUE)
            {
                myBlock.color = Color.CYAN;
                //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
                for (int i = 0; i < numSound; i++)
                {
                    if (!clinked[i].isPlaying())
                    {
                        clinked[i].start();
                        break;
                    }
                }
                // scoreUp is cleared on first use, so one collision scores once even when several
                // side tests marked the same block hit in a frame.
                if (scoreUp)
                {
                    scoreUp = false;
                    if (small)
                    {
                        pScore += 20;
                    }
                    else
                    {
                        pScore += 10;
                    }
                }
                myBlock.hit = false;
            }
            else if (myBlock.color == Color.CYAN)
            {
                myBlock.color = Color.MAGENTA;
                //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
                for (int i = 0; i < numSound; i++)
                {
                    if (!clinked[i].isPlaying())
                    {
                        clinked[i].start();
                        break;
                    }
                }
                if (scoreUp)
                {
                    scoreUp = false;
                    if (small)
                    {
                        pScore += 40;
                    }
                    else
                    {
                        pScore += 20;
                    }
                }
                myBlock.hit = false;
            }
            else if (myBlock.color == Color.MAGENTA)
            {
                //Set the current blocks active state to false
                myBlock.isActive = false;
                //Play the block break sound, can only play a certain number and then must wait for them to stop playing before reusing
                for (int i = 0; i < numSound; i++)
                {
                    if (!broken[i].isPlaying())
                    {
                        broken[i].start();
                        break;
                    }
                }
                // A fully transparent colour hides the destroyed block. It stays in blockObjs and
                // is skipped through isActive.
                myBlock.color = Color.argb(0, 0, 0, 0);
                //Take one block off the total activeBlocks
                activeBlocks--;
                if (scoreUp)
                {
                    scoreUp = false;
                    if (small)
                    {
                        pScore += 60;
                    }
                    else
                    {
                        pScore += 30;
                    }
                }
                myBlock.hit = false;
                if (!dropPower && !powerDropping)
                {
                    // nextInt(100) + 1 gives 1 to 100, so 20 of the 100 values start a power drop.
                    // Only one power can be on screen at a time, because this is skipped while one
                    // is pending or falling.
                    if (new Random().nextInt(100) + 1 <= 20)
                    {
                        dropPower = true;
                        powerX = myBlock.x;
                        powerY = myBlock.y;
                    }

                }
            }
            //Any other color is an invincible block
            else
            {
                //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
                for (int i = 0; i < numSound; i++)
                {
                    if (!clunked[i].isPlaying())
                    {
                        clunked[i].start();
                        break;
                    }
                }
                myBlock.hit = false;
            }
            //Once all the blocks have been destroyed create a new level
            if (activeBlocks == 0)
            {
                //Run update so we can make sure all blocks are hidden
                reRun.post(new Runnable()
                {
                    //Override the run function of the anonymous runnable class
                    @Override
                    public void run()
                    {
                        drawView.Update();
                    }
                });
                try
                {
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                }
                isBallGoingUp = false;
                //Set the ball start place for new levels
                player.x = canvas.getWidth() * 0.5f;
                ball.x = GetStart();
                ball.y = base.y * 0.5f;
                LeftRight();
                GameManager.Instance().newLevel = true;
                //Make the level one higher
                GameManager.Instance().currentLevel++;
                //Initialize the new level
                MakeLevel(GameManager.Instance().currentLevel);
            }
        }
    }

    void UpdateBall()
    {
        //If the ball is held keep it on the paddle
        if (ballHeld)
        {
            // In catcher mode the ball snaps to the catch point once. After that, attached keeps
            // it from being reset, and the paddle movement code carries it sideways with the
            // paddle.
            if (isCatcher && !attached)
            {
                ball.x = holdX;
                ball.y = holdY;
                attached = true;
            }
            else if (!isCatcher)
            {
                // Without catcher mode, a held ball (after a death) is kept centred on top of the
                // paddle every frame until both buttons are pressed.
                ball.x = player.GetLeft() + player.w * 0.5f;
                ball.y = player.GetTop() - ball.h * 0.5f;
            }

        }
        else if (ball.GetLeft() > 0 && ball.GetRight() < canvas.getWidth() && ball.GetTop() > 0 && ball.GetBottom() < base.GetTop())
        {
            //Go through every block on screen and update it as needed. Model off of button click as looking for a click on a button as these are all the same objects
            for (int i = 0; i < drawView.blockObjs.size(); i++)
            {
                block = drawView.blockObjs.get(i);
                if (block.isActive)
                {
                    //Starts to check if the ball is on the opposite end of the GameObject (The bottom of the ball is below the top of the block, the top of the ball is above the bottom of the block, the left of the ball is to the left of the right of the block etc
                    if (ball.GetTop() <= block.GetBottom() && ball.GetBottom() > block.GetBottom() && ball.GetLeft() < block.GetRight() && ball.GetRight() > block.GetLeft())
                    {
                        //Set boolean flag for if ball direction is switched to true
                        isBallGoingUp = false;
                        scoreUp = true;
                        //Set hit to true so it can be updated
                        block.hit = true;
                        if (diffUp && base.y >= canvas.getHeight() * 0.6)
                        {
                            DiffUp();
                        }
                    }
                    else if (ball.GetBottom() >= block.GetTop() && ball.GetTop() < block.GetTop() && ball.GetLeft() < block.GetRight() && ball.GetRight() > block.GetLeft())
                    {
                        isBallGoingUp = true;
                        scoreUp = true;
                        block.hit = true;
                        if (diffUp && base.y >= canvas.getHeight() * 0.6)
                        {
                            DiffUp();
                        }
                    }

                    if (ball.GetRight() >= block.GetLeft() && ball.GetLeft() < block.GetLeft() && ball.GetTop() < block.GetBottom() && ball.GetBottom() > block.GetTop())
                    {
                        isBallGoingRight = false;
                        scoreUp = true;
                        block.hit = true;
                        if (diffUp && base.y >= canvas.getHeight() * 0.6)
                        {
                            DiffUp();
                        }
                    }
                    else if (ball.GetLeft() <= block.GetRight() && ball.GetRight() > block.GetRight() && ball.GetTop() < block.GetBottom() && ball.GetBottom() > block.GetTop())
                    {
                        isBallGoingRight = true;
                        scoreUp = true;
                        block.hit = true;
                        if (diffUp && base.y >= canvas.getHeight() * 0.6)
                        {
                            DiffUp();
                        }
                    }
                    //Update the block through all possible block hits, possible block states, and GameManager.Instance()
                    UpdateBlocks(block);
                }
            }
            //Check if the ball has hit the player and bounce off correctly
            if (!isBallGoingUp && ball.GetBottom() >= player.GetTop() && ball.GetTop() < player.GetTop() && ball.GetLeft() < player.GetRight() && ball.GetRight() > player.GetLeft())
            {
                isBallGoingUp = true;
                isBallGoingRight = ball.x < player.x;
                // Zones are measured from the paddle centre as fractions of its half-width. For a
                // 180 px paddle the half-width is 90, so beyond 54 px from centre gives the
                // shallow 25 path, 27 to 54 px gives the steep 65 path, and within 27 px gives the
                // plain diagonal.
                if (ball.x > player.x + ((player.w / 2) * 0.6) || ball.x < player.x - ((player.w / 2) * 0.6))
                {
                    ballAngle25 = true;
                    ballAngle65 = false;
                }
                else if (ball.x > player.x + ((player.w / 2) * 0.3) || ball.x < player.x - ((player.w / 2) * 0.3))
                {
                    ballAngle65 = true;
                    ballAngle25 = false;
                }
                else
                {
                    ballAngle25 = false;
                    ballAngle65 = false;
                }
                GameManager.Instance().bounces++;
                if (powered == ePowerUp.CATCHER)
                {
                    // holdX and holdY record where the ball met the paddle, so a caught ball stays
                    // at that offset instead of jumping to the centre.
                    ballHeld = true;
                    holdX = ball.x;
                    holdY = ball.y;
                }
                //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
                if (!ballHeld)
                {
                    for (int i = 0; i < numSound; i++)
                    {
                        if (!clunked[i].isPlaying())
                        {
                            clunked[i].start();
                            break;
                        }
                    }
                }
            }
        }
        //Hits the top wall
        else if (ball.GetTop() <= 0)
        {
            isBallGoingUp = false;
            //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
            for (int i = 0; i < numSound; i++)
            {
                if (!clunked[i].isPlaying())
                {
                    clunked[i].start();
                    break;
                }
            }
        }
        //Ball hits the bottom (dies)
        else if (ball.GetBottom() >= base.GetTop() && GameManager.Instance().lives > 0)
        {
            DeathReset();
        }
        else if (ball.GetBottom() >= base.GetTop() && GameManager.Instance().lives == 0 )
        {
            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            GameManager.Instance().gState = GameManager.gameState.GAME_OVER;
        }
        //Hits the right wall
        else if (ball.GetRight() >= canvas.getWidth())
        {
            isBallGoingRight = false;
            //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
            for (int i = 0; i < numSound; i++)
            {
                if (!clunked[i].isPlaying())
                {
                    clunked[i].start();
                    break;
                }
            }
        }
        //Hits the left wall
        else if (ball.GetLeft() <= 0)
        {
            isBallGoingRight = true;
            //Play the block hit sound, can only play a certain number and then must wait for them to stop playing before reusing
            for (int i = 0; i < numSound; i++)
            {
                if (!clunked[i].isPlaying())
                {
                    clunked[i].start();
                    break;
                }
            }
        }

        if (!ballHeld)
        {
            // Each frame the ball moves hitSpeed (2) on both axes, then one axis is cut by
            // hitSpeed / 2 (1). With ballAngle25 a frame moves 2 across and 1 vertically. With
            // ballAngle65 it moves 1 across and 2 vertically. With neither it moves 2 and 2.
            if (isBallGoingUp)
            {
                ball.y -= hitSpeed;
                if (ballAngle25)
                {
                    ball.y += hitSpeed / 2;
                }
            }
            else
            {
                ball.y += hitSpeed;
                if (ballAngle25)
                {
                    ball.y -= hitSpeed / 2;
                }
            }
            if (isBallGoingRight)
            {
                ball.x += hitSpeed;
                if (ballAngle65)
                {
                    ball.x -= hitSpeed / 2;
                }
            }
            else
            {
                ball.x -= hitSpeed;
                if (ballAngle65)
                {
                    ball.x += hitSpeed / 2;
                }
            }

        }
        // Every fifth paddle bounce arms diffUp. The difficulty step itself is applied only on the
        // next block hit, and only while base.y is at or below 60% of the canvas height.
        if (GameManager.Instance().bounces >= 5)
        {
            diffUp = true;
            GameManager.Instance().bounces = 0;
        }
    }

    int GetStart()
    {
        // nextInt(width) + 1 gives an x from 1 to the canvas width. The start always heads
        // downward.
        int start = new Random().nextInt(canvas.getWidth()) + 1;
        isBallGoingUp = false;
        return start;
    }

    void LeftRight()
    {
        // nextInt(2) returns 0 or 1 with equal chance, choosing the horizontal direction.
        int temp = new Random().nextInt(2);
        if (temp == 0)
        {
            isBallGoingRight = true;
        }
        else if (temp == 1)
        {

            isBallGoingRight = false;
        }
    }

    int DropPower()
    {
        // power is 0 to 5. Its index matches the labels grow, shrink, slow, fast, catcher and
        // shooter, and UpdatePower uses the same numbering.
        int power = new Random().nextInt(6);

        special = drawView.AddSpecialB(powerX, powerY, blockW, blockH);
        switch (power)
        {
            case 0:
                specialT = drawView.AddSpecialT(grow, special.GetLeft(), special.y);
                break;
            case 1:
                specialT = drawView.AddSpecialT(shrink, special.GetLeft(), powerY);
                break;
            case 2:
                specialT = drawView.AddSpecialT(slow, special.GetLeft(), powerY);
                break;
            case 3:
                specialT = drawView.AddSpecialT(fast, special.GetLeft(), powerY);
                break;
            case 4:
                specialT = drawView.AddSpecialT(catcher, special.GetLeft(), powerY);
                break;
            case 5:
                specialT = drawView.AddSpecialT(shooter, special.GetLeft(), powerY);
                break;
        }
        dropPower = false;
        powerDropping = true;
        return power;
    }

    void UpdatePower(int power)
    {
        // The power falls 3 px per frame. It is discarded once its centre reaches the top of the
        // base.
        special.y += 3;
        specialT.y += 3;
        if (special.y >= base.GetTop())
        {
            drawView.RemovePowerUp();
            powerDropping = false;
        }
        else if ((special.GetBottom() >= player.GetTop() && special.GetTop() < player.GetBottom() && special.GetLeft() < player.GetRight() && special.GetRight() > player.GetLeft()) || (special.GetRight() + 2 >= player.GetLeft() && special.GetLeft() < player.GetRight() && special.GetTop() < player.GetBottom() && special.GetBottom() > player.GetTop()) || (special.GetLeft() + 2 <= player.GetRight() && special.GetRight() > player.GetLeft() && special.GetTop() < player.GetBottom() && special.GetBottom() > player.GetTop()))
        {
            //Check if the version is oreo or newer to handle vibrations correctly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GameManager.Instance().vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            //Otherwise use the deprecated function
            else {
                GameManager.Instance().vibrator.vibrate(500);
            }
            switch (power)
            {
                case 0:
                    // Opposite powers cancel rather than stack. Grow on a small paddle returns it
                    // to playerW, and grow on an already big paddle does nothing. Slow and fast
                    // pair the same way on pModSpeed.
                    if (!small && !big)
                    {
                        player.w = player.Grow();
                        big = true;
                    }
                    else if (small)
                    {
                        player.w = playerW;
                        small = false;
                    }
                    break;
                case 1:
                    if (!small && !big)
                    {
                        player.w = player.Shrink();
                        small = true;
                    }
                    else if (big)
                    {
                        player.w = playerW;
                        big = false;
                    }
                    break;
                case 2:
                    if (!slowed && !quickened)
                    {
                        // pModSpeed of -2 or +2 changes the paddle step from 6 to 4 or 8 px per
                        // frame.
                        pModSpeed = -2;
                        slowed = true;
                    }
                    else if (quickened)
                    {
                        pModSpeed = 0;
                        quickened = false;
                    }
                    break;
                case 3:
                    if (!slowed && !quickened)
                    {
                        pModSpeed = 2;
                        quickened = true;
                    }
                    else if (slowed)
                    {
                        pModSpeed = 0;
                        slowed = false;
                    }
                    break;
                case 4:
                    // Catcher and shooter exclude each other. Taking catcher removes the gun, and
                    // taking shooter drops catch mode and releases a held ball.
                    if (powered != ePowerUp.CATCHER)
                    {
                        powered = ePowerUp.CATCHER;
                        isCatcher = true;
                        if (isShooter)
                        {
                            drawView.RemoveGun();
                            isShooter = false;
                        }
                    }
                    break;
                case 5:
                    if (powered != ePowerUp.SHOOTER)
                    {
                        powered = ePowerUp.SHOOTER;
                        drawView.AddGun(player);
                        isShooter = true;
                        if (isCatcher)
                        {
                            if (ballHeld)
                            {
                                ballHeld = false;
                            }
                            isCatcher = false;
                        }

                    }
                    break;
            }
            drawView.RemovePowerUp();
            powerDropping = false;
        }
    }

    /**
     * Fires one bullet from the gun's top edge and plays a shot sound. canShoot stays false until
     * UpdateBullet sees enough spacing or an empty list.
     */
    void ShootBullet()
    {
        // At most three bullets exist at once. Each is 20 x 20 at the reference resolution and
        // scaled by the display factors.
        if (drawView.bullets.size() < 3)
        {
            drawView.AddBullet(Color.RED, gun.x, gun.GetTop(), 20 * GameManager.Instance().differenceW, 20 * GameManager.Instance().differenceH, true);
            shooting = true;
            canShoot = false;
            for (int i = 0; i < numSound; i++)
            {
                if (!shoot[i].isPlaying())
                {
                    shoot[i].start();
                    break;
                }
            }
        }
    }

    /**
     * Moves bullets up 3 px per frame and removes any that reach the top or hit an active block.
     * An empty list ends the shooting state and allows firing again.
     */
    void UpdateBullet()
    {
        if (drawView.bullets.isEmpty())
        {
            shooting = false;
            canShoot = true;
        }

        else
        {
            for (int i = 0; i < drawView.bullets.size(); i++)
            {
                if (drawView.bullets.get(i) != null)
                {
                    bullet = drawView.bullets.get(i);
                    //Move the bullet up the screen
                    bullet.y -= 3;
                    // Firing is re-enabled only once the newest bullet has climbed to 70% of the
                    // base's y position. This spaces shots apart even when fewer than three are
                    // alive.
                    if (drawView.bullets.get(drawView.bullets.size() - 1).y <= base.y * 0.7f)
                    {
                        canShoot = true;
                    }
                    //Check if touches anything
                    for (int j = 0; j < drawView.blockObjs.size(); j++)
                    {
                        block = drawView.blockObjs.get(j);
                        if (bullet.GetTop() <= 0)
                        {
                            // RemoveBullet shifts later bullets down one index. i-- makes the
                            // outer loop revisit the same index so the next bullet is not skipped.
                            drawView.RemoveBullet(i);
                            i--;
                            break;
                        }
                        else if (block.isActive && bullet.GetTop() <= block.GetBottom() && bullet.GetBottom() > block.GetTop() && bullet.GetLeft() < block.GetRight() && bullet.GetRight() > block.GetLeft())
                        {
                            //Destroy bullet
                            drawView.RemoveBullet(i);
                            i--;
                            //Make sure we only count the score if the block is updated
                            if (block.color != Color.GRAY)
                            {
                                scoreUp = true;
                            }

                            block.hit = true;
                            UpdateBlocks(block);
                            break;
                        }
                    }
                }
            }
        }
    }



    /**
     * Builds a level's block grid and resets per-level state. Falling powers and bullets are
     * removed and bounces restart at zero. activeBlocks is recounted from zero, so it always
     * matches the breakable blocks just added.
     */
    void MakeLevel(int level)
    {
        // The paddle is recentred between levels, so the gun is moved back on top of it.
        if (isShooter)
        {
            gun.x = player.x;
            gun.y = player.GetTop() - 30 * GameManager.Instance().differenceH;
        }
        //Check if on a power function effect
        if (powerDropping)
        {
            powerDropping = false;
            //Remove power from the list
            drawView.specials.clear();
        }
        if (shooting)
        {
            shooting = false;
            drawView.bullets.clear();
            canShoot = true;
        }
        //Reset the number the ball has bounced back to 0
        GameManager.Instance().bounces = 0;
        int color;
        activeBlocks = 0;
        //Send different level values to this method in order to create a new level

        //Grab the level from the GameManager
        switch (level)
        {
            case 1:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        // Block centres run x = blockOffset + blockW/2 + (blockW + blockOffset) *
                        // j and y = blockOffset + blockH + blockH * 2i. With reference sizes (180,
                        // 50, 30), columns sit at 120, 330, 540, and rows at 80, 180, 280, leaving
                        // one block height of gap between rows.
                        drawView.AddBlockObject(Color.MAGENTA, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 2:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (i == 0 || i == 2 || i == 4)
                        {
                            color = Color.CYAN;
                        }
                        else
                        {
                            color = Color.MAGENTA;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 3:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on column to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (j % 2 == 1)
                        {
                            color = Color.CYAN;
                        }
                        else
                        {
                            color = Color.MAGENTA;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 4:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (i == 1 || i == 3)
                        {
                            color = Color.BLUE;
                        }
                        else
                        {
                            color = Color.MAGENTA;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 5:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (i == 0 || i == 2)
                        {
                            color = Color.BLUE;
                        }
                        else if (i == 1 || i == 3)
                        {
                            color = Color.CYAN;
                        }
                        else
                        {
                            color = Color.MAGENTA;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 6:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (i == 0 || i == 2 || i == 4)
                        {
                            color = Color.BLUE;
                        }
                        else
                        {
                            color = Color.MAGENTA;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 7:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (i == 0 || i == 2 || i == 4)
                        {
                            color = Color.CYAN;
                        }
                        else
                        {
                            color = Color.BLUE;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 8:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on column to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        if (j % 3 == 0)
                        {
                            color = Color.BLUE;
                        }
                        else if (j % 3 == 1)
                        {
                            color = Color.CYAN;
                        }
                        else
                        {
                            color = Color.MAGENTA;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        activeBlocks++;
                    }
                }
                break;
            }
            case 9:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        // Level 9 has BLUE in rows 0 and 1, row 2 alternating GRAY on every third
                        // column with CYAN between, and BLUE from row 3 down.
                        if (i >= 2)
                        {
                            if (i == 2)
                            {
                                if (j % 3 == 0)
                                {
                                    color = Color.GRAY;
                                }
                                else
                                {
                                    color = Color.CYAN;
                                }
                            }
                            else if (i <= 2)
                            {
                                color = Color.MAGENTA;
                            }
                            else
                            {
                                color = Color.BLUE;
                            }
                        }
                        else
                        {
                            color = Color.BLUE;
                        }

                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        if (color != Color.GRAY)
                        {
                            activeBlocks++;
                        }
                    }
                }
                break;
            }
            case 10:
            {
                //Add all of the blocks to the level in this for loop
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    //Change color based on row to make shade bands
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        // Level 10 places GRAY blocks on rows 0, 2 and 4 in the even columns, and
                        // CYAN everywhere else.
                        if (i == 0 && j % 2 == 0 || i == 2 && j % 2 == 0 || i == 4 && j % 2 == 0)
                        {
                            color = Color.GRAY;
                        }

                        else
                        {
                            color = Color.CYAN;
                        }
                        drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);
                        //Keep track of total active blocks on the screen
                        if (color != Color.GRAY)
                        {
                            activeBlocks++;
                        }
                    }
                }
                break;
            }
            //Levels past 10 are randomly colored, with a limit on gray blocks per row
            default:
            {
                for (int i = 0; i < GameManager.Instance().blockRows; i++)
                {
                    int numGrey = 0;
                    for (int j = 0; j < GameManager.Instance().blockColumns; j++)
                    {
                        // nextInt(4) gives 0 to 3. Values 0 and the default map to MAGENTA, 1 to
                        // BLUE, 2 to CYAN and 3 to GRAY, so each colour is equally likely before
                        // the GRAY cap.
                        switch (new Random().nextInt(4))
                        {
                            default:
                                color = Color.MAGENTA;
                                break;
                            case 1:
                                color = Color.BLUE;
                                break;
                            case 2:
                                color = Color.CYAN;
                                break;
                            case 3:
                                color = Color.GRAY;
                                numGrey++;
                                break;
                        }
                        // At most four GRAY blocks are placed per row. A fifth or later GRAY pick
                        // makes j-- retry the same column, and since numGrey keeps growing, any
                        // later GRAY pick in that row is retried too.
                        if (color == Color.GRAY && numGrey > 4)
                        {
                            j--;
                        }
                        else
                        {
                            drawView.AddBlockObject(color, blockOffset + (blockW * 0.5f) + (blockW + blockOffset) * j, blockOffset + blockH + ((blockH) * (i * 2)), blockW, blockH, true);

                            //Keep track of total active blocks on the screen
                            if (color != Color.GRAY)
                            {
                                activeBlocks++;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the game thread after the ball reaches the base. It plays the death sound, shows a
     * red paddle for 2 seconds, drops all powers, and parks the ball on the paddle. The life is
     * taken only at the end, after the pause.
     */
    void DeathReset()
    {
        death.start();
        // ballHeld keeps the ball on the paddle until the player holds both buttons.
        ballHeld = true;
        isBallGoingUp = true;

        player.color = Color.RED;
        //Update
        reRun.post(new Runnable()
        {
            //Override the run function of the anonymous runnable class
            @Override
            public void run()
            {
                drawView.Update();
            }
        });
        LeftRight();
        if (powered == ePowerUp.CATCHER || powered == ePowerUp.SHOOTER)
        {
            powered = ePowerUp.NORMAL;
            if (isShooter)
            {
                drawView.RemoveGun();
                isShooter = false;
                if (shooting)
                {
                    shooting = false;
                    drawView.bullets.clear();
                }
            }
            if (isCatcher)
            {
                isCatcher = false;
            }
        }
        if (powerDropping)
        {
            powerDropping = false;

            //Remove power from the list
            drawView.specials.clear();
        }
        if (big || small)
        {
            player.w = playerW;
        }
        big = false;
        small = false;
        if (slowed || quickened)
        {
            pModSpeed = 0;
        }
        slowed = false;
        quickened = false;
        // Clears specials again even when no power was falling, so no power object survives a
        // death.
        drawView.specials.clear();
        try
        {
            Thread.sleep(2000);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        player.color = Color.GREEN;
        player.x = canvas.getWidth() * 0.5f;
        GameManager.Instance().lives--;
    }

    /**
     * Puts everything back to a fresh-game state and clears the view's object lists. lives is 2,
     * giving three balls. currentLevel is 0 because GameObjectInitializer increments it to 1.
     */
    void ResetGame()
    {
        GameManager.Instance().lives = 2;
        GameManager.Instance().currentLevel = 0;
        pScore = 0;
        gotName = false;
        //Check if on a power function effect
        if (powerDropping)
        {
            powerDropping = false;
            drawView.specials.clear();
        }
        //Reset the player to their spawn spot and powerups
        player.y = base.y - offsetY;
        if (powered == ePowerUp.CATCHER || powered == ePowerUp.SHOOTER)
        {
            if (isShooter)
            {
                drawView.RemoveGun();
                isShooter = false;
                if (shooting)
                {
                    shooting = false;
                    drawView.bullets.clear();
                }
            }
            if (isCatcher)
            {
                isCatcher = false;
            }
            powered = ePowerUp.NORMAL;
        }
        if (big || small)
        {
            player.w = playerW;
        }
        big = false;
        small = false;
        if (slowed || quickened)
        {
            pModSpeed = 0;
        }
        quickened = false;
        slowed = false;
        if (ballHeld)
        {
            ballHeld = false;
        }
        initialized = false;
        GameManager.Instance().newLevel = true;
        GameManager.Instance().newGame = true;
        // An empty name matches charAdded's count of letters, which is used when entering a name.
        GameManager.Instance().pName = "";
        charAdded = 0;
        drawView.showKeyboard = false;
        difficulty = 0;
        drawView.isInitialized = false;
        drawView.keyBoard.clear();
        drawView.gObjs.clear();
        drawView.textObjs.clear();
        drawView.menuTextObjs.clear();
        drawView.helpMenuObjs.clear();
        drawView.pauseObjs.clear();
        drawView.getNameObjs.clear();
        drawView.blockObjs.clear();
        drawView.menuButtons.clear();
    }

    void DiffUp()
    {
        // Difficulty steps are capped per level at currentLevel * 3. For example, on level 2 at
        // most 6 steps can be applied before further bounces have no effect.
        if (difficulty < GameManager.Instance().currentLevel * 3)
        {
            player.y =  player.SetHeight();
            base.y =  base.SetHeight();
            if (isShooter)
            {
                gun.y = gun.SetHeight();
            }
            difficulty++;
            diffUp = false;
        }
    }

    /**
     * Must run before GameObjectInitializer, because every size used there comes from the scaled
     * fields set here.
     */
    void DisplaySetter()
    {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayH = displayMetrics.heightPixels;
        displayW = displayMetrics.widthPixels;
        // Layout sizes are written for a 1536 x 2048 reference screen and scaled per axis. On a
        // 1080 x 1920 display, differenceW is 0.703125 and differenceH is 0.9375, so the paddle
        // becomes 126.6 px wide and a block 46.9 px tall.
        GameManager.Instance().differenceW = displayW / 1536f;
        GameManager.Instance().differenceH = displayH / 2048f;
        offsetX = GameManager.Instance().differenceW * 50;
        offsetY = GameManager.Instance().differenceH * 50;
        playerW = GameManager.Instance().differenceW * 180;
        playerH = GameManager.Instance().differenceH * 30;
        blockW = 180 * GameManager.Instance().differenceW;
        blockH = 50 * GameManager.Instance().differenceH;
        blockOffset = 30 * GameManager.Instance().differenceW;
        controlH = GameManager.Instance().differenceH * 200;
        controlW = 200 * GameManager.Instance().differenceW;
        conOffset = 40 * GameManager.Instance().differenceW;
    }

    /**
     * Builds the base, ball, paddle and direction buttons on the current canvas, loads the first
     * level, and then shows the menu.
     */
    void GameObjectInitializer()
    {
        //spawn the base and ball objects
        GameManager.Instance().currentLevel++;
        canvas = drawView.myCanvas;
        // The base spans the full width at 80% of the canvas height. The ball starts halfway down
        // to it, and the paddle starts offsetY above it at 40% of the width.
        base = drawView.AddObject(Color.RED, canvas.getWidth() * 0.5f, canvas.getHeight() * 0.8f, canvas.getWidth(), 30 * GameManager.Instance().differenceH, true);
        ball = drawView.AddObject(Color.WHITE, GetStart(), base.y * 0.5f, ballW * GameManager.Instance().differenceW, ballH * GameManager.Instance().differenceH, true);
        player = drawView.AddObject(Color.GREEN, canvas.getWidth() * 0.4f, base.y - offsetY, playerW, playerH, true);
        // Both buttons sit below the base, one conOffset in from each side edge.
        buttonL = drawView.AddObject(Color.YELLOW, conOffset + (controlW * 0.5f), base.GetBottom() + (conOffset + (controlH * 0.5f)), controlW, controlH, true);
        buttonR = drawView.AddObject(Color.YELLOW, canvas.getWidth() - (conOffset + (controlW * 0.5f)), base.GetBottom() + (conOffset + (controlH * 0.5f)), controlW, controlH, true);
        //Set the speed of the main gamePlay thread
        gModSpeed = -2;
        MakeLevel(GameManager.Instance().currentLevel);
        GameManager.Instance().gState = GameManager.gameState.MENU;
        initialized = true;
    }


}
