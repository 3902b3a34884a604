/*
 * Plays the millionaire game and the two-player game by clicking option buttons, then checks the
 * closing message. A right pick clicks options[correct[i]]; a wrong one clicks (correct[i] + 1) %
 * 4, which is always another of the four buttons, with 3 wrapping to 0.
 */
package com.obdarex.em;

import static com.obdarex.em.TestTakingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GamesTest {

	/**
	 * Reaches the game from main menu row 5 and checks that the intent holds 15 questions before
	 * the activity is built.
	 */
	static GameMillionaireActivity newGame() {
		MainActivity main = MainActivityTest.start();
		MainActivityTest.click(main.getListView(), 5);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(15, intent.getStringArrayExtra("q").length);
		return open(GameMillionaireActivity.class, intent);
	}

	@Test
	public void fifteenRightPicksWinTheGame() {
		GameMillionaireActivity game = newGame();
		for (int i = 0; i < 15; i++) {
			assertEquals("Question " + (i + 1) + " of 15", game.stepText.getText().toString());
			game.options[game.correct[i]].performClick();
		}
		assertEquals("You win! All 15 questions right.", game.questionText.getText().toString());
		assertEquals(View.GONE, game.options[0].getVisibility());
	}

	@Test
	public void aWrongPickEndsTheGameAtItsStep() {
		GameMillionaireActivity game = newGame();
		game.options[game.correct[0]].performClick();
		game.options[game.correct[1]].performClick();
		// The right option's text is read before the wrong click so that the expected message can
		// be built from it.
		String right = game.options[game.correct[2]].getText().toString();
		game.options[(game.correct[2] + 1) % 4].performClick();
		// Two right picks and then a miss are reported as step 3 of 15.
		assertEquals("Wrong! The right answer was " + right + ". You reached step 3 of 15.",
				game.questionText.getText().toString());
	}

	@Test
	public void aMultiplayerRoundNamesTheWinner() {
		MultiplayerActivity game = Robolectric.buildActivity(MultiplayerActivity.class).setup().get();
		for (int i = 0; i < 10; i++) {
			assertTrue(game.stepText.getText().toString().startsWith("Player " + (i % 2 + 1)));
			// player 1 always right, player 2 right only on the 2nd question
			int pick = i % 2 == 0 || i == 1 ? game.correct[i] : (game.correct[i] + 1) % 4;
			game.options[pick].performClick();
		}
		// Player 1 answers questions 0, 2, 4, 6 and 8 right for 5 points. Player 2 is right only
		// on question 1, for 1 point.
		assertEquals("Player 1: 5, Player 2: 1. Player 1 wins!",
				game.questionText.getText().toString());
	}
}
