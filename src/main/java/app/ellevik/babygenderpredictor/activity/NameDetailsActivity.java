/*
 * Shows one name and its meaning at a time, stepping through a list chosen by the GENDER extra:
 * all boy names, all girl names, or the merged favorites. onCreate reads the extras and wires the
 * toolbar, text switchers and like button, then init loads the list, shows the entry at index and
 * preloads an interstitial ad. btnNextClicked advances index with wrap-around and calls refresh to
 * sync the like button. liked and unLiked write the favorite flag to the in-memory Name and to the
 * database table it belongs to, with index and gender read by every handler.
 */
package app.ellevik.babygenderpredictor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.ellevik.babygenderpredictor.App;
import app.ellevik.babygenderpredictor.R;
import app.ellevik.babygenderpredictor.helper.MyDatabase;
import app.ellevik.babygenderpredictor.likeButton.LikeButton;
import app.ellevik.babygenderpredictor.likeButton.OnLikeListener;
import app.ellevik.babygenderpredictor.model.Name;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/*
 * NameDetailsActivity.java
 * @Description : This activity is responsible to show name details
 * */
public class NameDetailsActivity extends AppCompatActivity implements OnLikeListener {
    InterstitialAd interstitialAd;    // instance to handle and show the ad
    LikeButton likeButton;
    /**
     * Expected values of the GENDER extra; init, liked and unLiked switch on them.
     */
    public final String GENDER = "GENDER";
    public final String BOY = "BOY";
    public final String GIRL = "GIRL";
    public final String FAVORITE = "FAVORITE";
    String gender;
    TextSwitcher textSwitcherName, textSwitcherDef;
    ImageView imageView;
    TextView title, textViewDefHint;
    /**
     * Position in namesList of the shown name; starts at 0 unless a FAVORITE launch supplies one.
     */
    int index = 0;
    /**
     * Count of Next presses, used only to pace the interstitial ad.
     */
    int count = 0;
    Toolbar toolbar;
    List<Name> namesList;
    MyDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_details);
        db = new MyDatabase(this);
        gender = getIntent().getStringExtra(GENDER);
        if(gender.equals(FAVORITE)){
            // FAVORITE launches carry the tapped row's position from FavoriteActivity; if the
            // extra is missing the default is 1, not 0.
            index = getIntent().getIntExtra("position", 1);
        }
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        textSwitcherName = findViewById(R.id.name);
        textSwitcherDef = findViewById(R.id.name_def);
        textViewDefHint = findViewById(R.id.name_def_hint);
        title = findViewById(R.id.TitleText);
        imageView = findViewById(R.id.image);
        likeButton = findViewById(R.id.heart_button);
        // The factory supplies the TextViews the switcher alternates between, so each one gets
        // centered 18sp text.
        textSwitcherName.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView myText = new TextView(NameDetailsActivity.this);
                myText.setGravity(Gravity.CENTER);
                myText.setTextSize(18);
                return myText;
            }
        });
        textSwitcherDef.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView myText = new TextView(NameDetailsActivity.this);
                myText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                myText.setTextSize(18);
                return myText;
            }
        });
        // New text slides in from the right and old text out to the left, matching forward
        // movement on Next.
        textSwitcherDef.setInAnimation(this, R.anim.slide_in_right);
        textSwitcherName.setInAnimation(this, R.anim.slide_in_right);
        textSwitcherDef.setOutAnimation(this, R.anim.slide_out_left);
        textSwitcherName.setOutAnimation(this, R.anim.slide_out_left);
        // Like button events come back to liked and unLiked on this activity.
        likeButton.setOnLikeListener(this);
        init();
    }

    public void init() {
        // Switching on a String compares with equals against the constant labels above.
        switch (gender) {
            case BOY:
                namesList = db.getAllBoy();
                title.setText(getString(R.string.boy_names_title));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_002_boy));
                break;
            case GIRL:
                namesList = db.getAllGirl();
                title.setText(getString(R.string.girl_names_title));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_girl));
                break;
            case FAVORITE:
                // Built in the same boy-then-girl order as FavoriteActivity so index matches the
                // tapped row; the image follows getIsBoy because the list mixes both tables.
                namesList = db.getAllFavorites(MyDatabase.TABLE_BOY);
                namesList.addAll(db.getAllFavorites(MyDatabase.TABLE_GIRL));
                title.setText(getString(R.string.favorite));
                if (namesList.get(index).getIsBoy() == 1){
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_002_boy));
                }else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_girl));
                }
                break;
        }

        textSwitcherName.setText(namesList.get(index).getName());
        textSwitcherDef.setText(namesList.get(index).getMeaning());
        Log.d("isFav", ""+namesList.get(index).getIs_favorite());
        // The hint reads mean_hint1, the name, then mean_hint2, joined by single spaces.
        textViewDefHint.setText(getString(R.string.mean_hint1) + " " + namesList.get(index).getName() + " " + getString(R.string.mean_hint2));

        // pre-load the interstitial ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // if the ad is closed load again
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });

    }

    public void btnNextClicked(View view) {
        index++;
        // Wrap-around: with 3 names, pressing Next at index 2 makes index 3, equal to size, so it
        // resets to 0 and shows the first name again.
        if (index == namesList.size()) {
            index = 0;
            // Title and image follow each entry's getIsBoy in every mode, so in FAVORITE mode the
            // favorites title gives way to the boy or girl title after the first Next.
            if (namesList.get(index).getIsBoy() == 1){
                title.setText(getString(R.string.boy_names_title));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_002_boy));
            }else {
                title.setText(getString(R.string.girl_names_title));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_girl));
            }
            textSwitcherName.setText(namesList.get(index).getName());
            textSwitcherDef.setText(namesList.get(index).getMeaning());
            textViewDefHint.setText(getString(R.string.mean_hint1) + " " + namesList.get(index).getName() + " " + getString(R.string.mean_hint2));
            // refresh syncs the like button to the newly shown entry's stored flag.
            refresh();
        } else {
            if (namesList.get(index).getIsBoy() == 1){
                title.setText(getString(R.string.boy_names_title));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_002_boy));
            }else {
                title.setText(getString(R.string.girl_names_title));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_girl)
                );
            }
            textSwitcherName.setText(namesList.get(index).getName());
            textSwitcherDef.setText(namesList.get(index).getMeaning());
            textViewDefHint.setText(getString(R.string.mean_hint1) + " " + namesList.get(index).getName() + " " + getString(R.string.mean_hint2));
            refresh();
        }
        count++;
        // count rises before the check, so the ad is tried on presses 4, 8, 12 and so on; if it
        // has not finished loading, that turn passes with no retry until the next multiple of 4.
        if (count % 4 == 0) { // show the interstitial ad if the counter is %4
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    public void btnShareClicked(View view) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text embeds the current name and the raw mode string, so a FAVORITE launch shares
        // the word FAVORITE in place of a gender.
        share.putExtra(
                Intent.EXTRA_TEXT,
                "How's " + namesList.get(index).getName() + "  Name for the baby " + gender +
                        ". Download the app here:  https://play.google.com/store/apps/details?id=" + getPackageName()
        );
        startActivity(Intent.createChooser(share, "Share"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide so leaving looks like moving back, the opposite of the Next animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }



    /**
     * Starts cls as a new activity with the back-style slide; this activity is not finished.
     */
    public void gotoParentActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void liked(LikeButton likeButton) {
        // The in-memory Name is updated too, so refresh shows the right state without reloading
        // the list.
        namesList.get(index).setIs_favorite(1);
        switch (gender) {
            case BOY:
                // BOY and GIRL lists pass index + 1 (index 0 gives 1) as the first argument;
                // FAVORITE passes the Name's getId and picks the table from getIsBoy, since its
                // list mixes rows from both tables.
                db.markFavorite(index + 1, 1, MyDatabase.TABLE_BOY);
                break;
            case GIRL:
                db.markFavorite(index + 1, 1, MyDatabase.TABLE_GIRL);
                break;
            case FAVORITE:
                if(namesList.get(index).getIsBoy() == 1){
                    db.markFavorite(namesList.get(index).getId(), 1, MyDatabase.TABLE_BOY);
                }else{
                    db.markFavorite(namesList.get(index).getId(), 1, MyDatabase.TABLE_GIRL);
                }
                break;
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Mirror of liked with flag 0; the same index + 1 versus getId choice applies.
        namesList.get(index).setIs_favorite(0);
        switch (gender) {
            case BOY:
                db.markFavorite(index + 1, 0, MyDatabase.TABLE_BOY);
                break;
            case GIRL:
                db.markFavorite(index + 1, 0, MyDatabase.TABLE_GIRL);
                break;
            case FAVORITE:
                if(namesList.get(index).getIsBoy() == 1){
                    db.markFavorite(namesList.get(index).getId(), 0, MyDatabase.TABLE_BOY);
                }else{
                    db.markFavorite(namesList.get(index).getId(), 0, MyDatabase.TABLE_GIRL);
                }
                break;
        }
    }

    public void refresh() {
        // Only flags 0 and 1 change the button; any other value leaves its previous state.
        if (namesList.get(index).getIs_favorite() == 0)
            likeButton.setLiked(false);
        else if (namesList.get(index).getIs_favorite() == 1)
            likeButton.setLiked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first show after init, so the button reflects the
        // current entry's flag.
        refresh();
        App app = (App) getApplication();
        LinearLayout adViewLL = findViewById(R.id.adView);
        app.loadAd(adViewLL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the database helper created in onCreate.
        db.close();
    }
}
