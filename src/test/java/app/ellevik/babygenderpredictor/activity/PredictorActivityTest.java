/*
 * Checks the home screen's four buttons in layout order. Each click must start ChinessActivity,
 * then NameDetailsActivity with BOY, NameDetailsActivity with GIRL, and FavoriteActivity; the
 * first and last carry no GENDER extra. Each sent intent is then used to build and set up its
 * screen.
 */
package app.ellevik.babygenderpredictor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredictorActivityTest {

    @Test
    public void homeScreenOpensEachScreen() {
        PredictorActivity home = Robolectric.buildActivity(PredictorActivity.class).setup().get();
        // The buttons are taken by position from the content view's first child, so reordering
        // them in the layout breaks their pairing with the screens and genders.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        List<Class<? extends Activity>> screens = Arrays.asList(ChinessActivity.class, NameDetailsActivity.class, NameDetailsActivity.class, FavoriteActivity.class);
        String[] genders = {null, "BOY", "GIRL", null};
        for (int i = 0; i < screens.size(); i++) {
            buttons.getChildAt(i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            assertEquals(genders[i], intent.getStringExtra("GENDER"));
            // The screen opens from that intent.
            Robolectric.buildActivity(screens.get(i), intent).setup();
        }
    }
}
