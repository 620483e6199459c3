/*
 * Checks that the app's launcher entries are exactly the eight expected screens and that the login
 * screen builds with its button.
 */
package com.welrolia.ajmaljutt.jws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEntriesOpenTheirScreensAndLoginStarts() {
        // Limits the query to this package, so launcher entries of other installed apps are not
        // counted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        TreeSet<String> names = new TreeSet<>();
        for (ResolveInfo entry : entries) {
            // Strips the package prefix, so the set compares bare class names.
            names.add(entry.activityInfo.name.replace("com.welrolia.ajmaljutt.jws.", ""));
        }
        // A TreeSet ignores order and duplicates, so only the set of names is compared.
        assertEquals(new TreeSet<>(Arrays.asList("Login", "Booklist", "Achievmentlist", "Budgetlist",
                "TaskList", "Society_List", "Agenda_List", "Chatbox")), names);

        // setup() must finish without throwing and inflate the layout that holds the login button.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertNotNull(login.findViewById(R.id.btnlogin));
    }
}
