package com.ralvilio.nppDMR.activities;

import com.ralvilio.activity.ParentActivity;

public final class NPPReportActivity extends ParentActivity {
}
