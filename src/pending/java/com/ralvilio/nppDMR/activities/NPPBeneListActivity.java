package com.ralvilio.nppDMR.activities;

import com.ralvilio.activity.ParentActivity;

public final class NPPBeneListActivity extends ParentActivity {
}
