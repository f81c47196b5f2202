/*
 * A word-guessing quiz screen. It shows the picture for the current level and a row of answer
 * slots in words, plus a grid of 14 letter keys in wordsKeyboard. A key tap fills the first empty
 * slot, and when every slot matches Livelli.name[level], completeLevel advances the level, adds
 * coins and rebuilds both lists through initLevel and resetAdapters. The level index and the coin
 * balance zoos are kept in SharedPreferences through saveLevel and saveZoos. Hint dialogs spend
 * coins, a rewarded video adds coins, and a share dialog sends a screenshot of the screen.
 */
package mn.chandmani.nbaquiz;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import mn.chandmani.nbaquiz.adapter.KeyboardRecyclerAdapter;
import mn.chandmani.nbaquiz.adapter.WordInputAdapter;
import mn.chandmani.nbaquiz.extra.SpacesItemDecoration;

public class PlayActivity extends AppCompatActivity {
    /**
     * Taken from the launching intent. When false, each sound is still created and started, but
     * its volume is set to zero.
     */
    public boolean audio;
    /**
     * Only one player is held at a time: every sound call runs stopPlaying first, so the previous
     * player is released before it is replaced.
     */
    public MediaPlayer mp;
    private RecyclerView mRecyclerView;
    private RecyclerView selectRecyclerView;
    private WordInputAdapter wordInputAdapter;
    private KeyboardRecyclerAdapter keyboardRecyclerAdapter;
    /**
     * The 14 keys currently shown. A key that has been used becomes "" through
     * keyboardRecyclerAdapter.update, and the keyboard hint also blanks keys.
     */
    private List<String> wordsKeyboard;
    /**
     * A snapshot of the keys taken in resetAdapters after the shuffle, so position j here matches
     * key j on screen. The keyboard hint restores keys from it, and clickCorrent uses it to find
     * where a letter came from.
     */
    private List<String> wordsKeyboardDefaul;
    /**
     * One entry per character of the answer: "" is an empty slot, " " stands for a space in the
     * name, and "?" marks slots while the reveal hint is active.
     */
    private List<String> words;
    /**
     * A snapshot of the empty slots, taken at the start of each level in resetAdapters.
     */
    private List<String> wordsDefault;
    /**
     * The keyboard hint clears every filled slot except this index. It is reset to -1 for each
     * level, and -1 matches no slot.
     */
    public int tipsCheckInt = -1;
    public boolean tipsCheckboolean = true;
    /**
     * Holds the key positions 0..13 in shuffled order, so the keyboard hint picks keys to blank at
     * random.
     */
    public List<Integer> randomKeyboard = new ArrayList<>();
    /**
     * Each flag stays true until its hint has been used on the current level, and resetAdapters
     * sets all of them back to true.
     */
    public boolean tipsCheck = true, tipsCheckKeyboard = true, tipsCheckAlgasah = true;
    private ImageButton coins,ask_friend,tips;
    TextView levelTV,zoosTv;
    /**
     * The preferences file that holds the keys "level" and "zoos".
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * level indexes every Livelli array. zoos is the coin balance, which starts at 30 when nothing
     * has been stored yet.
     */
    int level = 0, zoos = 30;
    private RewardedAd extraCoinsRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // The stored level and coins are read before any view is set up, so initLevel and the coin
        // label start from the saved values.
        prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        level = prefs.getInt("level", 0);
        zoos = prefs.getInt("zoos", 30);
        ImageButton back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        audio = getIntent().getBooleanExtra(getPackageName() + ".myAudio", false);
        levelTV = findViewById(R.id.level);
        levelTV.setText("Level " + (level + 1));
        zoosTv = findViewById(R.id.text_coins);
        zoosTv.setText(zoos + "");
        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        words = new ArrayList<>();
        // The adapter is given the same words list, so later in-place changes to words show on
        // screen once notifyDataSetChanged runs.
        wordInputAdapter = new WordInputAdapter(this, words, level);
        mRecyclerView.setAdapter(wordInputAdapter);
        mRecyclerView.setHasFixedSize(true);
        selectRecyclerView = findViewById(R.id.recycleViewWord);
        // A two-row horizontal grid lays out the 14 keys.
        selectRecyclerView.setLayoutManager(
                new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        wordsKeyboard = new ArrayList<>();
        wordsKeyboardDefaul = new ArrayList<>();
        wordsDefault = new ArrayList<>();
        keyboardRecyclerAdapter = new KeyboardRecyclerAdapter(this, wordsKeyboard);
        selectRecyclerView.setHasFixedSize(true);
        selectRecyclerView.setAdapter(keyboardRecyclerAdapter);
        selectRecyclerView.addItemDecoration(new SpacesItemDecoration(10));

        // This has to come after both adapters are attached, because resetAdapters fills the lists
        // and notifies those adapters.
        initLevel(level);
        coins = findViewById(R.id.coins);
        tips = findViewById(R.id.tips);
        ask_friend = findViewById(R.id.ask_friend);
        tipsBolomj();
        askFriends();
        videoCoins();

        initAd();
    }

    /**
     * Starts AdManager, whose interstitial the completion dialog uses, then creates the rewarded
     * ad and starts loading it. adLoadCallback is a field initializer, so it is already set when
     * onCreate runs. Since its callbacks are empty, readiness is checked with isLoaded when the
     * user taps.
     */
    private void initAd() {
        AdManager.getInstance().initAd(this);
        extraCoinsRewardedAd=new RewardedAd(this, AdManager.REWARDED_AD_ID);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("94E23A4CDDEF6FFC6290619DA2ED23AC");
        extraCoinsRewardedAd.loadAd(builder.build(),adLoadCallback);
    }

    /**
     * Stops and releases the player, then nulls the field, so a second call does nothing. It runs
     * before each new sound and in onDestroy.
     */
    public void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }


    /**
     * Wires the hints button. Each tap builds a new dialog whose options read the current flags,
     * so a hint already used on this level shows up disabled, gray and struck through.
     */
    public void tipsBolomj() {
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                if (!audio) {
                    mp.setVolume(0.0f, 0.0f);
                }
                mp.start();
                LayoutInflater layoutInflater = LayoutInflater.from(PlayActivity.this);
                View promptView = layoutInflater.inflate(R.layout.a_tips_alert, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayActivity.this);
                final AlertDialog dialog = alertDialogBuilder.create();
                dialog.setView(promptView);

                if (!tipsCheck) {
                    promptView.findViewById(R.id.indizio1).setEnabled(false);
                    promptView.findViewById(R.id.indizio1).setBackground(getResources().getDrawable(R.drawable.a_grigio));
                    TextView textView=promptView.findViewById(R.id.text_tips1);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                promptView.findViewById(R.id.indizio1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler checks the flag as well as the disabled view.
                        if (!tipsCheck) return;
                        // The reveal hint costs 10 coins. With fewer than 10, a toast is shown and
                        // nothing is spent.
                        if (zoos < 10) {
                            Toast.makeText(getApplicationContext(), R.string.цөөн_зоос, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stopPlaying();
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                        if (!audio) {
                            mp.setVolume(0.0f, 0.0f);
                        }
                        mp.start();
                        zoos = zoos - 10;
                        saveZoos();
                        Toast.makeText(getApplicationContext(), R.string.toast_useg_songoh_uyd, Toast.LENGTH_SHORT).show();
                        // For each non-space slot, a filled letter is first given back to its key
                        // through clickCorrent, and then the slot is marked "?". The isNotSpace
                        // check is needed because a space slot holds " ", which is not "".
                        // Example: with the name "AB C" and slots ["A","", " ", ""], A goes back
                        // to the keyboard and the slots become ["?","?"," ","?"].
                        for (int i = 0; i < words.size(); i++) {
                            if (!words.get(i).equals("") && isNotSpace(i)) {
                                clickCorrent(i);
                            }

                            if (isNotSpace(i)) {
                                words.set(i, "?");
                            }
                        }
                        keyboardRecyclerAdapter.notifyDataSetChanged();
                        wordInputAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        tipsCheck = false;
                    }
                });
                if (!tipsCheckKeyboard) {
                    promptView.findViewById(R.id.indizio2).setEnabled(false);
                    promptView.findViewById(R.id.indizio2).setBackground(getResources().getDrawable(R.drawable.a_grigio));
                    TextView textView=promptView.findViewById(R.id.text_tips2);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                promptView.findViewById(R.id.indizio2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!tipsCheckKeyboard) return;
                        if (zoos < 10) {
                            Toast.makeText(getApplicationContext(), R.string.цөөн_зоос, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stopPlaying();
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                        if (!audio) {
                            mp.setVolume(0.0f, 0.0f);
                        }
                        mp.start();
                        zoos = zoos - 10;
                        saveZoos();
                        for (int i = 0; i < words.size(); i++) {
                            // Clears each filled non-space slot except tipsCheckInt. The letters
                            // are not handed back key by key, because the whole keyboard is
                            // restored from wordsKeyboardDefaul right after.
                            if (!words.get(i).equals("") && tipsCheckInt != i && isNotSpace(i)) {
                                words.set(i, "");
                            }
                        }
                        randomKeyboard.clear();
                        for (int i = 0; i < 14; i++) {
                            randomKeyboard.add(i);
                        }
                        wordInputAdapter.notifyDataSetChanged();
                        wordsKeyboard.clear();
                        wordsKeyboard.addAll(wordsKeyboardDefaul);
                        Collections.shuffle(randomKeyboard);
                        // The number of keys to keep is the name length plus 2 when it is 8 or
                        // more, and plus 3 otherwise. namecheck is then how many keys to blank.
                        // Example: a 6-letter name keeps 9 keys and blanks 5, while a 12-letter
                        // name keeps 14 and blanks none.
                        int nameLength = Livelli.name[level].length();
                        if (nameLength >= 8)
                            nameLength += 2;
                        else
                            nameLength += 3;
                        int namecheck = 14 - nameLength;

                        // Blank out random keys that are not letters of the answer
                        for (int i = 0; i < 14; i++) {
                            // When namecheck starts below zero, with a name longer than 12, it
                            // never reaches 0. In that case all 14 positions are checked and every
                            // key that is not an answer letter is blanked.
                            if (namecheck == 0) break;
                            boolean check = true;
                            for (int j = 0; j < Livelli.name[level].length(); j++) {
                                // A key is kept if it equals any character of the name, so a
                                // random key that happens to match an answer letter also survives.
                                if (wordsKeyboard.get(randomKeyboard.get(i)).equals("" + Livelli.name[level].charAt(j))) {
                                    check = false;
                                }
                            }
                            if (check) {
                                wordsKeyboard.set(randomKeyboard.get(i), "");
                                namecheck--;
                            }
                        }
                        keyboardRecyclerAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        tipsCheckKeyboard = false;
                    }
                });
                promptView.findViewById(R.id.indizio4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skipping costs 30 coins. tipsCheckAlgasah blocks a second skip until the
                        // level advances.
                        if (!tipsCheckAlgasah) return;
                        if(zoos<30){
                            Toast.makeText(getApplicationContext(), R.string.цөөн_зоос, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stopPlaying();
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                        if (!audio) {
                            mp.setVolume(0.0f, 0.0f);
                        }
                        mp.start();
                        zoos=zoos-30;
                        saveZoos();
                        Toast.makeText(getApplicationContext(), R.string.skip, Toast.LENGTH_LONG).show();

                        // Every slot, spaces included, gets the answer character, so checkName
                        // would now succeed. Completion waits 2200 ms so the filled answer can be
                        // seen first.
                        for(int i=0;i<words.size();i++){
                            words.set(i,Livelli.name[level].charAt(i)+"");
                        }
                        wordInputAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        tipsCheckAlgasah = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                completeLevel();
                            }
                        }, 2200);

                    }
                });

                promptView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * Stores the level with apply, which writes in the background, and refreshes the label as the
     * 1-based level. initLevel calls this, so completeLevel saves twice per solve.
     */
    public void saveLevel() {
        editor = prefs.edit();
        editor.putInt("level", level);
        editor.apply();
        levelTV.setText("Level " + (level + 1));
    }

    /**
     * Wires the coins button to a dialog. "Watch video" shows the rewarded ad only when it is
     * loaded. Otherwise it shows a toast and the dialog stays open.
     */
    public void videoCoins() {
        coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                if (!audio) {
                    mp.setVolume(0.0f, 0.0f);
                }
                mp.start();
                LayoutInflater layoutInflater = LayoutInflater.from(PlayActivity.this);
                View promptView = layoutInflater.inflate(R.layout.a_coins_alert, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayActivity.this);
                final AlertDialog dialog = alertDialogBuilder.create();
                dialog.setView(promptView);
                promptView.findViewById(R.id.watch_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if(extraCoinsRewardedAd.isLoaded()){
                           extraCoinsRewardedAd.show(PlayActivity.this,adCallback);
                           dialog.dismiss();
                       } else {
                           Toast.makeText(getApplicationContext(), R.string.video_not_available, Toast.LENGTH_SHORT).show();
                       }
                    }
                });

                promptView.findViewById(R.id.exit_coins).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

    RewardedAdCallback adCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
        }

        @Override
        public void onRewardedAdClosed() {
            // Starts loading the next ad as soon as one closes, so a later watch_video tap can
            // find isLoaded true.
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("94E23A4CDDEF6FFC6290619DA2ED23AC");
          extraCoinsRewardedAd.loadAd(builder.build(), adLoadCallback);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            // Each earned reward adds 5 coins and stores the new balance.
            zoos+=5;
            saveZoos();// Reward the user
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
        }
    };
    /**
     * Both callbacks are empty, so a failed load is only noticed when isLoaded returns false at
     * tap time.
     */
    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
        }
        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {

        }
    };
    /**
     * Wires the ask-a-friend button. "Yes" goes through requestPermissions, which ends in
     * shareScreen once storage write access is held.
     */
    public void askFriends() {
        ask_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                if (!audio) {
                    mp.setVolume(0.0f, 0.0f);
                }
                mp.start();
                LayoutInflater layoutInflater = LayoutInflater.from(PlayActivity.this);
                final View promptView = layoutInflater.inflate(R.layout.a_alert_share, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayActivity.this);
                final AlertDialog dialog = alertDialogBuilder.create();
                dialog.setView(promptView);
                promptView.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions();
                        dialog.dismiss();
                    }
                });
                promptView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * True unless the name has a space at position i. i must be less than the name length, or
     * charAt throws StringIndexOutOfBoundsException.
     */
    public boolean isNotSpace(int i) {
        if (Livelli.name[level].charAt(i) != ' ') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the label and background for the five known Livelli.type values; any other value leaves
     * the label as it was. It then shows the picture, saves the level and rebuilds the slots and
     * keys. The parameter hides the field, while saveLevel and resetAdapters read the field, and
     * both callers pass the field itself.
     */
    public void initLevel(int level) {
        TextView type=findViewById(R.id.type);
        if (Livelli.type[level].equals("player")){
            type.setText("PLAYER");
            type.setBackground(getResources().getDrawable(R.drawable.player));
        }
        if (Livelli.type[level].equals("coach")){
            type.setText("COACH");
            type.setBackground(getResources().getDrawable(R.drawable.coach));
        }
        if (Livelli.type[level].equals("club")){
            type.setText("TEAM");
            type.setBackground(getResources().getDrawable(R.drawable.team));}
        if (Livelli.type[level].equals("stadium")){
            type.setText("STADIUM");
            type.setBackground(getResources().getDrawable(R.drawable.stadium));
        }
        if (Livelli.type[level].equals("legend")){
            type.setText("LEGEND");
            type.setBackground(getResources().getDrawable(R.drawable.legend));
        }
        ((ImageView) findViewById(R.id.imgBig)).setImageResource(Livelli.zuragId[level]);
        saveLevel();
        resetAdapters();
    }

    /**
     * Full means the input adapter reports -1 from getEmptyIndex.
     */
    public boolean checkFull() {
        if (-1 != wordInputAdapter.getEmptyIndex()) {
            return false;
        }
        return true;
    }

    /**
     * Handles a tap on key i. If every slot is full, it shows a toast and plays the wrong sound.
     * Otherwise the key's letter goes into the first empty slot. A solved answer completes the
     * level and the key is left as it is, since the level is rebuilt anyway. A letter that does
     * not solve it blanks the key and plays a click. When the last slot is filled wrongly, the
     * next tap takes the full branch.
     */
    public void btnClickKeyboard(int i) {
        if (checkFull()) {
            toast("You can not enter other letters!");
            stopPlaying();
            mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong2);
            if (!audio) {
                mp.setVolume(0.0f, 0.0f);
            }
            mp.start();
        } else {

            int index = wordInputAdapter.getEmptyIndex();
            if (index == -1) {
                return;
            }
            wordInputAdapter.update(index, wordsKeyboard.get(i));
            if (checkName()) {
                completeLevel();
            } else {
                keyboardRecyclerAdapter.update(i, "");
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                if (!audio) {
                    mp.setVolume(0.0f, 0.0f);
                }
                mp.start();
            }
        }
    }

    private void completeLevel() {
        // The dialog is built before the level advances so it shows the name just solved. It is
        // left out once the screen is finishing or gone. The last level leads back to the first.
        if (!isFinishing() && !isDestroyed()) completeLevelDialog();
        level = (level + 1) % Livelli.name.length;
        saveLevel();
        // Each solve adds 2 coins, which are stored right after the new level is saved.
        zoos+=2;
        saveZoos();
        // Rebuilds the keys and slots for the new index and resets every hint flag.
        initLevel(level);
    }

    public void completeLevelDialog() {
        stopPlaying();
        // Plays the success sound, and shows the solved name, which is read from
        // Livelli.name[level] while the dialog is built.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.giusto);
        if (!audio) {
            mp.setVolume(0.0f, 0.0f);
        }
        mp.start();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.a_alert_complete, null);
        final TextView textView=promptView.findViewById(R.id.risp);
        textView.setText(Livelli.name[level]);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setView(promptView);
        promptView.findViewById(R.id.prosegui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog.show returns at once, and completeLevel then advances level, so at click
                // time level already holds the next index. Example: after solving index 3, level
                // is 4, so the interstitial shows if it has loaded.
                if (AdManager.getInstance().mInterstitialAd.isLoaded() && level%2==0) {
                    AdManager.getInstance().mInterstitialAd.show();
                }
                dialog.dismiss();
            }
        });
        promptView.findViewById(R.id.raddoppia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 2 more coins, matching the 2 from the solve, only when the interstitial is
                // loaded and shown. Otherwise a toast appears and the dialog stays open.
                if (AdManager.getInstance().mInterstitialAd.isLoaded()) {
                    AdManager.getInstance().mInterstitialAd.show();
                    zoos=zoos+2;
                    saveZoos();
                    dialog.dismiss();
                } else {
                    Toast.makeText(PlayActivity.this, R.string.video_not_available,Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Puts the correct letter into slot i and turns every remaining "?" back into an empty slot,
     * which ends the reveal hint. The keyboard is not touched here.
     */
    public void usegSongohTips(int i) {
        words.set(i, Livelli.name[level].charAt(i) + "");
        for (int j = 0; j < words.size(); j++) {
            if (words.get(j).equals("?")) {
                words.set(j, "");
            }
        }
        wordInputAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds both lists for the current level. Slots get " " for spaces and "" for letters.
     * Positions 0..13 of the name give their letters as keys, while spaces and positions past the
     * end of the name get a random letter from Livelli.useg[0..25]. Example: "AB C" gives A, B, a
     * random letter, C and 10 more random letters. A name longer than 14 gets keys for its first
     * 14 characters only.
     */
    public void resetAdapters() {
        words.clear();
        wordsDefault.clear();
        wordsKeyboard.clear();
        wordsKeyboardDefaul.clear();
        Random randomGenerator = new Random();
        for (int i = 0; i < Livelli.name[level].length(); i++) {
            if (Livelli.name[level].charAt(i) == ' ') {
                words.add(" ");
            } else {
                words.add("");
            }
        }
        for (int i = 0; i < 14; i++) {
            if (i < Livelli.name[level].length()) {
                if (Livelli.name[level].charAt(i) == ' ') {
                    int index = randomGenerator.nextInt(26);
                    wordsKeyboard.add(Livelli.useg[index]);
                } else {
                    wordsKeyboard.add("" + Livelli.name[level].charAt(i));
                }
            } else {
                int index = randomGenerator.nextInt(26);
                wordsKeyboard.add(Livelli.useg[index]);
            }
        }
        tipsCheckInt = -1;
        tipsCheck = true;
        tipsCheckKeyboard = true;
        tipsCheckAlgasah = true;
        tipsCheckboolean = true;
        // The snapshots are taken after the shuffle, so position j in wordsKeyboardDefaul is the
        // key shown at j.
        Collections.shuffle(wordsKeyboard);
        wordsDefault.addAll(words);
        wordsKeyboardDefaul.addAll(wordsKeyboard);
        mRecyclerView.requestLayout();
        wordInputAdapter.notifyDataSetChanged();
        keyboardRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * A slot matches only when it holds exactly the name's character: a space slot " " matches a
     * space, while "" or "?" never match.
     */
    public boolean checkName() {
        for (int i = 0; i < words.size(); i++) {
            if (!words.get(i).equals("" + Livelli.name[level].charAt(i))) return false;
        }
        return true;
    }

    /**
     * Gives the slot's letter back to the keyboard. It searches the snapshot for positions with
     * the same letter whose key is currently blank, and the last match wins. The slot in words is
     * not changed here.
     */
    public void clickCorrent(int adapterIndex) {
        String value = words.get(adapterIndex);
        stopPlaying();
        mp = MediaPlayer.create(getApplicationContext(), R.raw.grid_sound);
        if (!audio) {
            mp.setVolume(0.0f, 0.0f);
        }
        mp.start();
        int index = 0;
        for (int j = 0; j < 14; j++) {
            if (value.equals(wordsKeyboardDefaul.get(j)) && wordsKeyboard.get(j).equals("")) {
                index = j;
            }
        }
        Log.d("ddddd", "bbbb  " + value + "  index" + index);
        keyboardRecyclerAdapter.update(index, value);
    }

    public void toast(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * The request code that onRequestPermissionsResult matches against.
     */
    public static final int MY_PERMISSIONS_REQUEST = 100;

    /**
     * Shares at once if storage write access is already granted. Otherwise it asks for it, and
     * sharing continues only from onRequestPermissionsResult.
     */
    public void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            shareScreen();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.
                    WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Captures the window's root view through its drawing cache and writes it as a PNG to one
     * fixed file on external storage, replacing any earlier one. It then offers the image and a
     * help text through a share chooser. If writing fails, it prints the stack trace and returns
     * without sharing.
     */
    public void shareScreen() {
        Toast.makeText(getApplicationContext(), R.string.wait_moment, Toast.LENGTH_LONG).show();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots.png");
        View view = getWindow().getDecorView().getRootView();
        view.setDrawingCacheEnabled(true);
        // The cached bitmap is copied so the image stays usable after the cache is turned off on
        // the next line.
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri uri;
        // From Android N onward a content URI comes from FileProvider, whose authority has to
        // match a provider declared for the app. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "nbaquiz.nba.quiz.game.basketball.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.can_you_help));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only on this screen's request code and looks at the first result alone; a denial
        // does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareScreen();
            }
        }
    }


    /**
     * Every coin change goes through here: the balance is stored with apply and the counter text
     * is refreshed.
     */
    private void saveZoos() {
        editor = prefs.edit();
        editor.putInt("zoos", zoos);
        editor.apply();
        zoosTv.setText(zoos + "");
    }
}
