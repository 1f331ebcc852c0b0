package com.pelvovex.fazayelAmal;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/** Pages through the texts of the tapped message's category, opened at the tapped one. */
public class DisplayMessage extends AppCompatActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_message);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("mssgs"));

        DataHelper dataHelper = new DataHelper(this, SplashScreen.DB_NAME);
        ArrayList<String> texts = new ArrayList<>();
        // The same query as Messages_RecyclerAdapter's, so mssgPos points at the same row.
        Cursor cursor = dataHelper.getDataWithCondition(intent.getStringExtra("tabl"), "cat_id = ?",
                new String[]{intent.getStringExtra("catg")});
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndex("body")));
        }
        cursor.close();
        dataHelper.closeDatabase();

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new VpagerAdapter(this, texts));
        viewPager.setCurrentItem(intent.getIntExtra("mssgPos", 0));
    }
}
