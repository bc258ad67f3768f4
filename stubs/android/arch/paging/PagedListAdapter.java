// Stand-in for android.arch.paging's PagedListAdapter (not served): shows a PagedList, asking it for
// more as its items are bound.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private PagedList<T> list;
    private final PagedList.Callback callback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }
    };

    /**
     * diffCallback is ignored; submitList redraws all via notifyDataSetChanged, where the library
     * diffs the lists in the background.
     */
    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }

    public void submitList(PagedList<T> pagedList) {
        if (list != null) {
            list.removeWeakCallback(callback);
        }
        list = pagedList;
        if (list != null) {
            list.addWeakCallback(null, callback);
        }
        notifyDataSetChanged();
    }

    protected T getItem(int position) {
        list.loadAround(position);
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
