/*
 * Describes a rectangle or text item by colour, position, size and active flag, treating x and y
 * as its centre.
 */
package com.example.darka.mypong2;

public class GameObject{
     public float x,y,h,w,textSize;
    public String text;
    public int color;
    public boolean isActive;
     public boolean hit=false;


    GameObject(){    
    }

    GameObject(int c, float x, float y ,float w, float h, boolean active){
        this.color=c;
        this.x=x;
        this.y=y;
        this.w=w;
        this.h=h;
        this.isActive=active;
    }

    GameObject(int color,float textSize,String text,float x, float y){
        this.color=color;
        this.textSize=textSize;
        this.text=text;
        this.x=x;
        this.y=y;
    }

    /**
     * Edges lie half the size from the centre; y=100, h=20 gives top 90, bottom 110.
     */
    public float GetTop(){
        return y - (h * 0.5f);
    }
    public float GetBottom(){
        return (y + h)-(h * 0.5f);
    }
    public float GetLeft(){
        return x - (w * 0.5f);
    }
    public float GetRight(){
        return (x + w)-(w * 0.5f);
    }

    /**
     * Returns a width without changing w: w=40 gives Grow 60, Shrink 30.
     */
    public float Grow(){return w+(w*0.5f);}
    public float Shrink(){return w-(w*0.25f);}
    /**
     * Returns y minus twice h, e.g. y=100, h=20 gives 60.
     */
    public float SetHeight(){return y-(h*2.0f);}
}
