/*
 * Lists the titles of rows in a given table whose cat_id matches one category, and on a tap opens
 * DisplayMessage for that row, showing an interstitial ad first when one is loaded. The
 * constructor reads all matching rows at once into two parallel lists that back every bind. A
 * click stores its Intent in the shared intent field and calls DisplayAds, which either shows the
 * ad, whose close callback later starts the activity from that field, or starts it at once;
 * getNewAd then requests the next ad.
 */
package com.pelvovex.fazayelAmal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Messages_RecyclerAdapter extends RecyclerView.Adapter<Messages_RecyclerAdapter.MessageView> {

    LayoutInflater inflater;
    Context mContext;
    public static final String TAG = "datafilter";
    private InterstitialAd mInterstitialAd;

    String tablename;
    String arguments;
    /**
     * Shared by the click handler and the ad's onAdClosed callback, so it must be assigned before
     * DisplayAds runs, because closing a shown ad starts whatever Intent this holds at that
     * moment.
     */
    Intent intent;
    String dua;
    ArrayList<String>title_list;
    ArrayList<Integer>dua_id_list;
    DataHelper dataHelper;
    Set<String> cat_set;



    public Messages_RecyclerAdapter(Context mContext, String table_name, String category) {
        this.mContext = mContext;
        this.tablename=table_name;

        Log.i(TAG, "Messages_RecyclerAdapter: table name is "+table_name);
        // getNewAd reads mInterstitialAd, so it needs this non-null instance first; as a new ad is
        // not loading, getNewAd then swaps in another instance and loads that one.
        mInterstitialAd = getInterestitialAd();
        getNewAd();
        arguments=category;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataHelper= new DataHelper(mContext,SplashScreen.DB_NAME);

        cat_set = new HashSet<>();
        title_list=new ArrayList<>();
        dua_id_list =new ArrayList<>();
        String []selection_args = new String[]{arguments};
        // Matches cat_id against the category string; the table must have title and id columns,
        // which the loop reads by name.
        Cursor cursor  = dataHelper.getDataWithCondition(tablename,"cat_id = ?",selection_args);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and getItemCount returns 0.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            String titleName = cursor.getString(cursor.getColumnIndex("title"));
            int duaId = cursor.getInt(cursor.getColumnIndex("id"));

            // Both lists grow together, so index i in each refers to the same row, which
            // onBindViewHolder relies on.
            title_list.add(titleName);
            dua_id_list.add(duaId);
            cursor.moveToNext();
        }
        cursor.close();
        dataHelper.closeDatabase();




    }

    @Override
    public MessageView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.message_recycler_item,parent,false);

        return new MessageView(view);
    }

    @Override
    public void onBindViewHolder(MessageView holder, int position) {
        holder.mssg_title.setText(title_list.get(position));
         // The holder copies this row's values because its click listener is attached once, when
         // the holder is created, yet must send whichever row is bound at tap time.
         holder.setTitleText(title_list.get(position));
        holder.setMssgPos(position);
        holder.setTblnm(tablename);
        holder.setCatgs(arguments);
        holder.setDuaId(dua_id_list.get(position));


    }
    @Override
    public int getItemCount() {
        return title_list.size();
    }
    class MessageView extends RecyclerView.ViewHolder{
        TextView mssg_title;
        int mssgPos;
        String titleText="";
        String tblnm;
        String catgs;
        int duaId;

        public MessageView(View itemView) {
            super(itemView);
            mssg_title = itemView.findViewById(R.id.mssg_title);
            Utils.setTypeFaceLight(mContext,mssg_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    intent=new Intent(mContext.getApplicationContext(),DisplayMessage.class);
                    intent.putExtra("mssgs",titleText);
                    intent.putExtra("mssgPos",mssgPos);
                    intent.putExtra("tabl",tblnm);
                    intent.putExtra("catg",catgs);
                    intent.putExtra("dua_id",duaId);
                    // Order matters: intent is set before DisplayAds so a later ad close opens
                    // this row, and getNewAd follows so a fresh ad is requested for the next tap.
                    DisplayAds(intent);
                    getNewAd();

                }
            });

        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public void setMssgPos(int mssgPos) {
            this.mssgPos = mssgPos;
        }

        public void setTblnm(String tblnm) {
            this.tblnm = tblnm;
        }

        public void setCatgs(String catgs) {
            this.catgs = catgs;
        }

        public void setDuaId(int duaId) {
            this.duaId = duaId;
        }
    }
    public void gomssgs(Intent intent){
        mContext.startActivity(intent);

    }

    public InterstitialAd getInterestitialAd(){
        final  InterstitialAd interstitialAd = new InterstitialAd(mContext);
        Log.i(TAG, "CategoryView: ad get init");
        interstitialAd.setAdUnitId(mContext.getString(R.string.interstitialAd));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
            @Override
            public void onAdClosed() {
                gomssgs(intent);

            }
        });


        return interstitialAd;

    }
    public void getNewAd(){
        Log.i(TAG, "CategoryView: after item init and getting new ad");
        // Skips while a request is in flight; otherwise builds a new InterstitialAd with the same
        // listener and loads it, dropping the old instance.
        if (!mInterstitialAd.isLoading() ){
            mInterstitialAd=getInterestitialAd();
            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();
            mInterstitialAd.loadAd(adRequest);

        }
    }
    public void DisplayAds(Intent intent){
        // Without a loaded ad the message opens immediately, so a failed or pending load never
        // blocks navigation.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            gomssgs(intent);

        }
    }
}
