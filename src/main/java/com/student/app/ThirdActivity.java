/*
 * Shows the items_class string array in a full-screen list and passes the tapped entry's text to
 * open, which here starts TextbookActivity with that text as "key_url". open is package-private,
 * so subclasses such as ForthActivity keep this list but send the tap elsewhere.
 */
package com.student.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the classes; a tap opens that class's text books.
 */
public class ThirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_class)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's text is passed on, not its position, so the class reaches the next
                // screen as the array spells it.
                open(parent.getItemAtPosition(position).toString());
            }
        });
    }

    void open(String classs) {
        Intent intent = new Intent(getApplicationContext(), TextbookActivity.class);
        intent.putExtra("key_url", classs);
        startActivity(intent);
    }
}
