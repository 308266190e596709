/*
 * Starts SecondActivity with "key" set to "a_to_z" and finishes at once, so it never shows a
 * screen of its own and Back from the list skips it.
 */
package com.student.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen's Live button: opens the latest video list.
 */
public class TodayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
        intent.putExtra("key", "a_to_z");
        startActivity(intent);
        finish();
    }
}
