/*
 * Robolectric tests that drive the Chinese calendar screen through its fields. Each test types a
 * mother's age, picks a month index and clicks calculate. It then checks the input form, the
 * progress wheel and the result views, along with the static methodResult and the image shown.
 * Other tests cover toasts, the info dialog, the share chooser and the ad callbacks.
 */
package app.ellevik.babygenderpredictor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ellevik.babygenderpredictor.InfoDialog;
import app.ellevik.babygenderpredictor.R;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChinessActivityTest {
    /**
     * Built in a field initializer, so JUnit's new instance per test gives every test a fresh
     * activity already taken through create, start and resume.
     */
    private final ActivityController<ChinessActivity> controller = Robolectric.buildActivity(ChinessActivity.class).setup();
    private final ChinessActivity activity = controller.get();

    /**
     * Sets the age text and the spinner position first, so the click sees both values; month index
     * 0 is the spinner's first entry.
     */
    private void calculate(String age, int month) {
        activity.motherAgeInput.setText(age);
        activity.monthSpinner.setSelection(month);
        activity.calc.performClick();
    }

    /**
     * Returns the drawable resource id the result image was created from, so tests can compare it
     * with R.drawable ids.
     */
    private int shownImage() {
        return shadowOf(activity.mImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void predictionShowsTheResultAfterTheWheel() throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focusing the age field and showing the keyboard first lets the test assert that the
        // calculate click hides the soft input.
        shadowOf(activity).setCurrentFocus(activity.motherAgeInput);
        imm.showSoftInput(activity.motherAgeInput, 0);
        calculate("18", 0);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(View.GONE, activity.inputForm.getVisibility());
        assertEquals(View.VISIBLE, activity.progressWheel.getVisibility());
        assertTrue(activity.progressWheel.isIndeterminate());
        assertEquals(View.GONE, activity.resultLayout.getVisibility());
        // Idle while the thread counts, so the posts see step 130 and step 150.
        long end = System.currentTimeMillis() + 10000;
        // Loops until mProgressStatus passes 150 or ten seconds go by. Each round idles the main
        // looper, so posted UI updates run while the counter advances.
        while (activity.mProgressStatus <= 150 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle runs any post queued after the last loop check, before the final state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        assertFalse(activity.progressWheel.isIndeterminate());
        // At step 150 no interstitial is loaded, so the result stays.
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        assertEquals(R.drawable.girl_result, shownImage());
        // No activity was started, so the end of the count leaves the user on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultShowsWhenTheMainThreadLagsBehindTheCount() throws Exception {
        calculate("18", 0);
        // The main thread runs none of the posts until the thread has counted past step 130.
        long end = System.currentTimeMillis() + 10000;
        // Sleeps without idling so the posts queue up; the single idle below runs them all at
        // once, and the wheel must still end hidden with the result shown.
        while (activity.mProgressStatus <= 130 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
    }

    @Test
    public void monthDecidesAtOneAge() {
        // At age 18 the month alone flips the outcome: index 0 gives Girl and index 1 gives Boy,
        // each with the matching drawable; age 30 with index 2 gives Girl. methodResult is static,
        // so it holds the latest calculation.
        calculate("18", 0);
        assertEquals("Girl", ChinessActivity.methodResult);
        assertEquals(R.drawable.girl_result, shownImage());
        calculate("18", 1);
        assertEquals("Boy", ChinessActivity.methodResult);
        assertEquals(R.drawable.boy_result, shownImage());
        calculate("30", 2);
        assertEquals("Girl", ChinessActivity.methodResult);
    }

    @Test
    public void inputErrorsKeepTheForm() {
        // An empty age sets an error on the field itself rather than showing a toast.
        calculate("", 0);
        assertEquals("can't be empty", activity.motherAgeInput.getError().toString());
        // Ages 0, 17 and 46 each give the correct-age toast and keep the form; 45 here and 18
        // elsewhere pass, so the edges tested are 17 refused, 18 and 45 accepted, and 46 refused.
        for (String age : new String[]{"0", "17", "46"}) {
            // Clearing earlier toasts means a missing toast for this age cannot be hidden by the
            // one left from the previous age.
            ShadowToast.reset();
            calculate(age, 0);
            assertEquals("Please Correct age", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.inputForm.getVisibility());
        }
        calculate("45", 0);
        assertEquals(View.GONE, activity.inputForm.getVisibility());
    }

    @Test
    public void infoButtonOpensTheDialogThatCloses() {
        activity.infoBtn.performClick();
        // Fragment transactions are queued, so they are run now before the dialog fragment is
        // looked up under the empty tag.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentByTag("") instanceof InfoDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("The Chinese calendar method"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the OK click runs any queued dismissal work before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheResult() {
        calculate("30", 2);
        ((ViewGroup) activity.resultLayout).getChildAt(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("According to Chinese Calendar Method future baby is a Girl"));
        assertTrue(text, text.endsWith("details?id=app.ellevik.babygenderpredictor"));
    }

    @Test
    public void adsThroughTheStandIn() {
        // After a pause and resume, the ad container must still hold exactly one AdView.
        controller.pause().resume();
        ViewGroup adView = activity.findViewById(R.id.adView);
        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof AdView);

        // Once onRewarded has run, closing the rewarded video shows the result and hides the
        // wheel; a fresh activity that never got onRewarded starts PredictorActivity on close
        // instead.
        activity.onRewarded(null);
        activity.onRewardedVideoAdClosed();
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());

        ChinessActivity unrewarded = Robolectric.buildActivity(ChinessActivity.class).setup().get();
        unrewarded.onRewardedVideoAdClosed();
        assertEquals(PredictorActivity.class.getName(),
                shadowOf(unrewarded).getNextStartedActivity().getComponent().getClassName());
    }
}
