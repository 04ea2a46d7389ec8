/*
 * Stub: the shrinker's compact map; it is androidx.collection's SimpleArrayMap.
 */
package collections;

import androidx.collection.SimpleArrayMap;

public class CompactMap extends SimpleArrayMap {
}
