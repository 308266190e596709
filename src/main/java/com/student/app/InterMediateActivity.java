package com.student.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The year choice before the video lists: the latest year opens SecondActivity with "key"
 * "a_to_z", the previous one with the "key_url" this screen was given.
 */
public class InterMediateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String key = getIntent().getStringExtra("key_url");
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_layout, new String[]{"YEAR-2021-2022", "YEAR-2020-2021"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
                intent.putExtra("key", position == 0 ? "a_to_z" : key);
                startActivity(intent);
            }
        });
    }
}
