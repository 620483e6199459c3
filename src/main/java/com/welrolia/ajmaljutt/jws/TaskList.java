/*
 * Lists every child of the "Tasks" node in Firebase Realtime Database as a task row. onCreate
 * shows a progress dialog and registers a value listener on that node. On each data delivery the
 * listener clears the shared list, rebuilds it from the children as Class_ADD_Task objects and
 * attaches a new Task_Adapter to the ListView. onDestroy unregisters the stored listener so
 * updates stop once the activity is gone.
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

public class TaskList extends AppCompatActivity {


    ProgressDialog progressDialog;
    DatabaseReference dbreff;
    private boolean check;
    DatabaseReference dbrefrence;
    ValueEventListener valueEventListener;


    ListView mListview;
    /**
     * Written only by onDataChange and read by the adapter created there.
     */
    List<Class_ADD_Task> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        mListview=findViewById(R.id.lvtasklist);
        list=new ArrayList<>();

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait loading Task");
        progressDialog.show();

        dbrefrence= FirebaseDatabase.getInstance().getReference("Tasks");

        // The returned listener is the same object passed in, and it is kept for removal in
        // onDestroy.
        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The dialog is dismissed on every update, including ones after the first load.
                progressDialog.dismiss();
                // Without this clear, each update would append to the last one: 2 tasks followed
                // by 3 would show 5 rows instead of 3.
                list.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Each child is converted to Class_ADD_Task by matching its keys to the
                    // class's properties.
                    Class_ADD_Task classTask = postSnapshot.getValue(Class_ADD_Task.class);
                    list.add(classTask);
                }
                // A new adapter is created on each update instead of the old one being refreshed.
                Task_Adapter adapter = new Task_Adapter(TaskList.this, R.layout.tasklistviewlayout, list);
                mListview.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The list is left unchanged and the error message is shown briefly as a toast.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }



        });



    }

    @Override
    protected void onDestroy() {
        // Detaching here keeps the listener from touching this activity's views after it is
        // destroyed.
        dbrefrence.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
