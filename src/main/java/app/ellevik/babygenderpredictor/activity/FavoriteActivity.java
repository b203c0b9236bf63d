/*
 * Lists the names the user has marked as favorites and opens the detail screen for a tapped one.
 * onCreate wires the toolbar, database helper and a linear RecyclerView. onResume rebuilds the
 * list each time the screen comes to the front, so likes changed on the detail screen show up on
 * return. A tap sends the item's position with GENDER set to FAVORITE, and NameDetailsActivity
 * uses that position as an index into a list it builds the same way: boy favorites first, then
 * girl favorites.
 */
package app.ellevik.babygenderpredictor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ellevik.babygenderpredictor.App;
import app.ellevik.babygenderpredictor.R;
import app.ellevik.babygenderpredictor.adapter.FavoriteAdapter;
import app.ellevik.babygenderpredictor.helper.MyDatabase;
import app.ellevik.babygenderpredictor.model.Name;

import java.util.ArrayList;
import java.util.List;

/*
* FavoriteActivity.java
* @Description : This activity is responsible to show favorite list
* */
public class FavoriteActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Boy favorites followed by girl favorites; replaced on each onResume.
     */
    List<Name> namesList = new ArrayList<>();
    MyDatabase db;
    TextView noFav;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        mRecyclerView = findViewById(R.id.favorite_rv);
        noFav = findViewById(R.id.emptyText);
        // One helper serves every onResume query and is closed in onPause.
        db = new MyDatabase(this);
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
        assert mRecyclerView != null;
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App app = (App) getApplication();
        LinearLayout adViewLL = findViewById(R.id.adView);
        app.loadAd(adViewLL);
        // Boy favorites come first and girl favorites are appended; the detail screen must build
        // its list in this same order for the position extra to pick the same name.
        namesList = db.getAllFavorites(MyDatabase.TABLE_BOY);
        namesList.addAll(db.getAllFavorites(MyDatabase.TABLE_GIRL));
        mAdapter = new FavoriteAdapter(namesList, this);
        mRecyclerView.setAdapter(mAdapter);
        // The empty-list text is shown by default and hidden when either table has at least one
        // favorite; this queries both tables a second time rather than checking namesList.
        noFav.setVisibility(View.VISIBLE);
        if(!db.getAllFavorites(MyDatabase.TABLE_BOY).isEmpty() || !db.getAllFavorites(MyDatabase.TABLE_GIRL).isEmpty()){
            noFav.setVisibility(View.INVISIBLE);
        }
        ((FavoriteAdapter) mAdapter).setOnItemClickListener(new FavoriteAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v, String name) {
                Intent intent = new Intent(FavoriteActivity.this, NameDetailsActivity.class);
                // Position within namesList; for example, the first girl favorite after two boy
                // favorites is position 2.
                intent.putExtra("position", position);
                intent.putExtra("GENDER", "FAVORITE");
                startActivity(intent);
                FavoriteActivity.this.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                Log.i("Clicked On", "" + name);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        db.close();
        super.onPause();
    }

}
