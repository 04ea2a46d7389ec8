package base;

import appcompat.CompatActivity;

/**
 * Common base of the app's own screens.
 */
public class BaseActivity extends CompatActivity {
}
