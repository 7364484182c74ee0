package com.galrelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garleza.control.ProComboBox;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Test helper: the stand-in server of this JVM, the app's socket service, and driving the app as
 * a user does.
 */
public class StandIn {
    public static StandInServer server;
    private static Object application;

    /**
     * Starts the stand-in once and the app's socket service that connects to it. Each test (a new
     * application) starts from the data file's tables.
     */
    public static StandInServer start() throws Exception {
        server = StandInServer.startShared();
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            server.store.reload();
        }
        Robolectric.buildService(ReminderService.class).create().startCommand(0, 0);
        return server;
    }

    /** Runs the main looper (with its clock, so that frames are drawn) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Whether a user sees the view: shown, laid out, and within the window's width. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth();
    }

    /** The drawable resource that the view's background shows untinted, or 0. */
    public static int background(View view) {
        return androidx.core.view.ViewCompat.getBackgroundTintList(view) != null ? 0
                : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The message of the dialog shown last, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until a dialog is shown, and returns its message. */
    public static String waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return dialogMessage();
    }

    /** Types the credentials on the login form and taps the sign-in button. */
    public static void typeAndSignIn(LoginActivity login, String userName, String password) {
        ((TextView) login.findViewById(R.id.tbUserName)).setText(userName);
        ((TextView) login.findViewById(R.id.tbPassWord)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
    }

    /** Signs in as a student and opens the main tab screen that the login screen starts. */
    public static MainTabViewActivity signInStudent(String userName, String password) throws Exception {
        start();
        StaticInfo.setCache(RuntimeEnvironment.getApplication(), "DinhDanhCaNhan", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndSignIn(login, userName, password);
        return openMain(waitForStarted(login));
    }

    /** Taps the Home tile with the menu key and waits until its screen is open. */
    public static void tapHome(MainTabViewActivity main, String menu, int destination) throws InterruptedException {
        idle();
        main.findViewById(R.id.mainGrid).findViewWithTag(menu).performClick();
        waitFor(() -> destination(main) == destination);
    }

    /** The id of the destination the main tab screen shows. */
    public static int destination(MainTabViewActivity main) {
        return androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment_activity_main_tab_view)
                .getCurrentDestination().getId();
    }

    /** Signs in as staff at the level, office and school chosen on the form (null: not chosen). */
    public static MainTabViewActivity signInStaff(String level, String office, String school, String userName, String password) throws Exception {
        start();
        StaticInfo.setCache(RuntimeEnvironment.getApplication(), "DinhDanhCaNhan", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sgLoginMode_Type2).performClick();
        ProComboBox levels = login.findViewById(R.id.cbCapDonVi);
        waitFor(() -> levels.GetCount() > 0);
        levels.SetSelectedValue(level);
        idle();
        if (office != null) {
            ((ProComboBox) login.findViewById(R.id.cbPhong)).SetSelectedValue(office);
            idle();
        }
        if (school != null) {
            ((ProComboBox) login.findViewById(R.id.cbTruong)).SetSelectedValue(school);
            idle();
        }
        typeAndSignIn(login, userName, password);
        return openMain(waitForStarted(login));
    }

    /** The text a text view of the activity shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The distance in km the stand-in stores from a student's home to a school, or -1. */
    public static double distance(String student, String school) {
        bravovex.prosocket.DataRow row = server.store.row("KhoangCach", "DinhDanhCaNhan", student, "TruongID", school);
        return row == null ? -1 : Double.parseDouble((String) row.getValue("KhoangCach"));
    }

    /** The first text view under the root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the main tab screen with the intent the login screen started, and lets start-up finish. */
    public static MainTabViewActivity openMain(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), MainTabViewActivity.class);
        MainTabViewActivity main = Robolectric.buildActivity(MainTabViewActivity.class, intent).setup().get();
        waitFor(() -> main.findViewById(R.id.pbWaiter).getVisibility() != android.view.View.VISIBLE);
        return main;
    }
}
