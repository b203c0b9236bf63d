/*
 * Home screen whose button handlers each start one screen: the Chinese calendar prediction, the
 * name browser for boys or girls, or the favorites list. Each handler takes a View so the layout
 * can bind it as a click handler.
 */
package app.ellevik.babygenderpredictor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.ellevik.babygenderpredictor.R;

/*
 * PredictorActivity.java
 * @Description : The home screen, opening the method and the name screens
 * */
public class PredictorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predictor);
    }

    public void openChinese(View view) {
        startActivity(new Intent(this, ChinessActivity.class));
    }

    public void openBoyNames(View view) {
        // The GENDER extra picks which name list NameDetailsActivity shows; the tests also send
        // FAVORITE as a third value.
        startActivity(new Intent(this, NameDetailsActivity.class).putExtra("GENDER", "BOY"));
    }

    public void openGirlNames(View view) {
        startActivity(new Intent(this, NameDetailsActivity.class).putExtra("GENDER", "GIRL"));
    }

    public void openFavorites(View view) {
        startActivity(new Intent(this, FavoriteActivity.class));
    }
}
