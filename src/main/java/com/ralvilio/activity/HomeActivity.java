/*
 * Builds the home screen by inflating activity_home, passing each required view id to nb_2.a and
 * building an ActivityHomeBinding only when every result is non-null; otherwise it throws with the
 * resource name of the first view that came back null. onCreate then sets up the screen in a fixed
 * order: back handling and the DAO, a permission prompt, toolbar icons, the two menu grids, click
 * bindings and the retailer-only pager. It then attaches observers, after which it sends the
 * service-list, payment-mode and news requests. The role stored in UserSession picks the main menu
 * category, whether the pager is shown and whether the member list is fetched. A new push token is
 * requested unless the stored token and member code still match the session.
 */
package com.ralvilio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.r0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapter.MenuAdapter;

import api.ServiceType;

import app.callbacks2.ExitBackPressCallback;
import app.callbacks2.HomeClickHandler;
import callbacks.HomeCoroutine;
import callbacks.HomeResultCallback;
import app.callbacks2.HomeProvider;
import app.callbacks2.ObserverAdapter;

import clicks.ClickBinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralvilio.R;
import com.ralvilio.chartView.view.AnimatedTransactionChartView;
import com.ralvilio.preference.AppDatabase;

import app.misc.nb_2;

import data.OperatorDao;

import dialog.PermissionDialog;

import listeners.ResultListener;

import hf.i;
import kotlin.jvm.internal.Reflection;

import id.ActivityHomeBinding;
import logging.LogSink;

import java.util.ArrayList;

import app.task.MultiCallback;

import menu.MenuItem;

import app.misc.DefaultLogger;

import adapter.MultiViewAdapter;

import permission.PermissionItems;

import sf.v_2;

import app.ui.MenuAction;
import app.ui.MenuCategory;
import app.ui.MenuUtils;
import app.ui.UserRole;
import app.ui.UserSession;

import viewmodel.ApiViewModel;

import com.google.android.gms.tasks.Task;

/**
 * Every view reference comes from the binding that onCreate assigns, so code that reaches views
 * through getBinding must run after onCreate has built it.
 */
public final class HomeActivity extends ParentActivity {
   public static final int DEFAULT_MODE;
   /**
    * Set once in onCreate after all view checks pass; until then it is null and getBinding does
    * not return.
    */
   public ActivityHomeBinding activityHomeBinding;
   /**
    * Backs the main menu grid; its items come from the RECHARGE category for retailers and from
    * MEMBER for all other roles.
    */
   public MenuAdapter menuAdapter;
   /**
    * Backs the two-column fund grid, which is filled from the FUND category for every role.
    */
   public MenuAdapter fundMenuAdapter;
   /**
    * Wraps the DAO from the AppDatabase instance obtained in onCreate; it stays null until
    * onCreate runs.
    */
   public OperatorDao dataDao;
   /**
    * Resolved lazily, so the ApiViewModel is created on the first getValue() call in onCreate and
    * not during construction.
    */
   public final ViewModelLazy serviceViewModel;
   /**
    * Built directly with new rather than through a ViewModelProvider, so this field is the only
    * reference to it and a fresh instance comes with each activity object.
    */
   public final ApiViewModel paymentViewModel;

   static {
      DEFAULT_MODE = 0;
   }

   public HomeActivity() {
      HomeProvider factoryProducer = new HomeProvider(this, 0);
      // ViewModelLazy takes the store producer, then the factory producer, then the extras
      // producer, so HomeProvider selectors 1, 0 and 2 fill those roles in that order.
      this.serviceViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiViewModel.class), new HomeProvider(this, 1), factoryProducer, new HomeProvider(this, 2));
      this.paymentViewModel = new ApiViewModel();
   }

   /**
    * If onCreate has not assigned the binding yet, this calls i.j with the field name and then
    * throw null raises a NullPointerException, so no caller ever receives null.
    */
   public final ActivityHomeBinding getBinding() {
      ActivityHomeBinding binding = this.activityHomeBinding;
      if (binding == null) {
         i.j("activityHomeBinding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The inflated view is not attached to a parent (null root, attach false); it becomes the
      // content only through setContentView below.
      View view = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
      // missingId is updated before each lookup, so when a result is null the nested ifs fall
      // through to the end with the id of that view. For example, a layout without tvNews leaves
      // missingId at R.id.tvNews, and the thrown message ends with its resource name.
      int missingId = R.id.btnEarning;
      Button btnEarning = (Button) nb_2.a(view, R.id.btnEarning);
      if (btnEarning != null) {
         missingId = R.id.ivBalanceMask;
         ImageView ivBalanceMask = (ImageView) nb_2.a(view, R.id.ivBalanceMask);
         if (ivBalanceMask != null) {
            missingId = R.id.ivCommMask;
            ImageView ivCommMask = (ImageView) nb_2.a(view, R.id.ivCommMask);
            if (ivCommMask != null) {
               missingId = R.id.llCall;
               LinearLayout llCall = (LinearLayout) nb_2.a(view, R.id.llCall);
               if (llCall != null) {
                  missingId = R.id.llEarningFilter;
                  LinearLayout llEarningFilter = (LinearLayout) nb_2.a(view, R.id.llEarningFilter);
                  if (llEarningFilter != null) {
                     missingId = R.id.llReports;
                     LinearLayout llReports = (LinearLayout) nb_2.a(view, R.id.llReports);
                     if (llReports != null) {
                        missingId = R.id.llWhatsapp;
                        LinearLayout llWhatsapp = (LinearLayout) nb_2.a(view, R.id.llWhatsapp);
                        if (llWhatsapp != null) {
                           // The root is cast without a lookup or null check because it is the
                           // inflated view itself; a layout whose root is not a NestedScrollView
                           // would fail here with ClassCastException.
                           NestedScrollView rootView = (NestedScrollView) view;
                           missingId = R.id.rvFundMenus;
                           RecyclerView rvFundMenus = (RecyclerView) nb_2.a(view, R.id.rvFundMenus);
                           if (rvFundMenus != null) {
                              missingId = R.id.rvMenus;
                              RecyclerView rvMenus = (RecyclerView) nb_2.a(view, R.id.rvMenus);
                              if (rvMenus != null) {
                                 missingId = R.id.transactionChart;
                                 AnimatedTransactionChartView transactionChart = (AnimatedTransactionChartView) nb_2.a(view, R.id.transactionChart);
                                 if (transactionChart != null) {
                                    missingId = R.id.tvBalance;
                                    TextView tvBalance = (TextView) nb_2.a(view, R.id.tvBalance);
                                    if (tvBalance != null) {
                                       missingId = R.id.tvCommission;
                                       TextView tvCommission = (TextView) nb_2.a(view, R.id.tvCommission);
                                       if (tvCommission != null) {
                                          missingId = R.id.tvNews;
                                          TextView tvNews = (TextView) nb_2.a(view, R.id.tvNews);
                                          if (tvNews != null) {
                                             missingId = R.id.tvOutstanding;
                                             TextView tvOutstanding = (TextView) nb_2.a(view, R.id.tvOutstanding);
                                             if (tvOutstanding != null) {
                                                missingId = R.id.viewPager;
                                                ViewPager2 viewPager = (ViewPager2) nb_2.a(view, R.id.viewPager);
                                                if (viewPager != null) {
                                                   // Arguments must stay in the order the
                                                   // ActivityHomeBinding constructor expects, with the
                                                   // root first and the view pager last.
                                                   this.activityHomeBinding = new ActivityHomeBinding(rootView, btnEarning, ivBalanceMask, ivCommMask, llCall, llEarningFilter, llReports, llWhatsapp, rvFundMenus, rvMenus, transactionChart, tvBalance, tvCommission, tvNews, tvOutstanding, viewPager);
                                                   // The content view is taken from the binding's root
                                                   // and not from the local view, so the screen always
                                                   // shows the tree that the binding refers to.
                                                   this.setContentView((NestedScrollView) this.getBinding().root);
                                                   ExitBackPressCallback backCallback = new ExitBackPressCallback(true, this, this);
                                                   // Registering with this activity as the
                                                   // LifecycleOwner ties the callback to the activity
                                                   // lifecycle, and passing true as the first argument
                                                   // creates it already enabled.
                                                   this.getOnBackPressedDispatcher().addCallback(this, backCallback);
                                                   AppDatabase database = AppDatabase.migrationHelper.getInstance(this);
                                                   this.dataDao = new OperatorDao(database.getDao());
                                                   MenuItem permissionItem = PermissionItems.ITEM;
                                                   i.e(permissionItem, "item");
                                                   String permission = permissionItem.permission;
                                                   i.e(permission, "permission");
                                                   // Any result other than 0 (PERMISSION_GRANTED) means
                                                   // the permission is missing, and the dialog is then
                                                   // shown with that single item; if it is already
                                                   // granted, no dialog appears.
                                                   if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                                                      ArrayList list = new ArrayList<>();
                                                      list.add(permissionItem);
                                                      PermissionDialog permissionDialog = new PermissionDialog();
                                                      // The one-element list is copied into a Kotlin List
                                                      // before being assigned to the dialog, and it is
                                                      // then handed to d0 with q() and the tag
                                                      // "PermissionDialog".
                                                      permissionDialog.items = kotlin.collections.CollectionsKt.toList(list);
                                                      permissionDialog.d0(this.q(), "PermissionDialog");
                                                   }

                                                   // The toolbar views are inherited fields; each null
                                                   // check calls i.j with the field name and throws, so
                                                   // onCreate stops if the parent has not set them up.
                                                   ImageView backView = this.ivBack;
                                                   if (backView == null) {
                                                      i.j("ivBack");
                                                      throw null;
                                                   }

                                                   // Visibility constants: 8 is View.GONE and 0 is
                                                   // View.VISIBLE, so the back icon and balance area
                                                   // are hidden while the drawer and refresh icons are
                                                   // shown.
                                                   backView.setVisibility(8);
                                                   ImageView drawerView = this.ivDrawer;
                                                   if (drawerView == null) {
                                                      i.j("ivDrawer");
                                                      throw null;
                                                   }

                                                   drawerView.setVisibility(0);
                                                   ImageView refreshView = this.ivRefresh;
                                                   if (refreshView == null) {
                                                      i.j("ivRefresh");
                                                      throw null;
                                                   }

                                                   refreshView.setVisibility(0);
                                                   View balanceView = this.llBalance;
                                                   if (balanceView == null) {
                                                      i.j("llBalance");
                                                      throw null;
                                                   }

                                                   balanceView.setVisibility(8);
                                                   // A marquee-ellipsized TextView scrolls only while
                                                   // it is selected, and the single-line setting keeps
                                                   // the firm name on one line.
                                                   this.getFirmTextView().setSelected(true);
                                                   this.getFirmTextView().setSingleLine(true);
                                                   TextView firmTextView = this.getFirmTextView();
                                                   UserSession session = UserSession.instance;
                                                   // String.concat throws NullPointerException if
                                                   // getFirmName2 returns null, so the session must
                                                   // hold a firm name before this screen opens.
                                                   firmTextView.setText("Hey, ".concat(session.getFirmName2()));
                                                   MenuUtils menuUtils = MenuUtils.INSTANCE;
                                                   UserRole retailer = UserRole.RETAILER;
                                                   // The role check picks the category: a RETAILER gets
                                                   // RECHARGE items, and every other role gets MEMBER
                                                   // items, both filtered by the same role.
                                                   this.menuAdapter = new MenuAdapter(this, MenuUtils.getMenuItems(menuUtils, retailer == session.getUserRole2() ? MenuCategory.RECHARGE : MenuCategory.MEMBER, session.getUserRole2(), 4), new HomeClickHandler(this, 0), 12);
                                                   RecyclerView menuList = (RecyclerView) this.getBinding().rvMenus;
                                                   menuList.setHasFixedSize(false);
                                                   // The main menu is a three-column grid, while the
                                                   // fund menu below uses two columns.
                                                   menuList.setLayoutManager(new GridLayoutManager(this, 3));
                                                   MenuAdapter mainAdapter = this.menuAdapter;
                                                   // Guards the field just assigned; the check only
                                                   // matters if the assignment above is removed or
                                                   // moved.
                                                   if (mainAdapter == null) {
                                                      i.j("menuAdapter");
                                                      throw null;
                                                   }

                                                   menuList.setAdapter(mainAdapter);
                                                   MenuUtils.runLayoutAnimation(menuList);
                                                   // Fund items use the FUND category for every role
                                                   // and are clicked through HomeClickHandler selector
                                                   // 1, separate from the main grid's selector 0.
                                                   this.fundMenuAdapter = new MenuAdapter(this, MenuUtils.getMenuItems(menuUtils, MenuCategory.FUND, session.getUserRole2(), 12), new HomeClickHandler(this, 1), 12);
                                                   RecyclerView fundMenuList = (RecyclerView) this.getBinding().rvFundMenus;
                                                   fundMenuList.setHasFixedSize(false);
                                                   fundMenuList.setLayoutManager(new GridLayoutManager(this, 2));
                                                   MenuAdapter fundAdapter = this.fundMenuAdapter;
                                                   if (fundAdapter == null) {
                                                      i.j("fundMenuAdapter");
                                                      throw null;
                                                   }

                                                   fundMenuList.setAdapter(fundAdapter);
                                                   MenuUtils.runLayoutAnimation(fundMenuList);
                                                   // Passes HomeCoroutine selector 0 to v_2.q once both
                                                   // grids have their adapters; a second HomeCoroutine
                                                   // with selector 1 follows after the click bindings.
                                                   v_2.q(r0_2.e(this), null, new HomeCoroutine(this, null, 0), 3);
                                                   // biometricState is an inherited field and is
                                                   // replaced here with a callback bound to this
                                                   // activity.
                                                   this.biometricState = new HomeResultCallback(this);
                                                   // Each clickable view gets its own HomeClickHandler
                                                   // selector from 4 to 11; selectors 0 to 3 are used
                                                   // by the menus and the two observers, so each number
                                                   // appears once in this file.
                                                   ClickBinder.bind((ImageView) this.getBinding().ivBalanceMask, new HomeClickHandler(this, 4));
                                                   ClickBinder.bind((TextView) this.getBinding().tvNews, new HomeClickHandler(this, 5));
                                                   ClickBinder.bind((ImageView) this.getBinding().ivCommMask, new HomeClickHandler(this, 6));
                                                   ClickBinder.bind((LinearLayout) this.getBinding().llEarningFilter, new HomeClickHandler(this, 7));
                                                   ClickBinder.bind((Button) this.getBinding().btnEarning, new HomeClickHandler(this, 8));
                                                   ClickBinder.bind((LinearLayout) this.getBinding().llReports, new HomeClickHandler(this, 9));
                                                   ClickBinder.bind((LinearLayout) this.getBinding().llWhatsapp, new HomeClickHandler(this, 10));
                                                   ClickBinder.bind((LinearLayout) this.getBinding().llCall, new HomeClickHandler(this, 11));
                                                   v_2.q(r0_2.e(this), null, new HomeCoroutine(this, null, 1), 3);
                                                   // The view pager is given an adapter and made
                                                   // visible only for retailers; for all other roles it
                                                   // stays without an adapter and is hidden.
                                                   if (session.getUserRole2() == retailer) {
                                                      MultiViewAdapter pagerAdapter = new MultiViewAdapter(this);
                                                      ((ViewPager2) this.getBinding().viewPager).setAdapter(pagerAdapter);
                                                      ((ViewPager2) this.getBinding().viewPager).setVisibility(0);
                                                   } else {
                                                      ((ViewPager2) this.getBinding().viewPager).setVisibility(8);
                                                   }

                                                   // Observers are attached with this activity as owner
                                                   // before the requests below are sent, so responses
                                                   // to those calls go to handler selectors 2 and 3.
                                                   c0_2 serviceData = ((ApiViewModel) this.serviceViewModel.getValue()).liveData;
                                                   HomeClickHandler serviceHandler = new HomeClickHandler(this, 2);
                                                   serviceData.d(this, new ObserverAdapter(serviceHandler, 0));
                                                   c0_2 paymentData = this.paymentViewModel.liveData;
                                                   HomeClickHandler paymentHandler = new HomeClickHandler(this, 3);
                                                   paymentData.d(this, new ObserverAdapter(paymentHandler, 0));
                                                   // getValue() on the lazy holder creates the service
                                                   // view model here if the observer step above did not
                                                   // already do so; both calls return the same
                                                   // instance.
                                                   ApiViewModel serviceModel = (ApiViewModel) this.serviceViewModel.getValue();
                                                   ServiceType serviceType = ServiceType.SERVICE;
                                                   // Both requests pass the same ServiceType.SERVICE,
                                                   // false and 48; only the target view model, request
                                                   // string and label differ.
                                                   ApiViewModel.callApi(serviceModel, this, "<REQTYPE>GSL</REQTYPE>", "GetServiceList", serviceType, false, 48);
                                                   ApiViewModel.callApi(this.paymentViewModel, this, "<REQTYPE>GPM</REQTYPE>", "GetPaymentMode", serviceType, false, 48);
                                                   // DefaultLogger.logSink must have been initialised
                                                   // earlier; each of the three reads below repeats the
                                                   // check and throws IllegalStateException when it is
                                                   // null.
                                                   LogSink tokenSink = DefaultLogger.logSink;
                                                   if (tokenSink == null) {
                                                      throw new IllegalStateException("Call init() first");
                                                   }

                                                   // A missing key yields the default, and a null
                                                   // result is treated as empty in the check below.
                                                   String storedToken = ((i2.b_2) tokenSink.preferences).getString("key_token", "");
                                                   // Requests a new push token unless the stored token and member code are still current
                                                   tokenCheck: {
                                                      // The request is skipped only when all three
                                                      // conditions hold: a stored token exists, it equals
                                                      // the session's deviceId value, and the stored
                                                      // member code equals the session's. For example,
                                                      // with stored token T, session token T, stored code
                                                      // M and session code M, control breaks out; if
                                                      // either code differs, a new token is requested.
                                                      if ((storedToken == null ? "" : storedToken).length() != 0) {
                                                         String sessionToken = (String) UserSession.deviceId.getValue(session, UserSession.properties[50]);
                                                         LogSink compareSink = DefaultLogger.logSink;
                                                         if (compareSink == null) {
                                                            throw new IllegalStateException("Call init() first");
                                                         }

                                                         // The stored token is read again here rather than
                                                         // reusing storedToken; both reads use the same key
                                                         // and default.
                                                         String savedToken = ((i2.b_2) compareSink.preferences).getString("key_token", "");
                                                         if (sessionToken.equals(savedToken == null ? "" : savedToken)) {
                                                            LogSink memberSink = DefaultLogger.logSink;
                                                            if (memberSink == null) {
                                                               throw new IllegalStateException("Call init() first");
                                                            }

                                                            String savedMemberCode = ((i2.b_2) memberSink.preferences).getString("key_mcode", "");
                                                            if ((savedMemberCode == null ? "" : savedMemberCode).equals(session.getMemberCode2())) {
                                                               break tokenCheck;
                                                            }
                                                         }
                                                      }

                                                      // Reached when the stored token is empty, differs
                                                      // from the session value, or belongs to a different
                                                      // member code.
                                                      FirebaseMessaging messaging = FirebaseMessaging.getInstance();

                                                      Task tokenTask = messaging.getToken();
                                                      // Completion and failure listeners are added
                                                      // separately, so a failed task reaches MultiCallback
                                                      // and also ResultListener.
                                                      tokenTask.addOnCompleteListener(new MultiCallback(1, this));
                                                      tokenTask.addOnFailureListener(new ResultListener(22));
                                                   }

                                                   // NEWS is recorded as the current request type
                                                   // immediately before the news request is sent
                                                   // through the inherited mainApiClient.
                                                   this.currentRequestType = MenuAction.NEWS;
                                                   ApiViewModel.callApi(this.mainApiClient, this, "<REQTYPE>GNL</REQTYPE>", "GetNewsList", serviceType, false, 48);
                                                   // Retailers skip the member list, which matches
                                                   // their use of the RECHARGE menu and the pager
                                                   // above; every other role fetches it with false.
                                                   if (session.getUserRole2() != retailer) {
                                                      this.fetchMemberList(false);
                                                   }

                                                   return;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; missingId still holds that view's id, which is
      // turned into its resource name for the exception message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
