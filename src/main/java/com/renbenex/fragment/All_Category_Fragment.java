/*
 * Inflates the fragment_all__category_ layout and returns it, with no listeners, data or state of
 * its own.
 */
package com.renbenex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbenex.R;

public class All_Category_Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_all__category_, container,false);
		// Inflate the layout for this fragment
		
		
		return rootView;
	}
}
