/*
 * Supplies a ViewPager with one page per string in the given list, each page an inflated layout
 * whose text view shows that string in the light font. The inflated root view itself serves as the
 * page key, which is why isViewFromObject compares by identity and destroyItem removes that same
 * object.
 */
package com.pelvovex.fazayelAmal;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class VpagerAdapter extends PagerAdapter {

    ArrayList<String> mssgList;

    Context mContext;
    /**
     * Holds only the text view of the page most recently instantiated.
     */
    TextView mssgView;
    LayoutInflater inflater;
    String MssgText;
    public static final String TAG = "dpos";

    public VpagerAdapter(Context mContext,ArrayList<String> mssgList) {
        this.mContext = mContext;
        inflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mssgList = mssgList;
        Log.i(TAG, "VpagerAdapter: ready to run ");




    }

    @Override
    public int getCount() {
        return mssgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i(TAG, "instantiateItem: "+position);
        View view = inflater.inflate(R.layout.viewpager_item,container,false);
        mssgView = view.findViewById(R.id.mssg_body);
        mssgView.setText(mssgList.get(position));

        container.addView(view);
        Utils.setTypeFaceLight(mContext,mssgView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i(TAG, "destroyItem: destroying item "+position);
        // The cast requires the root of viewpager_item to be a FrameLayout or a subclass; any
        // other root type throws here.
        container.removeView((FrameLayout)object);
    }

}
