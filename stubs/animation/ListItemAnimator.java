/*
 * Stub: the shrinker's item animator; it is androidx's DefaultItemAnimator.
 */
package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class ListItemAnimator extends DefaultItemAnimator {
}
