package com.student.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the classes for the term given in "key_url"; a tap opens that class's question papers
 * for the term. Opened without a term, it sends the user to TermActivity to pick one.
 */
public class ForthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String term = getIntent().getStringExtra("key_url");
        if (term == null) {
            startActivity(new Intent(getApplicationContext(), TermActivity.class));
            finish();
            return;
        }
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_class)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), QuestionActivity.class);
                intent.putExtra("key_url", parent.getItemAtPosition(position).toString());
                intent.putExtra("key_term", term);
                startActivity(intent);
            }
        });
    }
}
