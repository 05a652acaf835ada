/*
 * Wraps one SQLite table keyed by URL. visitHistoryItem inserts or updates a row with two
 * statements. Both readers share one query that differs only in sort order and returns just the
 * URL and title.
 */
package acr.browser.lightning.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Visited pages, one row per URL, with the latest title, the visit count and the time of the last
 * visit.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The url primary key is what makes INSERT OR IGNORE skip pages that are already stored.
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, visits INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the page with one visit, or counts one more visit and takes the new title and time.
     */
    public void visitHistoryItem(String url, String title) {
        // One array serves both statements, because both list title, time and url in that order.
        Object[] args = {title, System.currentTimeMillis(), url};
        SQLiteDatabase db = getWritableDatabase();
        // A new page enters with 0 visits, and the update below raises it to 1. For a page already
        // at 4 visits, the insert is ignored and the update makes it 5, with the new title and
        // time.
        db.execSQL("INSERT OR IGNORE INTO history (title, time, url, visits) VALUES (?, ?, ?, 0)", args);
        db.execSQL("UPDATE history SET title = ?, time = ?, visits = visits + 1 WHERE url = ?", args);
    }

    public void deleteHistoryItem(String url) {
        getWritableDatabase().delete("history", "url = ?", new String[]{url});
    }

    /**
     * Newest visit first.
     */
    public List<HistoryItem> getHistoryItems() {
        return query("time DESC");
    }

    /**
     * Most visits first; the newer visit first among equal counts.
     */
    public List<HistoryItem> getMostVisitedItems() {
        return query("visits DESC, time DESC");
    }

    private List<HistoryItem> query(String orderBy) {
        List<HistoryItem> items = new ArrayList<>();
        // visits and time are used only for sorting and are never read back. The cursor closes
        // with the try block, and an empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("history", new String[]{"url", "title"},
                null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }
}
