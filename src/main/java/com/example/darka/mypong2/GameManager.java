/*
 * Holds game-wide state in one shared instance: current state, lives, bounces, level, block grid
 * size, player name and high scores.
 */
package com.example.darka.mypong2;

import android.os.Vibrator;

public class GameManager {
    private static GameManager _instance = null;
    public enum gameState {INITIALIZE, MENU, HELP, PLAY, PAUSE, GAME_OVER, QUIT}
    public gameState gState;
    public int lives=2;
    public int bounces=0;
    public int currentLevel = 0;
    public int blockColumns = 7;
    public int blockRows = 5;
    public boolean newLevel=false;
    public boolean newGame=true;
    public String pName = "";
    public int hi_score = 0;
    public int hi_level = 0;
    Vibrator vibrator;
    public float differenceW,differenceH;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static GameManager Instance(){
        if(_instance == null){
            _instance = new GameManager();
        }
        return _instance;
    }


}
