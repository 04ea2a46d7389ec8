/*
 * Stub: the shrinker's adapter base; it extends androidx's RecyclerView.Adapter and hands
 * onCreateViewHolder(parent, viewType) to the one-argument form the app's adapter implements.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
