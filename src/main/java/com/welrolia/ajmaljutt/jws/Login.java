/*
 * Guards entry to the Admin screen with a username and password check. onCreate attaches a value
 * listener to the Contact node of the Firebase Realtime Database that keeps a stored password in
 * savedpassword, and the login button compares the typed values against it. The check runs only
 * when checkinternetconnection reports a connected mobile or Wi-Fi network, and onDestroy detaches
 * the listener.
 */
package com.welrolia.ajmaljutt.jws;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Login extends AppCompatActivity {
    EditText edtusername, edtpassword;
    String username, password, savedpassword;
    boolean connected;
    DatabaseReference dbrefrence;
    ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Button log = findViewById(R.id.btnlogin);
        edtusername = findViewById(R.id.usename);
        edtpassword = findViewById(R.id.password);
        username = edtusername.getText().toString();
        password = edtpassword.getText().toString().trim();

        dbrefrence = FirebaseDatabase.getInstance().getReference("Contact");
        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child overwrites savedpassword, so the value kept is the last child's
                // string; until the first callback arrives the field is still null.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    savedpassword = postSnapshot.getValue(String.class);

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        log.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (checkinternetconnection()) {
                    // The password is compared untrimmed and the username must be exactly jws; a
                    // tap before the listener's first callback compares against null, which equals
                    // never matches, so it reports an invalid username or password.
                    if (edtpassword.getText().toString().equals(savedpassword) && edtusername.getText().toString().equals("jws")) {
                        Intent intent = new Intent(getApplicationContext(), Admin.class);
                        startActivity(intent);


                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid username or password", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        dbrefrence.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    /**
     * Returns true when the mobile or the Wi-Fi network reports CONNECTED, and a null NetworkInfo
     * counts as not connected; the result is also stored in the connected field.
     */
    public boolean checkinternetconnection() {
        connected = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // devices without a mobile or wifi radio return null here
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            //we are connected to a network
            connected = true;
        } else {
            connected = false;

        }
        return connected;
    }
}
