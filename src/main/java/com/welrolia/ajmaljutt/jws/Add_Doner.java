/*
 * Collects a donor's name, town, contact number and blood group plus a picked photo, uploads the
 * photo to Firebase Storage, then writes a donor record to the Realtime Database. Tapping the
 * image view opens a system chooser, and onActivityResult keeps the returned content URI in imguri
 * and shows a preview. Submit maps the typed blood group to a database node name and hands it to
 * postval. postval uploads the file, fetches its download link and stores a Class_add_donar under
 * that node, keyed by contact number. A photo must be picked before submitting, or postval refuses
 * with a toast.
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

public class Add_Doner extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to recognise the result of the image chooser
     * started in browse_image_click.
     */
    public static final int REQUEST_CODE = 1234;
    public static final String IMG_Database_path = "ITBOOKLIST";
    /**
     * Prefix of every uploaded file's storage path; postval appends the current time in
     * milliseconds and the file extension.
     */
    public static final  String IMG_Storage_path = "image/";
    EditText medtname, medtbloddgrp, meedtcontactnmbr, medttownname;
    Spinner spinner;
    Button submit;
    String bloodgroup;
    Button btnse;
    Button btncs;
    ArrayAdapter<String> adapter;
    String[] array = {
            "O+",
            "O-",
            "A+",
            "A-",
            "AB+",
            "AB-",
            "B+",
            "B-"
    };
    ImageView imageView;
    /**
     * imguri holds the picked image between onActivityResult and postval; downloadUri receives the
     * uploaded file's link in the completion listener inside postval.
     */
    Uri imguri,downloadUri;
    private StorageReference mStorageRef;
    private DatabaseReference mdatabaseref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__doner);
        mStorageRef = FirebaseStorage.getInstance().getReference();
        // postval replaces this reference with one to the chosen blood group node before any
        // write.
        mdatabaseref = FirebaseDatabase.getInstance().getReference(IMG_Database_path);
        medtname = findViewById(R.id.edtname);
        medttownname = findViewById(R.id.medttownname);
        meedtcontactnmbr = findViewById(R.id.medtcontactnumbe);
        medtbloddgrp = findViewById(R.id.medtCNIC);
        submit = findViewById(R.id.submit);
        imageView=findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browse_image_click();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching uses the raw, untrimmed text, so only the exact upper-case or all
                // lower-case spellings pass: "ab-" maps to node "ABnegative", while "Ab-" or " O+"
                // with a leading space falls through to the error toast.
                bloodgroup=medtbloddgrp.getText().toString();
               if(bloodgroup.equals("O+" ) || bloodgroup.equals("o+" ))
               {
                   postval("Opositive",IMG_Storage_path);
               }
               else if (bloodgroup.equals("O-" )|| bloodgroup.equals("o-"))
               {
                   postval("Onegative",IMG_Storage_path);

               }
               else if (bloodgroup.equals("A+" )|| bloodgroup.equals("a+" ))
               {
                   postval("Apositive",IMG_Storage_path);

               }
               else if (bloodgroup.equals("A-") || bloodgroup.equals("a-" ))
               {
                   postval("Anegative",IMG_Storage_path);

               }
               else if (bloodgroup.equals("B+" )|| bloodgroup.equals("b+" ))
               {
                   postval("Bpositive",IMG_Storage_path);

               }
               else if (bloodgroup.equals("B-")|| bloodgroup.equals("b-" ))
               {
                   postval("Bnegative",IMG_Storage_path);

               }
               else if (bloodgroup.equals("AB+" )|| bloodgroup.equals("ab+" ))
               {
                   postval("ABpositive",IMG_Storage_path);

               }
               else  if (bloodgroup.equals("AB-" ) || bloodgroup.equals("ab-"))
               {
                   postval("ABnegative",IMG_Storage_path);

               }
               else
               {
                   Toast.makeText(getApplicationContext(),"Please upload the right blood group",Toast.LENGTH_SHORT).show();
               }

            }
        });
    }




    public void browse_image_click() {
        Intent intent = new Intent();
        // Restricts the chooser to image content types; the result comes back through
        // onActivityResult with REQUEST_CODE.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "select image"), REQUEST_CODE);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the chooser or returning no URI leaves imguri as it was, so a previously
        // picked image stays in effect.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imguri = data.getData();

            try {
                // The preview decode is separate from imguri: if it throws, the URI is still kept
                // and the failure is only printed.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imguri);
                imageView.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Resolves the URI's content type through the content resolver and maps it to a file
     * extension, e.g. "image/png" gives "png"; an unknown type yields null.
     */
    public String getimageEXT(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Uploads only when an image was picked and all four fields are non-empty after trimming.
     * bloodgroupnode picks the database node, while the trimmed blood group text is stored in the
     * record as typed.
     */
    void postval(final String bloodgroupnode, final String storagepath) {
        final String name = medtname.getText().toString().trim();
        final String mtownname = medttownname.getText().toString().trim();
        final String mcontct = meedtcontactnmbr.getText().toString().trim();
        final String mbloodgroup = medtbloddgrp.getText().toString().trim();
        if (imguri != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(mtownname) && !TextUtils.isEmpty(mcontct) && !TextUtils.isEmpty(mbloodgroup)) {
            final ProgressDialog progressDialog = new ProgressDialog(Add_Doner.this);
            progressDialog.setTitle("Uploading Donor");
            progressDialog.show();

            // A failed upload, download link or write closes the dialog and says why.
            final OnFailureListener failed=new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            };
            // The file name is the upload time in milliseconds plus the extension, e.g.
            // "image/<millis>.jpg", so uploads started in different milliseconds get distinct
            // names; a null extension becomes the text "null" in the path.
            final StorageReference ref = mStorageRef.child(storagepath + System.currentTimeMillis() + "." + getimageEXT(imguri));
            ref.putFile(imguri)
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                            // Rethrowing the upload's exception fails the chained task, so the
                            // shared failure listener reports it instead of asking for a link to a
                            // file that was never stored.
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            // Continue with the task to get the download URL
                            return ref.getDownloadUrl();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(@NonNull Task<Uri> task) {
                            if (task.isSuccessful()) {
                                 downloadUri = task.getResult();
                            }
                        }
                    }).addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    // Records for each blood group go under their own top-level node named by
                    // bloodgroupnode, such as "Opositive".
                    mdatabaseref = FirebaseDatabase.getInstance().getReference(bloodgroupnode);
                    // push().getKey() only generates a unique id locally; it is stored inside the
                    // record but is not used as the record's key.
                    String id = mdatabaseref.push().getKey();
                    Class_add_donar donar = new Class_add_donar(id,name,mtownname,mcontct,mbloodgroup,downloadUri.toString());
                    // The record is keyed by contact number, so submitting again with the same
                    // number under the same blood group replaces the earlier record.
                    mdatabaseref.child(mcontct).setValue(donar).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void done) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Donor uploaded",Toast.LENGTH_SHORT).show();
                        }
                    }).addOnFailureListener(failed);
                }
            }).addOnFailureListener(failed);
        } else {

            // Covers a missing photo as well as any field left empty after trimming.
            Toast.makeText(getApplicationContext(),"Something missing",Toast.LENGTH_SHORT).show();
        }
    }
}
