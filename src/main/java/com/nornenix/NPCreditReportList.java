/*
 * Shows the list held in c_2.o through CreditCardAdapter in a vertical RecyclerView. Back returns
 * to NP_IPCreditcardReport.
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

import app.callback2.CreditCardAdapter;

public final class NPCreditReportList extends MainActivity {
   public NPCreditReportList() {
      // The created map is not kept
      new LinkedHashMap();
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      // The inherited back handling runs first, then NP_IPCreditcardReport opens with the slide
      // animation.
      this.startActivity(new Intent(this, NP_IPCreditcardReport.class));
      this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_ipcreditrptlist_layout);
      // Color.parseColor throws IllegalArgumentException for an unparseable colour string, which
      // would stop onCreate.
      int color = Color.parseColor(c_2.l);
      ColorDrawable colorDrawable = new ColorDrawable(color);
      ActionBar actionBar = getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setBackgroundDrawable(colorDrawable);
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.list_creditReport);
      ArrayList rpt = c_2.o;
      // Throws a NullPointerException if c_2.o is null, so the adapter is never given a null list.
      Intrinsics.checkNotNullExpressionValue(rpt, "getNpcreditcardlist()");
      CreditCardAdapter adapter = new CreditCardAdapter(this, rpt);
      // LinearLayoutManager defaults to vertical orientation, and DefaultItemAnimator animates row
      // changes.
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this)));
      recyclerView.setItemAnimator((RecyclerView.ItemAnimator)(new DefaultItemAnimator()));
      recyclerView.setAdapter(adapter);
   }
}
