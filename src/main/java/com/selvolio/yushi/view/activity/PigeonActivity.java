/*
 * Opens a screen that only sets the activity_pigeon layout, with no views bound and no data
 * loaded.
 */
package com.selvolio.yushi.view.activity;

import android.os.Bundle;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;

public class PigeonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pigeon);

    }
}
