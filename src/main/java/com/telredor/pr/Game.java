/*
 * Lets the player bet a fixed stake of 100 on a coin toss, as long as the stored credit covers it.
 * onCreate loads the credit from the "total_scores" preferences file and shows it. Each click
 * changes the credit, saves it, raises the best score kept in a separate "total_higscore" file
 * when it is beaten, and then refreshes the display.
 */
package com.telredor.pr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Random;

public class Game extends Activity implements View.OnClickListener {
	final int stake = 100;
	TextView creditText;
	Button betButton;
	SharedPreferences prefs;
	int credit;
	Random random = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		creditText = findViewById(R.id.text_credit);
		betButton = findViewById(R.id.button_bet);
		betButton.setOnClickListener(this);
		prefs = getSharedPreferences("total_scores", MODE_PRIVATE);
		credit = prefs.getInt("credit", 0);
		updateCreditDisplay();
	}

	void updateCreditDisplay() {
		creditText.setText(NumberFormat.getIntegerInstance().format(credit));
		// The button turns off once the credit cannot cover the stake; for example, a credit of 50
		// disables it.
		betButton.setEnabled(credit >= stake);
	}

	@Override
	public void onClick(View v) {
		// This check also stops a click that arrives while the button is disabled, such as a
		// direct performClick, so a credit of 50 stays 50 and never goes negative.
		if (credit < stake) {
			return;
		}
		// A coin toss: a win gives the stake back doubled, a loss keeps it.
		credit += random.nextBoolean() ? stake : -stake;
		prefs.edit().putInt("credit", credit).commit();

		SharedPreferences highScores = getSharedPreferences("total_higscore", MODE_PRIVATE);
		// The best score only ever goes up: 1100 replaces a stored 1000, but 900 leaves it
		// unchanged.
		if (credit > highScores.getInt("higscores", 0)) {
			highScores.edit().putInt("higscores", credit).commit();
		}
		updateCreditDisplay();
	}
}
