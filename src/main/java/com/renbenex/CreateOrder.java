/*
 * Lets the user browse products loaded from a local product database, search them by name prefix,
 * pick one, choose a quantity and add it to a cart stored through Order_List_Data. Tapping a row
 * fills a detail panel (rl and ln) and stores the selection in the fields cost, Productid,
 * productname and Imagename, which the add-to-cart handler reads, so a row must be picked before
 * adding. Each add saves a PastOrderList row, then showData recomputes the cart's item and price
 * totals from all saved rows. onResume also calls showData, so the totals refresh when returning
 * from FinalCart_Order. Prices are kept as whole numbers by dropping everything after the decimal
 * point.
 */
package com.renbenex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.adapter.ProductAdapterNew;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_List_Data;
import com.renbenex.models.PastOrderList;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.Locale;

public class CreateOrder extends ActionBarActivity implements OnItemClickListener,OnClickListener {

	// Declarations
	SharedPreferences spf;
	EditText myTextBox;
	Typeface Font;
	/**
	 * Rows last read back from the order database by showData.
	 */
	ArrayList<PastOrderList> arrayListModal = new ArrayList<PastOrderList>();
	/**
	 * Products handed to the adapter's super constructor; the adapter's clear and add calls
	 * rewrite this list while filtering.
	 */
	ArrayList<ProductDetails> arrayListCategoryModal = new ArrayList<ProductDetails>();
	/**
	 * Items added during this visit to the screen; it only grows, and the shown totals come from
	 * the database instead.
	 */
	ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
	ImageView img;
	Button addtocart;
	ImageView inc, dec;
	ListView listView;
	public static final String COST_PRICE = "cost";
	/**
	 * Selection state written by onItemClick and read by the add-to-cart handler.
	 */
	String Imagename, Productid, productname, productdesc, cost;
	RelativeLayout rl;
	LinearLayout ln, linear,cartlayout;
	TextView txtProductname, costPrice, list_price, txtproductcost, cart, totalprice, item, listprice, itemvalue, totalpricevalue;
	String fcost, ftem;
	ArrayList<ProductDetails> listDataHeader;
	ProductAdapterNew adapter;
	private Order_List_Data datasource;
	ImageView close, btn_ok, delete;
	EditText textno;
	/**
	 * Scratch values shared by the click handlers; total_price holds the last computed line total
	 * (quantity times unit price).
	 */
	int rowIndex, currentQty, newQty, number, total_price, num, val;
	MyCustomAdapter dataAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the screen opens, so the search box does not raise it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.order);
		Font = Typeface.createFromAsset(getAssets(),
				"fonts/Mark Simonson - Proxima Nova Regular.otf");
		spf = getSharedPreferences("app_preferences", MODE_PRIVATE);
		datasource = new Order_List_Data(this);
		// Opened here because onResume's showData and the add handler both query it.
		datasource.open();
		cartlayout= (LinearLayout) findViewById(R.id.ln);
		cart = (TextView) findViewById(R.id.cart);
		cart.setTypeface(Font);
		list_price = (TextView) findViewById(R.id.list_price);
		list_price.setTypeface(Font);
		listView = (ListView) findViewById(R.id.listView1);

		costPrice = (TextView) findViewById(R.id.costPrice);
		costPrice.setTypeface(Font);

		totalprice = (TextView) findViewById(R.id.totalprice);
		totalprice.setTypeface(Font);

		totalpricevalue = (TextView) findViewById(R.id.total);
		totalpricevalue.setTypeface(Font);

		item = (TextView) findViewById(R.id.item);
		item.setTypeface(Font);

		itemvalue = (TextView) findViewById(R.id.item1);
		itemvalue.setTypeface(Font);

		listprice = (TextView) findViewById(R.id.listprice);
		listprice.setTypeface(Font);

		txtProductname = (TextView) findViewById(R.id.txtProductname);
		txtProductname.setTypeface(Font);

		txtproductcost = (TextView) findViewById(R.id.txtproductcost);
		txtproductcost.setTypeface(Font);

		rl = (RelativeLayout) findViewById(R.id.relative2);
		ln = (LinearLayout) findViewById(R.id.linear);
		textno = (EditText) findViewById(R.id.textno);
		img = (ImageView) findViewById(R.id.icon);
		addtocart = (Button) findViewById(R.id.addtocart);
		addtocart.setTypeface(Font);

		inc = (ImageView) findViewById(R.id.increment);
		dec = (ImageView) findViewById(R.id.decrement);
		inc.setOnClickListener(this);
		dec.setOnClickListener(this);

		close = (ImageView) findViewById(R.id.close);
		myTextBox = (EditText) findViewById(R.id.myTextBox);

		myTextBox.setTypeface(Font);

		// Found by the same id as cartlayout, so both fields refer to one view: adding an item
		// makes it visible and tapping it opens the cart.
		linear = (LinearLayout) findViewById(R.id.ln);
		btn_ok = (ImageView) findViewById(R.id.btn_ok);
		delete = (ImageView) findViewById(R.id.delete);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The search box's token is the window's, and unlike getCurrentFocus it is never
				// null, so this works while no view has focus.
				inputManager.hideSoftInputFromWindow(myTextBox
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

			}
		});
		// Closes the detail panel without adding anything.
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rl.setVisibility(View.GONE);
				ln.setVisibility(View.GONE);

			}
		});

		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires the TextWatcher, which resets the filter to the full
				// product list.
				myTextBox.getText().clear();
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(myTextBox
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

			}
		});
		cartlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// When the user returns from the cart screen, onResume runs showData and the
				// totals reflect any changes there.
				Intent i=new Intent(CreateOrder.this,FinalCart_Order.class);
				startActivity(i);

			}
		});
		addtocart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// "[.]" is a regex class matching a literal dot; a bare "." matches every
				// character, and split would then return an empty array. For "120.50", ar[0] is
				// "120"; for "75" it is "75".
				String ar[] = cost.split("[.]");
				Log.d("", ".................log......." + textno.getText().toString());
				// An empty box and a quantity of 0 both only show a toast and add nothing.
				if (textno.getText().toString().length() != 0) {
					Log.d("", ".............value.............");
					int number = Integer.parseInt(textno.getText().toString());
					if (number == 0) {
						Toast.makeText(getApplication(), "Please fill any value ",Toast.LENGTH_SHORT).show();
					} else {
						Log.d("", "number"+number);
						// Quantity 3 with sell price "120.50" gives 3 * 120 = 360.
						total_price = number * Integer.parseInt(ar[0]);
						costPrice.setText("" + total_price);
						linear.setVisibility(View.VISIBLE);
						// The labels hold integers because onResume's showData writes them before
						// any tap; the new line total and quantity are added to them.
						num = Integer.parseInt(totalpricevalue.getText().toString());
						val = Integer.parseInt(itemvalue.getText().toString());
						num = num + total_price;
						val = val + number;
						totalpricevalue.setText("" + num);
						itemvalue.setText("" + val);	
						// Resets the quantity for the next pick and closes the detail panel.
						textno.setText("1");
						rl.setVisibility(View.GONE);
						ln.setVisibility(View.GONE);
						// The saved row holds the quantity, the line total, the running totals
						// after this add, and the integer part of the unit price.
						PastOrderList modal = new PastOrderList();
						int item_price1 = Integer.parseInt(costPrice.getText().toString());
						int f_price = Integer.parseInt(totalpricevalue.getText().toString());
						int f_item = Integer.parseInt(itemvalue.getText().toString());
						String item = Integer.toString(number);
						String item_price = Integer.toString(item_price1);
						String f_price1 = Integer.toString(f_price);
						String f_item1 = Integer.toString(f_item);
						modal.setPname(productname);
						modal.setPimage(Imagename);    
						modal.setPitem(item);
						modal.setCostPrice(item_price);
						modal.setFinalprice(f_price1);
						modal.setFinalitem(f_item1);
						modal.setProductid(Productid);
						modal.setCost_price(ar[0]);
						arrayList.add(modal);
						Log.v("", "" + arrayList.size());
						Log.v("", "" + modal.getPimage());
						Log.e("LIST SIZE", "-----"+arrayList.size());
						// After saving, showData rereads every row and overwrites the totals just
						// written above with the database sums.
						datasource.createproductModal(modal);
						Toast.makeText(getApplication(), "Product Added Successfully", Toast.LENGTH_SHORT).show();
						showData();
					}

				} else {
					Toast.makeText(getApplication(), "Please fill any value ",Toast.LENGTH_SHORT).show();
					Log.d("", ".............null.............");
				}
			
			}
		});
		// Each edit closes the detail panel and filters the list by the lowercased text; results
		// arrive asynchronously through the adapter's filter.
		myTextBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				Log.d("", "*** Search value changed: " + s.toString());
				rl.setVisibility(View.GONE);
				ln.setVisibility(View.GONE);

				String text = myTextBox.getText().toString().toLowerCase(
						Locale.getDefault()); 
				dataAdapter.getFilter().filter(text);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				}
		});
		listDataHeader = new ArrayList<ProductDetails>();
		Product_List_Data categoryDataSource = new Product_List_Data(
				getApplicationContext());		
		categoryDataSource.open();
		// The adapter copies these products into its own display and unfiltered lists.
		arrayListCategoryModal = categoryDataSource.getAllProductModals();
		dataAdapter = new MyCustomAdapter(this, R.layout.custom_list,
				arrayListCategoryModal);
		listView.setAdapter(dataAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The item comes from the adapter, which holds the filtered rows, so position refers to
		// what is on screen.
		ProductDetails selected = (ProductDetails) adapterView
				.getItemAtPosition(position);

		textno.setText("1");
		rl.setVisibility(View.VISIBLE);
		ln.setVisibility(View.VISIBLE);

		productname = selected.getName();
		txtProductname.setText(productname);

		productdesc = selected.getDescription();
		list_price.setText(selected.getListPrice());

		txtproductcost.setText(productdesc);
		// The sell price is kept whole in cost for later math; costPrice shows its integer part as
		// the line total for quantity 1.
		cost = selected.getSellPrice();
		Productid = selected.getPid();
		String ar[] = cost.split("[.]");
		Log.e("", "Productid" + Productid);
		Log.e("", "result" + ar[0]);
		costPrice.setText(ar[0]);
		Imagename = selected.getImageurl();
		// Loads the image asynchronously from Constants.PRODUCT_IMAGES_LINK plus the image name,
		// with width, height and crop query parameters.
		UrlImageViewHelper.setUrlDrawable(
				img,
				Constants.PRODUCT_IMAGES_LINK
						+ Imagename
						+ "?width=120&height=120&mode=crop");
		Log.e("", "name" + selected.getName());

		
	}
	/**
	 * A click on the view with id decrement raises the quantity by one up to 1000; a click on the
	 * view with id increment lowers it by one but not below 1. Both recompute the line total.
	 */
	@Override
	public void onClick(View v) {
		if (R.id.decrement == v.getId()) {
			if (textno.getText().toString().length() != 0) {
				currentQty = Integer.parseInt(textno.getText().toString());
				newQty = currentQty + 1;
				// At 1000 nothing changes: newQty would be 1001 and the branch is skipped.
				if (newQty <= 1000) {
					String s1 = String.valueOf(newQty);
					textno.setText(s1);					
					String ar[] = cost.split("[.]");
					number = Integer.parseInt(textno.getText().toString());
					Log.d("", "number"+number);
					total_price = number * Integer.parseInt(ar[0]);
					costPrice.setText("" + total_price);
				}
			} else {
				Toast.makeText(getApplication(), "Please fill any value ",Toast.LENGTH_SHORT).show();
				Log.d("", ".............null.............");
			}

		} else if (R.id.increment == v.getId()) {
			if (textno.getText().toString().length() != 0) {
				currentQty = Integer.parseInt(textno.getText().toString());
				// At quantity 1 nothing changes; only 2 or more is lowered.
				if (currentQty >= 2) {
					newQty = currentQty - 1;
					String s1 = String.valueOf(newQty);
					textno.setText(s1);
					String ar[] = cost.split("[.]");
					number = Integer.parseInt(textno.getText().toString());
					Log.d("", "number"+number);
					total_price = number * Integer.parseInt(ar[0]);
					costPrice.setText("" + total_price);
				}
			} else {
				Toast.makeText(getApplication(), "Please fill any value ",Toast.LENGTH_SHORT).show();
				Log.d("", ".............null.............");
			}
		}

	}
	
	

	
	

	/**
	 * countryList is what getView shows; originalList is the unfiltered set that each filter pass
	 * starts from.
	 */
	private class MyCustomAdapter extends ArrayAdapter<ProductDetails> {
		ProductDetails tempValues = null;
		public class ViewHolder {
			public TextView product_name;
			public TextView desc;
			public ImageView Image;
			public RelativeLayout mainLinearLayout;
			
			
		}
		private LayoutInflater inflater = null;

		private ArrayList<ProductDetails> countryList = new ArrayList<ProductDetails>();

		private ArrayList<ProductDetails> originalList;
		private CountryFilter filter;

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<ProductDetails> countryList) {
			super(context, textViewResourceId, countryList);
			// Separate copies are needed because publishResults calls clear(), which empties the
			// list passed to super (arrayListCategoryModal); sharing it would wipe the displayed
			// or original data.
			this.countryList.addAll(countryList);
			this.originalList = new ArrayList<ProductDetails>();
			this.originalList.addAll(countryList);
			// Reassigns the enclosing activity's Font field, which getView uses for row text.
			Font = Typeface.createFromAsset(getAssets(),
					"fonts/Mark Simonson - Proxima Nova Regular.otf");
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public Filter getFilter() {
			// One filter is created on first use and reused for every search.
			if (filter == null) {
				filter = new CountryFilter();
			}
			return filter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View vi = convertView;
			// New rows are inflated and their child views cached in a ViewHolder tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.custom_list, null);
				holder = new ViewHolder();
				holder.Image = (ImageView) vi.findViewById(R.id.icon);
				holder.product_name = (TextView) vi
						.findViewById(R.id.product_name);
				holder.product_name.setTypeface(Font);
				holder.mainLinearLayout = (RelativeLayout) vi
						.findViewById(R.id.rl);
				
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			if (countryList.size() > 0) {
				
				/*************
				 * Get each Model object from Arraylist
				 ************/
				tempValues = null;
				// position indexes countryList, which publishResults keeps the same length as the
				// adapter's own list.
				tempValues = countryList.get(position);

				if (tempValues.getName().equals("0")) {

				}
				holder.product_name.setText(tempValues.getName());
				String Imagename = tempValues.getImageurl();

				UrlImageViewHelper.setUrlDrawable(
						holder.Image,
						Constants.PRODUCT_IMAGES_LINK
								+ Imagename
								+ "?width=120&height=120&mode=crop");

				// Only even rows get the alternate background colour; odd rows are cleared, as a
				// recycled view may still carry it.
				if ((position % 2) == 0) {
					
					holder.mainLinearLayout.setBackgroundColor(getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
				} else {
					holder.mainLinearLayout.setBackgroundResource(0);
				}
				
				
			}

			return vi;
		}

		/**
		 * Per android.widget.Filter, performFiltering runs on a worker thread and publishResults
		 * on the UI thread.
		 */
		private class CountryFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				constraint = constraint.toString().toLowerCase();
				FilterResults result = new FilterResults();
				if (constraint != null && constraint.toString().length() > 0) {
					ArrayList<ProductDetails> filteredItems = new ArrayList<ProductDetails>();

					for (int i = 0, l = originalList.size(); i < l; i++) {
						ProductDetails country = originalList.get(i);
						
						// Case-insensitive prefix match: "ap" keeps "Apple Juice" but not "Green
						// Apple".
						if (country.getName().toString().toLowerCase()
								.startsWith((String) constraint))
							filteredItems.add(country);
					}
					result.count = filteredItems.size();
					result.values = filteredItems;
				} else {
					// An empty search returns the whole original list.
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

				// After replacing countryList, the adapter's own list is rebuilt with clear and
				// add so its count matches the rows getView reads.
				countryList = (ArrayList<ProductDetails>) results.values;
				notifyDataSetChanged();
				clear();
				for (int i = 0, l = countryList.size(); i < l; i++)
					add(countryList.get(i));
				notifyDataSetInvalidated();
			}
		}
	}
	
	 /**
	  * Sums quantity (getPitem) and line total (getCostPrice) over every saved row into the item
	  * and price labels, or writes 0 to both when no rows are saved.
	  */
	 public void showData() {
			arrayListModal = datasource.getAllProductModals();
			Log.e("", "SIZE = " + arrayListModal.size());
			
				if(arrayListModal.size() > 0)

				{
					int total_items=0;
					int total_prices=0;
					for(int i=0;i<arrayListModal.size();i++)
					{
						fcost= arrayListModal.get(i).getCostPrice();
						Log.v("", "fcost" + fcost);
						ftem= arrayListModal.get(i).getPitem();
						Log.v("", "fcost" + ftem);
						total_items += Integer.parseInt(ftem);
						// Rows (quantity 2, total 240) and (1, 50) give 3 items and a total of
						// 290.
						total_prices +=  Integer.parseInt(fcost);
						Log.e("", "total_items" + total_items);
						Log.e("", "total_price" + total_price);
					}
					totalpricevalue.setText("" + total_prices);
					itemvalue.setText("" + total_items);
			} else {
				totalpricevalue.setText("0");
				Log.d("", "num"+num);
				Log.d("", "val"+val);
				itemvalue.setText("0");
			}
		}

		@Override
		protected void onResume() {
			super.onResume();
			Log.e("", "onResume");
			
			showData();
			
			
		}
}
