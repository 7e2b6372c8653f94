/*
 * Helpers that drive the app's screens under Robolectric. A test starts the splash with launch,
 * which polls until it has sent its intent and then follows it to the book list; follow repeats
 * that hop for any later screen. Every start and every tap or menu pick ends by running the
 * pending main-looper work, so views are settled before the test reads them.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts screens the way the app joins them: each from the intent the previous one sent. */
final class TestSupport {

    /**
     * 86,400,000 ms; the trailing L makes the multiplication long.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward, so
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before the queued work is run.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The intent the activity sent last, checked to be for the given screen. */
    static Intent sent(Activity from, Class<? extends Activity> to) {
        // This call removes the intent from the shadow's queue, so a second call on the same
        // activity sees the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T follow(Activity from, Class<T> to) {
        return controller(to, sent(from, to)).get();
    }

    /** Launches the splash and waits for the book list it opens. */
    static LivrosActivity launch() throws InterruptedException {
        return bookListFrom(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static LivrosActivity bookListFrom(MainActivity main) throws InterruptedException {
        // Polls at most 2000 rounds: each sleeps 5 ms of real time so background threads can
        // progress, then advances the looper clock 100 ms so delayed posts fire. peek leaves the
        // intent queued for follow, which fails the test if nothing arrived.
        for (int i = 0; i < 2000 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return follow(main, LivrosActivity.class);
    }

    static View row(AdapterView<?> list, int position) {
        // Builds a fresh row with no recycled view, so it is not one of the list's attached
        // children.
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(AdapterView<?> list, int position) {
        // Passes the row, position and adapter id to the list's item click listener, as a real tap
        // would.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    static void pick(Activity activity, int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        idle();
    }

    static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private TestSupport() {
    }
}
