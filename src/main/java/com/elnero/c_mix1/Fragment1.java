/*
 * Builds an OK/Cancel AlertDialog around a message carried in the fragment's arguments. A button
 * press casts the hosting activity to MainActivity and hands the choice to it. Create it through
 * newInstance, because onCreateDialog reads the "message" key that only newInstance stores.
 */
package com.elnero.c_mix1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/** The message dialog of MainActivity; its buttons call back doPositiveClick and doNegativeClick. */
public class Fragment1 extends DialogFragment {

	/**
	 * The message goes into the arguments bundle rather than a field, so it is still there when
	 * the framework recreates the fragment through its no-argument constructor.
	 */
	public static Fragment1 newInstance(String message) {
		Fragment1 fragment = new Fragment1();
		Bundle args = new Bundle();
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments() is null unless newInstance set it, and then this line throws.
		String message = getArguments().getString("message");
		return new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					// The cast needs MainActivity as host; any other activity throws
					// ClassCastException on the click.
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						((MainActivity) getActivity()).doPositiveClick();
					}})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						((MainActivity) getActivity()).doNegativeClick();
					}})
				.create();
	}
}
