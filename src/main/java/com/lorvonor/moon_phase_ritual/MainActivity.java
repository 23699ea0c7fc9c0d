/*
 * Loads the rituals once from the database, then serves two adapters over one RecyclerView that
 * the options menu swaps between: the full list and the bookmarked subset. Bookmarks live only as
 * a set of id strings in SharedPreferences. toggleBookmark writes that set, and showBookmarks
 * rebuilds the subset from it each time the bookmark view is entered or changed. Switch view flips
 * both adapters' item view type together and replaces the layout manager to match.
 */
package com.lorvonor.moon_phase_ritual;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.moon_phase_ritual.adapter.BookmarkAdapter;
import com.lorvonor.moon_phase_ritual.adapter.CategoryItemAdapter;
import com.lorvonor.moon_phase_ritual.utils.CategoryItemModel;
import com.lorvonor.moon_phase_ritual.utils.DataBaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the rituals of the prebuilt database, or the bookmarked ones, as a list or a two-column
 * grid. A tap on a ritual bookmarks it or takes its bookmark away; the ids are kept in the app's
 * SharedPreferences.
 */
public class MainActivity extends Activity {

    /**
     * Menu item ids; onOptionsItemSelected tells the two items apart by these.
     */
    private static final int SWITCH_VIEW = 1;
    private static final int BOOKMARKS = 2;
    private static final String BOOKMARKED_IDS = "bookmarked_ids";

    private SharedPreferences preferences;
    private List<CategoryItemModel> rituals;
    private List<CategoryItemModel> bookmarks;
    private RecyclerView recyclerView;
    private CategoryItemAdapter categoryAdapter;
    private BookmarkAdapter bookmarkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        DataBaseHandler dataBaseHandler = new DataBaseHandler(this);
        // Opening once before getDetails makes sure the database file exists. On a first run the
        // open copies it in from the bundled asset, as DataBaseHandlerTest shows.
        dataBaseHandler.openDataBase().close();
        rituals = dataBaseHandler.getDetails();

        categoryAdapter = new CategoryItemAdapter(rituals, (pos, color) -> {
            if (pos != RecyclerView.NO_POSITION) {
                toggleBookmark(rituals.get(pos));
            }
        });
        // Starts empty, and showBookmarks fills it before it is ever attached, so bookmarks is set
        // by the time a tap can reach this listener.
        bookmarkAdapter = new BookmarkAdapter(new ArrayList<>(), (pos, color) -> {
            if (pos != RecyclerView.NO_POSITION) {
                toggleBookmark(bookmarks.get(pos));
                // Every ritual in this list was bookmarked, so the tap has just removed it;
                // rebuilding drops it from the shown list.
                showBookmarks();
            }
        });
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
        setContentView(recyclerView);
    }

    private void toggleBookmark(CategoryItemModel ritual) {
        // A copy is edited because the set that SharedPreferences returns is not to be changed in
        // place; the whole set is then stored back.
        Set<String> ids = new HashSet<>(preferences.getStringSet(BOOKMARKED_IDS, Collections.emptySet()));
        String id = String.valueOf(ritual.getCategoryId());
        // add reports false when the id is already present, which makes this a toggle. With ids
        // {"2"}, tapping ritual 2 leaves {} and shows bookmark_removed, while tapping ritual 5
        // gives {"2","5"} and bookmark_added.
        boolean bookmarked = ids.add(id);
        if (!bookmarked) {
            ids.remove(id);
        }
        preferences.edit().putStringSet(BOOKMARKED_IDS, ids).apply();
        Toast.makeText(this, getString(bookmarked ? R.string.bookmark_added : R.string.bookmark_removed,
                ritual.getCategoryTitle()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands BookmarkAdapter the bookmarked rituals, in the database's order.
     */
    private void showBookmarks() {
        Set<String> ids = preferences.getStringSet(BOOKMARKED_IDS, Collections.emptySet());
        bookmarks = new ArrayList<>();
        // Walking rituals rather than the id set keeps database order, whatever order the
        // bookmarks were tapped in.
        for (CategoryItemModel ritual : rituals) {
            if (ids.contains(String.valueOf(ritual.getCategoryId()))) {
                bookmarks.add(ritual);
            }
        }
        bookmarkAdapter.updateList(bookmarks);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SWITCH_VIEW, Menu.NONE, R.string.switch_view);
        menu.add(Menu.NONE, BOOKMARKS, Menu.NONE, R.string.bookmarks);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == SWITCH_VIEW) {
            // Both adapters toggle, so that they keep one state.
            bookmarkAdapter.toggleItemViewType();
            // isList is the adapter's new state; true means single-column rows.
            boolean isList = categoryAdapter.toggleItemViewType();
            recyclerView.setLayoutManager(isList ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
            // Rows already on screen are rebound so that they take the new view type.
            recyclerView.getAdapter().notifyDataSetChanged();
            return true;
        }
        if (item.getItemId() == BOOKMARKS) {
            // If the bookmark adapter is attached, this press goes back to all rituals.
            boolean showAll = recyclerView.getAdapter() == bookmarkAdapter;
            if (!showAll) {
                // Rebuilt on every entry so that toggles made in the full list show up.
                showBookmarks();
            }
            recyclerView.setAdapter(showAll ? categoryAdapter : bookmarkAdapter);
            // The title names the view that the next press will show.
            item.setTitle(showAll ? R.string.bookmarks : R.string.all_rituals);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
