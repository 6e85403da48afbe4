/*
 * Computes a discounted price from a typed price and a percentage that the user adjusts with step
 * buttons. The percent field is the only state. Each step handler hides the keyboard, changes the
 * percent, clamps it to 0–100 and writes it to the percent label. calculate reads the price text,
 * applies the current percent and shows the result to two decimals. clearPrice empties the input,
 * and openStore hands a market link to another app.
 */
package com.brisavan.cuteshoppingapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    /**
     * Discount in whole percent, kept within 0 to 100 by every step handler; it starts at 0, so
     * calculate returns the full price until a button is pressed.
     */
    private int percent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void clearPrice(View v) {
        EditText priceEditText = findViewById(R.id.priceEditText);
        priceEditText.setText("");
    }

    public void minusFive(View v) {
        hideKeyboard(v);

        percent -= 5;
        // Each step handler checks both bounds; here the lower one applies, e.g. 3 - 5 = -2
        // becomes 0.
        if(percent < 0) {
            percent = 0;
        }
        if(percent > 100) {
            percent = 100;
        }
        setPercentTextField(percent);
    }

    public void minusOne(View v) {
        hideKeyboard(v);

        percent--;
        if(percent < 0) {
            percent = 0;
        }
        if(percent > 100) {
            percent = 100;
        }
        setPercentTextField(percent);
    }

    public void plusOne(View v) {
        hideKeyboard(v);

        percent++;
        if(percent < 0) {
            percent = 0;
        }
        if(percent > 100) {
            percent = 100;
        }
        setPercentTextField(percent);
    }

    public void plusFive(View v) {
        hideKeyboard(v);

        percent += 5;
        if(percent < 0) {
            percent = 0;
        }
        // 98 + 5 = 103 is clamped to 100, which makes the calculated price zero.
        if(percent > 100) {
            percent = 100;
        }
        setPercentTextField(percent);
    }

    private void setPercentTextField(int percent) {
        TextView percentTextView = findViewById(R.id.percentTextView);
        percentTextView.setText(Integer.toString(percent) + " %");
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the tapped view's window token, so the keyboard closes for the window that holds
        // the button.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void calculate(View v) {
        hideKeyboard(v);

        EditText priceEditText = findViewById(R.id.priceEditText);
        TextView resultTextView = findViewById(R.id.resultTextView);
        try {
            float price = Float.parseFloat(priceEditText.getText().toString());
            // Multiplies before dividing, e.g. percent 20 and price 50 give 80 * 50 / 100 = 40.0,
            // shown as 40.00 with the default locale's decimal separator.
            float discountedPrice = (100-percent)*price/100;
            resultTextView.setText(String.format("%.2f", discountedPrice));
        } catch(NumberFormatException e) {
            // Empty or non-numeric input leaves the previous result unchanged and moves focus back
            // to the price field.
            priceEditText.requestFocus();
        }
    }

    public void openStore(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.example.puzzleapp"));
        try {
            // If no app handles market links, the exception is dropped and the tap does nothing.
            startActivity(intent);
        } catch(ActivityNotFoundException e) {
        }
    }
}
