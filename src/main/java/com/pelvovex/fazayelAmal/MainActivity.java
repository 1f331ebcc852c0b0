/*
 * Shows every row of the categories table by name in a spinner, and below it a list that
 * Messages_RecyclerAdapter builds from the messages table for the chosen category. onCreate reads
 * all categories once into two parallel lists, then closes the cursor and database before any view
 * uses the data. The spinner's selection callback maps a position back to a category id through
 * the first list.
 */
package com.pelvovex.fazayelAmal;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/** Lists the categories in a spinner and the titles of the chosen one below it. */
public class MainActivity extends AppCompatActivity {
    /**
     * Table name handed to every Messages_RecyclerAdapter this activity creates.
     */
    public static final String MESSAGES_TABLE = "messages";
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DataHelper dataHelper = new DataHelper(this, SplashScreen.DB_NAME);
        // Index i here, in cat_names and in the spinner always refer to the same category row. The
        // list is final because the anonymous listener reads it.
        final ArrayList<String> cat_ids = new ArrayList<>();
        ArrayList<String> cat_names = new ArrayList<>();
        // A null selection with null arguments returns every category row.
        Cursor cursor = dataHelper.getDataWithCondition("categories", null, null);
        while (cursor.moveToNext()) {
            cat_ids.add(cursor.getString(cursor.getColumnIndex("id")));
            cat_names.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        dataHelper.closeDatabase();

        Spinner spinner = findViewById(R.id.categories);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cat_names));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Builds a fresh adapter on every selection. The spinner also reports its first
                // item on initial layout, so the list fills without a tap. For example, position 2
                // queries the messages of cat_ids.get(2).
                recyclerView.setAdapter(new Messages_RecyclerAdapter(MainActivity.this, MESSAGES_TABLE, cat_ids.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
