/*
 * Shows the list held in c_2.p in a vertical RecyclerView through BeneListAdapter, in mode "matm"
 * or "aeps" depending on the page_type extra. Back returns to NPAEPSReport.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.ralvilio.R;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import qf.q_2;

import reports.BeneListAdapter;

public final class NPAepsrptlist extends MainActivity {
   public NPAepsrptlist() {
      // The created map is not kept
      new LinkedHashMap();
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      // The inherited back handling runs first, then NPAEPSReport opens with the slide animation.
      this.startActivity(new Intent(this, NPAEPSReport.class));
      this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_npwalletrptlist);
      // Color.parseColor throws IllegalArgumentException for an unparseable colour string, which
      // would stop onCreate.
      int color = Color.parseColor(c_2.l);
      ColorDrawable colorDrawable = new ColorDrawable(color);
      ActionBar actionBar = getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setBackgroundDrawable(colorDrawable);
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.list_walletReport);
      BeneListAdapter adapter;
      // Mode "matm" is chosen when q_2.g passes for the page_type extra and "aeps" otherwise; both
      // branches pass the same c_2.p list.
      if (q_2.g(this.getIntent().getStringExtra("page_type"), "matm", false)) {
         ArrayList rpt = c_2.p;
         // Throws a NullPointerException here if the list is null, before any adapter is built.
         Intrinsics.checkNotNullExpressionValue(rpt, "getaepsrnrpt()");
         adapter = new BeneListAdapter(rpt, this, "matm");
      } else {
         ArrayList rpt = c_2.p;
         Intrinsics.checkNotNullExpressionValue(rpt, "getaepsrnrpt()");
         adapter = new BeneListAdapter(rpt, this, "aeps");
      }
      // LinearLayoutManager defaults to vertical orientation, so rows stack top to bottom.
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this)));
      recyclerView.setItemAnimator((RecyclerView.ItemAnimator)(new DefaultItemAnimator()));
      recyclerView.setAdapter(adapter);
   }

}
