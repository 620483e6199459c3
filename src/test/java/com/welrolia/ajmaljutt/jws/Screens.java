/*
 * Gives the job tests one set of helpers: running the main looper, clearing nodes, cutting the
 * network, typing and clicking, answering the picture chooser with a PNG file, reading a node as a
 * listener sees it, and waiting for a list row's picture. Helpers that set off work (clear, click,
 * read and row) idle the looper afterwards, so callers can assert at once.
 */
package com.welrolia.ajmaljutt.jws;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the job tests share: the looper, a picked picture, typing, and reading the database. */
final class Screens {

    /** A real 1x1 PNG. */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * Only static helpers; no instances.
     */
    private Screens() {
    }

    static void idle() {
        // Runs the tasks queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clear(String... nodes) {
        for (String node : nodes) {
            // Writing null removes the node.
            FirebaseDatabase.getInstance().getReference(node).setValue(null);
        }
        // Idles once after all the writes, so anything queued by the removals runs before the test
        // starts.
        idle();
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears both mobile and Wi-Fi network info, so neither type is reported.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /**
     * Unlike click, this does not idle the looper.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // performClick runs the listener directly; idling then lets the work it queued finish
        // before any assertions.
        activity.findViewById(id).performClick();
        idle();
    }

    /** A PNG file of its own. */
    static Uri png() throws IOException {
        // A temp name per call gives each record its own file, in the app's cache directory.
        File file = File.createTempFile("picture", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    /** Taps the form's picture, and answers the chooser with a PNG file. */
    static Uri pickPicture(Activity activity) throws IOException {
        Uri uri = png();
        activity.findViewById(R.id.imageView).performClick();
        // The click must have started the chooser; its intent is answered as if a PNG had been
        // picked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The result reaches the activity's onActivityResult with the file URI as its data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    /** The node as a listener of the app would get it now. */
    static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand back the snapshot.
        final DataSnapshot[] got = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                got[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The snapshot arrives during idle; if no callback ran, null is returned.
        idle();
        return got[0];
    }

    static File stored(String url) {
        // Turns a file URL back into a file the test can open.
        return new File(Uri.parse(url).getPath());
    }

    /** Row i of the list as the adapter makes it, once Glide has put a picture into imageId. */
    static View row(ListView list, int i, int imageId) throws InterruptedException {
        // A null convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(i, null, list);
        ImageView image = row.findViewById(imageId);
        // Up to 500 tries of 10 ms, about five seconds, since Glide loads off the main thread and
        // posts its result back to it.
        for (int tries = 0; tries < 500 && image.getDrawable() == null; tries++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull("Glide put no picture into the row", image.getDrawable());
        return row;
    }

    /** The texts of the views, joined by "|". */
    static String texts(View view, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            // The separator goes only between texts, so a single id gives its text alone.
            joined.append(joined.length() == 0 ? "" : "|").append(((TextView) view.findViewById(id)).getText());
        }
        return joined.toString();
    }
}
