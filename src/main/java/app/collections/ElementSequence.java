package app.collections;

import java.util.Iterator;

/**
 * A sequence of elements that IterableUtils.toList copies out.
 */
public interface ElementSequence {
    Iterator iterator();
}
