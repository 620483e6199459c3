/*
 * Shows an agenda item's title and description, read from the "title" and "des" intent extras that
 * the agenda list puts in when an item is tapped.
 */
package com.welrolia.ajmaljutt.jws;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Agenda_Descripion extends AppCompatActivity {
    TextView tvtitle,tvdescrpny;
    String title,des;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda__descripion);
        tvtitle= findViewById(R.id.tvtitle);
        tvdescrpny= findViewById(R.id.tvdes);
        Intent intent=getIntent();
        // Both extras are read once in onCreate, so the screen does not update if the item changes
        // later.
        title=intent.getStringExtra("title");
        des=intent.getStringExtra("des");
        tvtitle.setText(title);
        tvdescrpny.setText(des);

    }
}
