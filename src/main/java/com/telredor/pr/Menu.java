/*
 * Main menu screen. onCreate requests an interstitial ad, shows a StartApp ad, loads a click
 * sound, wires the play, exit and info buttons, animates the button group and reads a stored visit
 * count. Each onStart reads the high score from the "total_higscore" preferences and the credit
 * from "total_scores", then shows the score and sets the info button's visibility. Play and info
 * both open Game after scheduling an ad reload and show, and play also resets the stored credit to
 * 1000. Exit and Back both zero the stored visit count before finishing.
 */
package com.telredor.pr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.text.NumberFormat;

public class Menu extends Activity implements View.OnClickListener {
	Button playButton, exitButton, infoButton;
	SoundPool soundPool;
	int clickSoundId;
	View menuButtons;

	final String visitKey = "visit";
	final String creditKey = "credit";
	/**
	 * Read from the "total_higscore" file, while the credit and visit keys live in "total_scores",
	 * so each key must be used with its own file.
	 */
	final String highScoreKey = "higscores";

	TextView scoresText;
	private StartAppAd startAppAd;
	SharedPreferences prefs;
	int visitCount, credit, highScore;
	String scoreText;
	Animation scaleAnimation;
	InterstitialAd interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		 
		AdRequest adRequest = new AdRequest.Builder().build();
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(adRequest);
		
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd(); //cache the next StartAppAd
		startAppAd.showAd(); // show the StartApp ad 
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Allows up to 10 streams at once; onClick plays the click sound here and onDestroy
		// releases the pool.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		clickSoundId = soundPool.load(this, R.raw.s_menu_ckick, 1);

		playButton = findViewById(R.id.button_play);
		playButton.setOnClickListener(this);
		// Turns off the platform click sound so that only the SoundPool click is heard.
		playButton.setSoundEffectsEnabled(false);

		exitButton = findViewById(R.id.button_exit);
		exitButton.setOnClickListener(this);
		exitButton.setSoundEffectsEnabled(false);

		infoButton = findViewById(R.id.button_info);
		infoButton.setOnClickListener(this);
		infoButton.setSoundEffectsEnabled(false);

		scoresText = findViewById(R.id.text_scores);
		menuButtons = findViewById(R.id.menu_battons);
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.myscale);
		menuButtons.startAnimation(scaleAnimation);
		loadVisitCount();
 
	}
 
	public void updateScoreDisplay() {

		// Uses the default locale's digit grouping, so 12345 shows as "12,345" in a US locale.
		scoreText = NumberFormat.getIntegerInstance().format(highScore);

		scoresText.setText(scoreText);

	}

	void loadHighScore() {
		prefs = getSharedPreferences("total_higscore", MODE_PRIVATE);
		highScore = prefs.getInt(highScoreKey, 0);
	}
	/**
	 * Posts two tasks to the calling thread's looper: a fresh ad request after 100 ms, then a show
	 * call after 200 ms.
	 */
	public void reloadAds() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	AdRequest adRequest = new AdRequest.Builder().build();

		    	interstitialAd.loadAd(adRequest);
		    }
		}, 100);
		
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	interstitialAd.show();
		    }
		}, 200);		
	}
	@Override
	public void onStart() {
		super.onStart();

		loadHighScore();
		updateScoreDisplay();
		loadCredit();

		// A missing key reads as 0. Traced: 1500 is visible, 0 is hidden, 500 is visible, and
		// exactly 1000 is hidden.
		if (credit > 1000) {
			infoButton.setVisibility(View.VISIBLE);
		} else if (credit == 0) {
			infoButton.setVisibility(View.INVISIBLE);
		} else if (credit < 1000) {
			infoButton.setVisibility(View.VISIBLE);
		} else if (credit == 1000) {
			infoButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Writes 1000, which makes onStart hide the info button; commit() writes synchronously.
	 */
	void resetCredit() {
		prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(creditKey, 1000);
		editor.commit();

	}

	void loadCredit() {
		prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
		credit = prefs.getInt(creditKey, 0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_play:
			reloadAds();
			soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
			startActivity(new Intent(this, Game.class));
			// Runs after Game has been launched, so when the user returns, onStart sees 1000
			// unless Game has stored another value.
			resetCredit();
			break;

		case R.id.button_info:
			reloadAds();

			soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
			startActivity(new Intent(this, Game.class));
			break;

		case R.id.button_exit:
			soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
			// Repeats the Back-key handling, zeroing the visit count before finishing.
			prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(visitKey, 0);
			editor.commit();
            this.finish();
            // Runs after finish(), so the ad is shown while this activity is closing.
            interstitialAd.show();

			break;

		}
	}

	void loadVisitCount() {
		prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
		visitCount = prefs.getInt(visitKey, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After zeroing the visit count and finishing, execution still falls through to
		// super.onKeyDown, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(visitKey, 0);
			editor.commit();
            this.finish();
			startAppAd.loadAd(); //cache the next StartAppAd
			startAppAd.showAd(); // show the StartApp ad 

		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pool can't play sounds after this call.
		soundPool.release();
	}

}
