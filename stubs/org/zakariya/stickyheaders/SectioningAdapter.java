// Stand-in for sticky headers (org.zakariya.stickyheaders, not served by any registry): an adapter
// that lays sections out one after another, each as its header (if it has one) followed by its items.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sections here have no footers, while the library's SectioningAdapter can also give each section
 * a footer.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public abstract boolean doesSectionHaveHeader(int sectionIndex);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    /**
     * Call after the item is gone from the data: the sections before it are still counted as they are.
     */
    public void notifySectionItemRemoved(int sectionIndex, int itemIndex) {
        if (itemIndex < 0) {
            return;
        }
        int position = itemIndex + (doesSectionHaveHeader(sectionIndex) ? 1 : 0);
        for (int s = 0; s < sectionIndex; s++) {
            position += (doesSectionHaveHeader(s) ? 1 : 0) + getNumberOfItemsInSection(s);
        }
        notifyItemRemoved(position);
    }

    /**
     * Returns {section, item index}; the item index is -1 for the section's header.
     */
    private int[] locate(int position) {
        int offset = position;
        for (int s = 0; s < getNumberOfSections(); s++) {
            if (doesSectionHaveHeader(s)) {
                if (offset == 0) {
                    return new int[]{s, -1};
                }
                offset--;
            }
            int items = getNumberOfItemsInSection(s);
            if (offset < items) {
                return new int[]{s, offset};
            }
            offset -= items;
        }
        throw new IndexOutOfBoundsException("No section holds adapter position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getNumberOfSections(); s++) {
            count += (doesSectionHaveHeader(s) ? 1 : 0) + getNumberOfItemsInSection(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header and item types are always 0 here, whereas the library asks the subclass
            // for each section's header type and each item's type and passes those on.
            return onCreateHeaderViewHolder(parent, 0);
        }
        return onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, at[0], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, at[0], at[1], 0);
        }
    }
}
