package app.operator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.OperatorImageLoader;
import app.menu.ServiceItem;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Rows of the operator list dialog: logo and name of each operator. A tap hands the operator to
 * onSelect; a row whose logo is not there yet asks onLogoMissing (service id, row) once to fetch it.
 */
public final class OperatorLoadCallback extends RecyclerView.Adapter<OperatorLoadCallback.Row> {
    public final ParentActivity activity;
    /** drawable name prefix of the screen's operator logos */
    public final String prefix;
    /** the operators shown; the search field replaces it with the matching ones */
    public ArrayList operatorList;
    public final Function1 onSelect;
    public final Function2 onLogoMissing;
    private final HashSet<String> logoRequested = new HashSet<>();

    public OperatorLoadCallback(ParentActivity activity, String prefix, ArrayList operatorList, Function1 onSelect, Function2 onLogoMissing) {
        this.activity = activity;
        this.prefix = prefix;
        this.operatorList = operatorList;
        this.onSelect = onSelect;
        this.onLogoMissing = onLogoMissing;
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public Row(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivOprImg);
            name = itemView.findViewById(R.id.tvOprName);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_operator, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        ServiceItem item = (ServiceItem) operatorList.get(position);
        holder.name.setText(item.serviceName);
        String serviceId = item.serviceID;
        OperatorImageLoader.load(activity, prefix, item.oprImage, serviceId, holder.logo, found -> {
            if (!((Boolean) found) && serviceId != null && logoRequested.add(serviceId)) {
                onLogoMissing.invoke(serviceId, position);
            }
            return Unit.INSTANCE;
        });
        holder.itemView.setOnClickListener(v -> onSelect.invoke(item));
    }

    @Override
    public int getItemCount() {
        return operatorList.size();
    }

    /** Redraws every row (the search field's name for notifyDataSetChanged). */
    public final void c() {
        notifyDataSetChanged();
    }
}
