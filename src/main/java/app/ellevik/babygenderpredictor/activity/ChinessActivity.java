/*
 * Predicts a baby's sex from the mother's age and a chosen month, using a fixed table of months
 * for each age from 18 to 45. A click on the calculate button checks the typed age and hides the
 * form. It then starts the progress wheel and calls takeData. takeData picks Girl or Boy and
 * passes it to mCalculate, which sets the result image and records the answer in the static
 * methodResult for sharing. defaultResult then counts steps on a background thread and posts UI
 * changes back through mHandler, revealing the result and later an interstitial ad. The
 * rewarded-video callbacks either reveal the result or open the predictor screen, depending on
 * whether a reward arrived.
 */
package app.ellevik.babygenderpredictor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.ellevik.babygenderpredictor.App;
import app.ellevik.babygenderpredictor.InfoDialog;
import app.ellevik.babygenderpredictor.R;
import app.ellevik.babygenderpredictor.helper.TinyDB;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.todddavies.components.progressbar.ProgressWheel;

/**
 * Activity for the calendar-based prediction; it also acts as the listener for rewarded video ad
 * events through the RewardedVideoAdListener callbacks below.
 */
public class ChinessActivity extends AppCompatActivity implements RewardedVideoAdListener {
    EditText motherAgeInput;
    Button calc;
    ImageView mImage, infoBtn;
    RelativeLayout resultLayout;
    LinearLayout inputForm;
    ProgressWheel progressWheel;
    TinyDB tinyDB;
    /**
     * Created while the activity is built on the main thread, so every runnable posted to it runs
     * on the main thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Step counter shared by the worker thread in defaultResult; it is read and incremented only
     * there and starts at 0.
     */
    int mProgressStatus = 0;
    int motherAge = 0;
    /**
     * Text of the selected spinner item, set once in onCreate and again by the selection listener.
     */
    String month;
    Spinner monthSpinner;
    /**
     * Month names are compared with equals against the spinner item text, so the spinner entries
     * must match these exact spellings. A month that matches none of them falls to the BOY branch
     * of every case in takeData.
     */
    private final String JAN = "January";
    private final String FEB = "February";
    private final String MAR = "March";
    private final String APR = "April";
    private final String MAY = "May";
    private final String JUN = "June";
    private final String JUL = "July";
    private final String AUG = "August";
    private final String SEP = "September";
    private final String OCT = "October";
    private final String NOV = "November";
    private final String DEC = "December";
    /**
     * Being final fields with literal values, these are constant expressions, which lets
     * mCalculate use them as case labels.
     */
    private final String GIRL = "Girl";
    private final String BOY = "Boy";
    /**
     * Name of the method placed at the start of the shared text in shareResult.
     */
    public static final String Method = "Chinese Calendar Method";
    public InterstitialAd interstitialAd;
    /**
     * Static, so it holds the latest result across instances of this activity; shareResult reads
     * it, and it stays null until mCalculate has run once.
     */
    public static String methodResult;
    /**
     * Set only by onRewarded and read in onRewardedVideoAdClosed to choose between revealing the
     * result and leaving for the home screen.
     */
    private boolean isRewarded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese);
        // All views come from activity_chinese, so each id used here must exist in that layout.
        motherAgeInput = findViewById(R.id.mothrAge);
        monthSpinner = findViewById(R.id.spinner);
        calc = findViewById(R.id.calculate);
        mImage = findViewById(R.id.childImage);
        progressWheel = findViewById(R.id.pw_spinner);
        inputForm = findViewById(R.id.container);
        infoBtn = findViewById(R.id.imgBtn);
        tinyDB = new TinyDB(this);

        // The action bar is hidden only when the theme supplies one; without one,
        // getSupportActionBar returns null and nothing is done.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows an error on the input instead of parsing, so
                // Integer.parseInt below never sees an empty string.
                if (!motherAgeInput.getText().toString().equals("")) {
                    // The keyboard is closed only when a view holds focus, since its window token
                    // is needed to hide it.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // The parsed value is kept in the motherAge field because takeData switches on
                    // that field rather than taking a parameter.
                    motherAge = Integer.parseInt(motherAgeInput.getText().toString());

                    // Ages below 18, 0 included, are rejected, as is anything above 45. Ages 18 to
                    // 45 go on to the lookup.
                    if (motherAge < 18 || motherAge > 45) {
                        Toast.makeText(ChinessActivity.this, "Please Correct age", Toast.LENGTH_SHORT).show();
                    } else {
                        // The form is hidden and the wheel started before the lookup, so the wheel
                        // is already spinning when defaultResult begins counting.
                        inputForm.setVisibility(View.GONE);
                        progressWheel.setVisibility(View.VISIBLE);
                        progressWheel.startSpinning();
                        takeData();

                    }
                } else {
                    // setError marks the field itself with the message rather than showing a
                    // toast.
                    motherAgeInput.setError("can't be empty");
                }
            }
        });
        // Looked up after the click listener is set, but still inside onCreate, so it is assigned
        // before any click can reach defaultResult.
        resultLayout = findViewById(R.id.resultRL);
        // Seeds month with the spinner's starting selection so it holds a value before the user
        // picks anything.
        month = String.valueOf(monthSpinner.getSelectedItem());
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Updates month whenever the user picks an item; the picked item's text becomes
                // the new value.
                month = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the info dialog through the framework fragment manager under an empty tag.
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.show(getFragmentManager(), "");
            }
        });
        // The interstitial is requested once per onCreate, so it has the whole progress run to
        // finish loading before defaultResult tries to show it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is reloaded on every resume, through the App instance, into the adView
        // container.
        App app = (App) getApplication();
        LinearLayout adViewLL = findViewById(R.id.adView);
        app.loadAd(adViewLL);

    }

    /**
     * Maps motherAge and the selected month to GIRL or BOY and hands the answer to mCalculate,
     * which starts the reveal.
     */
    public void takeData() {
        // Reads the spinner directly, so the lookup uses whatever is selected at the moment
        // Calculate is pressed.
        month = monthSpinner.getSelectedItem().toString();
        // Logs the month and age at error level under the tag month, for example "March : 30".
        Log.e("month",month + " : "+motherAge);
        // Each case lists the months that give GIRL, and every other month gives BOY. For example,
        // age 18 with January gives Girl and with February gives Boy. The click handler lets only
        // ages 18 to 45 reach this switch.
        switch (motherAge) {
            case 18:
                if (month.equals(JAN) || month.equals(MAR)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 19:
                if (month.equals(FEB) || month.equals(APR) || month.equals(MAY) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 20:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(OCT)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 21:
                if (month.equals(FEB) || month.equals(MAR) || month.equals(APR) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(AUG) || month.equals(SEP) || month.equals(OCT) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 22:
                if (month.equals(JAN) || month.equals(APR) || month.equals(JUN) || month.equals(JUL) || month.equals(SEP) || month.equals(OCT) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 23:
                if (month.equals(MAR) || month.equals(JUN) || month.equals(AUG) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 24:
                if (month.equals(FEB) || month.equals(MAY) || month.equals(AUG) || month.equals(SEP) || month.equals(OCT) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 25:
                if (month.equals(JAN) || month.equals(APR) || month.equals(MAY) || month.equals(JUL)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 26:
                if (month.equals(FEB) || month.equals(APR) || month.equals(MAY) || month.equals(JUL)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 27:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(MAY) || month.equals(JUN) || month.equals(NOV)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 28:
                if (month.equals(FEB) || month.equals(APR) || month.equals(MAY) || month.equals(JUN) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 29:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(APR) || month.equals(OCT) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 30:
                if (month.equals(FEB) || month.equals(MAR) || month.equals(APR) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(AUG) || month.equals(SEP) || month.equals(OCT)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 31:
                if (month.equals(FEB) || month.equals(APR) || month.equals(MAY) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(AUG) || month.equals(SEP) || month.equals(OCT) || month.equals(NOV)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 32:
                if (month.equals(FEB) || month.equals(APR) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(AUG) || month.equals(SEP) || month.equals(OCT) || month.equals(NOV)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 33:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(SEP) || month.equals(OCT) || month.equals(NOV)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 34:
                if (month.equals(JAN) || month.equals(APR) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(SEP) || month.equals(OCT)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 35:
                if (month.equals(MAR) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(SEP) || month.equals(OCT)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 36:
                if (month.equals(JAN) || month.equals(APR) || month.equals(JUN) || month.equals(JUL) || month.equals(AUG)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 37:
                if (month.equals(FEB) || month.equals(MAY) || month.equals(JUN) || month.equals(JUL) || month.equals(SEP) || month.equals(NOV)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 38:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(JUN) || month.equals(AUG) || month.equals(OCT) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 39:
                if (month.equals(FEB) || month.equals(JUN) || month.equals(JUL) || month.equals(SEP) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 40:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(MAY) || month.equals(AUG) || month.equals(OCT) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 41:
                if (month.equals(JAN) || month.equals(APR) || month.equals(JUN) || month.equals(SEP) || month.equals(NOV)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 42:
                if (month.equals(JAN) || month.equals(MAR) || month.equals(MAY) || month.equals(JUL) || month.equals(OCT) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 43:
                if (month.equals(FEB) || month.equals(APR) || month.equals(JUN) || month.equals(AUG)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 44:
                if (month.equals(MAR) || month.equals(JUL) || month.equals(SEP) || month.equals(NOV) || month.equals(DEC)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
            case 45:
                if (month.equals(JAN) || month.equals(APR) || month.equals(MAY) || month.equals(JUN) || month.equals(AUG) || month.equals(OCT)) {
                    mCalculate(GIRL);
                } else {
                    mCalculate(BOY);
                }
                break;
        }
    }

    /**
     * Records boyGirl in methodResult and then sets the image that goes with it. For "Girl" the
     * image becomes girl_result and for "Boy" it becomes boy_result. The image is set while
     * resultLayout is still hidden, and defaultResult reveals it later.
     */
    public void mCalculate(String boyGirl) {
        methodResult = boyGirl;
        // Strings other than GIRL and BOY match neither case, leaving the image unchanged;
        // takeData only ever passes one of the two.
        switch (boyGirl) {

            case GIRL:
                mImage.setImageResource(R.drawable.girl_result);
                break;
            case BOY:
                mImage.setImageResource(R.drawable.boy_result);
                break;
        }
        // Starts the timed reveal only after the image is set, so the result layout never shows a
        // stale picture.
        defaultResult();
    }

    // Shows the result after a short fake delay, then the interstitial ad if one is loaded
    public void defaultResult() {
        // Sleeping runs on a separate thread so the main thread stays free to draw the spinning
        // wheel.
        new Thread(new Runnable() {
            public void run() {
                // A worker thread moves the shared counter up one step every 50 ms until it passes
                // 150 or the screen is destroyed. UI work is posted to the main thread through mHandler. From a count of 0,
                // step 130 is reached after about 6.5 s (130 × 50 ms) and step 150 after about 7.5
                // s.
                while (mProgressStatus <= 150 && !isDestroyed()) {
                    // The incremented count is copied into a final local so each posted runnable
                    // sees the step it was created for, not the shared field's later value.
                    final int progress = ++mProgressStatus;
                    mHandler.post(new Runnable() {
                        public void run() {
                            // Each posted runnable keeps the step it was posted for, so the post
                            // for step 130 reveals the result layout with the image set in
                            // mCalculate even when the main thread runs behind the count.
                            if (progress == 130) {
                                progressWheel.stopSpinning();
                                progressWheel.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                            }
                            if (progress == 150) {
                                // This code already runs on the main thread through mHandler, so
                                // runOnUiThread executes the ad check at once rather than queuing
                                // it.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        // If the ad has not finished loading by step 150, nothing
                                        // is shown and the user stays on the result.
                                        if (interstitialAd.isLoaded()) {
                                            interstitialAd.show();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // The 50 ms sleep sets the pace of the count; changing it moves both the
                    // reveal at step 130 and the ad at step 150.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged and the loop keeps counting, so the thread
                        // ends only through the step limit or the destroyed check.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Steps still queued are dropped, so nothing reaches this screen after it is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Passes straight to the default back handling, which closes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends a plain-text message such as "According to Chinese Calendar Method future baby is a
     * Girl", followed by a download link built from this app's package name. If no calculation has
     * run yet, methodResult is null and the text reads "null" in its place.
     */
    public void shareResult(View view) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "According to " + Method + " future baby is a " + methodResult
                + "   Download the app here:https://play.google.com/store/apps/details?id=" + getPackageName());
        // A chooser is always shown, so the user picks the target app even if a default is set.
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * If onRewarded fired before the ad closed, the wheel is hidden and the result shown.
     * Otherwise the user is sent to the predictor screen without seeing the result.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (isRewarded) {
            progressWheel.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        } else {
            goToHome();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Runs before the close callback when the video was watched far enough, which lets
        // onRewardedVideoAdClosed reveal the result.
        isRewarded = true;
        Toast.makeText(this, "Congratulations!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Opens PredictorActivity with a slide-from-left transition. finish is not called, so this
     * activity stays below the new one in the back stack.
     */
    public void goToHome() {
        Intent intent = new Intent(ChinessActivity.this, PredictorActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
