/*
 * Drives the list and chat screens against seeded database nodes: each test pushes records, starts
 * a screen, waits for adapter rows and their Glide pictures, and compares the row texts. Most
 * tests then add a record while the screen is open, expecting the list to grow. They finish with
 * closeThenPush to check that a destroyed screen's list stops changing. The Booklist test also
 * covers group switching, the drawer and the menu; the chat test covers sending, clearing the
 * input and the offline refusal.
 */
package com.welrolia.ajmaljutt.jws;

import static com.welrolia.ajmaljutt.jws.Screens.click;
import static com.welrolia.ajmaljutt.jws.Screens.idle;
import static com.welrolia.ajmaljutt.jws.Screens.row;
import static com.welrolia.ajmaljutt.jws.Screens.texts;
import static com.welrolia.ajmaljutt.jws.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * A file URL of one PNG shared by every seeded record, so Glide has a real image to load.
     */
    private String picture;
    /**
     * Controller of the screen started last, kept so that closeThenPush can drive it through
     * pause, stop and destroy.
     */
    private ActivityController<?> controller;

    @Before
    public void emptyDatabase() throws Exception {
        // Empties each node the seeded records use, so counts start from zero.
        Screens.clear("Bnegative", "Opositive", "Achievements", "Buget", "Donater", "Tasks", "Society", "Agenda", "MSG");
        picture = Screens.png().toString();
    }

    private <T extends Activity> T start(Class<T> screen) {
        ActivityController<T> started = Robolectric.buildActivity(screen).setup();
        controller = started;
        // Runs what the screen queued on the main looper, so rows are in place before the test
        // reads them.
        idle();
        return started.get();
    }

    /** Closes the screen, then adds a record: the closed screen's list must not follow it. */
    private void closeThenPush(ListView rows, String node, Object record) {
        // Counted before closing; an open screen would add the new record and change this count.
        int count = rows.getAdapter().getCount();
        controller.pause().stop().destroy();
        push(node, record);
        idle();
        assertEquals(count, rows.getAdapter().getCount());
    }

    /** Stores the record under a new push key, as the forms do, and returns the key. */
    private static String push(String node, Object record) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(node).push();
        ref.setValue(record);
        return ref.getKey();
    }

    private static ListView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void booklistShowsTheDonorsOfThePickedGroup() throws Exception {
        DatabaseReference bNegative = FirebaseDatabase.getInstance().getReference("Bnegative");
        // Donors are keyed by contact under their group node, the same way the donor form stores
        // them.
        bNegative.child("0300").setValue(new Class_add_donar("k1", "Ali", "Multan", "0300", "B-", picture));
        bNegative.child("0301").setValue(new Class_add_donar("k2", "Sana", "Lahore", "0301", "B-", picture));
        FirebaseDatabase.getInstance().getReference("Opositive").child("0302")
                .setValue(new Class_add_donar("k3", "Omar", "Jhang", "0302", "O+", picture));
        Booklist screen = start(Booklist.class);
        Spinner spinner = screen.findViewById(R.id.spinner);
        ListView donors = list(screen, R.id.lv);

        // The test expects this position to show the two Bnegative donors, with Sana in the second
        // row.
        spinner.setSelection(7);
        idle();
        assertEquals(2, donors.getAdapter().getCount());
        assertEquals("Sana|Lahore|0301|B-", texts(row(donors, 1, R.id.imgview),
                R.id.tvbookname, R.id.tvedition, R.id.tvisbnno, R.id.tvauthrname));
        // Switching back to position 0 must replace the rows rather than add to them, leaving only
        // the one Opositive donor.
        spinner.setSelection(0);
        idle();
        assertEquals("Omar", texts(row(donors, 0, R.id.imgview), R.id.tvbookname));
        assertEquals(1, donors.getAdapter().getCount());
        // A new donor in a group no longer shown must leave the list unchanged.
        bNegative.child("0303").setValue(new Class_add_donar("k4", "Huma", "Multan", "0303", "B-", picture));
        idle();
        assertEquals("Omar", texts(row(donors, 0, R.id.imgview), R.id.tvbookname));
        assertEquals(1, donors.getAdapter().getCount());

        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open must start closing it; the loop below plays the slide through.
        screen.onBackPressed();
        // 60 frames of 16 ms give the slide about a second to settle.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames, so the test makes each frame's call into the slide.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // The settings item must be reported as handled.
        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void achievementsListFollowsItsNode() throws Exception {
        // The test expects rows in push order: Well first, School second.
        push("Achievements", new Class_add_Achvmnts("a1", "Well", "5000", "2 weeks", "Asif", "Kot Addu", picture));
        push("Achievements", new Class_add_Achvmnts("a2", "School", "9000", "1 year", "Bilal", "Layyah", picture));
        ListView rows = list(start(Achievmentlist.class), R.id.lvach);

        assertEquals("School|9000|1 year|Layyah|Bilal", texts(row(rows, 1, R.id.img),
                R.id.tvachname, R.id.tvachcost, R.id.tvachduration, R.id.tvachaddress, R.id.tvachsupervised));
        // A push while the screen is open must append a third row.
        push("Achievements", new Class_add_Achvmnts("a3", "Road", "7000", "3 months", "Hina", "Bhakkar", picture));
        idle();
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("Road", texts(row(rows, 2, R.id.img), R.id.tvachname));
        closeThenPush(rows, "Achievements", new Class_add_Achvmnts("a4", "Clinic", "1", "1 day", "Hina", "Bhakkar", picture));
    }

    @Test
    public void budgetListShowsTheNewestBudgetAndTheDonaters() throws Exception {
        push("Buget", "50000");
        // Two budgets are pushed, and the screen must show the later one, 75000.
        push("Buget", "75000");
        push("Donater", new Class_Add_Donater("d1", "Zain", "Doctor", "0311", "2000", "Multan", "3520", picture));
        push("Donater", new Class_Add_Donater("d2", "Ayesha", "Teacher", "0312", "3000", "Vehari", "3630", picture));
        Budgetlist screen = start(Budgetlist.class);

        assertEquals("75000", ((TextView) screen.findViewById(R.id.tvbudget)).getText().toString());
        assertEquals("Ayesha|Teacher|3000|3630|Vehari|0312", texts(row(list(screen, R.id.lv), 1, R.id.img),
                R.id.tvname, R.id.tvdesignation, R.id.tvdonation, R.id.tvdate, R.id.tvaddress, R.id.tvcon));
        closeThenPush(list(screen, R.id.lv), "Donater",
                new Class_Add_Donater("d3", "Bilal", "Clerk", "0313", "500", "Multan", "3640", picture));
        // A budget pushed after the screen is closed must not replace the shown 75000.
        push("Buget", "99000");
        idle();
        assertEquals("75000", ((TextView) screen.findViewById(R.id.tvbudget)).getText().toString());
    }

    @Test
    public void taskListShowsTheTasks() throws Exception {
        // The test expects tvadress to show the last text argument, Nadia.
        push("Tasks", new Class_ADD_Task("t1", "Food drive", "3000", "1 day", "Kamran", picture));
        push("Tasks", new Class_ADD_Task("t2", "Blood camp", "8000", "2 days", "Nadia", picture));
        ListView rows = list(start(TaskList.class), R.id.lvtasklist);

        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Blood camp|8000|2 days|Nadia", texts(row(rows, 1, R.id.img),
                R.id.tvname, R.id.tvcost, R.id.tvdurationn, R.id.tvadress));
        closeThenPush(rows, "Tasks", new Class_ADD_Task("t3", "Iftar", "900", "1 day", "Nadia", picture));
    }

    @Test
    public void societyListShowsTheMembers() throws Exception {
        push("Society", new Class_Add_society("s1", "Ajmal", "0321", "President", "10000", picture));
        push("Society", new Class_Add_society("s2", "Rehan", "0322", "Treasurer", "4000", picture));
        ListView rows = list(start(Society_List.class), R.id.lv);

        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Rehan|0322|Treasurer|4000", texts(row(rows, 1, R.id.img),
                R.id.tvname, R.id.tvcontact, R.id.tvdesignation, R.id.tvdonation));
        closeThenPush(rows, "Society", new Class_Add_society("s3", "Faiza", "0323", "Member", "100", picture));
    }

    @Test
    public void agendaRowOpensItsDetail() throws Exception {
        // The first agenda's id differs from its push key; the second is stored under a key it
        // also holds as its id, and the detail screen must show that id.
        push("Agenda", new Class_Add_Agenda("g1", "Meeting", picture));
        String key = FirebaseDatabase.getInstance().getReference("Agenda").push().getKey();
        FirebaseDatabase.getInstance().getReference("Agenda").child(key)
                .setValue(new Class_Add_Agenda(key, "Eid camp", picture));
        Agenda_List screen = start(Agenda_List.class);
        ListView rows = list(screen, R.id.lvagenda);

        assertEquals("Eid camp", texts(row(rows, 1, R.id.img), R.id.tvagenda));
        // Clicking row 1 must start the detail screen for that record.
        rows.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Agenda_Descripion.class.getName(), detail.getComponent().getClassName());
        // The captured intent is replayed into a fresh detail screen, which must show the title
        // and, in tvdes, the record's id.
        Agenda_Descripion shown = Robolectric.buildActivity(Agenda_Descripion.class, detail).setup().get();
        assertEquals("Eid camp|" + key, texts(shown.getWindow().getDecorView(), R.id.tvtitle, R.id.tvdes));
        closeThenPush(rows, "Agenda", new Class_Add_Agenda("g3", "Iftar", picture));
    }

    @Test
    public void chatSendsNonEmptyMessagesWhenOnline() throws Exception {
        Chatbox chat = start(Chatbox.class);
        // An empty message must be refused with a toast, leaving nothing under MSG.
        click(chat, R.id.fab1);
        assertTrue(ShadowToast.showedToast("addsometing"));
        assertNull(Screens.read("MSG").getValue(Map.class));

        // The surrounding spaces must be trimmed before storing, since "Salam" is what the test
        // expects.
        type(chat, R.id.edtmsg, " Salam ");
        click(chat, R.id.fab1);
        // A sent message clears the input.
        assertEquals("", ((EditText) chat.findViewById(R.id.edtmsg)).getText().toString());
        Class_Chatbox sent = Screens.read("MSG").getChildren().iterator().next().getValue(Class_Chatbox.class);
        assertEquals("Salam", sent.getName());
        String shown = texts(list(chat, R.id.lvmsg).getAdapter().getView(0, null, null), R.id.textView10);
        // The row joins a fixed sender label, the text and the send time in hh:mm a form, one per
        // line.
        assertEquals("JWS_User\nSalam\n" + DateFormat.format("hh:mm a", sent.getMessageTime()), shown);

        // Offline, a send must be refused, and the list must keep its single row.
        Screens.offline();
        type(chat, R.id.edtmsg, "Again");
        click(chat, R.id.fab1);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(chat, R.id.lvmsg).getAdapter().getCount());
        closeThenPush(list(chat, R.id.lvmsg), "MSG", new Class_Chatbox("m2", "Hello", 0));
    }
}
