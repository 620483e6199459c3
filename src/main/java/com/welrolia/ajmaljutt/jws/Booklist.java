/*
 * Shows blood donors stored in the Firebase Realtime Database, one blood group at a time, in a
 * list under a toolbar with a navigation drawer. onCreate sets up the drawer and a spinner of
 * eight blood groups, then attaches a value listener to the Opositive node. Picking a group in the
 * spinner calls getvalue with that group's node name, which swaps the listener held in dbrefrence
 * and valueEventListener for one on the new node. Each data change rebuilds the shared list from
 * the node's children and sets a fresh Donar_Adapter on the ListView, and onDestroy detaches
 * whichever listener is current.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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

public class Booklist extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The reference and listener attached right now; getvalue replaces both together and onDestroy
     * detaches them, so the two fields have to stay in step.
     */
    DatabaseReference dbrefrence;
    ValueEventListener valueEventListener;

    /**
     * Replaced by getvalue each time a group is picked; the callbacks dismiss whichever dialog
     * this field holds when they run.
     */
    ProgressDialog progressDialog;
    /**
     * Donors of the group being shown; it is cleared and refilled on each data change and handed
     * to a new Donar_Adapter each time.
     */
    List<Class_add_donar> list;
    Class_add_donar info;
    Spinner spinner;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapterIt;
    ArrayAdapter<String> AdCS;
    ArrayAdapter<String> adSE;
    ListView mListview;
    TextView mtvSE, mtvCS, mtvIT, medsearch, mtvCHAT, mtvSUMMARy;
    Button madmin, msearch;
    DatabaseReference databaseReference;
    DatabaseReference SE_db_refrence_;
    List<Class_add_donar> SE_List;
    DatabaseReference Cs_db_Reference;
    List<Class_add_donar> CS_List;
    String imgurl, bname, aname, edition, isbn, burl, idd;
    DatabaseReference dbreff;
    private boolean check;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist);
        Toolbar toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon, and syncState sets the icon
        // to match whether the drawer is open or closed now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item clicks come back to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);


        fab.setVisibility(View.INVISIBLE);

        spinner = findViewById(R.id.spinner);
        mListview = findViewById(R.id.lv);
        medsearch = findViewById(R.id.searchedit);

        list = new ArrayList<>();

        // Labels shown in the spinner; the selection handler below maps each label to a database
        // node name, for example "AB-" to "ABnegative".
        String[] BLOODgroup = new String[]{"O+", "O-", "A+", "A-", "AB+", "AB-", "B+", "B-"};

        adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, BLOODgroup);

        spinner.setAdapter(adapter);

        spinner.setSelection(spinner.getSelectedItemPosition());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The == checks match because the selected item is the String object from
                // BLOODgroup itself (toString on a String returns that object) and the literals
                // are interned, so each label in the array reaches exactly one getvalue branch.
                if (spinner.getSelectedItem().toString() == "O+") {
                    getvalue("Opositive");
                } else if (spinner.getSelectedItem().toString() == "O-") {
                    getvalue("Onegative");

                } else if (spinner.getSelectedItem().toString() == "A+") {
                    getvalue("Apositive");

                } else if (spinner.getSelectedItem().toString() == "A-") {
                    getvalue("Anegative");

                } else if (spinner.getSelectedItem().toString() == "AB+") {
                    getvalue("ABpositive");

                } else if (spinner.getSelectedItem().toString() == "AB-") {
                    getvalue("ABnegative");

                } else if (spinner.getSelectedItem().toString() == "B+") {
                    getvalue("Bpositive");

                } else if (spinner.getSelectedItem().toString() == "B-") {
                    getvalue("Bnegative");

                } else {
                    Toast.makeText(getApplicationContext(), "please select Blood Group", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        // Shown until the first snapshot or an error arrives for the starting node.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait loading Donar");
        progressDialog.show();

        // Opositive is the node for the spinner's first label, O+.
        dbrefrence = FirebaseDatabase.getInstance().getReference("Opositive");
        // addValueEventListener returns the listener it was given, which is kept so
        // removeEventListener can detach it later; the callback runs with the current data and
        // again after every change under the node.
        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //iterating childs
                progressDialog.dismiss();
                // Clearing first stops a repeat callback from appending a second copy of every
                // donor; each child is decoded into a Class_add_donar through Firebase's bean
                // mapping.
                list.clear();
                for (DataSnapshot postDataSnapshot : dataSnapshot.getChildren()) {
                    Class_add_donar donarclass = postDataSnapshot.getValue(Class_add_donar.class);
                    //adding donor to list
                    list.add(donarclass);

                }
                // A new adapter is built on every change instead of notifying the old one; it
                // wraps the same list instance.
                Donar_Adapter donarAdapter = new Donar_Adapter(Booklist.this, R.layout.booklistviewlayout, list);
                mListview.setAdapter(donarAdapter);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                // On a read error the dialog closes and the database's message is shown; the list
                // keeps whatever it last displayed.
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches the screen to the node named reff, for example "Bnegative" after B- is picked. The
     * old dialog is dismissed and the old listener removed before the fields are overwritten,
     * because once dbrefrence and valueEventListener are reassigned the earlier pair can no longer
     * be reached to detach.
     */
    void getvalue(String reff) {

        // The group shown before stops loading and listening; only the picked one fills the list.
        progressDialog.dismiss();
        dbrefrence.removeEventListener(valueEventListener);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait loading ");
        progressDialog.show();

        dbrefrence = FirebaseDatabase.getInstance().getReference(reff);
        valueEventListener = dbrefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //iterating childs
                progressDialog.dismiss();
                list.clear();
                for (DataSnapshot postDataSnapshot : dataSnapshot.getChildren()) {
                    Class_add_donar donarclass = postDataSnapshot.getValue(Class_add_donar.class);
                    //adding donor to list
                    list.add(donarclass);

                }
                Donar_Adapter donarAdapter = new Donar_Adapter(Booklist.this, R.layout.booklistviewlayout, list);
                mListview.setAdapter(donarAdapter);
                progressDialog.dismiss();


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Detaches only the listener held now; each earlier one was removed by getvalue when it was
     * replaced.
     */
    @Override
    protected void onDestroy() {
        dbrefrence.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.booklist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // All drawer items end the same way: the drawer closes and true marks the selection as
        // handled.
        int id = item.getItemId();


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
