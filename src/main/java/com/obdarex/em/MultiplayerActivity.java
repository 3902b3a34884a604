package com.obdarex.em;

import android.os.Bundle;
import android.view.View;

/**
 * Two players on one device over one random test: player 1 answers the 1st, 3rd, 5th... question
 * and player 2 the others. No score is saved.
 */
public class MultiplayerActivity extends GameMillionaireActivity {
	
	int[] scores = new int[2];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		RandomGenerator randomGenerator = new RandomGenerator();
		getIntent().putExtras(new XMLHelper(this, randomGenerator.getType(),
				randomGenerator.getTest()).getTestSet());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	void show() {
		super.show();
		stepText.setText("Player " + (question % 2 + 1) + ", question " + (question + 1) + " of "
				+ q.length);
	}
	
	@Override
	public void getAnswer(View view) {
		if (view == options[correct[question]]) scores[question % 2]++;
		if (question < q.length - 1) {
			question++;
			show();
			return;
		}
		String winner = scores[0] == scores[1] ? "A draw!"
				: "Player " + (scores[0] > scores[1] ? 1 : 2) + " wins!";
		stepText.setText("Game over");
		end("Player 1: " + scores[0] + ", Player 2: " + scores[1] + ". " + winner);
	}

}
