/*
 * Shows the agenda items stored under the "Agenda" node of the Firebase Realtime Database and
 * opens Agenda_Descripion when one is tapped. A value listener registered in onCreate rebuilds the
 * shared list and sets a fresh Agenda_Adapter on every data change, so the screen follows later
 * edits. onDestroy removes that listener. A progress dialog covers the wait until the first result
 * or a cancellation.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Agenda_List extends AppCompatActivity {


    DatabaseReference databaseReference;
    ListView mListview;
    ProgressDialog progressDialog;
    List<Class_Add_Agenda> list;
    ArrayAdapter<String> AdCS;
    List<Class_Add_Agenda> CS_List;

    List<Class_Add_Agenda> SE_List;
    Button madmin, msearch;
    ArrayAdapter<String> adapter;

    ArrayAdapter<String> adSE;
    ArrayAdapter<String> adapterIt;
    TextView mtvIT, mtvSUMMARy, mtvCS, mtvSE, mtvCHAT, medsearch;
    DatabaseReference Cs_db_Reference, SE_db_refrence_;
    String aname, title, des, imgurl, idd, edition, bname, burl, isbn;
    Class_Add_Agenda info;
    DatabaseReference dbreff, dbrefrence;
    /**
     * Kept so onDestroy can remove exactly the listener added in onCreate; without removal it
     * would keep firing after the activity is gone.
     */
    ValueEventListener valueEventListener;
    Spinner spinner;
    private boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda__list);
        list = new ArrayList<>();
        mListview = findViewById(R.id.lvagenda);
        progressDialog = new ProgressDialog(Agenda_List.this);
        progressDialog.setMessage("Please wait loading Donar");
        progressDialog.show();
        dbrefrence = FirebaseDatabase.getInstance().getReference("Agenda");
        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                progressDialog.dismiss();
                // Clearing before refilling stops each update from appending the whole node again;
                // the list holds the children in the order the snapshot returns them.
                list.clear();

                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {
                    Class_Add_Agenda info = postsnapshot.getValue(Class_Add_Agenda.class);
                    list.add(info);
                }
                // A new adapter is set on each change instead of notifying the previous one; it
                // wraps the same list object.
                Agenda_Adapter adapter = new Agenda_Adapter(Agenda_List.this, R.layout.agendalistviewlayout, list);
                mListview.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), Agenda_Descripion.class);
                // The item comes from the adapter currently set, so it matches what was displayed
                // after the latest update.
                Class_Add_Agenda info = (Class_Add_Agenda) adapterView.getAdapter().getItem(i);
                title = info.getName();
                // The item's id, not a separate description field, is sent as the "des" extra that
                // Agenda_Descripion shows as the description.
                des = info.getId();

                intent.putExtra("title", title);
                intent.putExtra("des", des);

                startActivity(intent);
            }

        });
    }

    @Override
    protected void onDestroy() {
        dbrefrence.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
