/*
 * An ArrayAdapter of ProductDetails that shows each product as a list row and supports searching
 * by name. Each row holds the name, category, list and cost prices, a case and volume text, and a
 * cropped remote image. The constructor copies the incoming list twice: countryList holds the rows
 * getView reads, and originalList keeps the full set that CountryFilter searches. publishResults
 * swaps in the matching subset and refills the ArrayAdapter's own storage, so getView's positions
 * and getCount agree. Rows reuse inflated views through a ViewHolder kept in the view tag.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class MyCustomAdapter extends ArrayAdapter<ProductDetails> {

	/**
	 * Item currently being bound; each getView call overwrites it, so it means nothing between
	 * calls.
	 */
	ProductDetails tempValues = null;
	private LayoutInflater inflater = null;

	/**
	 * Created on the first getFilter call and reused after that, so search state lives in one
	 * CountryFilter.
	 */
	private CountryFilter filter;
	/**
	 * getView indexes this list by position, so it must match the adapter's storage item for item,
	 * in the same order. publishResults keeps that true.
	 */
	private ArrayList<ProductDetails> countryList = new ArrayList<ProductDetails>();

	/**
	 * Full item set taken at construction and never narrowed. Every search runs against it, so
	 * widening a query brings back items that an earlier, narrower query dropped.
	 */
	private ArrayList<ProductDetails> originalList;

	private Activity activity;

	Typeface Font;

	public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ProductDetails> countryList) {
		super(context, textViewResourceId, countryList);

		// A separate list is needed because the list passed in becomes the ArrayAdapter's storage,
		// and publishResults clears and refills that storage.
		this.countryList.addAll(countryList);
		originalList = new ArrayList<ProductDetails>();
		originalList.addAll(countryList);

		// Loaded once per adapter; getView applies it to each text view of a newly inflated row,
		// and recycled rows keep it.
		Font = Typeface.createFromAsset(context.getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Lazily builds the filter and then returns the same instance on every call.
	 */
	public Filter getFilter() {

		if (filter == null) {

			filter = new CountryFilter();

		}

		return filter;

	}

	/**
	 * Inflates a row only when no recycled view is offered, then binds the item at position from
	 * countryList.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.custom_list, null);

			holder = new ViewHolder();

			holder.Image = (ImageView) vi.findViewById(R.id.icon);
			holder.product_name = (TextView) vi.findViewById(R.id.product_name);
			holder.product_name.setTypeface(Font);
			holder.txtcategory_name = (TextView) vi.findViewById(R.id.txt_category_name);
			holder.txtcategory_name.setTypeface(Font);
			holder.txtlist = (TextView) vi.findViewById(R.id.txt_list);
			holder.txtlist.setTypeface(Font);
			holder.txtlist_price = (TextView) vi.findViewById(R.id.txt_list_price);
			holder.txtlist_price.setTypeface(Font);

			holder.txtwt = (TextView) vi.findViewById(R.id.txt_wt);
			holder.txtwt.setTypeface(Font);
			holder.txtwtvalue = (TextView) vi.findViewById(R.id.txt_wt_value);
			holder.txtwtvalue.setTypeface(Font);

			holder.txtcase = (TextView) vi.findViewById(R.id.txt_case);
			holder.txtcase.setTypeface(Font);
			holder.txtcasevalue = (TextView) vi.findViewById(R.id.txt_case_value);
			holder.txtcasevalue.setTypeface(Font);

			holder.txtprice = (TextView) vi.findViewById(R.id.txt_price);
			holder.txtprice.setTypeface(Font);
			holder.txtpricevalue = (TextView) vi.findViewById(R.id.txt_price_value);
			holder.txtpricevalue.setTypeface(Font);

			holder.mainLinearLayout = (RelativeLayout) vi.findViewById(R.id.rl);

			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			vi.setTag(holder);
		}

		else {
			holder = (ViewHolder) vi.getTag();
		}

		// With an empty countryList the row is returned unbound.
		if ((countryList.size() )> 0) {

			tempValues = null;
			tempValues = countryList.get(position);
			if (tempValues.getName().equals("0")) {

			}

			holder.product_name.setText(tempValues.getName());
			holder.txtcategory_name.setText(tempValues.getCname());
			// Keeps only the text before the first dot, so a list price of 149.50 shows as "
			// Rs.149"; a price with no dot shows in full.
			String[] listprice = tempValues.getListPrice().split("[.]");
			holder.txtlist_price.setText(" Rs." + listprice[0]);
			String[] price = tempValues.getCostPrice().split("[.]");
			holder.txtpricevalue.setText(" Rs." + price[0]);

			String product_case_id = tempValues.getProductCaseTypeId();

			String product_volume_id = tempValues.getProductVolumeTypeId();

			// Case-type ids 1 to 5 each append a unit to the size; for example, size 12 with id 2
			// shows "12bott.". Any other id sets nothing, so the view keeps whatever text it
			// already had.
			if (product_case_id.equals("1")) {

				holder.txtcasevalue.setText(tempValues.getSize() + "pkt.");

			}
			if (product_case_id.equals("2")) {

				holder.txtcasevalue.setText(tempValues.getSize() + "bott.");

			}

			if (product_case_id.equals("3")) {

				holder.txtcasevalue.setText(tempValues.getSize() + " jar");

			}
			if (product_case_id.equals("4")) {

				holder.txtcasevalue.setText(tempValues.getSize() + "tin");

			}
			if (product_case_id.equals("5")) {

				holder.txtcasevalue.setText(tempValues.getSize() + "can");

			}

			// Volume-type ids 1 to 4 pick gm, kg, ltr. or ml after the volume; for example, volume
			// 500 with id 4 shows "500ml".
			if (product_volume_id.equals("1")) {

				holder.txtwtvalue.setText(tempValues.getProductVolume() + "gm");

			}
			if (product_volume_id.equals("2")) {

				holder.txtwtvalue.setText(tempValues.getProductVolume() + "kg");

			}
			if (product_volume_id.equals("3")) {

				holder.txtwtvalue.setText(tempValues.getProductVolume()+"ltr.");

			}
			if (product_volume_id.equals("4")) {

				holder.txtwtvalue.setText(tempValues.getProductVolume() + "ml");

			}

			String Imagename = tempValues.getImageurl();
			String Image_coordinate = tempValues.getImageCoordinates_x1y1x2y2();
			// Requests the product image scaled to width 120 and cropped to the item's stored
			// coordinate box.
			UrlImageViewHelper.setUrlDrawable(holder.Image,
					Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=120&mode=crop&crop="
							+ Image_coordinate);
			// Both branches set the background, so a recycled row cannot carry the previous row's
			// stripe: even positions are tinted and odd ones are cleared.
			if (position % 2 == 0) {
		
				holder.mainLinearLayout.setBackgroundColor(getContext().getResources().getColor(
						R.color.abc_background_cache_hint_selector_material_light));
			} else {
				holder.mainLinearLayout.setBackgroundResource(0);
			}
			

		}

		return vi;

	}

	/**
	 * Caches the row's child views so binding does not search the view tree again.
	 */
	public class ViewHolder {

		public TextView product_name, txtcategory_name;
		public TextView txtlist, txtlist_price;
		public TextView txtpricevalue, txtprice;

		public TextView txtwt, txtwtvalue, txtcase, txtcasevalue;
		public ImageView Image;

		public RelativeLayout mainLinearLayout;

	}

	private class CountryFilter extends Filter {

		/**
		 * The whole-list branch returns originalList itself, not a copy.
		 */
		protected FilterResults performFiltering(CharSequence constraint) {

			constraint = constraint.toString().toLowerCase();

			FilterResults result = new FilterResults();

			if (constraint != null && constraint.toString().length() > 0) {

				ArrayList<ProductDetails> filteredItems = new ArrayList<ProductDetails>();

				for (int i = 0, l = originalList.size(); i < l; i++) {

					ProductDetails country = originalList.get(i);

					// Both sides are upper-cased, so matching ignores case: "oil" matches
					// "Sunflower OIL".
					if (country.getName().toString().toUpperCase()
							.contains(constraint.toString().toUpperCase()))
						filteredItems.add(country);
				}

				result.count = filteredItems.size();
				result.values = filteredItems;

			}

			else {

				synchronized (this) {

					result.values = originalList;

					result.count = originalList.size();

				}

			}

			return result;
		}

		protected void publishResults(CharSequence constraint, FilterResults results) {

			// For an empty query, countryList becomes the originalList object itself.
			countryList = (ArrayList<ProductDetails>) results.values;

			notifyDataSetChanged();

			// Let the adapter know about the updated list
			clear();

			// Refills the adapter's storage in the same order as countryList, so getCount and
			// getView's indexes line up again.
			for (int i = 0, l = countryList.size(); i < l; i++)

				add(countryList.get(i));

			// Tells attached views to drop their current state and rebuild from the refilled data.
			notifyDataSetInvalidated();

		}

	}

}
