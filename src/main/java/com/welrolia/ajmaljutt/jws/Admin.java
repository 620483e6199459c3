/*
 * Acts as a menu of eight buttons, each of which starts a separate activity for adding one kind of
 * content: donors, tasks, achievements, societies, agenda items, budgets, banners and donaters.
 * onCreate looks the buttons up from activity_admin and gives each its own click listener. No
 * state passes between screens, since every intent carries only the target class.
 */
package com.welrolia.ajmaljutt.jws;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Admin extends AppCompatActivity {

    /**
     * Field names and layout ids differ in spelling, e.g. btnsociety is bound to R.id.btnsocity
     * and btnbudget to R.id.btnbuget, so renaming one side needs the other kept in step.
     */
    Button btnaddoner,btnaddtask,btnaddachvmnt,btnsociety,btnagendaa,btnbudget,btnbanner,btndonater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        btnaddoner=findViewById(R.id.btndoner);
        btnaddtask=findViewById(R.id.btntask);
        btnaddachvmnt=findViewById(R.id.btnachvmnt);
        btnsociety=findViewById(R.id.btnsocity);
        btnagendaa=findViewById(R.id.btnagenda);
        btnbudget=findViewById(R.id.btnbuget);
        btnbanner=findViewById(R.id.btnbanner);
        btndonater=findViewById(R.id.btndonater);

        // Each click starts the target screen with an intent that names only its class and carries
        // no extras; Admin is not finished, so it stays beneath the new screen.
        btnaddoner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Doner.class);
                startActivity(intent);

            }
        });

        btnaddtask.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Task.class);
                startActivity(intent);

            }
        });
        btnaddachvmnt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Achievements.class);
                startActivity(intent);

            }
        });
        // The listeners are registered in a different order from the lookups above; the order has
        // no effect, since each button only fires its own listener.
        btnagendaa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Agenda.class);
                startActivity(intent);

            }
        });
        btnsociety.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_society.class);
                startActivity(intent);

            }
        });
        btnbudget.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Buget.class);
                startActivity(intent);

            }
        });
        btnbanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Banner.class);
                startActivity(intent);

            }
        });
      // The donater button opens Add_Donater, a separate screen from the Add_Doner screen that the
      // donor button opens.
      btndonater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getApplicationContext(),Add_Donater.class);
                startActivity(intent);

            }
        });
    }
}
