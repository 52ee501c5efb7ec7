/*
 * Turns one problem into a fixed list of strings in the constructor and shows one string per row.
 * For an app problem the list holds its activity entries first, then the name of each permission.
 * A system problem gives a single line, its description.
 */
package security.fullscan.antivirus.protection.view.scan.risk;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.model.SystemProblem;
import security.fullscan.antivirus.protection.utils.callback.IProblem;

/**
 * One row per warning of a problem: an app's black listed activities, then its rated permissions;
 * a system problem's description.
 */
public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.ViewHolder> {
    private final List<String> warnings = new ArrayList<>();

    public WarningAdapter(RiskActivity activity, IProblem problem) {
        // Any other IProblem, or null, fails both instanceof checks and leaves the list empty, so
        // no rows are shown.
        if (problem instanceof AppProblem) {
            warnings.addAll(((AppProblem) problem).getActivities());
            for (AppProblem.PermissionData permission : ((AppProblem) problem).getPermissions()) {
                warnings.add(permission.getName());
            }
        } else if (problem instanceof SystemProblem) {
            // The activity serves only as the context for building this text.
            warnings.add(((SystemProblem) problem).getDescription(activity));
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warning, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list never changes after construction, so every position stays valid.
        holder.tvWarning.setText(warnings.get(position));
    }

    @Override
    public int getItemCount() {
        return warnings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWarning;

        ViewHolder(View view) {
            super(view);
            tvWarning = view.findViewById(R.id.tv_warning);
        }
    }
}
