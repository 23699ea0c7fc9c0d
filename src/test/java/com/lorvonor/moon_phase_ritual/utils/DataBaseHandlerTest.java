/*
 * Checks the first open by DataBaseHandler against moon_phase_rituals.db in the app's database
 * directory. When no file is there, the open copies the bundled one in; when a file is already
 * there, the open leaves it as it is. Both tests read the result back through getDetails.
 */
package com.lorvonor.moon_phase_ritual.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File database = context.getDatabasePath("moon_phase_rituals.db");

    @Test
    public void firstOpenCopiesTheAssetAndGetDetailsReadsItsRowsInOrder() {
        // The copy can only be proven if the file is absent beforehand.
        assertFalse(database.exists());
        DataBaseHandler handler = new DataBaseHandler(context);
        handler.openDataBase().close();
        assertTrue(database.exists());

        List<CategoryItemModel> rituals = handler.getDetails();
        // Titles are expected in exactly this order, which is the order MainActivity shows and
        // builds bookmarks from.
        String[] titles = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous",
                "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent"};
        assertEquals(titles.length, rituals.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rituals.get(i).getCategoryTitle());
        }
        assertEquals("Write down one intention for the coming month and keep the paper somewhere dark.",
                rituals.get(0).getCategoryDesc());
        assertEquals("Rest early, take a warm bath and let the month close quietly.",
                rituals.get(7).getCategoryDesc());
    }

    @Test
    public void openKeepsADatabaseThatIsAlreadyThere() {
        database.getParentFile().mkdirs();
        // A one-row products table is written first. If the open copied the asset over it, eight
        // rituals would come back instead of one.
        SQLiteDatabase existing = SQLiteDatabase.openOrCreateDatabase(database, null);
        existing.execSQL("CREATE TABLE products (id INTEGER PRIMARY KEY, title TEXT, description TEXT)");
        existing.execSQL("INSERT INTO products VALUES (?, ?, ?)", new Object[] {42, "Kept", "Not copied over"});
        existing.close();

        DataBaseHandler handler = new DataBaseHandler(context);
        handler.openDataBase().close();

        // getDetails reads the title and description from whatever products table the file holds.
        List<CategoryItemModel> rituals = handler.getDetails();
        assertEquals(1, rituals.size());
        assertEquals("Kept", rituals.get(0).getCategoryTitle());
        assertEquals("Not copied over", rituals.get(0).getCategoryDesc());
    }
}
