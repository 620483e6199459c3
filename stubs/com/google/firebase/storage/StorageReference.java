// Stand-in for Firebase Storage, which is not served here: a path that names a file under the
// app's files folder. Only the members that the app calls are here.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/");
        return new StorageReference(joined.replaceAll("^/|/$", ""));
    }

    /** Copies the bytes behind the Uri into this path's file; the task fails with the IOException. */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        Context context = application();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException("Nothing to read at " + uri);
            }
            File file = file(context);
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    /** The stored copy's file:// Uri; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        File file = file(application());
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file(Context context) {
        return new File(context.getFilesDir(), path);
    }

    /** The running app, which the real client learns from its start-up provider. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }
}
