/*
 * Shows every donater stored under the Donater node of the Firebase Realtime Database, along with
 * a budget value read from the Buget node. onCreate attaches two separate value listeners: one
 * rebuilds the list and its Budget_List_Adpater on each change, the other writes the budget into a
 * TextView. Both listener objects are kept in fields so onDestroy can detach each from its own
 * reference.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Budgetlist extends AppCompatActivity {
    List<Class_Add_Donater> list;
    ListView lv;
    /**
     * Paired with the listeners below: dbrefdonater with donaterListener and databaseReference
     * with bugetListener.
     */
    DatabaseReference databaseReference, dbrefdonater;
    ValueEventListener donaterListener, bugetListener;
    String buget;
    TextView tvbudget;
    DatabaseReference dbrefrence;
    private boolean check;
    ProgressDialog progressDialog;

    DatabaseReference dbreff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budgetlist);

        tvbudget = findViewById(R.id.tvbudget);
        lv = findViewById(R.id.lv);
        list = new ArrayList<>();
        // The dialog covers only the donater load; the budget listener never touches it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait loading Donater");
        progressDialog.show();
        dbrefdonater = FirebaseDatabase.getInstance().getReference("Donater");
        donaterListener = dbrefdonater.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                // Cleared so a repeat callback replaces the rows instead of appending to them.
                list.clear();
                for (DataSnapshot postDataSnapshot : dataSnapshot.getChildren()) {
                    Class_Add_Donater donarclass = postDataSnapshot.getValue(Class_Add_Donater.class);
                    //adding donater to list
                    list.add(donarclass);

                }
                Budget_List_Adpater adpater = new Budget_List_Adpater(Budgetlist.this, R.layout.budgetlistviewlayout, list);
                lv.setAdapter(adpater);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });



        databaseReference = FirebaseDatabase.getInstance().getReference("Buget");
        bugetListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child's value overwrites buget and the TextView, so after the loop the text
                // shows the last child's string; with no children the text stays as it was.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    buget = postSnapshot.getValue(String.class);
                    tvbudget.setText(buget);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }


        });
    }

    @Override
    protected void onDestroy() {
        dbrefdonater.removeEventListener(donaterListener);
        databaseReference.removeEventListener(bugetListener);
        super.onDestroy();
    }
}
