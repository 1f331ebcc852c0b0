/*
 * Applies one of two fonts from the app's assets to a TextView; each call creates a new Typeface
 * from the asset file rather than reusing an earlier one.
 */
package com.pelvovex.fazayelAmal;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class Utils {

    public static void setTypeFaceLight(Context mContext,TextView textView){
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/kalpurush.ttf");
        textView.setTypeface(typeface);
    }
    public static void setTypeFaceStylish(Context mContext,TextView textView){
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/HindSiliguri-Light.ttf");
        textView.setTypeface(typeface);
    }
}
