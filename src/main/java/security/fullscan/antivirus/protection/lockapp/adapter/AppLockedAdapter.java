/*
 * Lists only the packages in listActive, each with its label, icon and a checkbox that always
 * starts ticked. Unticking a row sends the package with false to the callback, and re-ticking
 * sends true. The owner changes the list and then refreshes the adapter, either through
 * notifyDataSetChanged when it edited the shared list or through setArrayList when it loaded a new
 * list.
 */
package security.fullscan.antivirus.protection.lockapp.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.lockapp.utils.MyCheckedChange;
import security.fullscan.antivirus.protection.utils.Utils;

public class AppLockedAdapter extends RecyclerView.Adapter<AppLockedAdapter.ViewHolder> {
    private Context context;
    public List<String> listActive;
    private MyCheckedChange callback;

    public AppLockedAdapter(Context context, List<String> listActive, MyCheckedChange checkedChange) {
        this.context = context;
        this.listActive = listActive;
        this.callback = checkedChange;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String pack = listActive.get(position);
        holder.tvAppName.setText(Utils.getAppNameFromPackage(context, pack));
        holder.imgIconApp.setImageDrawable(Utils.getIconFromPackage(pack, context));
        // The package is captured per bind, so a recycled holder reports the package it currently
        // shows.
        holder.checkBox.setOnClickListener(v -> {
            if (callback != null) callback.OnChecked(pack, holder.checkBox.isChecked());
        });
        // Every row comes from the locked list, so the box is ticked with no lookup.
        holder.checkBox.setChecked(true);
    }

    @Override
    public int getItemCount() {
        return listActive.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAppName;
        public ImageView imgIconApp;
        private AppCompatCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            imgIconApp = itemView.findViewById(R.id.iv_icon_app);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Replaces the held reference rather than copying it, so later edits the caller makes to this
     * list show after its next notify. It then redraws all rows because positions may have
     * shifted.
     */
    public void setArrayList(ArrayList<String> listActive) {
        this.listActive = listActive;
        notifyDataSetChanged();
    }
}
