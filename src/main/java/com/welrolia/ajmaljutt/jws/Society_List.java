/*
 * Lists every child of the "Society" node in Firebase Realtime Database as a member row. onCreate
 * shows a progress dialog and attaches a value listener to that node. Each time the node's data
 * arrives or changes, the listener empties the shared list, converts each child into a
 * Class_Add_society and sets a new Society_Adapter on the ListView. onDestroy detaches the
 * listener that onCreate stored, so no further callbacks reach this activity.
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

public class Society_List extends AppCompatActivity {

    ProgressDialog progressDialog;
    DatabaseReference dbreff;
    private boolean check;
    DatabaseReference dbrefrence;
    ValueEventListener valueEventListener;


    ListView mListview;
    /**
     * Filled only inside onDataChange and shared with the adapter built there.
     */
    List<Class_Add_society> list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society__list);

        mListview=findViewById(R.id.lv);
        list=new ArrayList<>();

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait loading Member");
        progressDialog.show();

        dbrefrence= FirebaseDatabase.getInstance().getReference("Society");

        // addValueEventListener returns the listener it was given, and keeping it lets onDestroy
        // remove exactly this one.
        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // This runs on every update, not just the first, so later updates dismiss a dialog
                // that is already closed.
                progressDialog.dismiss();
                // Clearing first stops old rows from piling up: a node with 3 children that grows
                // to 4 gives 4 rows, not 7.
                list.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // getValue maps the child's fields onto Class_Add_society by property name.
                    Class_Add_society classAddSociety = postSnapshot.getValue(Class_Add_society.class);
                    list.add(classAddSociety);
                }
                Society_Adapter adapter = new Society_Adapter(Society_List.this, R.layout.societlistviewlayout, list);
                mListview.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On failure the dialog closes, the list keeps its previous contents and the
                // database error message shows in a short toast.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void onDestroy() {
        // Removing the listener before the activity finishes stops database updates from reaching
        // a destroyed activity's views.
        dbrefrence.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
