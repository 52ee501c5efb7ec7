package security.fullscan.antivirus.protection.utils.kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for wheel adapters.
 */
public interface WheelViewAdapter {
    /**
     * Gets item by index.
     * Previous view can be reused to reduce memory allocations.
     *
     * @param index       the item index
     * @param convertView the previous view which can be reused
     * @param parent      the parent view group
     * @return the wheel item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets count of items
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets empty item.
     *
     * @param convertView the previous view which can be reused
     * @param parent      the parent view group
     * @return the empty wheel item view or null
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer to be registered
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
