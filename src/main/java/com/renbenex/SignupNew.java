/*
 * Loads every stored product from the local product data source once when the screen is created
 * and shows their names in a list backed by a custom ArrayAdapter. Typing in the text box passes
 * the lowercased text to the adapter's filter, which searches a full copy of the products taken at
 * construction and then replaces the items the list shows. Clicking a row shows a toast with that
 * row's product name.
 */
package com.renbenex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.database.Product_List_Data;
import com.renbenex.models.ProductDetails;

import java.util.ArrayList;
import java.util.Locale;

public class SignupNew extends Activity {
	/**
	 * Built in displayListView before the text watcher is attached, because the watcher reaches
	 * this adapter's filter on every keystroke.
	 */
	MyCustomAdapter dataAdapter = null;

	EditText myFilter;

	/**
	 * Replaced by the data source's list on creation and handed to ArrayAdapter as its backing
	 * list, so the adapter's clear() and add() calls during filtering change this list too.
	 */
	ArrayList<ProductDetails> arrayListCategoryModal = new ArrayList<ProductDetails>();
	ArrayList<ProductDetails> listDataHeader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);

		// Generate list View from ArrayList
		displayListView();
	}

	private void displayListView() {
		ArrayList<ProductDetails> _listDataChild = new ArrayList<ProductDetails>();
		ProductDetails category = new ProductDetails();

		final ListView listView = (ListView) findViewById(R.id.listView1);
		listDataHeader = new ArrayList<ProductDetails>();

		Product_List_Data categoryDataSource = new Product_List_Data(
				getApplicationContext());
		// The source is opened only for this single read and closed right after it.
		categoryDataSource.open();
		arrayListCategoryModal = categoryDataSource.getAllProductModals();
		categoryDataSource.close();

		// create an adapter from the stored products
		dataAdapter = new MyCustomAdapter(SignupNew.this, R.layout.custom_list,
				arrayListCategoryModal);

		listView.setTextFilterEnabled(true);
		listView.setAdapter(dataAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// When clicked, show a toast with the product name
				ProductDetails country = (ProductDetails) parent
						.getItemAtPosition(position);
				Toast.makeText(getApplicationContext(), country.getName(),
						Toast.LENGTH_SHORT).show();
			}
		});

		myFilter = (EditText) findViewById(R.id.myTextBox);

		myFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The filter lowercases the text again, so case is ignored whichever way it
				// arrives.
				String text = myFilter.getText().toString()
						.toLowerCase(Locale.getDefault());
				dataAdapter.getFilter().filter(text);
			}
		});
	}

	/**
	 * Holds two lists: originalList, the full snapshot every filter pass searches, and
	 * countryList, the subset getView currently draws.
	 */
	private class MyCustomAdapter extends ArrayAdapter<ProductDetails> {

		private ArrayList<ProductDetails> countryList = new ArrayList<ProductDetails>();
		private ArrayList<ProductDetails> originalList;

		private ProductFilter filter;

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<ProductDetails> countryList) {
			super(context, textViewResourceId, countryList);
			// Copied rather than shared, so the adapter's clear() while filtering cannot empty
			// these lists.
			this.countryList.addAll(countryList);

			originalList = new ArrayList<ProductDetails>();
			originalList.addAll(countryList);
		}

		@Override
		public Filter getFilter() {
			// Created on first use and reused for every later filter call.
			if (filter == null) {
				filter = new ProductFilter();
			}
			return filter;
		}

		private class ProductFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				constraint = constraint.toString().toLowerCase();
				FilterResults result = new FilterResults();
				// Empty text restores the whole list; for example "ap" keeps "Apple" and "Grape"
				// while "" keeps everything.
				if (constraint != null && constraint.toString().length() > 0) {
					ArrayList<ProductDetails> filteredItems = new ArrayList<ProductDetails>();

					for (int i = 0, l = originalList.size(); i < l; i++) {
						ProductDetails country = originalList.get(i);
						// Matches a case-insensitive substring of the product's name.
						if (country.getName().toLowerCase()
								.contains(constraint))
							filteredItems.add(country);
					}
					result.count = filteredItems.size();
					result.values = filteredItems;
				} else {
					synchronized (this) {
						result.values = originalList;
						result.count = originalList.size();
					}
				}
				return result;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// With empty text this is originalList itself, not a copy.
				countryList = (ArrayList<ProductDetails>) results.values;
				notifyDataSetChanged();
				// Clearing and re-adding keeps the adapter's own items, which the click handler
				// reads through getItemAtPosition, in the same order as countryList.
				clear();
				for (int i = 0, l = countryList.size(); i < l; i++)
					add(countryList.get(i));
				notifyDataSetInvalidated();
			}
		}

		private class ViewHolder {
			ImageView image;
			TextView code, name;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder;

			// A fresh row is inflated only when no recycled view is given; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.custom_list, null);

				holder = new ViewHolder();

				holder.code = (TextView) convertView.findViewById(R.id.title);
				holder.image = (ImageView) convertView.findViewById(R.id.icon);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The position indexes countryList, which publishResults keeps aligned with the
			// adapter's items.
			ProductDetails country = countryList.get(position);
			holder.code.setText(country.getName());

			return convertView;
		}
	}
}
