package com.renbenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one entry of a string array passed in the starting Intent.
 */
public class SingleItemView extends Activity {
	// Declare Variables
	TextView txtrank;
	TextView txtcountry;
	TextView txtpopulation;
	String[] rank;
	String[] country;
	String[] population;
	ImageView image;
	int position;
	int image1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_item_view);

		Intent i = getIntent();
		// Get the result of position
		position = i.getExtras().getInt("position");
		// Get the result of rank
		rank = i.getStringArrayExtra("rank");
		// Get the result of images
		image1 = i.getIntExtra("images", 0);

		// Locate the TextView and ImageView in the layout
		txtrank = (TextView) findViewById(R.id.title);
		image = (ImageView) findViewById(R.id.icon);

		// Load the results into the TextViews
		txtrank.setText(rank[position]);
	}
}
