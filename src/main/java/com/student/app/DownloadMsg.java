/*
 * Displays activity_download_msg, the screen DownloadActivity opens right after queueing a
 * download; it has no logic of its own.
 */
package com.student.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadMsg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_msg);
    }
}
