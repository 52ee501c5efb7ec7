/*
 * Binds a list of Application records to rows, filling icon and name from the package name and the
 * size from the record. Checkbox taps are reported back by adapter position. The list is held
 * rather than copied, so the owner changes it and must notify the adapter. The checkbox shows
 * isChoose, but the adapter never sets that value and leaves it to the listener.
 */
package security.fullscan.antivirus.protection.view.scan.boost;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.utils.Utils;

/**
 * One row per running app with its icon, label, size in MB and a checkbox; a tap on the checkbox
 * hands the checkbox and the row's position to the listener.
 */
public class PhoneBoostAdapter extends RecyclerView.Adapter<PhoneBoostAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private Context context;
    /**
     * The same list object the caller passed; getItemCount and binding read it live.
     */
    private List<Application> applications;
    private OnItemClickListener listener;

    public PhoneBoostAdapter(Context context, List<Application> applications) {
        this.context = context;
        this.applications = applications;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_boost, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Application application = applications.get(position);
        holder.imgIconApp.setImageDrawable(Utils.getIconFromPackage(application.getPackageName(), context));
        holder.tvAppName.setText(Utils.getAppNameFromPackage(context, application.getPackageName()));
        // The size is kept in KB.
        holder.tvSize.setText(application.getSize() / 1024 + " " + context.getString(R.string.mb));
        // Set on every bind because a recycled row keeps the previous row's check state.
        holder.checkBox.setChecked(application.isChoose());
        // Each bind replaces the old click listener, so a recycled row never reports its former
        // item.
        holder.checkBox.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so a row moved since binding reports its
            // current place; it is -1 (NO_POSITION) while the row is being removed.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgIconApp;
        public TextView tvAppName;
        public TextView tvSize;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIconApp = itemView.findViewById(R.id.iv_icon_app);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
