/*
 * Only inflates activity_second; the screen has no logic or state of its own beyond the inherited
 * activity behaviour.
 */
package com.elnero.c_mix1;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/** The input guide, opened by MainActivity.switcher. */
@SuppressWarnings("deprecation")
public class secondActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
	}
}
