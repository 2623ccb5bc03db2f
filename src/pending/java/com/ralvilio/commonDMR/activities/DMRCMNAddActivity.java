package com.ralvilio.commonDMR.activities;

import com.ralvilio.activity.ParentActivity;

public final class DMRCMNAddActivity extends ParentActivity {
}
