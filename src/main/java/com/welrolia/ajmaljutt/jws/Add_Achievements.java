/*
 * Collects an achievement's name, amount, duration, supervision and address together with a
 * picture, and stores them in Firebase. Tapping the image view opens a picker. Its reply comes
 * back through onActivityResult, which sets imguri and the preview. Submit calls postval, which
 * needs that URI and all five fields. postval uploads the picture to Firebase Storage, turns the
 * finished upload into a download URL, then writes a record holding that URL under a fresh push
 * key. One progress dialog covers the whole chain, and one shared listener reports a failure at
 * any step.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.IOException;

/**
 * Admin form that uploads the picked picture under IMG_Storage_path, then pushes a
 * Class_add_Achvmnts under "Achievements".
 */
public class Add_Achievements extends AppCompatActivity {

    /**
     * Storage folder prefix. The trailing slash makes each upload a child of this folder, with the
     * timestamp and extension appended by postval.
     */
    public static final String IMG_Storage_path="Achievements/";
    /**
     * Database node opened in onCreate. It is also handed to postval as Databasename and reopened
     * there once the upload succeeds.
     */
    public static final String IMG_Database_path="Achievements";
    /**
     * Tag for the picker request. onActivityResult ignores any reply carrying a different code.
     */
    public static final int REQUEST_CODE=1234;

    EditText medtname;
    EditText medtamount;
    EditText medtduration;
    EditText medtsupervision;
    EditText medtadress;
    Button submit;
    ImageView imageView;
    private StorageReference mStorageRef;
    private DatabaseReference mdatabaseref;
    /**
     * Content URI of the picked picture, set only by onActivityResult. postval refuses to submit
     * while it is null, so the picker has to run before submit.
     */
    Uri imguri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__achievements);

        mStorageRef= FirebaseStorage.getInstance().getReference();
        mdatabaseref=FirebaseDatabase.getInstance().getReference(IMG_Database_path);

        medtname=findViewById(R.id.name);
        medtamount=findViewById(R.id.amount);
        medtduration=findViewById(R.id.duration);
        medtsupervision=findViewById(R.id.supervision);
        medtadress=findViewById(R.id.adress);
        submit=findViewById(R.id.submit);
        imageView=findViewById(R.id.imageView);

        // The preview itself is the button that opens the picker.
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
        // A cancelled pick or a reply without data leaves both imguri and the preview as they
        // were.
        if (requestCode==REQUEST_CODE && resultCode==RESULT_OK && data !=null && data.getData() !=null){
            imguri= data.getData();
            // If decoding for the preview fails, imguri is already set, so the picture can still
            // be uploaded without a preview.
            try {
                Bitmap bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(),imguri);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the URI's MIME type through the content resolver and maps it to a file extension,
     * so image/png gives png. postval uses the result to name the stored file.
     */
    public String getimageEXT(Uri uri){
        ContentResolver contentResolver= getContentResolver();
        MimeTypeMap mimeTypeMap= MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    /**
     * Trims every field, so input that is only spaces counts as empty. Any empty field, or no
     * picture, ends in the "Something missing" toast and nothing is uploaded.
     */
    void postval(final String Databasename,String storagename){
        final String mname= medtname.getText().toString().trim();
        final String mamount= medtamount.getText().toString().trim();
        final String mduration= medtduration.getText().toString().trim();
        final String msupervision= medtsupervision.getText().toString().trim();
        final String madress= medtadress.getText().toString().trim();

        if (imguri != null && !TextUtils.isEmpty(mname) && !TextUtils.isEmpty(mamount) && !TextUtils.isEmpty(mduration) && !TextUtils.isEmpty(msupervision) && !TextUtils.isEmpty(madress)){
            final ProgressDialog progressDialog=new ProgressDialog(Add_Achievements.this);
            progressDialog.setTitle("Uploading Achievement");
            progressDialog.show();

            // A failed upload, download link or write closes the dialog and says why.
            final OnFailureListener failed=new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            };

            // The millisecond timestamp keeps names apart. For example, a png picked and sent at
            // 1000 ms is stored as Achievements/1000.png.
            final StorageReference ref=mStorageRef.child(storagename+System.currentTimeMillis()+"."+getimageEXT(imguri));
            ref.putFile(imguri).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // Rethrowing makes the chained task fail with the upload's own exception.
                    // getDownloadUrl is then never asked for a file that did not arrive, and the
                    // shared failure listener shows the real cause.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return ref.getDownloadUrl();
                }
            }).addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    // Reopens the node named by Databasename. With the value passed from the
                    // submit handler, this is the same Achievements node that onCreate opened.
                    mdatabaseref=FirebaseDatabase.getInstance().getReference(Databasename);
                    // push() builds a new unique child key on the device. That key becomes both
                    // the child name and the record's id, so a reader can find the node from the
                    // record.
                    String id=mdatabaseref.push().getKey();
                    Class_add_Achvmnts record=new Class_add_Achvmnts(id, mname, mamount, mduration, msupervision, madress, uri.toString());
                    // The dialog stays up until this write ends, because only its success or a
                    // failure dismisses it.
                    mdatabaseref.child(id).setValue(record).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void done) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Achievement uploaded",Toast.LENGTH_SHORT).show();
                        }
                    }).addOnFailureListener(failed);
                }
            }).addOnFailureListener(failed);
        }else {
            Toast.makeText(getApplicationContext(),"Something missing",Toast.LENGTH_SHORT).show();
        }
    }
}
