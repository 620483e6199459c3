/*
 * Saves one of three single values, a budget, an account number or a contact, each to its own
 * database node. Each button calls postval with a node name and a short key. postval picks the
 * matching text field and rejects it if it is empty after trimming. Otherwise it pushes the string
 * as a new child under that node while a progress dialog is up. saved builds the completion
 * listener that closes the dialog and reports the result.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.StorageReference;

public class Add_Buget extends AppCompatActivity {


    public static final String IMG_Storage_path="Task/";
    public static final String IMG_Database_path="Task";

    EditText edtbuget;
    EditText edtcont;
    EditText edtacc;
    Button btncont;
    Button btnbuget;
    Button btnacc;
    Spinner spinner;
    EditText medtname;
    EditText medtduration;
    EditText medtamount;
    EditText medtsupervision;
    Button btncs;
    Button btnse;
    Button submit;
    ArrayAdapter<String > adapter;
    ImageView imageView;

    private StorageReference mStorageRef;
    private DatabaseReference mdatabaseref;
    Uri downloadUri;
    Uri imguri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__buget);

        edtbuget=findViewById(R.id.buget) ;
        edtacc=findViewById(R.id.acnmbr);
        edtcont=findViewById(R.id.cont);
        btnbuget=findViewById(R.id.btnbuget);
        btnacc=findViewById(R.id.btnacc);
        btncont=findViewById(R.id.btncontact);


        btnbuget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postval("Buget","Budget");
            }
        });

        btnacc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postval("Account","Acc");
            }
        });

        btncont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postval("Contact","Cont");
            }
        });

    }

    /**
     * Databasename is the node written to and the dialog title; databaseName_pram picks which
     * field is checked and saved. Example: the account button passes "Account" and "Acc", so
     * mvalue is the trimmed account text, and if that is "12345" the string is stored at
     * Account/<new push key>.
     */
    void postval(String Databasename,String databaseName_pram){

        String mbuget= edtbuget.getText().toString().trim();
        String mAcc= edtacc.getText().toString().trim();
        String mcont= edtcont.getText().toString().trim();

        // Each button checks only the field that it saves.
        String mfield= databaseName_pram.equals("Acc") ? "account" : databaseName_pram.equals("Cont") ? "contact" : "budget";
        String mvalue= databaseName_pram.equals("Acc") ? mAcc : databaseName_pram.equals("Cont") ? mcont : mbuget;
        // TextUtils.isEmpty is true for the empty string, so a field holding only spaces is also
        // rejected once trimmed.
        if (TextUtils.isEmpty(mvalue) ){
            Toast.makeText(getApplicationContext(),"Please enter the "+mfield,Toast.LENGTH_SHORT).show();
        }else {
            final ProgressDialog progressDialog=new ProgressDialog(Add_Buget.this);
            progressDialog.setTitle(Databasename);
            progressDialog.show();
            mdatabaseref= FirebaseDatabase.getInstance().getReference(Databasename);
            // push generates a new unique child key, so every save adds an entry rather than
            // replacing the previous one.
            String id=mdatabaseref.push().getKey();

            // These key checks must agree with the ones that chose mvalue: "Budget" is not "Acc"
            // or "Cont", so it was validated against the budget field and is matched explicitly
            // here.
            if (databaseName_pram.equals("Budget")){
                // setValue is asynchronous; the dialog stays up until the write is done.
                mdatabaseref.child(id).setValue(mbuget).addOnCompleteListener(saved(progressDialog,"buget uploaded"));
            }
            else if (databaseName_pram.equals("Acc")){
                mdatabaseref.child(id).setValue(mAcc).addOnCompleteListener(saved(progressDialog,"Acc updated"));
            }
            else if (databaseName_pram.equals("Cont")){
                mdatabaseref.child(id).setValue(mcont).addOnCompleteListener(saved(progressDialog,"contact updated"));
            }

            else {
                Toast.makeText(getApplicationContext(),"enetr the require value",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /** Closes the dialog once the write is done, then shows the message, or the failure's. */
    OnCompleteListener<Void> saved(final ProgressDialog progressDialog, final String message){
        return new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                progressDialog.dismiss();
                // getException is only read when the task failed, where it holds the cause of the
                // failure.
                Toast.makeText(getApplicationContext(),task.isSuccessful() ? message : task.getException().getMessage(),Toast.LENGTH_SHORT).show();
            }
        };
    }
}
