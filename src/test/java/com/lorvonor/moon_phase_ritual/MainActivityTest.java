/*
 * Drives MainActivity under Robolectric through its options menu and its rows, then checks what
 * ends up laid out on screen. start builds a resumed activity and fills a RoboMenu by calling
 * onCreateOptionsMenu directly. press finds items by their current title, so it follows the
 * Bookmarks item as it is renamed. list lays the RecyclerView out at a fixed size before its
 * children are read, and titles collects the title shown in each laid-out row.
 */
package com.lorvonor.moon_phase_ritual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.moon_phase_ritual.adapter.BookmarkAdapter;
import com.lorvonor.moon_phase_ritual.utils.CategoryItemModel;
import com.lorvonor.moon_phase_ritual.utils.DataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RoboMenu menu;

    private void start() {
        // A second call to start within one test builds a new activity over the same
        // SharedPreferences, which is how the persistence of bookmarks is checked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
    }

    private void press(String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                assertTrue(activity.onOptionsItemSelected(menu.getItem(i)));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private RecyclerView list() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        RecyclerView view = (RecyclerView) content.getChildAt(0);
        // The RecyclerView has no child rows until it is measured and laid out. A height of 4000
        // pixels is enough for all eight rituals to be laid out at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        RecyclerView view = list();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            titles.add(text(view.getChildAt(i), R.id.cat_item_title));
        }
        return titles;
    }

    @Test
    public void startShowsTheRitualsInDatabaseOrder() {
        start();
        List<CategoryItemModel> rituals = new DataBaseHandler(activity).getDetails();
        RecyclerView view = list();
        // The bundled database holds eight rituals. Each must appear as a row with its title and
        // description, in database order.
        assertEquals(8, rituals.size());
        assertEquals(rituals.size(), view.getChildCount());
        for (int i = 0; i < rituals.size(); i++) {
            assertEquals(rituals.get(i).getCategoryTitle(), text(view.getChildAt(i), R.id.cat_item_title));
            assertEquals(rituals.get(i).getCategoryDesc(), text(view.getChildAt(i), R.id.cat_item_description));
        }
    }

    @Test
    public void switchViewTurnsTheListIntoATwoColumnGridAndBack() {
        start();
        press("Switch view");
        RecyclerView view = list();
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        // In a two-column grid the first two rows sit side by side, so they share a top edge.
        assertEquals(view.getChildAt(0).getTop(), view.getChildAt(1).getTop());
        // View type 1 is the grid row and 0 the list row, as the assertions after the second
        // switch confirm.
        assertEquals(1, view.getChildViewHolder(view.getChildAt(1)).getItemViewType());

        press("Switch view");
        view = list();
        assertFalse(view.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(view.getChildAt(1).getTop() > view.getChildAt(0).getTop());
        assertEquals(0, view.getChildViewHolder(view.getChildAt(1)).getItemViewType());
    }

    @Test
    public void tappedRitualsAreBookmarkedAndListedUntilTappedAgain() {
        start();
        RecyclerView view = list();
        view.getAdapter().notifyDataSetChanged();
        view.getChildAt(0).performClick(); // reports NO_POSITION during the change: nothing happens
        // No toast means toggleBookmark was never reached.
        assertEquals(0, ShadowToast.shownToastCount());
        // Rows 1 and 3 are Waxing Crescent and Waxing Gibbous in database order, so the latest
        // toast names the second.
        list().getChildAt(1).performClick();
        list().getChildAt(3).performClick();
        assertEquals("Bookmarked: Waxing Gibbous", ShadowToast.getTextOfLatestToast());

        press("Bookmarks");
        // The bookmark list keeps database order and uses BookmarkAdapter's own holder, still in
        // list view type 0.
        assertEquals(List.of("Waxing Crescent", "Waxing Gibbous"), titles());
        view = list();
        RecyclerView.ViewHolder row = view.getChildViewHolder(view.getChildAt(0));
        assertTrue(row instanceof BookmarkAdapter.MyViewHolder);
        assertEquals(0, row.getItemViewType());
        // A tap inside the bookmark view removes the bookmark and rebuilds the list at once.
        row.itemView.performClick();
        assertEquals("Bookmark removed: Waxing Crescent", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Waxing Gibbous"), titles());

        // The fresh activity still shows Waxing Gibbous, so the bookmark came from
        // SharedPreferences and not from activity state. Tapping it in the full list then clears
        // the last bookmark.
        start();
        press("Bookmarks");
        assertEquals(List.of("Waxing Gibbous"), titles());
        press("All rituals");
        list().getChildAt(3).performClick();
        press("Bookmarks");
        assertEquals(List.of(), titles());
    }
}
