/*
 * Robolectric tests that drive the app from SplashScreen through MainActivity to DisplayMessage
 * against the database in assets. The InterstitialAd class in use posts its load to the main
 * looper and closes at once on show. A paused executor holds background work until finish runs it,
 * so a test can inspect the splash while the copy is still pending. A test launches the splash,
 * finishes it, builds MainActivity from the intent it started, then idles the main looper so
 * posted work runs.
 */
package com.pelvovex.fazayelAmal;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Queues submitted tasks instead of running them; runAll later runs them on the test thread.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void driveAsyncTasks() {
        // Runs before each test so every AsyncTask goes through the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Lets a started splash screen finish and returns the activity it opened next. */
    private Intent finish(SplashScreen splash) throws InterruptedException {
        // Order matters: queued background work runs first, then the results it posted to the main
        // thread, and finally the wait for the splash's thread to end.
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        splash.myThread.join();
        assertTrue(splash.isFinishing());
        // Removes the intent from the shadow's record, so a later call returns null unless another
        // activity was started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private MainActivity launch() throws InterruptedException {
        Intent next = finish(Robolectric.setupActivity(SplashScreen.class));
        // Passes the splash's intent on, so MainActivity starts as it would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs callbacks posted during setup, such as the spinner's first selection.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // Counts only the row views laid out as children; each row is expected to be a TextView.
        for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
            titles.add(((TextView) main.recyclerView.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The text of the page that the pager shows. */
    private String shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page in view is the one whose left edge sits at the pager's scroll offset.
            // Off-screen neighbours kept by the pager have other offsets; null if no page matches.
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.mssg_body)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void firstStartCopiesTheDatabaseThenOpensMainActivity() throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading Database...", shadowOf(dialog).getMessage());
        // Turning the device while the copy runs must not start a second copy or a second MainActivity.
        Configuration turned = new Configuration(splash.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Destroys and recreates the activity. controller.get() then returns the new instance,
        // while splash still refers to the old one.
        controller.configurationChange(turned);
        finish(controller.get());
        splash.myThread.join();
        // The old instance started nothing, so exactly one MainActivity came from the two
        // instances.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                splash.getDatabasePath(SplashScreen.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Seven message rows read from the copied file show the whole database arrived.
        assertEquals(7, db.query("messages", null, null, null, null, null, null).getCount());
    }

    @Test
    public void laterStartOpensMainActivityWithoutCopying() throws Exception {
        finish(Robolectric.setupActivity(SplashScreen.class));
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The database already exists from the first start, so no loader is created.
        assertNull(splash.dataLoader);
        finish(splash);
    }

    @Test
    public void choosingACategoryListsOnlyItsTitles() throws Exception {
        MainActivity main = launch();
        // After launch the first category is shown without any selection.
        assertEquals(asList("Prayer on time", "Prayer in company", "Night prayer"), titles(main));
        Spinner categories = main.findViewById(R.id.categories);
        categories.setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(asList("Fasting in heat", "Breaking the fast"), titles(main));
        categories.setSelection(3);
        shadowOf(getMainLooper()).idle();
        // A category with no messages yields an empty list.
        assertEquals(0, main.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappingATitleOpensItsMessageAfterTheReadyAd() throws Exception {
        MainActivity main = launch();
        // Row 1 is expected to carry position 1 and dua_id 2 in its extras.
        main.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayMessage.class.getName(), intent.getComponent().getClassName());
        assertEquals(asList("Prayer in company", 1, "messages", "1", 2), asList(intent.getStringExtra("mssgs"),
                intent.getIntExtra("mssgPos", -1), intent.getStringExtra("tabl"), intent.getStringExtra("catg"),
                intent.getIntExtra("dua_id", -1)));
        DisplayMessage display = Robolectric.buildActivity(DisplayMessage.class, intent).setup().get();
        assertEquals("Prayer in company", display.getTitle());
        assertEquals("Sample text: the reward of praying together with others.", shownPage(display.viewPager));
        // Without smooth scrolling the jump is immediate; idling then lays out the new page.
        display.viewPager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("Sample text: the virtue of standing in prayer at night.", shownPage(display.viewPager));
    }

    @Test
    public void aTapWhileTheNextAdLoadsOpensTheMessageAtOnce() throws Exception {
        MainActivity main = launch();
        main.recyclerView.getChildAt(0).performClick();
        // Discards the first tap's intent so the next call returns the second tap's.
        shadowOf(main).getNextStartedActivity();
        // The looper is not idled between the taps, so anything the first tap posted is still
        // pending when this tap comes.
        main.recyclerView.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(asList("Night prayer", 3), asList(intent.getStringExtra("mssgs"), intent.getIntExtra("dua_id", -1)));
    }
}
