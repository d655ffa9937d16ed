/*
 * Under Robolectric, checks that the database file is absent before the first prepareDatabase, and
 * that the call then copies the bundled srm.db asset into the app's databases directory at the
 * asset's full size. After openDatabase, titles and texts are read by row id in both languages.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void firstUseCopiesTheAssetAndRowsAreReadById() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper database = new DatabaseHelper(context);
        assertFalse(database.databaseExists());
        database.prepareDatabase();
        assertTrue(database.databaseExists());
        long assetSize;
        try (InputStream asset = context.getAssets().open("srm.db")) {
            // For this asset stream, available() is taken as its whole length and compared with
            // the copied file's length.
            assetSize = asset.available();
        }
        assertEquals(assetSize, new File(context.getApplicationInfo().dataDir + "/databases/srm.db").length());

        database.openDatabase();
        assertEquals("Saraswati Gayatri Mantra", database.getTtlEnglish(2));
        assertEquals("सरस्वती गायत्री मंत्र", database.getTtlHindi(2));
        assertEquals("Said before starting to study.", database.getTxtEnglish2(6));
        assertEquals("कश्मीर में निवास करने वाली शारदा देवी को नमस्कार।", database.getTxtHindi2(7));
        // Only the start of the text is compared; the full text begins with bold HTML markup
        // followed by more content.
        assertTrue(database.getTxtEnglish(1).startsWith("<b>Om Aim Saraswatyai Namah</b>"));
        assertTrue(database.getTxtHindi(1).startsWith("<b>ॐ ऐं सरस्वत्यै नमः</b>"));
        database.close();
    }
}
