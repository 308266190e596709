package com.student.app;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lists the classes for the term given in "key_url"; a tap opens that class's question papers
 * for the term. Opened without a term, it sends the user to TermActivity to pick one.
 */
public class ForthActivity extends ThirdActivity {

    String term;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        term = getIntent().getStringExtra("key_url");
        if (term == null) {
            startActivity(new Intent(getApplicationContext(), TermActivity.class));
            finish();
        }
    }

    @Override
    void open(String classs) {
        Intent intent = new Intent(getApplicationContext(), QuestionActivity.class);
        intent.putExtra("key_url", classs);
        intent.putExtra("key_term", term);
        startActivity(intent);
    }
}
