/*
 * Checks the wallpaper category screen and the URL arrays behind it. Clicking each of the three
 * tiles must start Freedom_ThemeCollection carrying that tile's Constant URL array under
 * "wallpapersUrls". Each array must have a fixed size, sit in its own folder, hold only PNGs and
 * share no entry with another.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.cylalix.skull.lockscreen.freedom_theme_wallpaper.Freedom_ThemeCollection;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The wallpaper categories. */
@RunWith(RobolectricTestRunner.class)
public class ChoseWallpaperTest {

    @Test
    public void eachTileOpensTheGridWithItsList() {
        Application app = RuntimeEnvironment.getApplication();
        ChoseWallpaper a = Robolectric.buildActivity(ChoseWallpaper.class, new Intent(app, ChoseWallpaper.class)).setup().get();
        int[] tiles = {R.id.imgView1, R.id.imgView2, R.id.imgView3};
        // Tile order and array order differ: the first tile carries the gun list and the third the
        // general wallpaper list.
        String[][] lists = {Constant.gunUrls, Constant.sillySmileyUrls, Constant.wallpaperUrls};
        for (int i = 0; i < 3; i++) {
            a.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(Freedom_ThemeCollection.class.getName(), next.getComponent().getClassName());
            assertArrayEquals(lists[i], next.getStringArrayExtra("wallpapersUrls"));
        }
        // Each click must start exactly one activity, so the queue is now empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void categoryListsHoldTheirOwnDistinctImages() {
        String[][] lists = {Constant.wallpaperUrls, Constant.gunUrls, Constant.sillySmileyUrls};
        String[] folders = {"/newwall/", "/gun/", "/sillysmiley/"};
        int[] sizes = {89, 40, 69};
        Set<String> all = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            assertEquals(folders[i], sizes[i], lists[i].length);
            for (String url : lists[i]) {
                assertTrue(url, url.contains(folders[i]) && url.endsWith(".png"));
                // HashSet.add returns false on a repeat, so a duplicate within a list or across
                // lists fails with that URL as the message.
                assertTrue(url, all.add(url));
            }
        }
    }
}
