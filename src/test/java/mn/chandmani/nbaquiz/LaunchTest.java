/*
 * Checks the first screen of a fresh install: level one, 30 coins, the type in upper case, one
 * slot per answer character with the space's slot hidden, and 14 keys.
 */
package mn.chandmani.nbaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class LaunchTest extends PlayTestBase {

    @Test
    public void firstLaunchShowsLevelOneWithItsSlotsAndKeys() {
        launch();
        assertEquals("Level 1", text(R.id.level));
        assertEquals("30", text(R.id.text_coins));
        assertEquals("PLAYER", text(R.id.type));
        assertEquals("____ ______", slots());
        RecyclerView slots = list(R.id.recycleView);
        assertEquals(View.INVISIBLE,
                slots.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.word).getVisibility());
        String keys = keys();
        assertEquals(14, keys.length());
        for (char letter : "KOBEBRYANT".toCharArray()) {
            assertTrue(keys + " lacks " + letter, keys.indexOf(letter) >= 0);
            // Removing each found letter makes repeats count, so the two Bs need two B keys.
            keys = keys.replaceFirst("" + letter, "");
        }
    }
}
