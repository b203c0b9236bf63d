/*
 * Robolectric tests for the name browser and the favorites list, reading the name data through
 * MyDatabase. NameDetailsActivity is opened with a GENDER extra of BOY, GIRL or FAVORITE and an
 * optional position, then stepped with btnNextClicked. The tests check its shown name, meaning,
 * title, icon and heart, and read likes back from the boy and girl lists to show which row
 * changed. FavoriteActivity is checked for its empty notice, its order and the intent a tapped row
 * sends.
 */
package app.ellevik.babygenderpredictor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import app.ellevik.babygenderpredictor.R;
import app.ellevik.babygenderpredictor.helper.MyDatabase;
import app.ellevik.babygenderpredictor.model.Name;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NamesTest {
    /**
     * A second handle on the application's database, used to set and read the favorite flags the
     * activities write and show.
     */
    private final MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());

    /**
     * Builds the intent the home or favorites screen would send, adds a position extra and runs
     * setup; the controller is returned so tests can pause and resume.
     */
    private static ActivityController<NameDetailsActivity> open(String gender, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameDetailsActivity.class)
                .putExtra("GENDER", gender).putExtra("position", position);
        return Robolectric.buildActivity(NameDetailsActivity.class, intent).setup();
    }

    private static ActivityController<NameDetailsActivity> open(String gender) {
        return open(gender, 0);
    }

    // Robolectric's ViewAnimator shadow keeps a displayed child of its own, so the real switcher's
    // index stays put and each setText lands in getNextView().
    private static String shown(TextSwitcher switcher) {
        return ((TextView) switcher.getNextView()).getText().toString();
    }

    private static String shown(NameDetailsActivity a) {
        return shown(a.textSwitcherName);
    }

    /**
     * The resource id the view's current drawable was created from, used for both icons and the
     * heart state.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean heartLiked(NameDetailsActivity a) {
        return icon(a.likeButton) == R.drawable.ic_heart_on;
    }

    /**
     * Calls the Next button handler directly the given number of times, passing null for the view.
     */
    private static void next(NameDetailsActivity a, int times) {
        for (int i = 0; i < times; i++) {
            a.btnNextClicked(null);
        }
    }

    private static int favorite(List<Name> names, int position) {
        return names.get(position).getIs_favorite();
    }

    @Test
    public void boyNamesShowEachNameAndWrap() {
        // Boy mode starts at position 0, Liam. One Next gives Noah and three more reach Lucas at
        // position 4. The fifth step wraps back to Liam with index 0, so the boy list holds five
        // names here.
        NameDetailsActivity a = open("BOY").get();
        assertEquals("Liam", shown(a));
        assertEquals("Strong-willed protector", shown(a.textSwitcherDef));
        assertEquals("Boy Names", a.title.getText().toString());
        assertEquals(R.drawable.ic_002_boy, icon(a.imageView));
        assertEquals("The meaning of the name Liam is:", a.textViewDefHint.getText().toString());
        next(a, 1);
        assertEquals("Noah", shown(a));
        // The meaning hint is rebuilt with each new name.
        assertEquals("The meaning of the name Noah is:", a.textViewDefHint.getText().toString());
        next(a, 3);
        assertEquals("Lucas", shown(a));
        next(a, 1);
        assertEquals("Liam", shown(a));
        assertEquals(0, a.index);
    }

    @Test
    public void girlNamesShowTheGirlTitleAndIcon() {
        // Girl mode starts at Emma, then Olivia, and keeps the girl icon on every step.
        NameDetailsActivity a = open("GIRL").get();
        assertEquals("Emma", shown(a));
        assertEquals("Girl Names", a.title.getText().toString());
        assertEquals(R.drawable.ic_girl, icon(a.imageView));
        next(a, 1);
        assertEquals("Olivia", shown(a));
        assertEquals(R.drawable.ic_girl, icon(a.imageView));
    }

    @Test
    public void likeIsStoredAndShownAgain() {
        NameDetailsActivity a = open("BOY").get();
        assertFalse(heartLiked(a));
        // Liking position 0 sets its row flag to 1. Five Next steps in all wrap back to position
        // 0, where the heart is drawn liked again from the stored flag.
        a.likeButton.performClick();
        assertTrue(heartLiked(a));
        assertEquals(1, favorite(db.getAllBoy(), 0));
        next(a, 1);
        assertFalse(heartLiked(a));
        next(a, 4);
        assertTrue(heartLiked(a));
        // Unliking writes 0 and the next click likes it again, so a newly opened activity shows a
        // liked heart that survives pause and resume; unliking there writes 0.
        a.likeButton.performClick();
        assertEquals(0, favorite(db.getAllBoy(), 0));
        a.likeButton.performClick();

        ActivityController<NameDetailsActivity> controller = open("BOY");
        controller.pause().resume();
        assertTrue(heartLiked(controller.get()));
        controller.get().likeButton.performClick();
        assertEquals(0, favorite(db.getAllBoy(), 0));
    }

    @Test
    public void eachModeLikesItsOwnRow() {
        // Boy position 1 (Noah) and girl position 2 are liked; the checks at neighbouring rows
        // show each click wrote only its own row in its own table.
        NameDetailsActivity boys = open("BOY").get();
        next(boys, 1);
        boys.likeButton.performClick();
        NameDetailsActivity girls = open("GIRL").get();
        next(girls, 2);
        girls.likeButton.performClick();
        assertEquals(1, favorite(db.getAllBoy(), 1));
        assertEquals(0, favorite(db.getAllBoy(), 2));
        assertEquals(1, favorite(db.getAllGirl(), 2));
        assertEquals(0, favorite(db.getAllGirl(), 1));

        // FAVORITE mode: Noah, then Ava; position 1 is Ava, girl_names row 3.
        NameDetailsActivity favorites = open("FAVORITE", 1).get();
        // In FAVORITE mode the heart starts liked, and unliking writes 0 to the girl row only,
        // leaving Noah liked.
        assertEquals("Ava", shown(favorites));
        assertTrue(heartLiked(favorites));
        favorites.likeButton.performClick();
        assertEquals(0, favorite(db.getAllGirl(), 2));
        assertEquals(1, favorite(db.getAllBoy(), 1));
        assertEquals(0, favorite(db.getAllBoy(), 2));
    }

    @Test
    public void favoritesListBoysThenGirlsAndOpenTheTappedName() {
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity list = controller.get();
        // The list starts empty with the notice visible; the favorites are written while the list
        // is paused, and the resume then shows them.
        assertEquals(View.VISIBLE, list.noFav.getVisibility());
        controller.pause();
        // Going by the names asserted below, girl id 1 is Emma and boy id 4 is Ethan.
        db.markFavorite(1, 1, MyDatabase.TABLE_GIRL);
        db.markFavorite(4, 1, MyDatabase.TABLE_BOY);
        controller.resume();
        assertEquals(View.INVISIBLE, list.noFav.getVisibility());

        RecyclerView rv = list.findViewById(R.id.favorite_rv);
        // Measuring and laying out the RecyclerView gives it a size, so view holders exist for
        // findViewHolderForAdapterPosition.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        // Ethan comes first although Emma was marked first, so boys are listed before girls rather
        // than in marking order.
        assertEquals(2, rv.getAdapter().getItemCount());
        String[] names = {"Ethan", "Emma"};
        int[] icons = {R.drawable.ic_002_boy, R.drawable.ic_girl};
        for (int i = 0; i < 2; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(icons[i], icon(row.findViewById(R.id.ivCharacter)));
        }

        // Tapping Emma at position 1 sends GENDER FAVORITE; a details screen built from that
        // intent shows Emma with the Favorites title and the girl icon.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("FAVORITE", intent.getStringExtra("GENDER"));
        controller.pause();
        NameDetailsActivity details = Robolectric.buildActivity(NameDetailsActivity.class, intent).setup().get();
        assertEquals("Emma", shown(details));
        assertEquals("Favorites", details.title.getText().toString());
        assertEquals(R.drawable.ic_girl, icon(details.imageView));
        // Unliking on the details screen and pressing back finishes it; resuming the list then
        // leaves only Ethan.
        details.likeButton.performClick();
        details.onBackPressed();
        assertTrue(details.isFinishing());

        controller.resume();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Ethan", list.namesList.get(0).getName());
    }

    @Test
    public void shareNamesTheNameAndGender() {
        NameDetailsActivity a = open("GIRL").get();
        next(a, 1);
        // Olivia at girl position 1 appears in the shared text, followed by two spaces and then
        // the gender extra as it was sent.
        a.btnShareClicked(null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("How's Olivia  Name for the baby GIRL."));
    }

    @Test
    public void toolbarBackArrowLeavesBothScreens() {
        NameDetailsActivity details = open("BOY").get();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        for (Activity a : new Activity[]{details, favorites}) {
            // Each toolbar needs a navigation icon. Clicking every ImageView child of the toolbar,
            // the navigation button among them, must finish the screen.
            Toolbar toolbar = a.findViewById(R.id.toolbar);
            assertTrue(toolbar.getNavigationIcon() != null);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageView) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void adsThroughTheStandIn() {
        NameDetailsActivity details = open("BOY").get();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        for (Activity a : new Activity[]{details, favorites}) {
            ViewGroup adView = a.findViewById(R.id.adView);
            assertEquals(1, adView.getChildCount());
            assertTrue(adView.getChildAt(0) instanceof AdView);
        }
        // Four Next steps leave count at 4 without starting another activity or finishing the
        // screen.
        next(details, 4);
        assertEquals(4, details.count);
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(details.isFinishing());
    }
}
