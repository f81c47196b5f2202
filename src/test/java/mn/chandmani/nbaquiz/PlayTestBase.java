/*
 * Shared Robolectric setup for the play-screen tests: it stores progress, launches PlayActivity,
 * and reads or taps slots, keys and dialogs after laying the lists out. Apart from launch, only
 * waitMs runs the main looper's queue, so work the game posts waits until a test asks for it.
 */
package mn.chandmani.nbaquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Opens the game as the launcher does and reads and taps its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayTestBase {
    /** One folder for every test, since FileProvider keeps the first root it finds. */
    static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "nbaquiz-storage");
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch; each launch builds a new activity, while the preferences last for the whole
     * test.
     */
    PlayActivity activity;

    @Before
    public void soundsAndStorage() {
        // Gives every sound source a 100 ms length with no preparation delay, so the game's
        // MediaPlayer calls find media info for it.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    /** Stores progress as the game does, before the launch. */
    void saved(int level, int coins) {
        // level is the 0-based index and zoos holds the coins; commit writes before returning, so
        // the next launch reads them.
        app.getSharedPreferences(PlayActivity.MY_PREFS_NAME, 0).edit()
                .putInt("level", level).putInt("zoos", coins).commit();
    }

    void launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    /** Runs what the main thread has due within the given time: delayed work and ad loads. */
    void waitMs(long ms) {
        // idleFor moves the paused looper's clock on and runs each task due by then; waitMs(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the screen out again, so the lists show their data, without running queued work. */
    RecyclerView list(int id) {
        RecyclerView list = activity.findViewById(id);
        list.requestLayout();
        View root = activity.getWindow().getDecorView();
        // Measuring EXACTLY at the current size keeps the layout as it is but makes the
        // RecyclerView bind holders for its data; findViewHolderForAdapterPosition finds only
        // laid-out items.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return list;
    }

    /** The text of each item of a list, "_" for an empty one. */
    String texts(int listId, int viewId) {
        RecyclerView list = list(listId);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
            texts.append(view.getText().length() == 0 ? "_" : view.getText());
        }
        return texts.toString();
    }

    String slots() {
        return texts(R.id.recycleView, R.id.word);
    }

    String keys() {
        return texts(R.id.recycleViewWord, R.id.btn_word);
    }

    void tapSlot(int i) {
        list(R.id.recycleView).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Taps, for each letter, a key that shows it. */
    void type(String letters) {
        for (char letter : letters.toCharArray()) {
            // indexOf finds the first key with the letter, so repeated letters use keys from left
            // to right; a blanked key shows no letter and is skipped.
            int key = keys().indexOf(letter);
            list(R.id.recycleViewWord).findViewHolderForAdapterPosition(key).itemView.performClick();
        }
    }

    /** Types the current level's answer. */
    void solve() {
        // The space has a slot but no key, so it is dropped.
        type(Livelli.name[activity.level].replace(" ", ""));
    }

    AlertDialog dialog() {
        // The latest dialog stays the latest after it is dismissed, so the tests check isShowing
        // on it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
    }
}
