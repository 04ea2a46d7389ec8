/*
 * Starts the wallpaper grid with twelve local PNG file URIs in "wallpapersUrls" and checks that
 * its adapter holds every URL once, in shuffled order. Each visible cell must be half the screen
 * wide and half the screen high, laid out in two columns, and its thumbnail must receive an image
 * loaded in the background. Tapping a cell must open Set_Wallpaper_Apply with that cell's URL in
 * "shareArr". Because the order is shuffled, the expected URL is looked up through the cell's
 * adapter position, not its place in the array.
 */
package com.cylalix.skull.lockscreen.freedom_theme_wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.wallpaper.WallpaperAdapter;
import com.cylalix.skull.lockscreen.R;
import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The wallpaper grid. */
@RunWith(RobolectricTestRunner.class)
public class Freedom_ThemeCollectionTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gridShowsEveryImageShuffledAndATapOpensIt() throws Exception {
        String[] urls = new String[12];
        // One 8 by 12 image is written to all twelve files; only the URLs differ.
        BufferedImage img = new BufferedImage(8, 12, BufferedImage.TYPE_INT_RGB);
        for (int k = 0; k < urls.length; k++) {
            File f = tmp.newFile(k + ".png");
            ImageIO.write(img, "png", f);
            urls[k] = Uri.fromFile(f).toString();
        }
        // A clone is passed so the test's own array keeps its original order for the comparison
        // below.
        Intent intent = new Intent(app, Freedom_ThemeCollection.class).putExtra("wallpapersUrls", urls.clone());
        RecyclerView grid = Robolectric.buildActivity(Freedom_ThemeCollection.class, intent).setup().get().findViewById(R.id.wallpaper_grid);
        List<?> items = ((WallpaperAdapter) grid.getAdapter()).items;
        // Set equality plus the count of 12 shows each URL appears exactly once.
        assertEquals(new HashSet<>(Arrays.asList(urls)), new HashSet<>(items));
        assertEquals(urls.length, grid.getAdapter().getItemCount());
        assertNotEquals(Arrays.asList(urls), items); // shuffled (by chance equal: 1 in 12!)

        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertTrue(grid.getChildCount() >= 2);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(screen.widthPixels / 2, cell.getWidth());
            assertEquals(screen.heightPixels / 2, cell.getHeight());
            // Even positions start at 0 and odd ones at half the width; for example, position 3
            // gives 3 % 2 = 1, then 1 * width / 2.
            assertEquals(grid.getChildAdapterPosition(cell) % 2 * screen.widthPixels / 2, cell.getLeft());
            ImageView thumb = cell.findViewById(R.id.item_thumb);
            // Waits up to about five seconds for the image, idling the main looper so the
            // delivered result is set.
            for (int t = 0; t < 500 && thumb.getDrawable() == null; t++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Glide's bitmap, cropped to the view
            assertEquals(thumb.getWidth(), ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
            assertEquals(thumb.getHeight(), ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight());
        }

        // The second visible child is tapped; its URL is read from items at its adapter position.
        View cell = grid.getChildAt(1);
        cell.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Set_Wallpaper_Apply.class.getName(), next.getComponent().getClassName());
        assertEquals(items.get(grid.getChildAdapterPosition(cell)), next.getStringExtra("shareArr"));
    }
}
