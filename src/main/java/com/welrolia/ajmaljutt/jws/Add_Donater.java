/*
 * Collects a donor's details and a photo, uploads the photo to Firebase Storage and then stores a
 * Class_Add_Donater record that includes the photo's download URL. Tapping the image view opens a
 * chooser, and onActivityResult keeps the chosen URI in imguri and previews it. Submit calls
 * postval, which requires the image and all six text fields. It then chains the upload, the
 * download-URL request and the database write, with one failure listener closing the progress
 * dialog on any error. The download URL passes from the completion listener to the success
 * listener through the downloadUri field.
 */
package com.welrolia.ajmaljutt.jws;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Add_Donater extends AppCompatActivity {

    /**
     * The storage prefix ends in a slash so uploaded files sit under a Donater folder; the
     * database path names the node that records are pushed under.
     */
    public static final String IMG_Storage_path="Donater/";
    public static final String IMG_Database_path="Donater";
    /**
     * Ties the chooser started in browse_image_click to the check in onActivityResult.
     */
    public static final int REQUEST_CODE=1234;

    EditText medtname;
    EditText medtdesignation;
    EditText medtcontact;
    EditText medtdonation;
    EditText medtaddress;
    EditText medtCNIC;
    Button btncs;
    Button btnse;
    Button submit;
    ArrayAdapter<String > adapter;
    ImageView imageView;
    private StorageReference mStorageRef;
    private DatabaseReference mdatabaseref;
    Uri downloadUri;
    Uri imguri;
    String bloodgroup;
    Spinner spinner;
    String[] array = {"O+", "O-" , "A+", "A-", "AB+","AB-","B+","B-"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_add__donater);

        mStorageRef= FirebaseStorage.getInstance().getReference();
        mdatabaseref=FirebaseDatabase.getInstance().getReference("Donater");

        medtname=findViewById(R.id.name);
        medtdesignation=findViewById(R.id.Designation);
        medtcontact=findViewById(R.id.contact);
        medtdonation=findViewById(R.id.donation);
        medtaddress=findViewById(R.id.adress);
        medtCNIC=findViewById(R.id.CNIC);
        submit=findViewById(R.id.submit);
        imageView=findViewById(R.id.imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                browse_image_click();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                postval(IMG_Database_path,IMG_Storage_path);
            }
        });


    }

    public void browse_image_click(){

        Intent intent=new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"select image"),REQUEST_CODE);


    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A back press returns a non-OK result and possibly no data, so all four checks must pass
        // before imguri is replaced.
        if (requestCode==REQUEST_CODE && resultCode==RESULT_OK && data !=null && data.getData() !=null){
            imguri= data.getData();

            // imguri is already set at this point, so a failed preview is only printed and the
            // picked image can still be uploaded.
            try {
                Bitmap bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),imguri);
                imageView.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Resolves the content URI's MIME type and maps it to a file extension; for example image/png
     * gives png.
     */
    public String getimageEXT(Uri uri){

        ContentResolver contentResolver= getContentResolver();
        MimeTypeMap mimeTypeMap= MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    void postval(String Databasename,String storagename){

        final String mname= medtname.getText().toString().trim();
        final String mdesignation= medtdesignation.getText().toString().trim();
        final String mcontact= medtcontact.getText().toString().trim();
        final String mdonation= medtdonation.getText().toString().trim();
        final String maddress=medtaddress.getText().toString().trim();
        final String mCNIC=medtCNIC.getText().toString().trim();


        // Requires that an image was picked and that all six fields are non-empty after trimming;
        // failing any one of these falls to the single generic message.
        if (imguri != null && !TextUtils.isEmpty(maddress) && !TextUtils.isEmpty(mCNIC) &&!TextUtils.isEmpty(mname)
                &&!TextUtils.isEmpty(maddress) && !TextUtils.isEmpty(mCNIC) && !TextUtils.isEmpty(mdesignation) &&
                !TextUtils.isEmpty(mcontact) && !TextUtils.isEmpty(mdonation) ){
            final ProgressDialog progressDialog=new ProgressDialog(Add_Donater.this);
            progressDialog.setTitle("Uploading Donater");
            progressDialog.show();

            // A failed upload, download link or write closes the dialog and says why.
            final OnFailureListener failed=new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            };

            // Names the file from the prefix, the current time in milliseconds and the extension,
            // so a PNG picked when the clock reads 1000 becomes Donater/1000.png.
            final StorageReference ref=mStorageRef.child(storagename+System.currentTimeMillis()+"."+getimageEXT(imguri));
            ref.putFile(imguri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {

                    // Rethrowing makes the chained task fail with the upload's own exception, so
                    // the failure listener at the end reports it and no download URL is requested.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return ref.getDownloadUrl();

                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {

                    // downloadUri is only stored when the URL request succeeded; the success
                    // listener reads it when building the record.
                    if (task.isSuccessful()) {
                        downloadUri = task.getResult();

                    }
                }
            }).addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {

                    // The dialog closes and the toast shows once the database write has succeeded.
                    mdatabaseref=FirebaseDatabase.getInstance().getReference(Databasename);
                    // The push key serves as both the record's id field and its child name, so a
                    // stored record can be found by its own id.
                    String donaterid=mdatabaseref.push().getKey();

                    // The record holds the trimmed field values captured when submit was pressed,
                    // plus the download URL as a string.
                    Class_Add_Donater addDonater=new Class_Add_Donater(
                            donaterid,
                            mname,
                            mdesignation,
                            mcontact,
                            mdonation,
                            maddress,
                            mCNIC,
                            downloadUri.toString()
                    );

                    mdatabaseref.child(donaterid).setValue(addDonater).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void done) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Donater uploaded",Toast.LENGTH_SHORT).show();
                        }
                    }).addOnFailureListener(failed);
                }
            }).addOnFailureListener(failed);
        }else {
            // Reached when no image was picked or any field is blank; the message does not say
            // which one.
            Toast.makeText(getApplicationContext(),"Something missing",Toast.LENGTH_SHORT).show();
        }


    }
}
