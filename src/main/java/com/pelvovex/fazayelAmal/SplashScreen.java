/*
 * Shows the splash layout, subscribes the device to a Firebase messaging topic, then opens
 * MainActivity after a two-second pause. When the database file is not yet present, DataLoader
 * copies it in the background behind a progress dialog and starts the delay thread only after the
 * copy finishes; otherwise the thread starts at once. Exactly one of these paths starts the
 * thread, as a Thread can be started only once.
 */
package com.pelvovex.fazayelAmal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public class SplashScreen extends AppCompatActivity {
    Thread myThread;
    DataHelper dataHelper;
    Intent intent;
    private static final String TAG = "datasize";
    ProgressDialog progressDialog;
    DataLoader dataLoader;
    public static final String DB_NAME = "fazayel_e_amal.db";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        subscribeToNotifications();

        dataHelper = new DataHelper(this,DB_NAME);

        // Sleeps 2000 ms off the UI thread, then launches MainActivity and calls finish so the
        // splash is not left on the back stack.
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    intent=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    finish();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        });
        // Whether the database file already exists decides if the copy must run before moving on.
        if (!getApplicationContext().getDatabasePath(DB_NAME).exists()){
            Log.i(TAG, "onCreate: data base not exists");
            dataLoader = new DataLoader();
            dataLoader.execute();
        }

        else {

            Log.i(TAG, "onCreate: Database exists and activity started");
            myThread.start();
        }
    }
    public void subscribeToNotifications(){

        FirebaseMessaging.getInstance().subscribeToTopic("fazael_amal");
    }

    class DataLoader extends AsyncTask<Void,Boolean,Boolean>{

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SplashScreen.this);
            progressDialog.setMessage("Loading Database...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            publishProgress(false);
            dataHelper.copyDatabase();
            // Always returns true, so onPostExecute always dismisses the dialog and starts the
            // thread.
            return true;
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {

        }

        @Override
        protected void onPostExecute(Boolean value) {
        if (value){
            progressDialog.cancel();
            Log.i(TAG, "onPostExecute: database finished loading and activity started");
            myThread.start();
        }
        }
    }
}
