/*
 * Plays levels through the screen as a user would, checking slots, keys, coins and saved progress.
 * Solving gives 2 coins. indizio1 and indizio2 cost 10 and indizio4 costs 30; each is charged at
 * most once per level and is refused when the coins fall short.
 */
package mn.chandmani.nbaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayLevelTest extends PlayTestBase {

    private int savedCoins() {
        return app.getSharedPreferences(PlayActivity.MY_PREFS_NAME, 0).getInt("zoos", -1);
    }

    private void openTips() {
        activity.findViewById(R.id.tips).performClick();
    }

    private boolean struckThrough(int textId) {
        return (((TextView) dialog().findViewById(textId)).getPaintFlags()
                & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void typingFillsTheFirstEmptySlotAndBlanksTheKey() {
        launch();
        String keys = keys();
        type("K");
        assertEquals("K___ ______", slots());
        int key = keys.indexOf('K');
        assertEquals(keys.substring(0, key) + "_" + keys.substring(key + 1), keys());
    }

    @Test
    public void aFullWrongBoardTakesNoMoreLetters() {
        saved(9, 30);
        launch();
        // Index 9 is BIRD, so DRIB uses its four letters in the wrong order and fills every slot
        // without solving.
        type("DRIB");
        String keys = keys();
        // Types the first letter still showing on a key, which the full board must refuse.
        type(keys.replace("_", "").substring(0, 1));
        assertEquals("You can not enter other letters!", ShadowToast.getTextOfLatestToast());
        assertEquals("DRIB", slots());
        assertEquals(keys, keys());
    }

    @Test
    public void tappingAFilledSlotPutsItsLetterBackOnTheKeyboard() {
        launch();
        String keys = keys();
        type("KO");
        tapSlot(0);
        assertEquals("_O__ ______", slots());
        // type() always takes the first key showing a letter, so the O key it used is the first O;
        // the K key shows its letter again.
        assertEquals(keys.replaceFirst("O", "_"), keys());
    }

    @Test
    public void solvingCompletesTheLevelAndLoadsTheNext() {
        launch();
        solve();
        assertTrue(dialog().isShowing());
        assertEquals("KOBE BRYANT", ((TextView) dialog().findViewById(R.id.risp)).getText());
        // The next level is loaded under the result dialog before continue is tapped; PHIL JACKSON
        // gives four and seven slots.
        assertEquals("Level 2", text(R.id.level));
        assertEquals("32", text(R.id.text_coins));
        assertEquals(32, savedCoins());
        assertEquals("COACH", text(R.id.type));
        assertEquals("____ _______", slots());
        tapInDialog(R.id.prosegui);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void solvingTheLastLevelStartsOverAtTheFirst() {
        saved(Livelli.name.length - 1, 30);
        launch();
        solve();
        assertEquals("Level 1", text(R.id.level));
        assertEquals("____ ______", slots());
        launch();
        assertEquals("Level 1", text(R.id.level));
    }

    @Test
    public void progressIsKeptForTheNextLaunch() {
        launch();
        solve();
        launch();
        assertEquals("Level 2", text(R.id.level));
        assertEquals("32", text(R.id.text_coins));
        assertEquals("COACH", text(R.id.type));
    }

    @Test
    public void backLeavesTheScreen() {
        launch();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void revealALetterOncePerLevel() {
        launch();
        String keys = keys();
        type("KO");
        openTips();
        tapInDialog(R.id.indizio1);
        // indizio1 costs 10: 30 - 10 = 20, saved at once.
        assertEquals("20", text(R.id.text_coins));
        assertEquals(20, savedCoins());
        assertEquals(app.getString(R.string.toast_useg_songoh_uyd), ShadowToast.getTextOfLatestToast());
        // The tip returns the typed K and O to their keys and sets every slot to ?. The next slot
        // tapped shows its answer letter, and the other slots clear.
        assertEquals(keys, keys());
        assertEquals("???? ??????", slots());
        tapSlot(2);
        assertEquals("__B_ ______", slots());
        tapSlot(2);
        assertEquals("__B_ ______", slots());

        openTips();
        assertFalse(dialog().findViewById(R.id.indizio1).isEnabled());
        assertTrue(struckThrough(R.id.text_tips1));
        tapInDialog(R.id.indizio1);
        assertEquals("20", text(R.id.text_coins));
    }

    @Test
    public void removeKeysLeavesEveryLetterOfTheAnswer() {
        saved(2, 30);
        launch();
        String keys = keys();
        type("LA");
        openTips();
        tapInDialog(R.id.indizio2);
        assertEquals("20", text(R.id.text_coins));
        assertEquals("______", slots());
        String left = keys();
        // others counts the keys whose letter is not in LAKERS. A spare key that repeats one of
        // those letters counts as an answer key, so others can fall below 5.
        int others = 0;
        // Keys are compared by position with the keyboard from before the tip, so the tip must
        // blank keys in place rather than reorder or refill them.
        for (int i = 0; i < 14; i++) {
            boolean inAnswer = "LAKERS".indexOf(keys.charAt(i)) >= 0;
            if (inAnswer) {
                assertEquals(keys.charAt(i), left.charAt(i));
            } else {
                others++;
            }
        }
        // 14 keys less the 6 letters and a margin of 3.
        assertEquals(Math.min(5, others), left.length() - left.replace("_", "").length());

        openTips();
        assertTrue(struckThrough(R.id.text_tips2));
        tapInDialog(R.id.indizio2);
        assertEquals("20", text(R.id.text_coins));
    }

    @Test
    public void skipShowsTheAnswerThenCompletesAndANewLevelGivesEachTipAgain() {
        saved(0, 40);
        launch();
        openTips();
        tapInDialog(R.id.indizio1);
        openTips();
        // After indizio1 leaves 30, the skip costs exactly the remaining 30, and the answer fills
        // the slots at once.
        tapInDialog(R.id.indizio4);
        assertEquals("0", text(R.id.text_coins));
        assertEquals(app.getString(R.string.skip), ShadowToast.getTextOfLatestToast());
        assertEquals("KOBE BRYANT", slots());
        // The level completes only after a delay that ends within 2200 ms; then solving adds 2 to
        // the 0 left.
        waitMs(2200);
        assertEquals("KOBE BRYANT", ((TextView) dialog().findViewById(R.id.risp)).getText());
        assertEquals("Level 2", text(R.id.level));
        assertEquals("2", text(R.id.text_coins));
        tapInDialog(R.id.prosegui);

        openTips();
        assertTrue(dialog().findViewById(R.id.indizio1).isEnabled());
        assertFalse(struckThrough(R.id.text_tips1));
        tapInDialog(R.id.close);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void skipIsChargedOnceAndLandsEvenIfTheScreenIsLeft() {
        saved(0, 60);
        launch();
        openTips();
        tapInDialog(R.id.indizio4);
        openTips();
        // The second skip in the same level is not charged: 60 - 30 = 30.
        tapInDialog(R.id.indizio4);
        assertEquals("30", text(R.id.text_coins));
        activity.findViewById(R.id.back).performClick();
        // Leaving does not cancel the queued completion: the level still advances to index 1 and
        // the 2 coins are saved, 30 + 2 = 32.
        waitMs(2200);
        assertEquals(1,
                app.getSharedPreferences(PlayActivity.MY_PREFS_NAME, 0).getInt("level", -1));
        assertEquals(32, savedCoins());
        // The latest dialog is still the tips dialog, which has no risp view, so no result dialog
        // opened on the finished screen.
        assertNull(dialog().findViewById(R.id.risp));
    }

    @Test
    public void tipsNeedEnoughCoins() {
        // 9 is below the cheapest tip's 10, so all three tips are refused and nothing changes.
        saved(0, 9);
        launch();
        for (int tip : new int[]{R.id.indizio1, R.id.indizio2, R.id.indizio4}) {
            openTips();
            tapInDialog(tip);
            assertEquals(app.getString(R.string.цөөн_зоос), ShadowToast.getTextOfLatestToast());
            assertEquals("9", text(R.id.text_coins));
            assertEquals("____ ______", slots());
        }
    }
}
