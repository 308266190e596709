/*
 * Shows one selected file's class, subject and medium, and offers to view or download it. onCreate
 * first redirects to InternetActivity and closes when there is no usable network. Otherwise it
 * reads the extras set by the list adapters and uses identity to pick the heading and image,
 * hiding the download button for question papers. The view button hands the url to PdfActivity.
 * The download button queues the url with the system DownloadManager and opens DownloadMsg. Both
 * buttons recheck connectivity on each tap.
 */
package com.student.app;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadActivity extends AppCompatActivity {
    Button downloadButton;
    Button viewButton;
    DownloadManager downloadManager;
    TextView txt_heading, textClass, textSubject, textMedium;
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.white);
        setContentView(R.layout.activity_download);
        // Enabling the up arrow routes its tap to onSupportNavigateUp, which closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // finish does not stop onCreate, so it returns here.
        if (DetectConnection.checkInternetConnection(this)) {
            Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
            startActivity(intent);
            Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // These extras come from the tapped row. identity must be non-null, since equals is called
        // on it below.
        final String identity = getIntent().getStringExtra("identity");
        final String subject = getIntent().getStringExtra("subject");
        final String classs = getIntent().getStringExtra("class");
        final String medium = getIntent().getStringExtra("medium");
        final String url = getIntent().getStringExtra("url");

        Toast.makeText(getApplicationContext(), classs, Toast.LENGTH_LONG).show();

        textClass = findViewById(R.id.text_class);
        textSubject = findViewById(R.id.text_subject);
        textMedium = findViewById(R.id.text_medium);

        txt_heading = findViewById(R.id.txt_heading);
        img = findViewById(R.id.image_option);

        textClass.setText(classs);
        textSubject.setText(subject);
        textMedium.setText(medium);
        downloadButton = findViewById(R.id.download_button);
        // The identity checks are independent ifs; an unmatched value leaves the layout's default
        // heading, image and buttons.
        if (identity.equals("other")) {
            txt_heading.setText("FREE DOWNLOAD");
            img.setImageResource(R.drawable.pdf_view);

        }
        if (identity.equals("card")) {
            txt_heading.setText("READING CARD");
            img.setImageResource(R.drawable.reading);

        }
        // Question papers can only be viewed, so the download button is hidden and the image is
        // left as the layout sets it.
        if (identity.equals("q")) {
            downloadButton.setVisibility(View.GONE);
            txt_heading.setText("QUESTION PAPERS");
        }
        if (identity.equals("text")) {
            txt_heading.setText("TEXT BOOKS");
            img.setImageResource(R.drawable.text);

        }

        viewButton = findViewById(R.id.view_button);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on each tap because the network may have dropped
                // since the screen opened. With no network, this screen closes after starting
                // InternetActivity.
                if (DetectConnection.checkInternetConnection(DownloadActivity.this)) {
                    Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), PdfActivity.class);
                    intent.putExtra("key_url", url);
                    startActivity(intent);
                }

            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DetectConnection.checkInternetConnection(DownloadActivity.this)) {
                    Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // DownloadManager fetches the parsed url in the background and keeps a
                    // notification visible during the download and after it completes.
                    Uri uri = Uri.parse(url);
                    System.out.println("checking....."+uri);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    Long reference = downloadManager.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Downloading..", Toast.LENGTH_LONG).show();
                    // DownloadMsg opens at once, without waiting for the queued download to
                    // finish.
                    Intent intent = new Intent(getApplicationContext(), DownloadMsg.class);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }
}
