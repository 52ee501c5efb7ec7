/*
 * Lists all installed apps with lock ticks taken from the active list stored in SharedVariables.
 * It receives its own adapter's checkbox callbacks, edits that list in place and saves it. A swipe
 * refresh reloads both lists and rebuilds the adapter.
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
import security.fullscan.antivirus.protection.databinding.FragmentAllBinding;
import security.fullscan.antivirus.protection.lockapp.adapter.AllAppAdapter;
import security.fullscan.antivirus.protection.lockapp.utils.MyCheckedChange;
import security.fullscan.antivirus.protection.utils.Utils;

public class FragmentAllApp extends Fragment implements MyCheckedChange {
    private FragmentAllBinding binding;
    private SharedVariables dataPreference;
    private RecyclerView recyclerView;
    private AllAppAdapter adapter;

    public ArrayList<String> listAppLocked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all, container, false);

        dataPreference = new SharedVariables(getContext());
        // This same list instance goes to the adapter, so edits made in OnChecked change its
        // ticks.
        listAppLocked = dataPreference.getListAppActive();
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new AllAppAdapter(getContext(), Utils.getInstalledApps(getContext()), listAppLocked, this);
        recyclerView.setAdapter(adapter);

        // The list field is reassigned here, and the old adapter would still hold the earlier
        // list, so a new adapter is built around the fresh instance.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            listAppLocked = dataPreference.getListAppActive();
            adapter = new AllAppAdapter(getContext(), Utils.getInstalledApps(getContext()), listAppLocked, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        return binding.getRoot();
    }

    @Override
    public void OnChecked(String pack, boolean isCheck) {
        if (isCheck) {
            // The guard keeps the list free of duplicates, so one untick removes the package
            // fully.
            if (listAppLocked.indexOf(pack) == -1) listAppLocked.add(pack);
        } else {
            if (listAppLocked.indexOf(pack) > -1) listAppLocked.remove(pack);
        }
        // The whole list is saved on each change, and the change takes effect at once.
        dataPreference.putListAppActive(listAppLocked);
        // Rebinding rereads listLocked for every row so the ticks match the list.
        adapter.notifyDataSetChanged();
    }
}
