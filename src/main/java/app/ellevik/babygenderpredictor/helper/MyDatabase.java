/*
 * Reads and updates baby names in a SQLite database shipped as names.db in the app's assets, which
 * SQLiteAssetHelper copies into place on first open. Boy and girl names sit in two tables with the
 * same columns. getAllBoy, getAllGirl and getAllFavorites each run one query, turn every cursor
 * row into a Name and close the cursor. markFavorite writes the is_favorite flag that
 * getAllFavorites filters on, with table names passed as TABLE_BOY or TABLE_GIRL.
 */
package app.ellevik.babygenderpredictor.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.ellevik.babygenderpredictor.model.Name;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {

    public static final String TABLE_BOY = "boy_names";
    public static final String TABLE_GIRL = "girl_names";
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IS_FAVORITE = "is_favorite";
    private static final String KEY_MEANING = "meaning";
    private static final String KEY_IS_BOY = "isBoy";
    private static String DB_NAME = "names.db";
    private static int DB_VERSION = 1;

    public MyDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Makes SQLiteAssetHelper overwrite the installed database with the asset file when
        // DB_VERSION is raised, instead of running upgrade steps, so is_favorite values saved so
        // far are lost then.
        setForcedUpgrade();
    }

    public List<Name> getAllBoy() {
        List<Name> boys = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_BOY + " ORDER BY " + KEY_ID;

        Log.e("Name", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // An empty table makes moveToFirst return false, so an empty list comes back; otherwise
        // rows come out in _id order.
        if (c.moveToFirst()) {
            do {
                Name name = new Name();

                // Columns are looked up by name, so the order of columns in the table does not
                // matter.
                name.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                name.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                name.setIs_favorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                name.setMeaning(c.getString(c.getColumnIndex(KEY_MEANING)));
                name.setIsBoy(c.getInt(c.getColumnIndex(KEY_IS_BOY)));


                boys.add(name);
            } while (c.moveToNext());
        }
        // Only the cursor is closed; the database stays open, held by the helper for later calls.
        c.close();
        return boys;
    }

    public List<Name> getAllGirl() {
        List<Name> girls = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_GIRL + " ORDER BY " + KEY_ID;

        Log.e("Name", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Name name = new Name();

                name.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                name.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                name.setIs_favorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                name.setMeaning(c.getString(c.getColumnIndex(KEY_MEANING)));
                name.setIsBoy(c.getInt(c.getColumnIndex(KEY_IS_BOY)));


                girls.add(name);
            } while (c.moveToNext());
        }
        c.close();
        return girls;
    }

    public List<Name> getAllFavorites(String table) {
        List<Name> favorites = new ArrayList<>();
        // table is joined straight into the SQL, so pass TABLE_BOY or TABLE_GIRL. Without ORDER
        // BY, rows come back in SQLite's order.
        String selectQuery = "SELECT * FROM " + table + " WHERE " + KEY_IS_FAVORITE + " = 1";

        Log.e("Name", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Name name = new Name();

                name.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                name.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                name.setIs_favorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                name.setMeaning(c.getString(c.getColumnIndex(KEY_MEANING)));
                name.setIsBoy(c.getInt(c.getColumnIndex(KEY_IS_BOY)));


                favorites.add(name);
            } while (c.moveToNext());
        }
        c.close();
        return favorites;
    }

    /**
     * value is written as given, but getAllFavorites returns only rows where it is 1, so 1 marks a
     * favorite and, for example, 0 removes it. The result is the number of rows changed: 1 when id
     * exists in table, 0 when it does not. synchronized serialises calls on this helper instance.
     */
    public synchronized int markFavorite(int id, int value, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IS_FAVORITE, value);
        return db.update(table, values, KEY_ID + " = " + id, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs, so every row and favorite in them is gone.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GIRL);
        onCreate(db);
    }


}
