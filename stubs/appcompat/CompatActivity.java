/*
 * Stub: the app's base activity type under the shrinker's name; it hands on to androidx's real
 * AppCompatActivity.
 */
package appcompat;

import androidx.appcompat.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {
}
