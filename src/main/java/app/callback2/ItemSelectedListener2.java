package app.callback2;

import android.view.View;
import android.widget.AdapterView;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFAAuthentication;

import java.util.HashMap;

/**
 * RD service spinner: the chosen service type gives the RD service app package that the capture
 * intents go to (mode 0 NPAdharpay, 1 NPAeps, 2 NPAepsFAAuthentication). The choice is kept for
 * the next start.
 */
public final class ItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    public final Object activity;
    public final HashMap packages;
    public final int mode;

    public ItemSelectedListener2(Object activity, HashMap packages, int mode) {
        this.activity = activity;
        this.packages = packages;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String rdPackage = String.valueOf(packages.get(parent.getItemAtPosition(position)));
        switch (mode) {
            case 0:
                ((NPAdharpay) activity).rdServicePackage = rdPackage;
                break;
            case 1:
                ((NPAeps) activity).rdServicePackage = rdPackage;
                break;
            default:
                ((NPAepsFAAuthentication) activity).prfr = rdPackage;
                break;
        }
        SelectionStore.setSelectedIndex(parent.getContext(), position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (parent.getCount() > 0) {
            onItemSelected(parent, null, 0, 0L);
        }
    }
}
