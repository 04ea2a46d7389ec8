/*
 * Stub: window insets under the shrinker's name, over androidx's WindowInsetsCompat.
 * impl.getInsets(mask) reads the insets of the given WindowInsetsCompat.Type mask.
 */
package viewcompat;

import androidx.core.view.WindowInsetsCompat;

import graphicscompat.InsetValues;

public final class InsetsWrapper {
    public final Impl impl;
    public final WindowInsetsCompat insets;

    public InsetsWrapper(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new Impl();
    }

    public final class Impl {
        public InsetValues getInsets(int typeMask) {
            return new InsetValues(insets.getInsets(typeMask));
        }
    }
}
