/*
 * Shows every installed package as a row with its app label, icon and a checkbox, ticked when the
 * package is in the locked list. A tap reports the package and the new tick state to the
 * MyCheckedChange callback. The adapter never edits either list itself, so the callback owner must
 * update listLocked and call notifyDataSetChanged for the ticks to change.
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

import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.lockapp.utils.MyCheckedChange;
import security.fullscan.antivirus.protection.utils.Utils;

public class AllAppAdapter extends RecyclerView.Adapter<AllAppAdapter.ViewHolder> {
    private Context context;
    private List<String> listApp;
    /**
     * Held by reference, so edits the callback owner makes to this same list appear on the next
     * bind.
     */
    public List<String> listLocked;
    private MyCheckedChange callback;

    public AllAppAdapter(Context context, List<String> list, List<String> listLocked, MyCheckedChange checkedChange) {
        this.context = context;
        this.listApp = list;
        this.listLocked = listLocked;
        this.callback = checkedChange;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String pack = listApp.get(position);
        holder.tvAppName.setText(Utils.getAppNameFromPackage(context, pack));
        holder.imgIconApp.setImageDrawable(Utils.getIconFromPackage(pack, context));
        // Rows are recycled, so the listener is replaced on every bind to capture this row's
        // package. A click listener runs only on user taps, so the setChecked call below does not
        // report anything.
        holder.checkBox.setOnClickListener(v -> {
            if (callback != null) callback.OnChecked(pack, holder.checkBox.isChecked());
        });
        // indexOf compares with equals and scans the whole list on each bind; a package absent
        // from the list gives -1 and leaves the box unticked.
        holder.checkBox.setChecked(listLocked.indexOf(pack) > -1);
    }

    @Override
    public int getItemCount() {
        return listApp.size();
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
}
