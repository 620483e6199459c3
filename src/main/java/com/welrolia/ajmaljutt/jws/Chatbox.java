/*
 * Runs one shared chat room backed by the MSG node of the Firebase Realtime Database. A value
 * listener attached in onCreate reloads every message on each change and shows them through
 * Chatbox_Adapter, with the list pinned to the bottom. The floating button first checks that a
 * mobile or Wi-Fi network is connected, then sendmsg writes the trimmed text as a Class_Chatbox
 * under a new push key. The listener is kept in a field so onDestroy can detach it.
 */
package com.welrolia.ajmaljutt.jws;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Chatbox extends AppCompatActivity {
    EditText edtmsg;
    Button btn_Send;
    ListView lvmsg;
    FloatingActionButton fab1;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    List<Class_Chatbox> list;
    boolean connected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbox);
        edtmsg = findViewById(R.id.edtmsg);
        lvmsg = findViewById(R.id.lvmsg);
        fab1 = findViewById(R.id.fab1);

        list = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference("MSG");

        // Together these keep the newest message, which is added last, in view: the list scrolls
        // to the end whenever its data changes, and a short list sits at the bottom.
        lvmsg.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        lvmsg.setStackFromBottom(true);

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connected = false;

                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                // devices without a mobile or wifi radio return null here
                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Either network type in the CONNECTED state is enough; a network that is still
                // connecting or is disconnected counts as offline.
                if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                        (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                    //we are connected to a network
                    connected = true;
                } else
                    connected = false;
                if (connected == true) {

                    sendmsg();
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Runs once with the current messages and again after any change, including this device's
        // own writes, so the list refreshes itself after sendmsg.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //clearing the previous message list
                list.clear();

                //iterating through all the nodes
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    //getting message
                    Class_Chatbox message = postSnapshot.getValue(Class_Chatbox.class);
                    //adding message to the list
                    list.add(message);
                }

                //creating adapter
                Chatbox_Adapter messageAdapt = new Chatbox_Adapter(Chatbox.this, list);
                //attaching adapter to the listview
                lvmsg.setAdapter(messageAdapt);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        databaseReference.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    /**
     * Sends the text box content as one message. Whitespace is trimmed first, so a message of only
     * spaces counts as empty and is not sent. The time is the device clock in milliseconds since
     * the epoch.
     */
    void sendmsg() {
        String message = edtmsg.getText().toString().trim();

        long messageTime = new Date().getTime();

        if (!TextUtils.isEmpty(message)) {

            // push() makes the key on the device, so the id is known before the write and is
            // stored both as the child name and inside the message.
            String id = databaseReference.push().getKey();
            Class_Chatbox ch = new Class_Chatbox(id, message, messageTime);
            databaseReference.child(id).setValue(ch).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // The toast appears when the write completes or fails; on failure it shows the
                    // exception's message.
                    Toast.makeText(getApplicationContext(), task.isSuccessful() ? "sent" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // The box is cleared at once, without waiting for the write result.
            edtmsg.setText("");

        } else {
            Toast.makeText(getApplicationContext(), "addsometing", Toast.LENGTH_SHORT).show();
        }
    }
}
