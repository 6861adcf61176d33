/*
 * Robolectric tests that drive Menu and Game against the real "total_scores" and "total_higscore"
 * preference files. Each helper writes those files before it launches an activity, because the
 * activities read them when they are created. The tests check the score and continue-button
 * display, the credit each start path leaves, that exit and back reset the "visit" count, the
 * results of a bet, and a full trip from the menu to a bet and back.
 */
package com.telredor.pr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0);
	}

	static Menu startWith(String key, int value) {
		prefs("total_scores").edit().putInt(key, value).commit();
		return Robolectric.setupActivity(Menu.class);
	}

	/**
	 * Starts from a credit of 500. Play should store 1000 and continue should keep 500, and either
	 * way Game must be the activity launched.
	 */
	static void clickStartsGame(int buttonId, int creditAfter) {
		Menu menu = startWith("credit", 500);
		menu.findViewById(buttonId).performClick();
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertEquals(creditAfter, prefs("total_scores").getInt("credit", 0));
	}

	/**
	 * Returns the credit saved after a single click. The toss is random, so callers have to accept
	 * either result.
	 */
	static int betOnce(int credit, int highScore) {
		prefs("total_scores").edit().putInt("credit", credit).commit();
		prefs("total_higscore").edit().putInt("higscores", highScore).commit();
		Robolectric.setupActivity(Game.class).betButton.performClick();
		return prefs("total_scores").getInt("credit", 0);
	}

	static int highScore() {
		return prefs("total_higscore").getInt("higscores", 0);
	}

	@Test
	public void startShowsGroupedHighScore() {
		prefs("total_higscore").edit().putInt("higscores", 1234567).commit();
		// The menu is only created and started, not resumed, so this shows what it displays at
		// start.
		Menu menu = Robolectric.buildActivity(Menu.class).create().start().get();
		assertEquals("1,234,567", menu.scoresText.getText().toString());
		assertSame(menu.scaleAnimation, menu.menuButtons.getAnimation());
	}

	@Test
	public void continueHiddenOnlyForCreditZeroOrThousand() {
		// Each pair is a credit and the continue button's expected visibility: 0 and 1000 hide it,
		// other values show it.
		int[][] cases = {{0, View.INVISIBLE}, {1000, View.INVISIBLE}, {500, View.VISIBLE}, {1500, View.VISIBLE}};
		for (int[] c : cases) {
			assertEquals("credit " + c[0], c[1], startWith("credit", c[0]).infoButton.getVisibility());
		}
	}

	@Test
	public void playStartsGameWithCreditThousand() {
		clickStartsGame(R.id.button_play, 1000);
	}

	@Test
	public void continueStartsGameKeepingCredit() {
		clickStartsGame(R.id.button_info, 500);
	}

	@Test
	public void exitAndBackResetVisitsAndFinish() {
		Menu exited = startWith("visit", 3);
		exited.exitButton.performClick();
		assertEquals(0, prefs("total_scores").getInt("visit", -1));
		Menu backed = startWith("visit", 3);
		backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, prefs("total_scores").getInt("visit", -1));
		assertTrue(exited.isFinishing() && backed.isFinishing());
	}

	@Test
	public void betMovesCreditByStakeOnlyWhenCovered() {
		// A bet from 1000 gives either 900 or 1100, and both beat a best score of 0, so the new
		// credit also becomes the best score.
		int credit = betOnce(1000, 0);
		assertTrue(credit == 900 || credit == 1100);
		assertEquals(credit, highScore());
		// A stored best of 5000 is above both 900 and 1100, so it must stay.
		betOnce(1000, 5000);
		assertEquals(5000, highScore());
		// 50 is below the stake of 100, so the credit and the best score both stay as they were.
		assertEquals(50, betOnce(50, 0));
		assertEquals(0, highScore());
	}

	@Test
	public void playBetAndBackShowsNewHighScore() {
		var controller = Robolectric.buildActivity(Menu.class).setup();
		Menu menu = controller.get();
		menu.playButton.performClick();
		Robolectric.buildActivity(Game.class, shadowOf(menu).getNextStartedActivity()).setup().get()
				.betButton.performClick();
		controller.pause().stop().restart();
		// Play sets the credit to 1000, so the best score is whichever of 900 or 1100 the toss
		// gave; only 1100 gets a grouping comma.
		assertEquals(highScore() == 1100 ? "1,100" : "900", menu.scoresText.getText().toString());
		assertEquals(View.VISIBLE, menu.infoButton.getVisibility());
	}
}
