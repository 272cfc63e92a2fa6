/*
 * Robolectric tests that drive the app's screens: launch and protocol, splash, SMS mobile
 * verification and the verify layouts. Computation-scheduled timers run on a TestScheduler that
 * advances only in idle, IO work runs immediately, and activities built through start are
 * destroyed after each test.
 */
package com.pelrovan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.module.library.cache.SpCache;
import com.pelrovan.view.main.MainActivity;
import com.pelrovan.view.mobileverify.MobileVerifyActivity;
import com.pelrovan.view.protocol.ProtocolActivity;
import com.pelrovan.view.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final TestScheduler timer = new TestScheduler();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    {
        // These are set in an instance initializer, so each test's new instance installs the hooks
        // before any activity is built; tearDown resets them.
        RxJavaHooks.setOnComputationScheduler(s -> timer);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        screens.forEach(ActivityController::destroy);
        RxJavaHooks.reset();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        screens.add(Robolectric.buildActivity(type, intent).setup());
        // idle(0) right after setup runs main-looper work and zero-delay timers queued while the
        // activity started.
        idle(0);
        return type.cast(screens.get(screens.size() - 1).get());
    }

    private void idle(int seconds) {
        // Advances the clock first so that due timers emit, then drains the main looper for work
        // they posted; idle(2) followed by idle(1) reaches a 3-second delay.
        timer.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started() {
        // Consumes the next started intent; the short name is package-relative, for example
        // ".view.main.MainActivity".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private static String text(View view) {
        // Works depth-first, one line per shown TextView; isShown is false under a hidden parent,
        // so hidden layouts add nothing to the text.
        String text = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    private static TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static TextSmsParams sms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void launchShowsProtocolOnceAndSmsToOpensCompose() throws Exception {
        // Finds the launcher activity from the manifest rather than by name, and passes a mobile
        // extra so it can be followed.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelrovan");
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch.putExtra("mobile", "1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = text(activity.getWindow().getDecorView()) + text(dialog.getWindow().getDecorView());
        System.out.print(shown);
        assertTrue(shown.contains("Privacy protocol\n"));
        dialog.findViewById(R.id.agree).performClick();
        // peek leaves the intent queued, so started() can still consume it next.
        assertEquals("1", shadowOf(activity).peekNextStartedActivity().getStringExtra("mobile"));
        assertEquals(".view.splash.SplashActivity", started());
        // A later launch is expected to skip the dialog and go straight to SplashActivity.
        Robolectric.setupActivity(ProtocolActivity.class);
        assertEquals(".view.splash.SplashActivity", started());
        ActivityController<ProtocolActivity> notRoot = Robolectric.buildActivity(ProtocolActivity.class);
        // Not being the task root should make it finish at once.
        shadowOf(notRoot.get()).setIsTaskRoot(false);
        assertTrue(notRoot.setup().get().isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5"));
        assertEquals("com.pelrovan.view.sms.ComposeSmsActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sendTo, 0).activityInfo.name);
    }

    @Test
    public void splashStoresMobileTracksFirstOpenOnceAndOpensMainAfterThreeSeconds() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Launched without a mobile extra, the flag must be stored as false; the default of true
        // in this read tells that apart from a missing key.
        assertFalse(SpCache.getInstance().getBoolean("key_is_from_other_app", true));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("mobile", "5")).setup().get();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertEquals("5", SpCache.getInstance().getString("key_verify_mobile", null));
        assertTrue(SpCache.getInstance().getBoolean("key_is_from_other_app", false));
        // The Adjust stub logs once per event, so one log means first_open was tracked only once
        // across both launches.
        assertEquals(1, ShadowLog.getLogsForTag("Adjust").size());
        // MainActivity must start at exactly three seconds: nothing at two, one at three, none
        // after.
        idle(2);
        assertNull(started());
        idle(1);
        assertEquals(".view.main.MainActivity", started());
        assertNull(started());
    }

    @Test
    public void mainVerifiesMobileBySmsCodeOnlyForTheRightNumber() {
        MainActivity main = start(MainActivity.class, null);
        // Main had no verified mobile, so it requested MobileVerifyActivity; that same intent
        // starts the verify screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        MobileVerifyActivity verify = start(MobileVerifyActivity.class, intent);
        ListView wheel = verify.findViewById(R.id.countryWheel);
        view(verify, R.id.country).performClick();
        // Row 2 confirmed with submit is expected to select Germany +49.
        wheel.performItemClick(null, 2, 2);
        view(verify, R.id.submit).performClick();
        assertEquals("Country: Germany +49", view(verify, R.id.country).getText().toString());
        // A dash fails the digits-only check, so no SMS goes out.
        view(verify, R.id.mobile).setText("555-1234");
        view(verify, R.id.get_code).performClick();
        assertNull(sms());
        view(verify, R.id.mobile).setText("5551234");
        view(verify, R.id.get_code).performClick();
        assertEquals("+495551234", sms().getDestinationAddress());
        view(verify, R.id.submit).performClick();
        // The code is taken as the SMS body's digits, so the message template must hold no other
        // digits.
        view(verify, R.id.code).setText(sms().getText().replaceAll("\\D", ""));
        // With the right code and the wrong number, this must not verify, because the stored value
        // ties the code to the destination.
        view(verify, R.id.mobile).setText("5550000");
        view(verify, R.id.submit).performClick();
        assertFalse(verify.isFinishing());
        view(verify, R.id.mobile).setText("5551234");
        view(verify, R.id.submit).performClick();
        assertTrue(verify.isFinishing());
        // Feeds the verify screen's result code and intent into Main's onActivityResult.
        shadowOf(main).receiveResult(intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals("5551234\n", text(main.findViewById(android.R.id.content)));
        // A new Main should now find the verified mobile and start no verify screen.
        start(MainActivity.class, null);
        assertNull(started());
    }

    @Test
    public void layoutsShowTheirPromptAndEachWayOutFinishes() {
        // Each layout extra is checked by its visible text and one way out: submit for 2, back for
        // 4, and the close view with no extras.
        Activity confirm = start(MobileVerifyActivity.class, new Intent().putExtra("layout", 2));
        assertEquals("Close\nEnter your mobile number to get a code.\nConfirm\n", text(confirm.findViewById(android.R.id.content)));
        view(confirm, R.id.submit).performClick();
        assertTrue(confirm.isFinishing());
        Activity download = start(MobileVerifyActivity.class, new Intent().putExtra("layout", 4).putExtra("operate", 12));
        assertEquals("Close\nVerify your mobile number to download.\nConfirm\n", text(download.findViewById(android.R.id.content)));
        download.onBackPressed();
        Activity input = start(MobileVerifyActivity.class, null);
        view(input, R.id.pageClose).performClick();
        assertTrue(download.isFinishing() && input.isFinishing());
    }
}
