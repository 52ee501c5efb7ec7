/*
 * Shows only locked apps, loaded from SharedVariables, with the fragment handling its adapter's
 * checkbox callbacks. Unticking removes the package from the shared list and saves it. A swipe
 * refresh reloads the list and hands it to the adapter.
 */
package security.fullscan.antivirus.protection.lockapp.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.FragmentLockedBinding;
import security.fullscan.antivirus.protection.lockapp.adapter.AppLockedAdapter;
import security.fullscan.antivirus.protection.lockapp.utils.MyCheckedChange;

public class FragmentLockedApp extends Fragment implements MyCheckedChange {
    private FragmentLockedBinding binding;
    private SharedVariables dataPreference;
    private RecyclerView recyclerView;
    private AppLockedAdapter adapter;

    public ArrayList<String> listAppLocked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_locked, container, false);
        dataPreference = new SharedVariables(getContext());
        listAppLocked = dataPreference.getListAppActive();
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same list instance, so removals in OnChecked drop rows after the
        // notify.
        adapter = new AppLockedAdapter(getContext(), listAppLocked, this);
        recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshItems);
        return binding.getRoot();
    }

    @Override
    public void OnChecked(String pack, boolean isCheck) {
        if (isCheck) {
            if (listAppLocked.indexOf(pack) == -1) listAppLocked.add(pack);
        } else {
            // Example: with the list [a, b], unticking b finds it at index 1 and removes it,
            // leaving [a]. That list is saved, and the notify leaves a single row.
            if (listAppLocked.indexOf(pack) > -1) listAppLocked.remove(pack);
        }
        dataPreference.putListAppActive(listAppLocked);
        adapter.notifyDataSetChanged();
    }

    /**
     * The reload gives a new list, and setArrayList passes it to the adapter so both share one
     * instance again.
     */
    void refreshItems() {
        // Load items
        listAppLocked = dataPreference.getListAppActive();

        adapter.setArrayList(listAppLocked);

        // Load complete
        onItemsLoadComplete();
    }

    /**
     * Stops the refresh spinner only after the adapter holds the new list.
     */
    void onItemsLoadComplete() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
