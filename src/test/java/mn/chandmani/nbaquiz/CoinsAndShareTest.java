/*
 * Tests the coin sources and the screenshot share. The ad classes here mark a load done on the
 * next main-thread turn, and the paused looper runs that turn only in waitMs. An ad used by a tap
 * therefore stays unloaded until the test waits, which lets each test see both the refused path
 * and the granted path.
 */
package mn.chandmani.nbaquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

public class CoinsAndShareTest extends PlayTestBase {

    private void watchVideo() {
        activity.findViewById(R.id.coins).performClick();
        tapInDialog(R.id.watch_video);
    }

    private boolean interstitialLoaded() {
        return AdManager.getInstance().mInterstitialAd.isLoaded();
    }

    @Test
    public void aWatchedVideoGivesFiveCoinsAndTheNextIsLoaded() {
        launch();
        watchVideo();
        // A watched video is worth 5: 30 + 5 = 35, shown on screen and saved under zoos.
        assertFalse(dialog().isShowing());
        assertEquals("35", text(R.id.text_coins));
        assertEquals(35, app.getSharedPreferences(PlayActivity.MY_PREFS_NAME, 0).getInt("zoos", 0));

        // The show used the ad up and its reload is still queued, so this try is refused.
        watchVideo();
        assertEquals(app.getString(R.string.video_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        tapInDialog(R.id.exit_coins);
        assertFalse(dialog().isShowing());

        // Running what is due loads the next rewarded ad: 35 + 5 = 40.
        waitMs(0);
        watchVideo();
        assertEquals("40", text(R.id.text_coins));
    }

    @Test
    public void doubleNeedsALoadedInterstitial() {
        launch();
        // Solving gives 30 + 2 = 32; doubling adds the 2 again for 34 and uses up the
        // interstitial.
        solve();
        tapInDialog(R.id.raddoppia);
        assertFalse(dialog().isShowing());
        assertEquals("34", text(R.id.text_coins));

        // The interstitial's reload is still queued, so the second solve's 34 + 2 = 36 cannot be
        // doubled yet and the dialog stays open.
        solve();
        tapInDialog(R.id.raddoppia);
        assertEquals(app.getString(R.string.video_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        assertEquals("36", text(R.id.text_coins));

        waitMs(0);
        tapInDialog(R.id.raddoppia);
        assertEquals("38", text(R.id.text_coins));
    }

    @Test
    public void continueShowsTheInterstitialOnEvenLevels() {
        launch();
        solve();
        tapInDialog(R.id.prosegui);
        assertFalse(dialog().isShowing());
        // The first continue leaves the interstitial unused; the second uses it up, and only the
        // queued reload from AdManager's listener restores it.
        assertTrue(interstitialLoaded());
        solve();
        tapInDialog(R.id.prosegui);
        assertFalse(dialog().isShowing());
        assertFalse(interstitialLoaded());
        waitMs(0);
        assertTrue(interstitialLoaded());
    }

    @Test
    public void askAFriendSharesAScreenshot() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        activity.findViewById(R.id.ask_friend).performClick();
        tapInDialog(R.id.yes);
        assertFalse(dialog().isShowing());
        assertEquals(app.getString(R.string.wait_moment), ShadowToast.getTextOfLatestToast());
        File screenshot = new File(STORAGE, "Screenshots.png");
        // Every PNG file begins with the byte 0x89 and the letters PNG, so this checks that the
        // file was really written as one.
        byte[] signature = new byte[4];
        try (FileInputStream in = new FileInputStream(screenshot)) {
            in.read(signature);
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, signature);

        // No wait comes before these checks, so both the file and the chooser must come within the
        // tap itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(app.getString(R.string.can_you_help), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("nbaquiz.nba.quiz.game.basketball.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Screenshots.png"));
    }

    @Test
    public void withoutPermissionTheShareWaitsForTheGrant() {
        launch();
        activity.findViewById(R.id.ask_friend).performClick();
        tapInDialog(R.id.no);
        assertFalse(dialog().isShowing());
        activity.findViewById(R.id.ask_friend).performClick();
        tapInDialog(R.id.yes);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PlayActivity.MY_PERMISSIONS_REQUEST, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action.
        // Reading it takes it off the queue, so later checks see only what the result handler
        // starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // The test answers by calling the handler itself: a denial must start nothing, and a grant
        // must open the chooser with no second tap.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
