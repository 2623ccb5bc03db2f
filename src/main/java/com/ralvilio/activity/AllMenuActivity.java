/*
 * Shows four menu sections, each a three-column grid of MenuUtils items for the current user's
 * role in one category: recharge, bill payment, banking and reports. The first three lists come
 * from lazy providers and the reports list is built directly. showSection binds one section. Its
 * items get an AllMenuActionHandler coded 4 plus the section index, and its title and expand icon
 * get one coded with the index itself. SettingRowBinding receives the sections container, the key
 * "all_menu_sections" and the four Section entries.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilio.R;

import java.util.ArrayList;

import adapter.ClickListener;
import adapter.MenuAdapter;
import app.callbacks2.AllMenuActionHandler;
import app.callbacks2.AllMenuProvider;
import app.menu.MenuModel;
import app.ui.MenuCategory;
import app.ui.MenuUtils;
import app.ui.Section;
import app.ui.UserSession;
import databinding.AllMenuBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import p9.SettingRowBinding;

/**
 * "All Services" (ScreenType.MORE): the member's services in four expandable sections, recharge,
 * bill payment, banking and reports. A tap on a header folds its list (AllMenuActionHandler 0-3),
 * a tap on a service opens it (4-7; banking services first check the location). A long press on a
 * header drags its section to another place, which it keeps (SettingRowBinding).
 */
public final class AllMenuActivity extends ParentActivity {
    public static final int DEFAULT_INDEX = 0;
    public AllMenuBinding binding;
    public SettingRowBinding sectionOrder;
    /**
     * Each lazy value is computed once, on the first getValue call in onCreate, and reused after
     * that.
     */
    public final Lazy items = LazyKt.lazy(new AllMenuProvider(this, 0));
    public final Lazy filteredItems = LazyKt.lazy(new AllMenuProvider(this, 1));
    public final Lazy allItems = LazyKt.lazy(new AllMenuProvider(this, 2));

    public final AllMenuBinding getBinding() {
        return binding;
    }

    /**
     * Unlike the lazy fields, each call asks MenuUtils again and returns a new list.
     */
    public final ArrayList<MenuModel> getItems() {
        return MenuUtils.getMenuItems(MenuCategory.RECHARGE, UserSession.INSTANCE.getUserRole());
    }

    public final ArrayList<MenuModel> getFilteredItems() {
        return MenuUtils.getMenuItems(MenuCategory.BILLPAY, UserSession.INSTANCE.getUserRole());
    }

    public final ArrayList<MenuModel> getAllItems() {
        return MenuUtils.getMenuItems(MenuCategory.BANKING, UserSession.INSTANCE.getUserRole());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_all_menu, null, false);
        // The binding is assembled by hand from the inflated view, in the order four titles, four
        // expand icons, four lists.
        binding = new AllMenuBinding((ScrollView) view,
                view.findViewById(R.id.tvSection1), view.findViewById(R.id.tvSection2), view.findViewById(R.id.tvSection3), view.findViewById(R.id.tvSection4),
                view.findViewById(R.id.expandIcon1), view.findViewById(R.id.expandIcon2), view.findViewById(R.id.expandIcon3), view.findViewById(R.id.expandIcon4),
                view.findViewById(R.id.recyclerView1), view.findViewById(R.id.recyclerView2), view.findViewById(R.id.recyclerView3), view.findViewById(R.id.recyclerView4));
        setContentView(binding.root);
        setToolbarTitle("All Services");
        // The last argument is the section index, for example 2 for banking, which gives item code
        // 6 and header code 2.
        showSection(binding.title1, binding.expandIcon1, binding.recyclerView1, (ArrayList) items.getValue(), 0);
        showSection(binding.title2, binding.expandIcon2, binding.recyclerView2, (ArrayList) filteredItems.getValue(), 1);
        showSection(binding.title3, binding.expandIcon3, binding.recyclerView3, (ArrayList) allItems.getValue(), 2);
        // The reports list is not held in a lazy field and is fetched once here.
        showSection(binding.title4, binding.expandIcon4, binding.recyclerView4,
                MenuUtils.getMenuItems(MenuCategory.REPORT, UserSession.INSTANCE.getUserRole()), 3);
        // The four sections come in the order the user last dragged them to.
        sectionOrder = new SettingRowBinding(this, view.findViewById(R.id.llSections), "all_menu_sections", java.util.Arrays.asList(
                new Section("RECHARGE", view.findViewById(R.id.llSection1), binding.title1),
                new Section("BILLPAY", view.findViewById(R.id.llSection2), binding.title2),
                new Section("BANKING", view.findViewById(R.id.llSection3), binding.title3),
                new Section("REPORT", view.findViewById(R.id.llSection4), binding.title4)));
    }

    private void showSection(TextView title, ImageView expandIcon, RecyclerView list, ArrayList<MenuModel> services, int section) {
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MenuAdapter(this, services, new AllMenuActionHandler(this, 4 + section), 12));
        // The title and the icon each get their own handler instance with the same code, so either
        // tap gives the same action.
        title.setOnClickListener(new ClickListener(1, new AllMenuActionHandler(this, section)));
        expandIcon.setOnClickListener(new ClickListener(1, new AllMenuActionHandler(this, section)));
    }
}
