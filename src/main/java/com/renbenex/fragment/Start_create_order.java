/*
 * An activity that only shows the activity_start_create_order layout, with no state or behaviour
 * of its own.
 */
package com.renbenex.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.renbenex.R;

public class Start_create_order extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_create_order);
    }
}
