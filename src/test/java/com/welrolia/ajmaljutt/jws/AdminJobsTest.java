/*
 * Drives the admin side of the app in Robolectric: signing in against the newest stored contact,
 * opening each form from the admin screen, and submitting the donor, donater, budget and other
 * forms. Each test starts from emptied nodes, types and clicks through the Screens helpers, then
 * reads the stored records back, including the bytes of the uploaded picture file. The last toast
 * text is how a test tells a refused submission from an accepted one.
 */
package com.welrolia.ajmaljutt.jws;

import static com.welrolia.ajmaljutt.jws.Screens.click;
import static com.welrolia.ajmaljutt.jws.Screens.pickPicture;
import static com.welrolia.ajmaljutt.jws.Screens.read;
import static com.welrolia.ajmaljutt.jws.Screens.stored;
import static com.welrolia.ajmaljutt.jws.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    @Before
    public void emptyDatabase() {
        // Clearing every node the forms write keeps records from an earlier test out of checks
        // such as records.size() being 1.
        Screens.clear("Contact", "Buget", "Account", "Apositive", "Donater", "Tasks", "Achievements", "Society",
                "Agenda", "Banner");
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners exist
     * before any typing.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The tests assert null here to prove that nothing was stored under the node.
     */
    private static Map<?, ?> node(String path) {
        return read(path).getValue(Map.class);
    }

    /** Signs in with jws and the password; returns the screen started, if any. */
    private static Intent signIn(String password) {
        Login login = start(Login.class);
        // Runs what the login screen queued on the main looper before any typing starts.
        Screens.idle();
        type(login, R.id.usename, "jws");
        type(login, R.id.password, password);
        click(login, R.id.btnlogin);
        // Null means no screen was started, so the sign-in was refused.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginAcceptsJwsWithTheNewestContactOnly() {
        // Two pushes; only the later one, 2222, is expected to work as the password.
        FirebaseDatabase.getInstance().getReference("Contact").push().setValue("1111");
        FirebaseDatabase.getInstance().getReference("Contact").push().setValue("2222");

        assertNull(signIn("1111"));
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertEquals(Admin.class.getName(), signIn("2222").getComponent().getClassName());

        // With both networks gone, even the accepted password is refused with a connection toast.
        Screens.offline();
        assertNull(signIn("2222"));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminButtonsOpenTheirForms() {
        Admin admin = start(Admin.class);
        // buttons[i] must open forms[i]; the two arrays are matched by position.
        int[] buttons = {R.id.btndoner, R.id.btntask, R.id.btnachvmnt, R.id.btnsocity, R.id.btnagenda, R.id.btnbuget,
                R.id.btnbanner, R.id.btndonater};
        Class<?>[] forms = {Add_Doner.class, Add_Task.class, Add_Achievements.class, Add_society.class,
                Add_Agenda.class, Add_Buget.class, Add_Banner.class, Add_Donater.class};
        for (int i = 0; i < buttons.length; i++) {
            click(admin, buttons[i]);
            // getNextStartedActivity consumes the intent, so each loop pass sees only the start
            // caused by its own button.
            assertEquals(forms[i].getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Fills and submits the donor form; with withPicture false the picture step is skipped, so the
     * missing-picture path can be checked.
     */
    private static Add_Doner donorForm(String group, boolean withPicture) throws Exception {
        Add_Doner form = start(Add_Doner.class);
        if (withPicture) {
            pickPicture(form);
        }
        type(form, R.id.edtname, "Ali");
        type(form, R.id.medttownname, "Multan");
        type(form, R.id.medtcontactnumbe, "0300123");
        // The field with the CNIC id takes the blood group here.
        type(form, R.id.medtCNIC, group);
        click(form, R.id.submit);
        return form;
    }

    @Test
    public void donorIsStoredUnderItsBloodGroupKeyedByContact() throws Exception {
        donorForm("A+", true);

        assertEquals("Donor uploaded", ShadowToast.getTextOfLatestToast());
        // The record sits at the group node keyed by the contact number, not under a push key.
        Class_add_donar donor = read("Apositive/0300123").getValue(Class_add_donar.class);
        assertEquals("Ali", donor.getName());
        assertEquals("Multan", donor.getTown());
        assertEquals("A+", donor.getBloodgrp());
        // The stored URL's path contains /image/, and the file it names must hold exactly the
        // picked PNG bytes.
        assertTrue(donor.getImageurl().contains("/image/"));
        assertArrayEquals(Screens.PNG, Files.readAllBytes(stored(donor.getImageurl()).toPath()));
    }

    @Test
    public void donorFormRefusesAWrongGroupOrAMissingPicture() throws Exception {
        // C+ is not a blood group, so the group toast shows.
        donorForm("C+", true);
        assertEquals("Please upload the right blood group", ShadowToast.getTextOfLatestToast());

        // Without a picture the form refuses; after a picture is picked, a town of one space is
        // refused as well.
        Add_Doner form = donorForm("A+", false);
        assertEquals("Something missing", ShadowToast.getTextOfLatestToast());
        pickPicture(form);
        type(form, R.id.medttownname, " ");
        click(form, R.id.submit);
        assertEquals("Something missing", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may leave a record in Apositive.
        assertNull(node("Apositive"));
    }

    @Test
    public void donaterIsPushedWithItsKeyAsId() throws Exception {
        Add_Donater form = start(Add_Donater.class);
        pickPicture(form);
        // Each field gets a distinct value, "v" plus its id, so a swapped field shows in the
        // assertions.
        int[] fields = {R.id.name, R.id.Designation, R.id.contact, R.id.donation, R.id.adress, R.id.CNIC};
        for (int field : fields) {
            type(form, field, "v" + field);
        }
        // An empty CNIC alone must block the submit.
        type(form, R.id.CNIC, "");
        click(form, R.id.submit);
        assertEquals("Something missing", ShadowToast.getTextOfLatestToast());
        assertNull(node("Donater"));

        type(form, R.id.CNIC, "35202");
        click(form, R.id.submit);
        // The only child's key is the push key, which the record must repeat as its mid.
        String key = (String) node("Donater").keySet().iterator().next();
        Class_Add_Donater donater = read("Donater/" + key).getValue(Class_Add_Donater.class);
        assertEquals(key, donater.getMid());
        assertEquals("v" + R.id.Designation, donater.getMdesignation());
        assertEquals("35202", donater.getMcnic());
        assertTrue(stored(donater.getMimgurl()).isFile());
    }

    @Test
    public void budgetScreenPushesEachFieldAndItsContactSignsIn() {
        Add_Buget form = start(Add_Buget.class);
        type(form, R.id.buget, "90000");
        // Each button stores only its own field: the account button with an empty account is
        // refused even while a budget is typed.
        click(form, R.id.btnacc);
        assertEquals("Please enter the account", ShadowToast.getTextOfLatestToast());
        assertNull(node("Account"));

        // Clearing the budget makes the budget button refuse too.
        type(form, R.id.buget, "");
        click(form, R.id.btnbuget);
        assertEquals("Please enter the budget", ShadowToast.getTextOfLatestToast());
        type(form, R.id.acnmbr, "PK36");
        type(form, R.id.cont, "5555");
        click(form, R.id.btnacc);
        click(form, R.id.btncontact);
        assertEquals("contact updated", ShadowToast.getTextOfLatestToast());
        type(form, R.id.buget, "90000");
        click(form, R.id.btnbuget);
        // Each node holds one pushed value, so values() prints as a one-element list.
        assertEquals("[90000]", node("Buget").values().toString());
        assertEquals("[PK36]", node("Account").values().toString());
        assertEquals("[5555]", node("Contact").values().toString());
        // The contact saved here becomes the sign-in password for jws.
        assertEquals(Admin.class.getName(), signIn("5555").getComponent().getClassName());
    }

    @Test
    public void newFormsStoreOneRecordWithThePicture() throws Exception {
        // Each row names a form class, the node it writes and the text fields it needs; the banner
        // has no text fields and stores its URL alone.
        Object[][] forms = {
                {Add_Task.class, "Tasks", new int[]{R.id.name, R.id.amount, R.id.duration, R.id.supervision}},
                {Add_Achievements.class, "Achievements",
                        new int[]{R.id.name, R.id.amount, R.id.duration, R.id.supervision, R.id.adress}},
                {Add_society.class, "Society", new int[]{R.id.name, R.id.contact, R.id.Designation, R.id.donation}},
                {Add_Agenda.class, "Agenda", new int[]{R.id.name}},
                {Add_Banner.class, "Banner", new int[0]},
        };
        for (Object[] row : forms) {
            @SuppressWarnings("unchecked")
            Activity form = start((Class<? extends Activity>) row[0]);
            String node = (String) row[1];
            int[] fields = (int[]) row[2];
            // Submitting an untouched form must be refused before anything is stored.
            click(form, R.id.submit);
            assertEquals(node, "Something missing", ShadowToast.getTextOfLatestToast());
            pickPicture(form);
            for (int field : fields) {
                // Values are the node name plus the field id, unique across fields, so
                // containsValue finds each one.
                type(form, field, node + field);
            }
            click(form, R.id.submit);

            Map<?, ?> records = node(node);
            // Exactly one record per node; a second stored submit or leftover data fails here.
            assertEquals(node, 1, records.size());
            Object record = records.values().iterator().next();
            String url;
            if (record instanceof Map) {
                Map<?, ?> values = (Map<?, ?>) record;
                // A record's id field must equal its push key.
                assertEquals(records.keySet().iterator().next(), values.get("id"));
                for (int field : fields) {
                    assertTrue(node, values.containsValue(node + field));
                }
                // Records differ in their picture key, imgurl or imageurl, so both are tried.
                url = (String) (values.containsKey("imgurl") ? values.get("imgurl") : values.get("imageurl"));
            } else {
                // A plain string record is taken to be the picture URL itself, as the banner
                // stores it.
                url = (String) record;
            }
            assertArrayEquals(node, Screens.PNG, Files.readAllBytes(stored(url).toPath()));
        }
    }
}
