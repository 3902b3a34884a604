/*
 * Runs a ten-question multiple-choice test from arrays passed in the launching Intent, showing one
 * question at a time with three options, or four when a "d" array is present. getAnswer marks the
 * tapped option and records it in answer and score. It then shows nextBT with a countdown whose
 * end calls next. For type 4 and above, a correct pick first goes through an entry dialog and then
 * a result dialog, and the result dialog starts that same countdown. next finishes a retest, saves
 * the score and opens Result after question index 9, or else advances question and calls
 * initQuestion. The fields question, score, answer and entry are state shared across all these
 * calls.
 */
package com.obdarex.em;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TestSheetActivity extends Activity {
	
	/**
	 * Parallel per-question arrays from the Intent. d may be null, and then only three options
	 * exist.
	 */
	String[] q, a, b, c, d;
	String[] key, correctAnswer;
	/**
	 * Ten slots, matching the ten questions that next ends at index 9.
	 */
	String[] entry=new String[10];
	/**
	 * correct holds the 0-based index of the right option for each question. answer collects the
	 * user's pick and is passed on to Result.
	 */
	int[] correct, answer;
	
	int type, question;
	int score = 0;
	String testName;
	
	TextView testText, questionText;
	TextView aText, bText, cText, dText;
	Button nextBT;
	
	List<TextView> abcd;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTheme(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_RIGHT_ICON);
        }
        setContentView(R.layout.mysheet1);
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
    		getWindow().setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON, R.drawable.icon_win);
    	}
        
        // The local bundle named b hides the field b, which is why the option array is stored
        // through this.b. If the Intent carries no extras, getExtras returns null and these reads
        // throw.
        Bundle b = getIntent().getExtras();
        type = b.getInt("type");
        question = b.getInt("question");
        q = b.getStringArray("q");
        a = b.getStringArray("a");
        this.b = b.getStringArray("b");
        c = b.getStringArray("c");
        d = b.getStringArray("d");
        correct = b.getIntArray("correct");
        answer= b.getIntArray("answer");
        testName = b.getString("testName");
        
        String[] typesmenu = getResources().getStringArray(R.array.types_menu_array);
        // type indexes types_menu_array, so it must be smaller than that array's length.
        setTitle(typesmenu[type]+"/Test Your English I");
        
        testText = (TextView) findViewById(R.id.testname);
        testText.setText(testName);
        questionText = (TextView) findViewById(R.id.question);
        aText = (TextView) findViewById(R.id.a);
        bText = (TextView) findViewById(R.id.b);
        cText = (TextView) findViewById(R.id.c);
        dText = (TextView) findViewById(R.id.d);
        nextBT = (Button) findViewById(R.id.nextBT);
        
    	// Starts at whatever question index the Intent supplied, which need not be 0.
    	initQuestion();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    public void initQuestion() {
    	if (type >= 4) {
        	Bundle b = getIntent().getExtras();
            // key and correctAnswer are read for type 4 and above, the types that getAnswer asks an
            // entry for.
            key = b.getStringArray("key");
            correctAnswer = b.getStringArray("correctAnswer");
    	}
    	// The views are added in the order a, b, c, d, so a list index equals a value in
    	// correct[]. That lets abcd.get(correct[question]) find the right option view.
    	abcd = new ArrayList<TextView>();
    	abcd.add(aText);
    	abcd.add(bText);
    	abcd.add(cText);
    	if (d != null) {
    		abcd.add(dText);
    	}
    	// Clears the colouring and disabling left over from the previous question.
    	for (int i = 0; i < abcd.size(); i++) {
    		abcd.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_enabled));
    		abcd.get(i).setTextColor(Utils.getColor(this));
    		abcd.get(i).setEnabled(true);
    		abcd.get(i).setVisibility(View.VISIBLE);
    	}
    	
    	// The number prefix is written back into q itself, so the stored element keeps it. For
    	// example, question 0 "Foo" becomes "1. Foo", and that prefixed array is what next passes
    	// to Result.
    	q[question] = String.valueOf(question+1)+". "+q[question];
    	// Questions containing "{" go through Utils.underline and are rendered as HTML. All others
    	// only have the dotted gap replaced by underscores.
    	if (q[question].contains("{")) {
       	    String txt = Utils.underline(q[question]);
       	    questionText.setText(Html.fromHtml(txt), TextView.BufferType.SPANNABLE);
    	}
    	else questionText.setText(q[question].replace(".........", "_________"));
    	aText.setText("(a) "+a[question]);
    	bText.setText("(b) "+b[question]);
    	cText.setText("(c) "+c[question]);
    	if (d != null) dText.setText("(d) "+d[question]);
    	else dText.setVisibility(View.GONE);
    	
    	for (int i = 0; i < abcd.size(); i++) {
    		abcd.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_enabled));
    		abcd.get(i).setTextColor(Utils.getColor(this));
    		abcd.get(i).setEnabled(true);
    		abcd.get(i).setVisibility(View.VISIBLE);
    	}
    }
    
    public void getAnswer(View view) {
    	// Taps are ignored while nextBT is visible, that is, after an answer is given and before
    	// next hides the button again.
    	if (nextBT.getVisibility() != View.VISIBLE) {
	    	TextView tv = (TextView) view;
	    	Animation anim = new AlphaAnimation(0.0f, 1.0f);
	    	anim.setDuration(1000);
	    	anim.setRepeatCount(0);
	    	// The tapped view is matched by identity against the option view at the correct index.
	    	if (tv.equals(abcd.get(correct[question]))) {
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_correct));
				tv.setTextColor(Color.BLACK);
				answer[question] = correct[question];
				score++;
				// For type 4 and above, a correct pick opens the entry dialog. The countdown then
				// starts from getEntryResultDialog, not here.
				if (type >= 4) {
					getEntryDialog().show();
					return;
				}
				else {
					nextBT.setVisibility(View.VISIBLE);
				}
	    	}
	    	else {
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_wrong));
				tv.setTextColor(Color.BLACK);
				
				abcd.get(correct[question]).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_correct));
				// The right option is shown in the correct style with text at alpha 192 of 255,
				// fading in from 0 to 1 over one second.
				abcd.get(correct[question]).setTextColor(Color.argb(192, 0, 0, 0));
				abcd.get(correct[question]).startAnimation(anim);
				
				// The picked index is recovered from view identity, and any view that is not one
				// of the first three is recorded as 3.
				if (tv.equals(abcd.get(0))) answer[question] = 0;
				else if (tv.equals(abcd.get(1))) answer[question] = 1;
				else if (tv.equals(abcd.get(2))) answer[question] = 2;
				else answer[question] = 3;
				
				nextBT.setVisibility(View.VISIBLE);
	    	}
				nextBT.setText(">>> 3 >>>");
				// An AlphaAnimation from 1 to 1 changes nothing visible and serves only as a
				// timer. It runs 1000 ms and repeats 3 times, about 4 s in all. The three repeats
				// change the label 3 to 2, then 2 to 1, then 1 to 1 through the else branch.
				// onAnimationEnd then calls next(null).
				Animation countdown = new AlphaAnimation(1, 1);
				countdown.setDuration(1000);
				countdown.setRepeatCount(3);
				countdown.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						if (nextBT.getText().equals(">>> 3 >>>")) {
							nextBT.setText(">>> 2 >>>");
						}
						else nextBT.setText(">>> 1 >>>");
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						next(null);
					}
				});
				nextBT.startAnimation(countdown);
    	}    	
    }
    
/**
 * Builds a non-cancelable dialog with a text field. The message quotes the text of the option the
 * user just picked correctly, and the entry is checked against key[question].
 */
public AlertDialog getEntryDialog() { 
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	final EditText input = new EditText(this);
    	input.setInputType(InputType.TYPE_CLASS_TEXT); 
    	builder.setView(input);
    	builder.setTitle("Add your entry");
    	
    	List<String> allAnswers=new ArrayList<String>();
    	allAnswers.add(a[question]);
    	allAnswers.add(b[question]);
    	allAnswers.add(c[question]);
    	if (d != null) allAnswers.add(d[question]);
    	// allAnswers uses the same a, b, c, d order as abcd, so correct[question] selects the text
    	// of the option that was picked.
    	String incorrectEntry=allAnswers.get(correct[question]);
    	
    	builder.setMessage("replace the incorrect <"+incorrectEntry+">");
    	    	
    	
		builder.setCancelable(false);
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	        	   String myEntry=input.getText().toString();
    	        	   // The typed entry is trimmed and compared ignoring case. For example, "
    	        	   // Went " matches a key of "went".
    	        	   if (key[question].equalsIgnoreCase(myEntry.trim())) {
    	        		   getEntryResultDialog("Correct!", "Both your answer and entry are correct!").show();
    	        	   }
    	        	   else {
    	        		   getEntryResultDialog("Incorrect entry!", " The correct answer is <"+key[question]+">.").show();
    	        		   // Takes back the point getAnswer added, so a right choice with a wrong
    	        		   // entry counts 0.
    	        		   score--;
    	        	   }
    	        	   // The entry is stored untrimmed, as it was typed.
    	        	   entry[question]=myEntry;
    	               dialog.cancel();

    	           }
    	       });
    	
    	return builder.create();
	}

/**
 * Builds the dialog that reports the entry check. Its OK button shows nextBT and starts the same
 * four-second countdown, so questions of type 4 and above advance only after it is dismissed.
 */
public AlertDialog getEntryResultDialog(String title, String txt) {
	
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(title);
	builder.setMessage(txt);
	
	builder.setCancelable(false);
	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
               
   				nextBT.setVisibility(View.VISIBLE);
				nextBT.setText(">>> 3 >>>");
				Animation countdown = new AlphaAnimation(1, 1);
				countdown.setDuration(1000);
				countdown.setRepeatCount(3);
				countdown.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						if (nextBT.getText().equals(">>> 3 >>>")) {
							nextBT.setText(">>> 2 >>>");
						}
						else nextBT.setText(">>> 1 >>>");
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						next(null);
					}
				});
				nextBT.startAnimation(countdown);
           }
       });
		
	return builder.create();
}
    
    public void next(View view) {
    	// The visibility check makes a second call do nothing, such as a manual tap followed by
    	// the countdown's end. clearAnimation stops any countdown still running.
    	if (nextBT.getVisibility() != View.GONE) {
		    nextBT.clearAnimation();
	    	nextBT.setVisibility(View.GONE);

	    	
			// A test whose name starts with "Retest" finishes after this one question, without
			// saving a score.
			if (testName.startsWith("Retest")) finish();
    		else if (question == 9) {
    			// Index 9 is the tenth question. The score is saved per type and test, and Result
    			// receives text such as "Your score: 7/10". key and correctAnswer stay null below
    			// type 4.
    			int test = getIntent().getExtras().getInt("test");
    			Utils utils = new Utils(this);
    			utils.setScore(type, test, score);
    		
    			Intent myIntent=new Intent();
    			myIntent.setClassName("com.obdarex.em", "com.obdarex.em.Result");
    			myIntent.putExtra("score", "Your score: "+score+"/10");
    			myIntent.putExtra("type", type);
    			myIntent.putExtra("test", test);
    			myIntent.putExtra("q", q);
    			myIntent.putExtra("a", a);
    			myIntent.putExtra("b", b);
    			myIntent.putExtra("c", c);
    			myIntent.putExtra("d", d);
    			myIntent.putExtra("key", key);
    			myIntent.putExtra("correctAnswer", correctAnswer);
    			myIntent.putExtra("entry", entry);
    			myIntent.putExtra("correct", correct);
    			myIntent.putExtra("answer", answer);
    			startActivity(myIntent);
    			
    			finish();
    		}
    		else {
    			// Any other index moves on to the following question and redraws the options.
    			question++;
        		initQuestion();
    		}	
    	}
    	
    }
}
