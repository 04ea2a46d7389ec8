package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Copies every element into a new list. Empty input returns the shared Collections.emptyList(),
 * one element an immutable singleton, more a mutable ArrayList, so callers must not modify the
 * result.
 */
public abstract class IterableUtils extends CollectionBase {
    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList<>();

        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            list.add(element);
        }

        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return Collections.singletonList(list.get(0));
        }
        return Collections.emptyList();
    }
}
