/*
 * Draws the game screen for whichever state GameManager reports, and keeps every drawable item in
 * lists of GameObject. The first onDraw is skipped. Once the state is INITIALIZE, one onDraw call
 * sizes everything from the canvas and the scale factors differenceW and differenceH, then builds
 * the menu, help, pause, name-entry and keyboard objects. Later onDraw calls only draw the lists
 * that match the current state. Other game code adds and removes paddles, blocks, bullets,
 * power-ups and guns through the public methods, and calls Update to ask for a redraw. Several
 * lists are read by fixed index, so the order in which they are built is part of the drawing
 * rules.
 */
package com.example.darka.mypong2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import static com.example.darka.mypong2.GameManager.Instance;

/**
 * The only constructor takes a MainActivity as well as a Context, so the view cannot be inflated
 * from XML, and the lint warning about view constructors is turned off.
 */
@SuppressLint("ViewConstructor")
public class DrawView extends View {

    //global variables
    boolean isInitialized = false;
    /**
     * Read only in GAME_OVER, where it decides whether the name box, Done button and keyboard are
     * drawn; the game over text is drawn either way.
     */
    public boolean showKeyboard;

    /**
     * Holds the canvas of the latest onDraw and is null until the first real draw; every Make
     * method reads its width and height, so they can only run from inside onDraw.
     */
    public Canvas myCanvas;
    MainActivity mainActivity;

    /**
     * Drawn as plain rectangles in PLAY; AddObject appends to it.
     */
    ArrayList<GameObject> gObjs = new ArrayList<>();
    /**
     * Drawn as text in PLAY; holds the left and right labels and showScore, plus whatever
     * AddTextObject adds later.
     */
    ArrayList<GameObject> textObjs = new ArrayList<>();
    ArrayList<GameObject> menuTextObjs = new ArrayList<>();
    /**
     * Index 0 is the blue frame drawn as a rectangle; every later entry is drawn as text.
     */
    ArrayList<GameObject> helpMenuObjs = new ArrayList<>();
    /**
     * Built in a fixed order: 0 pause button, 1 its label, 2 title, 3 first button, 4 its text, 5
     * second button, 6 its text, 7 bottom text. PLAY draws only 0 and 1, and PAUSE draws 2 onward
     * with 3 and 5 as rectangles.
     */
    ArrayList<GameObject> pauseObjs = new ArrayList<>();
    /**
     * Built as 0 title, 1 name box, 2 name text, 3 Done button, 4 Done text, 5 game over text;
     * GAME_OVER depends on these positions.
     */
    ArrayList<GameObject> getNameObjs = new ArrayList<>();
    public ArrayList<GameObject> blockObjs = new ArrayList<>();
    public ArrayList<GameObject> bullets = new ArrayList<>();
    /**
     * Drawn with index 0 as a rectangle and index 1 as text, so AddSpecialB must be called before
     * AddSpecialT.
     */
    public ArrayList<GameObject> specials = new ArrayList<>();
    public ArrayList<GameObject> guns = new ArrayList<>();
    public ArrayList<GameObject> menuButtons = new ArrayList<>();
    /**
     * The first 27 entries are the key rectangles (rows of 10, 9 and 8) and the next 27 are the
     * letters; letter i belongs to key i.
     */
    public ArrayList<GameObject> keyBoard = new ArrayList<>();

    /**
     * Kept so PLAY can rewrite its text and x position every frame with the current score.
     */
    public GameObject showScore;

    /**
     * Shared by all drawing and measuring; color and text size are overwritten before each use,
     * and the Make methods set the text size before measureText so widths match the size the text
     * is drawn at.
     */
    public Paint paint = new Paint();

    /**
     * Assigned in INITIALIZE from the scale factors, for example differenceH 2 gives offsetY 100.
     */
    float offsetY;
    float buttonW, buttonH;
    float textSize;
    float buttonX, buttonY;

    //variables for menu
    String myHiScore, myHiLevel, gameOver;

    //store the logo
    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.blockbreakerpng);
    /**
     * Null until INITIALIZE calls getResizedBitmap; MENU draws it only when neither scale factor
     * equals 1.
     */
    Bitmap newLogo;

    //store alphabet letters that will be displayed on the screen
    //I will use this letters to make a simple keyboard
    String[] alphabet = {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "A", "S", "D",
            "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", "<-"};
    //store stings which help us follow power ups
    String[] powers = {"<--->", ">---<", ">>=<<", "<<=>>", "|~~~|", "--^--"};

    /**
     * mainActivity supplies the localized strings, the menu, help and pause texts, the high-score
     * names and the player score.
     */
    public DrawView(MainActivity mainActivity, Context context) {
        super(context);
        this.mainActivity = mainActivity;
    }

    /**
     * x and y are the center of the rectangle, not a corner: x 100 and w 40 give left 80 and right
     * 120.
     */
    void DrawRectAtCenter(Canvas c, int color, float x, float y, float w, float h) {
        paint.setColor(color);
        float right, left, top, bottom;
        right = x + (w * 0.5f);
        left = x - (w * 0.5f);
        top = y - (h * 0.5f);
        bottom = y + (h * 0.5f);
        c.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //skip the first draw call
        if (!isInitialized) {
            // The first call only sets the flag and draws nothing; the state is read starting from
            // the next call.
            isInitialized = true;
            return;
        }
        // The state is taken before myCanvas is set: the game thread leaves INITIALIZE for MENU
        // once it sees myCanvas, and this draw must still build the INITIALIZE objects first.
        GameManager.gameState state = Instance().gState;
        myCanvas = canvas;
        paint.setColor(Color.LTGRAY);
        //display the objects depending on the state of the GameManager
        switch (state) {
            // Builds every menu object from the canvas size, which is only known here; the lists
            // are appended to and not cleared.
            case INITIALIZE: {
                //help with storing game over
                //support for multi language
                gameOver = mainActivity.getString(R.string.game_over);
                //hi_score
                myHiScore = mainActivity.hi_scoreName + ": " + mainActivity.getString(R.string.scored) + " "
                        + Instance().hi_score;
                //hi_level
                myHiLevel = mainActivity.hi_levelName + ": " + mainActivity.getString(R.string.level) + " "
                        + Instance().hi_level;
                //adjust to screen resolution
                offsetY = 50 * Instance().differenceH;
                // With differenceW 2 the button is 850 wide and text is 150 in size; with
                // differenceH 2 the button is 400 tall.
                buttonW = 425 * Instance().differenceW;
                buttonH = 200 * Instance().differenceH;
                textSize = 75 * Instance().differenceW;
                // The main menu buttons are laid out around this anchor: the horizontal center at
                // 55% of the screen height.
                buttonX = myCanvas.getWidth() * 0.5f;
                buttonY = myCanvas.getHeight() * 0.55f;
                canvas.drawColor(Color.BLACK);

                // The left and right labels sit 190 unscaled pixels below the 80% height line,
                // near the two edges.
                AddTextObject(Color.BLACK, 100 * Instance().differenceW,
                        mainActivity.getString(R.string.left),
                        Instance().differenceW * 110, myCanvas.getHeight() * 0.8f + 190);
                AddTextObject(Color.BLACK, 100 * Instance().differenceW,
                        mainActivity.getString(R.string.right),
                        myCanvas.getWidth() - 175 * Instance().differenceW, myCanvas.getHeight() * 0.8f + 190);
                // The x position centers only the measured width of the "scored" word, not the
                // number after it.
                showScore = AddTextObject(Color.WHITE, 100 * Instance().differenceW,
                        mainActivity.getString(R.string.scored) + " " + mainActivity.pScore,
                        (myCanvas.getWidth() * 0.5f) - (paint.measureText(mainActivity.getString(R.string.scored),
                                        0, mainActivity.getString(R.string.scored).length()) * 0.5f),
                        myCanvas.getHeight() * 0.8f + 150);

                //create the main objects
                MakeMainMenu();
                // Order matters. MakeHelpMenu sets textSize to 60 * differenceW and restores 75 *
                // differenceW before MakePauseObjs reads it. MakeMainMenu needs myHiScore,
                // myHiLevel and the button sizes set above. GetNameObjs needs gameOver.
                MakeHelpMenu();
                // MakePauseObjs must run after MakeHelpMenu has restored textSize; GetNameObjs and
                // MakeKeyBoard set their own sizes.
                MakePauseObjs();
                GetNameObjs();
                MakeKeyBoard();
                // Scales the logo by the same factors as the layout, for example a 400 pixel wide
                // logo with differenceW 1.5 becomes 600 pixels wide.
                getResizedBitmap(logo.getWidth() * Instance().differenceW,
                        logo.getHeight() * Instance().differenceH);
                break;
            }
            // The logo is drawn 20 pixels from the top, centered and shifted 15 pixels left.
            case MENU: {
                //depending on the resolution of the screen i will display and scaled
                //or unscaled logo
                if (!(Instance().differenceH == 1 || Instance().differenceW == 1))
                    myCanvas.drawBitmap(newLogo,
                            (myCanvas.getWidth()* 0.5f) - (newLogo.getWidth() * 0.5f) - 15,
                            20, paint);
                else
                    myCanvas.drawBitmap(logo, (myCanvas.getWidth()* 0.5f) - (logo.getWidth() * 0.5f) - 15,
                            20, paint);

                //they help me loop through the two ArrayLists and display it's elements properly
                if (!(menuButtons.isEmpty() || menuTextObjs.isEmpty())) {
                    // Buttons are drawn before their texts so the texts land on top of them.
                    for (int i = 0; i < menuButtons.size(); i++)
                        DrawRectAtCenter(canvas, menuButtons.get(i).color, menuButtons.get(i).x, menuButtons.get(i).y, menuButtons.get(i).w, menuButtons.get(i).h);

                    for (int j = 0; j < menuTextObjs.size(); j++) {
                        paint.setColor(menuTextObjs.get(j).color);
                        paint.setTextSize(menuTextObjs.get(j).textSize);
                        canvas.drawText(menuTextObjs.get(j).text, menuTextObjs.get(j).x, menuTextObjs.get(j).y, paint);
                    }
                }
                break;
            }
            // Draws the frame first, then each help line over it.
            case HELP: {
                if (!helpMenuObjs.isEmpty()) {
                    DrawRectAtCenter(canvas, helpMenuObjs.get(0).color, helpMenuObjs.get(0).x, helpMenuObjs.get(0).y, helpMenuObjs.get(0).w, helpMenuObjs.get(0).h);
                    for (int i = 1; i < helpMenuObjs.size(); i++) {
                        paint.setColor(helpMenuObjs.get(i).color);
                        paint.setTextSize(helpMenuObjs.get(i).textSize);
                        canvas.drawText(helpMenuObjs.get(i).text, helpMenuObjs.get(i).x, helpMenuObjs.get(i).y, paint);
                    }
                }
                break;
            }
            // Later draws cover earlier ones: paddles, blocks, texts, power-up, bullets, guns,
            // pause button, then the life bars.
            case PLAY: {
                // The size is set before measuring so that showScore.x is the screen center minus
                // the full width of the "scored" word at 100 * differenceW.
                paint.setTextSize(100 * Instance().differenceW);
                showScore.text = mainActivity.getString(R.string.scored) + " " + mainActivity.pScore;
                showScore.x = myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.getString(R.string.scored));

                //IMPORTANT METHOD, it help me display anything to the screen with one method
                if (!gObjs.isEmpty()) {
                    for (int i = 0; i < gObjs.size(); i++)
                        DrawRectAtCenter(canvas, gObjs.get(i).color, gObjs.get(i).x, gObjs.get(i).y, gObjs.get(i).w, gObjs.get(i).h);
                }

                if (!blockObjs.isEmpty()) {
                    for (int i = 0; i < blockObjs.size(); i++)
                        DrawRectAtCenter(canvas, blockObjs.get(i).color, blockObjs.get(i).x, blockObjs.get(i).y, blockObjs.get(i).w, blockObjs.get(i).h);
                }
                if (!textObjs.isEmpty()) {
                    for (int i = 0; i < textObjs.size(); i++) {
                        paint.setColor(textObjs.get(i).color);
                        paint.setTextSize(textObjs.get(i).textSize);
                        canvas.drawText(textObjs.get(i).text, textObjs.get(i).x, textObjs.get(i).y, paint);
                    }
                }
                // Assumes both entries exist, the box at 0 and its text at 1.
                if (!specials.isEmpty()) {
                    DrawRectAtCenter(canvas, specials.get(0).color, specials.get(0).x, specials.get(0).y, specials.get(0).w, specials.get(0).h);
                    paint.setColor(specials.get(1).color);
                    paint.setTextSize(specials.get(1).textSize);
                    canvas.drawText(specials.get(1).text, specials.get(1).x, specials.get(1).y, paint);
                }

                if (!bullets.isEmpty()) {
                    for (int i = 0; i < bullets.size(); i++)
                        DrawRectAtCenter(canvas, bullets.get(i).color, bullets.get(i).x, bullets.get(i).y, bullets.get(i).w, bullets.get(i).h);
                }
                if (!guns.isEmpty()) {
                    for (int i = 0; i < guns.size(); i++)
                        DrawRectAtCenter(canvas, guns.get(i).color, guns.get(i).x, guns.get(i).y, guns.get(i).w, guns.get(i).h);
                }
                // Only the pause button and its label show during play; the rest of pauseObjs
                // belongs to the PAUSE screen.
                if (!pauseObjs.isEmpty()) {
                    DrawRectAtCenter(canvas, pauseObjs.get(0).color, pauseObjs.get(0).x, pauseObjs.get(0).y, pauseObjs.get(0).w, pauseObjs.get(0).h);
                    paint.setTextSize(pauseObjs.get(1).textSize);
                    paint.setColor(pauseObjs.get(1).color);
                    canvas.drawText(pauseObjs.get(1).text, pauseObjs.get(1).x, pauseObjs.get(1).y, paint);
                }
                // One green bar per life, stacked 40 pixels apart below the score line; with 3
                // lives the bars sit 190, 230 and 270 pixels below the 80% height line, and with 0
                // or fewer lives none are drawn.
                for (int i = 1; i <= Instance().lives && i > 0; i++)
                    DrawRectAtCenter(canvas, Color.GREEN, myCanvas.getWidth() * 0.5f, myCanvas.getHeight() * 0.8f + 150 + (40 * i), 180 * Instance().differenceW, 30 * Instance().differenceH);

                break;
            }
            // Starts at 2 to skip the in-game pause button, and draws indexes 3 and 5 as button
            // rectangles and the others as text.
            case PAUSE: {
                if (!pauseObjs.isEmpty()) {
                    for (int i = 2; i < pauseObjs.size(); i++) {
                        if (i != 3 && i != 5) {
                            paint.setColor(pauseObjs.get(i).color);
                            paint.setTextSize(pauseObjs.get(i).textSize);
                            canvas.drawText(pauseObjs.get(i).text, pauseObjs.get(i).x, pauseObjs.get(i).y, paint);
                        } else
                            DrawRectAtCenter(canvas, pauseObjs.get(i).color, pauseObjs.get(i).x, pauseObjs.get(i).y, pauseObjs.get(i).w, pauseObjs.get(i).h);
                    }
                }
                break;
            }
            // The game over text at index 5 is drawn on every GAME_OVER frame; this is the last
            // case, so falling out of the switch needs no break.
            case GAME_OVER: {
                if (!getNameObjs.isEmpty()) {
                    paint.setTextSize(getNameObjs.get(5).textSize);
                    paint.setColor(getNameObjs.get(5).color);
                    canvas.drawText(getNameObjs.get(5).text, getNameObjs.get(5).x, getNameObjs.get(5).y, paint);
                }
                if (showKeyboard) { //needed only if the boolean is true
                    if(!getNameObjs.isEmpty()){
                        // Only indexes 0 to 4 are name-entry items; 5 was drawn above.
                        for (int i = 0; i < 5; i++) {
                            if(!getNameObjs.get(i).isActive){
                                paint.setColor(getNameObjs.get(i).color);
                                paint.setTextSize(getNameObjs.get(i).textSize);
                                canvas.drawText(getNameObjs.get(i).text, getNameObjs.get(i).x, getNameObjs.get(i).y, paint);
                            }else
                                DrawRectAtCenter(canvas, getNameObjs.get(i).color, getNameObjs.get(i).x, getNameObjs.get(i).y, getNameObjs.get(i).w, getNameObjs.get(i).h);
                        }
                    }
                    if (!keyBoard.isEmpty()) {
                        for (int i = 0; i < keyBoard.size(); i++) {
                            if(!keyBoard.get(i).isActive) {
                                paint.setColor(keyBoard.get(i).color);
                                paint.setTextSize(keyBoard.get(i).textSize);
                                canvas.drawText(keyBoard.get(i).text, keyBoard.get(i).x, keyBoard.get(i).y, paint);
                            }else
                                DrawRectAtCenter(canvas, keyBoard.get(i).color, keyBoard.get(i).x, keyBoard.get(i).y, keyBoard.get(i).w, keyBoard.get(i).h);
                        }
                    }
                }
            }
        }
    }

    //call the method onDraw
    public void Update() {
        // Only marks the view for redrawing; the drawing itself happens in a later onDraw.
        invalidate();
    }

    //add new object
    public GameObject AddObject(int color, float x, float y, float w, float h, boolean active) {
        // Returns the object so the caller can move it later; it is drawn as a rectangle in PLAY.
        GameObject obj = new GameObject(color, x, y, w, h, active);
        gObjs.add(obj);
        return obj;
    }

    public void AddBlockObject(int color, float x, float y, float w, float h, boolean active) {
        // The first block added after newLevel is set drops the previous level's blocks and clears
        // the flag, so the rest of that level's blocks are appended.
        if (Instance().newLevel) {
            //clear the arraylist, so we won't have more objects stored than needed
            blockObjs.clear();
            //tell the gameManager we have already created blocks
            Instance().newLevel = false;
        }
        GameObject block = new GameObject(color, x, y, w, h, active);
        blockObjs.add(block);
    }

    public GameObject AddTextObject(int color, float size, String txt, float x, float y) {
        GameObject obj = new GameObject(color, size, txt, x, y);
        textObjs.add(obj);
        return obj;
    }

    public synchronized void AddBullet(int color, float x, float y, float w, float h, boolean active) {
        // Fired on the UI thread while the game thread's RemoveBullet may run: both take the view's lock.
        GameObject bullet = new GameObject(color, x, y, w, h, active);
        bullets.add(bullet);
    }

    public GameObject AddSpecialT(String txt, float x, float y) {
        // 300 * differenceW / 5 equals 60 * differenceW, for example 60 at scale 1.
        GameObject text = new GameObject(Color.YELLOW, 300 * Instance().differenceW / 5, txt, x, y);
        specials.add(text);
        return text;
    }

    public GameObject AddSpecialB(float x, float y, float w, float h) {
        // Alpha 0 makes the box fully transparent, so only the text from AddSpecialT is visible.
        GameObject powerUp = new GameObject(Color.argb(0, 255, 255, 255), x, y, w, h, false);
        specials.add(powerUp);
        return powerUp;
    }

    public void RemovePowerUp() {
        // Removes both the box and its text in one call.
        specials.clear();
    }

    public void AddGun(GameObject p) {
        // The gun is centered on p's x and placed 30 * differenceH above p.GetTop(), with a square
        // size of 30 scaled pixels.
        GameObject gun = new GameObject(Color.GREEN, p.x, p.GetTop() - Instance().differenceH * 30,
                30 * Instance().differenceW, 30 * Instance().differenceH, true);
        guns.add(gun);
    }
    public void RemoveGun() {
        guns.clear();
    }
    public synchronized void RemoveBullet(int i){
        // Removes by position, so the caller's index must refer to the current list; synchronized
        // with AddBullet.
        bullets.remove(i);
    }

    //creating the main menu buttons and text
    void MakeMainMenu() {
        // Tracks the most recently built text so the next line below the buttons can be placed
        // from its y.
        GameObject point = new GameObject();
        paint.setTextSize(textSize);

        // Builds three buttons: index 0 and 1 sit side by side, each offset by half a width plus
        // 10 for a 20 pixel gap, and index 2 is centered 5 * offsetY lower. With buttonX 540 and
        // buttonW 425 the centers are 317.5 and 762.5.
        for (int i = 0; i < 3; i++) {
            GameObject button;
            if (i == 0) //left button
                button = new GameObject(Color.BLUE,
                        buttonX - (buttonW * 0.5f + 10), buttonY,
                        buttonW, buttonH, true);
            else if (i == 1) //right button
                button = new GameObject(Color.BLUE,
                        buttonX + (buttonW * 0.5f + 10), buttonY,
                        buttonW, buttonH, true);
            else
                button = new GameObject(Color.BLUE, buttonX, buttonY + 5 * offsetY, buttonW, buttonH, true);

            menuButtons.add(button);
            //one new object anytime
            GameObject innerText = new GameObject(Color.YELLOW, textSize, mainActivity.menuText[i],
                    button.x - (paint.measureText(mainActivity.menuText[i], 0, mainActivity.menuText[i].length()) * 0.5f),
                    button.y + (buttonH * 0.10f));

            menuTextObjs.add(innerText);
            point = innerText;
        }
        //text below the buttons
        GameObject g = new GameObject(Color.WHITE, textSize, mainActivity.menuText[3],
                myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.menuText[3], 0, mainActivity.menuText[3].length()) * 0.5f,
                point.y + offsetY + buttonH);
        // Each line below is placed relative to the previous one, so reordering these blocks moves
        // everything that follows.
        menuTextObjs.add(g);
        //hi score
        GameObject highScoreObj = new GameObject(Color.CYAN, textSize, myHiScore,
                myCanvas.getWidth() * 0.5f - paint.measureText(myHiScore, 0, myHiScore.length()) * 0.5f,
                g.y + offsetY * 1.5f);
        menuTextObjs.add(highScoreObj);
        //help
        GameObject obj = new GameObject(Color.WHITE, textSize, mainActivity.menuText[4],
                myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.menuText[4], 0, mainActivity.menuText[4].length()) * 0.5f,
                highScoreObj.y + offsetY + buttonH * 0.5f);
        menuTextObjs.add(obj);
        //hi level
        GameObject highLevel = new GameObject(Color.CYAN, textSize, myHiLevel,
                myCanvas.getWidth() * 0.5f - paint.measureText(myHiLevel, 0, myHiLevel.length()) * 0.5f,
                obj.y + offsetY * 1.5f);
        menuTextObjs.add(highLevel);
    }

    //like MakeMainMenu I will generate a help menu
    void MakeHelpMenu() {
        //incorporate new size if the sizes are not equal to 1
        textSize = 60 * Instance().differenceW;
        // This 60 * differenceW size is used for measuring and for every help entry, and is
        // replaced before returning.
        paint.setTextSize(textSize);
        //button frame
        GameObject a = new GameObject(Color.BLUE, 20, 20,
                buttonW, buttonH, true);
        helpMenuObjs.add(a);
        //header
        GameObject b = new GameObject(Color.YELLOW, textSize, mainActivity.helpText[0],
                a.x * 4 - paint.measureText(mainActivity.helpText[0], 0, mainActivity.helpText[0].length()) * 0.5f,
                a.y + 60 * Instance().differenceH);
        helpMenuObjs.add(b);
        //header2
        GameObject c = new GameObject(Color.WHITE, textSize, mainActivity.helpText[1],
                myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.helpText[1], 0, mainActivity.helpText[1].length()) * 0.5f,
                myCanvas.getHeight() * 0.25f);
        helpMenuObjs.add(c);

        //displaying the rest of the data
        for (int i = 2; i < mainActivity.helpText.length; i++) {
            GameObject obj;
            // Lines from index 8 onward get a power-up symbol appended from powers[i - 8], so
            // helpText can hold at most 14 entries.
            if (i < 8)
                obj = new GameObject(Color.WHITE, textSize, mainActivity.helpText[i],
                        myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.helpText[i], 0, mainActivity.helpText[i].length()) * 0.5f,
                        c.y + offsetY * 1.5f * Instance().differenceH);
            else {
                String temp = mainActivity.helpText[i] + "   " + powers[i - 8];
                obj = new GameObject(Color.CYAN, textSize, temp,
                        myCanvas.getWidth() * 0.5f - paint.measureText(temp, 0, temp.length()) * 0.5f,
                        c.y + offsetY * 1.5f * Instance().differenceH);
            }
            // Moves c forward so the next line is placed under this one.
            c = obj;
            helpMenuObjs.add(c);
        }
        //return back the original size
        textSize = 75 * Instance().differenceW;
    }

    //Buttons for the pause state
    void MakePauseObjs() {
        // Index 0 is a half-size button centered at the bottom of the screen.
        paint.setTextSize(textSize);
        //creating the pause button
        GameObject a = new GameObject(Color.BLUE, myCanvas.getWidth() * 0.5f,
                myCanvas.getHeight() - buttonH * 0.45f, buttonW * 0.5f, buttonH * 0.5f, true);
        pauseObjs.add(a);
        // The pause label is measured at 0.75 * textSize to match its drawn size; the full size is
        // restored after.
        paint.setTextSize(textSize * 0.75f);
        //text of the pause button
        GameObject b = new GameObject(Color.YELLOW, textSize * 0.75f, mainActivity.pauseText[0],
                a.x - paint.measureText(mainActivity.pauseText[0], 0, mainActivity.pauseText[0].length()) * 0.5f,
                a.y + Instance().differenceH * 20);
        pauseObjs.add(b);
        paint.setTextSize(textSize);
        //title
        GameObject c = new GameObject(Color.CYAN, textSize, mainActivity.pauseText[1],
                myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.pauseText[1], 0, mainActivity.pauseText[1].length()) * 0.5f,
                myCanvas.getHeight() * 0.3f);
        // The pause title sits at 30% of the screen height.
        pauseObjs.add(c);
        //like I did before, I have two same things, two menus that look the same.
        //so without thinking I've made this way.
        GameObject d = new GameObject(Color.BLUE, myCanvas.getWidth() * 0.5f, c.y + buttonH, buttonW, buttonH, true);
        pauseObjs.add(d);

        b = new GameObject(Color.YELLOW, textSize, mainActivity.pauseText[2],
                d.x - paint.measureText(mainActivity.pauseText[2], 0, mainActivity.pauseText[2].length()) * 0.5f,
                d.y + Instance().differenceH * 20);
        pauseObjs.add(b);
        // The second button is a full button height plus 20 pixels below the first one.
        d = new GameObject(Color.BLUE, myCanvas.getWidth() * 0.5f, d.y + buttonH + 20, buttonW, buttonH, true);
        pauseObjs.add(d);
        b = new GameObject(Color.YELLOW, textSize, mainActivity.pauseText[3],
                d.x - paint.measureText(mainActivity.pauseText[3], 0, mainActivity.pauseText[3].length()) * 0.5f,
                d.y + Instance().differenceH * 20);
        pauseObjs.add(b);
        // The closing text goes one button height plus 20 scaled pixels below the last button.
        c = new GameObject(Color.CYAN, textSize, mainActivity.pauseText[4],
                myCanvas.getWidth() * 0.5f - paint.measureText(mainActivity.pauseText[4], 0, mainActivity.pauseText[4].length()) * 0.5f,
                d.y + buttonH + Instance().differenceH * 20);
        pauseObjs.add(c);

    }

    //creating the objects for the game over state
    void GetNameObjs() {
        //text size for all the objects below
        float size = 100 * Instance().differenceW;
        // Every measurement below uses this size, so all six items are centered at the size they
        // are drawn with.
        paint.setTextSize(size);
        //the title
        GameObject title = new GameObject(Color.GREEN, size, "Enter Name",
                myCanvas.getWidth() * 0.5f - paint.measureText("Enter Name", 0, "Enter Name".length()) * 0.5f,
                myCanvas.getHeight() * 0.18f);
        getNameObjs.add(title);
        //the container where the text will be displayed
        GameObject nameBox = new GameObject(Color.GRAY, myCanvas.getWidth() * 0.5f, myCanvas.getHeight() * 0.25f,
                600, 200, true);
        getNameObjs.add(nameBox);
        //names container
        GameObject nameText = new GameObject(Color.GREEN, size, Instance().pName,
                nameBox.x - paint.measureText(Instance().pName, 0, Instance().pName.length()) * 0.5f,
                nameBox.y + 15 * Instance().differenceH);
        getNameObjs.add(nameText);
        //done button
        GameObject b = new GameObject(Color.BLUE, myCanvas.getWidth() * 0.5f, myCanvas.getHeight() * 0.25f + (nameBox.h + 45),
                400, 150, true);
        getNameObjs.add(b);
        //text on top of the Done button
        GameObject doneText = new GameObject(Color.YELLOW, size, "DONE",
                b.x - paint.measureText("DONE", 0, "DONE".length())*0.5f,
                b.y + 40 * Instance().differenceH);
        getNameObjs.add(doneText);
        //finally adding the game over text
        GameObject gameOverText = new GameObject(Color.RED, size, gameOver,
                myCanvas.getWidth()*0.5f - paint.measureText(gameOver, 0, gameOver.length()) *0.5f,
                myCanvas.getHeight()*0.5f);
        getNameObjs.add(gameOverText);
    }

    void MakeKeyBoard(){
        //the size of the elements
        float m = Instance().differenceW * 130;
        //separators
        float n = Instance().differenceW * 20;
        //middle of the screen
        float middleY = myCanvas.getHeight()*0.5f;
        paint.setTextSize(100 * Instance().differenceW);
        //creating the buttons
        for(int i = 0; i < 3; i++){
            for(int j = 0; j < 10; j++){
                //for the first row we can go 10 columns
                if(i == 0) {
                    // Row 0 centers are at 85, 235 and so on up to 1435 for m 130 and n 20.
                    GameObject g = new GameObject(Color.BLUE, (m + n) * j + (m / 2 + n),
                            i * 2 * m + (middleY + m), m, m, true);
                    keyBoard.add(g);
                }else if(i == 1) { //the second row it's the same but with 9 columns
                    if (j < 9) {
                        // Row 1 is shifted right by half a key, giving centers at 150, 300 and so
                        // on for m 130 and n 20.
                        GameObject g = new GameObject(Color.BLUE, m * 0.5f + (m / 2 + n + (m + n) * j),
                                i * 2 * m + (middleY + m), m, m, true);
                        keyBoard.add(g);
                    }
                }else  { //the 8 columns
                    if (j < 8) {
                        float d = m + n;
                        // Row 2 is shifted right by one full step d, giving centers at 235, 385
                        // and so on.
                        GameObject g = new GameObject(Color.BLUE, d + (m / 2 + n + (j * d)),
                                i * 2 * m + (middleY + m), m, m, true);
                        keyBoard.add(g);
                    }
                }
            }
        }
        //displaying the alphabet, all the buttons
        for(int i =0; i < alphabet.length; i++){
            // Letter i reuses key i's position, which works because the 27 key rectangles fill
            // indexes 0 to 26 before any letter is appended; the baseline is 30 raw pixels below
            // the key's center.
            GameObject letter = new GameObject(Color.YELLOW, 100*Instance().differenceW, alphabet[i],
                    keyBoard.get(i).x - paint.measureText(alphabet[i], 0, alphabet[i].length())*0.5f,
                    keyBoard.get(i).y + 30);
            keyBoard.add(letter);
        }
    }

    //scales the original logo to the screen resolution
    public void getResizedBitmap(float newWidth, float newHeight) {
        // The scale factor is target over original, for example 600 / 400 gives 1.5.
        int width = logo.getWidth();
        int height = logo.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / width, newHeight / height);

        // The scaled copy is built without filtering, and the original logo is kept for screens at
        // scale 1.
        newLogo = Bitmap.createBitmap(logo, 0, 0, width, height, matrix, false);
    }
}
