/*
 * Shows the scan's risk results as a two-section sticky-header list, with apps in section 0 and
 * system items in section 1, each under its own header. The constructor reorders the incoming
 * problems into high, medium and low bands and then splits that sorted list into the two
 * per-section lists. Every count, bind and removal reads those two lists. Binding colours each row
 * by the same risk bands and sends a row tap to the registered selection listener. It wires the
 * remove button to uninstalling the app or to the system problem's own action, and removal takes
 * an item out of its section list and reports its old position to the sectioning base class.
 */
package security.fullscan.antivirus.protection.view.scan.risk;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.model.SystemProblem;
import security.fullscan.antivirus.protection.utils.ProblemsDataSetTools;
import security.fullscan.antivirus.protection.utils.ResultsAdapterProblemItem;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.utils.callback.IProblem;
import security.fullscan.antivirus.protection.utils.callback.IResultItemSelectedListener;

/**
 * Section indexes 0 and 1 are hard-coded in the count, header, bind and remove methods, so adding
 * or reordering a section means changing all four together.
 */
public class RiskAdapter extends SectioningAdapter {
    /**
     * Used for strings, colours and app name or icon lookups, and handed to the selection listener
     * and to system problem actions.
     */
    RiskActivity context;
    private ResultsAdapterProblemItem adapterProblemItem;
    /**
     * Stays null until setResultItemSelectedStateChangedListener is called; row taps do nothing
     * while it is null.
     */
    private IResultItemSelectedListener onItemChangedStateListener = null;
    private ArrayList<IProblem> appProblems;
    private ArrayList<IProblem> systemProblems;
    /**
     * Holds the whole input in high-to-low order; the two section lists are filled from it once,
     * in the constructor.
     */
    private ArrayList<IProblem> problemArrayList;

    public static int checkads = 0;
    public ResultViewHolder holder;
    /**
     * These three fields are set together when an app row's remove button is tapped: its package,
     * its index within the app section at tap time, and the problem itself. They stay public for
     * code outside the adapter to read.
     */
    public String packageChoose = "";
    public int positionChoose = 0;
    public IProblem iProblemCurrent = null;

    /**
     * Sorting runs before the split, so both section lists are built from the ordered list rather
     * than from the caller's list.
     */
    public RiskAdapter(RiskActivity context, ArrayList<IProblem> problemArrayList) {
        this.context = context;
        //sort by high, medium, low risk
        this.problemArrayList = orderHighToLow(problemArrayList);

        //app problems
        appProblems = new ArrayList<>();
        // Both helpers fill the freshly created list passed as their second argument, reading from
        // the sorted list.
        ProblemsDataSetTools.getAppProblems(this.problemArrayList, appProblems);

        //system problems
        systemProblems = new ArrayList<>();
        ProblemsDataSetTools.getSystemProblems(this.problemArrayList, systemProblems);
    }

    public void setResultItemSelectedStateChangedListener(IResultItemSelectedListener listener) {
        onItemChangedStateListener = listener;
    }

    //sort by high, medium, low risk
    private ArrayList<IProblem> orderHighToLow(ArrayList<IProblem> resultList) {
        // Three passes over the input, one per band, so items keep their input order inside each
        // band. For scores 5, 2, 0, 4 the result is 5, 4, 2, 0; a score of exactly 3 counts as
        // medium and exactly 1 as low.
        ArrayList<IProblem> sortedResultList = new ArrayList<>();
        for (IProblem item : resultList) {
            if (item.isDangerous() > 3) {
                // The add comes after the log call inside the try, so if reading the package name
                // or logging throws, that item is left out of the result.
                try {
                    Log.d("High Risk", item.getPackageName());
                    sortedResultList.add(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        for (IProblem item : resultList) {
            if (item.isDangerous() > 1 && item.isDangerous() <= 3) {
                try {
                    Log.d("Medium Risk", item.getPackageName());
                    sortedResultList.add(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        for (IProblem item : resultList) {
            if (item.isDangerous() <= 1) {
                try {
                    Log.d("Low Risk", item.getPackageName());
                    sortedResultList.add(item);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return sortedResultList;
    }

    /**
     * Both sections exist even when a list is empty, and because doesSectionHaveHeader returns
     * true, an empty section still shows its header.
     */
    @Override
    public int getNumberOfSections() {
        //app and system problems
        return 2;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        int numberOfItems = 0;
        // Any index other than 0 or 1 yields zero items.
        switch (sectionIndex) {
            case 0:
                //app problems
                numberOfItems = appProblems.size();
                break;
            case 1:
                //system problems
                numberOfItems = systemProblems.size();
                break;
        }
        return numberOfItems;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);

        return new HeaderViewHolder(headerView);
    }

    @Override
    public ResultViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // The same row layout is inflated for both sections, since itemType is never consulted.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_risk, parent, false);

        return new ResultViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        // The cast holds because onCreateHeaderViewHolder only ever creates this class's
        // HeaderViewHolder.
        HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;
        switch (sectionIndex) {
            case 0:
                //app problems
                hvh.tv_header.setText(context.getString(R.string.application));
                break;
            case 1:
                //system problems
                hvh.tv_header.setText(context.getString(R.string.system));
                break;
        }
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        // The public holder field is overwritten on each bind, so it refers to the most recently
        // bound row, not to any particular item.
        holder = (ResultViewHolder) viewHolder;
        switch (sectionIndex) {
            case 0:
                //app problems
                adapterProblemItem = new ResultsAdapterProblemItem(appProblems.get(itemIndex));
                final AppProblem ap = adapterProblemItem.getAppProblem();
                final ImageView appIcon = holder.ivItemIconApp;
                if (itemIndex == 1 && checkads == 0) {
                    checkads++;
                }
                holder.tvItemResultTitle.setText(Utils.getAppNameFromPackage(context, ap.getPackageName()));
                holder.ivItemIconApp.setImageDrawable(Utils.getIconFromPackage(ap.getPackageName(), context));
                // Listeners are set again on every bind because a recycled holder would otherwise
                // keep the click actions of the row it showed before.
                holder.flUninstall.setOnClickListener(view -> {
                    Utils.uninstallApp(context, ap.getPackageName());
                    packageChoose = ap.getPackageName();
                    // The index is looked up at tap time instead of reusing itemIndex, so it stays
                    // correct after earlier rows have been removed.
                    positionChoose = appProblems.indexOf(ap);
                    iProblemCurrent = ap;
                });
                // These are the same thresholds that orderHighToLow uses, so the label always
                // matches the band the row was sorted into.
                if (ap.isDangerous() > 3) {
                    holder.tvItemResultDetail.setTextColor(ContextCompat.getColor(context, R.color.HighRiskColor));
                    holder.tvItemResultDetail.setText(R.string.high_risk);
                } else if (ap.isDangerous() > 1) {
                    holder.tvItemResultDetail.setTextColor(ContextCompat.getColor(context, R.color.MediumRiskColor));
                    holder.tvItemResultDetail.setText(R.string.medium_risk);
                } else {
                    holder.tvItemResultDetail.setTextColor(ContextCompat.getColor(context, R.color.LowRiskColor));
                    holder.tvItemResultDetail.setText(R.string.low_risk);
                }

                // The icon view captured above is passed on so the listener receives the exact
                // ImageView shown in this row.
                holder.rlItemView.setOnClickListener(v -> {
                    if (onItemChangedStateListener != null) {
                        onItemChangedStateListener.onItemSelected(ap, appIcon, context);
                    }
                });
                break;
            case 1:
                //system problems
                final SystemProblem sp = new ResultsAdapterProblemItem(systemProblems.get(itemIndex)).getSystemProblem();
                final ImageView systemIcon = holder.ivItemIconApp;
                holder.tvItemResultTitle.setText(sp.getTitle(context));
                holder.ivItemIconApp.setImageDrawable(sp.getIcon(context));
                holder.flUninstall.setOnClickListener(view -> {
                    sp.doAction(context);
                });
                if (sp.isDangerous() > 3) {
                    holder.tvItemResultDetail.setTextColor(ContextCompat.getColor(context, R.color.HighRiskColor));
                    holder.tvItemResultDetail.setText(R.string.high_risk);
                } else if (sp.isDangerous() > 1) {
                    holder.tvItemResultDetail.setTextColor(ContextCompat.getColor(context, R.color.MediumRiskColor));
                    holder.tvItemResultDetail.setText(R.string.medium_risk);
                } else {
                    holder.tvItemResultDetail.setTextColor(ContextCompat.getColor(context, R.color.LowRiskColor));
                    holder.tvItemResultDetail.setText(R.string.low_risk);
                }

                holder.rlItemView.setOnClickListener(v -> {
                    if (onItemChangedStateListener != null) {
                        onItemChangedStateListener.onItemSelected(sp, systemIcon, context);
                    }
                });
                break;
        }
    }

    /**
     * Header holder whose single text view receives the section title in onBindHeaderViewHolder.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView tv_header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * View references are looked up once when the holder is created, so each bind only sets
     * content and listeners.
     */
    public class ResultViewHolder extends SectioningAdapter.ItemViewHolder {
        ImageView ivItemIconApp;
        public LinearLayout adContainer;
        TextView tvItemResultTitle;
        TextView tvItemResultDetail;
        RelativeLayout rlItemView;

        private FrameLayout flUninstall;

        public ResultViewHolder(View view) {
            super(view);
            ivItemIconApp = view.findViewById(R.id.iv_item_icon_app);
            adContainer = view.findViewById(R.id.native_ad_container);
            tvItemResultTitle = view.findViewById(R.id.tv_item_result_title);
            tvItemResultDetail = view.findViewById(R.id.tv_item_result_detail);
            rlItemView = view.findViewById(R.id.rl_item_view);
            flUninstall = view.findViewById(R.id.fl_remove_app);
        }
    }

    /**
     * The problem's type picks the section: app problems leave section 0 and system problems leave
     * section 1.
     */
    public void remove(IProblem item) {
        if (item.getType() == IProblem.ProblemType.AppProblem) {
            //app problems
            int index = appProblems.indexOf(item);
            // The index was read before removing because indexOf could no longer find the item
            // afterwards, and the base class needs the old position to update the rows.
            appProblems.remove(item);
            notifySectionItemRemoved(0, index);
        }
        if (item.getType() == IProblem.ProblemType.SystemProblem) {
            //system problems
            int index = systemProblems.indexOf(item);
            systemProblems.remove(item);
            notifySectionItemRemoved(1, index);
        }
    }

}
