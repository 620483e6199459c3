/*
 * Shows every child of the "Achievements" database node as a row in a list view. A progress dialog
 * stays up until the first result arrives. After that, the value listener rebuilds the list and a
 * new Achievement_Adpater from the full snapshot on every change, and onDestroy detaches that
 * listener.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Achievmentlist extends AppCompatActivity {
    private boolean check;
    ProgressDialog progressDialog;
    DatabaseReference dbrefrence, dbreff;
    ValueEventListener valueEventListener;
    List<Class_add_Achvmnts> list;
    ListView mListview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievmentlist);
        mListview=findViewById(R.id.lvach);
        list=new ArrayList<>();

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait loading Achievement");
        progressDialog.show();

        dbrefrence= FirebaseDatabase.getInstance().getReference("Achievements");

        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                // Each callback carries the whole node, so clearing first keeps rows from being
                // added twice.
                list.clear();

                for(DataSnapshot postsnapshot:dataSnapshot.getChildren())
                {

                    // Firebase maps the child's fields onto Class_add_Achvmnts by property name.
                    Class_add_Achvmnts achvmnts = postsnapshot.getValue(Class_add_Achvmnts.class);

                    list.add(achvmnts);
                }
                // A new adapter is set on every change instead of notifying the old one.
                Achievement_Adpater adapter=new Achievement_Adpater(Achievmentlist.this,R.layout.achlistviewlayout,list);
                mListview.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read the dialog still closes, and the database error message is
                // shown instead of a list.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Without removing the listener, updates would keep arriving after the activity is gone.
        dbrefrence.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
