/*
 * Shows a product catalogue in a searchable list and lets the user add chosen quantities to a cart
 * kept in a local order table. onCreateView loads products, either every product or one category,
 * into a MyCustomAdapter, and the search box filters that adapter by product name. Tapping a row
 * copies the product's fields into fragment fields; ViewDialog then reads those fields to fill its
 * detail dialog, where the user sets a quantity and adds it to the cart. After each add and on
 * every resume, showData recomputes the cart totals from the order table. The cart icon opens a
 * left-side category picker, and choosing a category rebuilds the list adapter.
 */
package com.renbenex.fragment;

import com.renbenex.Constants;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.Filter_Product;
import com.renbenex.FinalCart_Order;
import com.renbenex.IOnFocusListenable;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.adapter.ProductAdapterNew;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_List_Data;
import com.renbenex.dialogbuilder.DialogBuilder;
import com.renbenex.dialogbuilder.Gravity_;
import com.renbenex.dialogbuilder.MasterDialog;
import com.renbenex.dialogbuilder.OnItemClickListener;
import com.renbenex.dialogbuilder.adapter.TextDialogAdapter;
import com.renbenex.dialogbuilder.dialog.ListMasterDialog;
import com.renbenex.models.PastOrderList;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

/**
 * Implements two item-click callbacks: the AdapterView one handles taps on product rows, and the
 * dialogbuilder one handles picks in the category dialog.
 */
public class Create_OrderFragment extends Fragment implements AdapterView.OnItemClickListener, IOnFocusListenable,
		OnClickListener,
		OnItemClickListener {

	/**
	 * Bundle key under which newInstance stores the category name that onCreateView reads back
	 * into mParam1.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * currentQty and nextQty hold the quantity before and after a plus or minus tap in
	 * ViewDialog.onClick.
	 */
	int val, num, currentQty, nextQty;
	String mParam1;
	public static final String COST_PRICE = "cost";
	SharedPreferences spf;
	int r;
	Point p;
	ProductAdapterNew adapter;
	final Context context = getActivity();
	public ListView listView;
	/**
	 * Rows read from the order table when add-to-cart runs; the loop over it leaves product_cost
	 * and product_item set from the matching row.
	 */
	ArrayList<PastOrderList> arrayModal = new ArrayList<PastOrderList>();
	ImageView cart, delete, img, inc, dec,cart_image,close_search;
	LinearLayout cartlayout, ln,linear;
	String category_name, brand_name, productdesc, brand_id, productname,brand_Image_name;
	String cost, pid;
	String Image_coordinate, Productid, Imagename,ftem,fcost,listPrice,size,ProductVolume,ProductVolumeTypeId,ProductCaseTypeId;
	EditText textno,ed_search_item;
	Button addtocart;
	/**
	 * Set to 1 when the user picks "10+" in show_item_value_dialog.
	 */
	public int item_clr_focus=0;
	/**
	 * number and total_price hold the last quantity and its computed price; product_cost and
	 * product_item hold the matched cart row's stored cost and count, and total_num_price and
	 * tptal_val_item hold their sums with the new amount.
	 */
	int number, total_price, product_cost,product_item,total_num_price,tptal_val_item;
	TextView txt_price, itemvalue,txt_total_item,list_price,txt_case,cost_name,txt_list_price,txt_list, prdctname, prdct_name, totalprice,totalpricevalue, txtproductcost, item, txt_wt_value, txt_category_name, txt_wt, txt_description, txt_brand_name, costPrice, tv,
			listprice, txtProductname, txt_case_value, txt_price_value;
	ImageView category_icon, brand_icon;
	RelativeLayout rl,main_search_layout;
	private boolean isKeyboardOpen = false;
	RelativeLayout cart_layout;
	private FloatingActionButton   fab;

	MyCustomAdapter dataAdapter = null;
	private Order_List_Data datasource;
	public ProgressDialog progressDialog;
	Typeface Font;


	ProgressDialog progress = null;
	ArrayList<ProductDetails> listDataHeader;
	/**
	 * Static, so it outlives this fragment instance; only the All Products loads write to it, and
	 * showdialog builds the category names from it.
	 */
	public static ArrayList<ProductDetails> arrayListCategoryModal = new ArrayList<ProductDetails>();
	/**
	 * Any non-zero value makes the next onCreateView load every product whatever the argument
	 * says, after which it is reset to 0.
	 */
	public static int Category_value = 0;
	public static boolean Category_position_value = false;
	String category = "";

	/**
	 * param1 is either the literal "All Products" or a category name, and it picks what
	 * onCreateView loads. On the Category_value == 0 path it must not be null, because
	 * mParam1.equals would throw NullPointerException.
	 */
	public static Create_OrderFragment newInstance(String param1) {
		Create_OrderFragment fragment = new Create_OrderFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}
	public Create_OrderFragment() {

	}
	public static String final_categories =null;

	/**
	 * Wires the views and listeners first and loads the product list last, so the adapter the
	 * search watcher uses exists before the user can type. datasource is opened here, before
	 * onResume calls showData, which reads from it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root_view = inflater.inflate(R.layout.fragment_create__order, container, false);
		// Keeps the soft keyboard from opening on its own when the screen appears, even though the
		// layout holds an EditText.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The same typeface is applied to every text view here and in the dialogs and adapter
		// rows.
		Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
		spf = getActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		// This order-table handle is used for the totals in showData and for all cart writes from
		// the detail dialog.
		datasource = new Order_List_Data(getActivity());
		datasource.open();

		cart_layout = (RelativeLayout) root_view.findViewById(R.id.cart_layout);
		cartlayout = (LinearLayout) root_view.findViewById(R.id.ln);

		cart = (ImageView) root_view.findViewById(R.id.cart);
		list_price = (TextView) root_view.findViewById(R.id.list_price);
		list_price.setTypeface(Font);
		listView = (ListView) root_view.findViewById(R.id.listView1);

		totalprice = (TextView) root_view.findViewById(R.id.totalprice);
		totalprice.setTypeface(Font);
		totalpricevalue = (TextView) root_view.findViewById(R.id.total);
		totalpricevalue.setTypeface(Font);
		item = (TextView) root_view.findViewById(R.id.item);
		item.setTypeface(Font);
		itemvalue = (TextView) root_view.findViewById(R.id.item1);
		itemvalue.setTypeface(Font);

		listprice = (TextView) root_view.findViewById(R.id.listprice);
		listprice.setTypeface(Font);
		txtProductname = (TextView) root_view.findViewById(R.id.txtProductname);
		txtProductname.setTypeface(Font);
		txtproductcost = (TextView) root_view.findViewById(R.id.txtproductcost);
		txtproductcost.setTypeface(Font);

		rl = (RelativeLayout) root_view.findViewById(R.id.relative2);
		ln = (LinearLayout) root_view.findViewById(R.id.linear);
		img = (ImageView) root_view.findViewById(R.id.icon);
		ed_search_item=(EditText)root_view.findViewById(R.id.ed_search_item);
		ed_search_item.setTypeface(Font);
		close_search=(ImageView)root_view.findViewById(R.id.close_search);
		main_search_layout=(RelativeLayout)root_view.findViewById(R.id.main_search_layout);

		fab = (FloatingActionButton) root_view.findViewById(R.id.fab);

		// The floating button opens the product filter screen as a separate activity.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getActivity(),Filter_Product.class);
				startActivity(intent);
			}
		});

		// Clearing the text fires the search watcher with an empty string, which restores the full
		// list before the search bar is hidden.
		close_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ed_search_item.getText().clear();
				main_search_layout.setVisibility(android.view.View.GONE);
			}
		});

		// Each edit of the search box lowercases the text and runs the adapter's CountryFilter,
		// which matches product names in any case.
		ed_search_item.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				Log.d("", "*** Search value changed: " + s.toString());
				String text = ed_search_item.getText().toString().toLowerCase(Locale.getDefault());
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

		// The cart icon opens the category picker rather than the cart.
		cart.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {

				showdialog();

			}
		});

		linear = (LinearLayout) root_view.findViewById(R.id.ln);
		delete = (ImageView) root_view.findViewById(R.id.delete);
		txt_total_item = (TextView) root_view.findViewById(R.id.txt_total_item);

		// Hides both the relative2 layout and the linear layout together.
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				rl.setVisibility(View.GONE);
				ln.setVisibility(View.GONE);
			}
		});

		// Opens the cart screen only when the order table holds at least one row; an empty table
		// shows a toast and the user stays on this screen.
		cart_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				ArrayList<PastOrderList> arrayModal1 = new ArrayList<PastOrderList>();
				Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
				categoryDataSource.open();
				arrayModal1 = categoryDataSource.getAllProductModals();
				if (arrayModal1.size() != 0) {
					Intent i = new Intent(getActivity(), FinalCart_Order.class);
					startActivity(i);
				} else {
					Toast.makeText(getActivity(), "Cart is Empty", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// On the Category_value == 0 path a missing argument leaves mParam1 null and makes its
		// equals call fail.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);

		}

		// Category_value selects the source: 0 uses the argument, any other value forces the full
		// catalogue once and then resets.
		if(Category_value==0){

			listDataHeader = new ArrayList<>();
			Product_List_Data categoryDataSource = new Product_List_Data(getActivity());
			categoryDataSource.open();

			Log.d("hii", "final_categories" + final_categories);

			// The literal "All Products" loads the full catalogue and stores it in the static list
			// that the category picker reads. Any other value loads only the matching category,
			// and that result is not stored in the static list.
			if (mParam1.equals("All Products")) {
				Log.e("", "/............working second condition............/" + arrayModal.size());

				Product_List_Data categoryDataSource1 = new Product_List_Data(getActivity());
				categoryDataSource1.open();
				arrayListCategoryModal = categoryDataSource1.getAllProductModals();
				dataAdapter = new MyCustomAdapter(getActivity(), R.layout.custom_list, arrayListCategoryModal);
				listView.setAdapter(dataAdapter);
				listView.setOnItemClickListener(this);
			} else {

				Log.d("hii", "final_categories" + final_categories);

				Product_List_Data categoryDataSource1 = new Product_List_Data(getActivity());
				categoryDataSource1.open();
				ArrayList<ProductDetails> arrayModal = new ArrayList<ProductDetails>();
				arrayModal = categoryDataSource1.getSpecificCategoryModals(mParam1);
				Log.e("", "/............arrayModal............/" + arrayModal.size());
				categoryDataSource1.close();
				dataAdapter = new MyCustomAdapter(getActivity(), R.layout.custom_list, arrayModal);
				listView.setAdapter(dataAdapter);
				listView.setOnItemClickListener(this);

			}

		}

		else {

			// Same full-catalogue load as the All Products branch, except that the data source is
			// closed afterwards.
			Product_List_Data categoryDataSource = new Product_List_Data(getActivity());
			categoryDataSource.open();
			arrayListCategoryModal = categoryDataSource.getAllProductModals();
			categoryDataSource.close();
			dataAdapter = new MyCustomAdapter(getActivity(), R.layout.custom_list, arrayListCategoryModal);
			listView.setAdapter(dataAdapter);
			listView.setOnItemClickListener(this);
			// The reset means the forced full load applies to one creation only.
			Category_value=0;

		}

		return root_view;

	}

	/**
	 * Copies every field of the tapped product into fragment fields because ViewDialog.showDialog
	 * reads them from there, not from a parameter. They must all be set before showDialog runs.
	 * Sell price strings are later cut at the first dot, so "120.50" is shown and priced as 120.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ProductDetails selected = (ProductDetails) adapterView.getItemAtPosition(position);

		productname = selected.getName();
		Image_coordinate = selected.getImageCoordinates_x1y1x2y2();
		productdesc = selected.getDescription();
		cost = selected.getSellPrice();
		Productid = selected.getPid();
		brand_name = selected.getBrandName();
		brand_id = selected.getBrandId();
		category_name = selected.getCname();
		size=selected.getSize();
		listPrice=selected.getListPrice();
		// Splitting on the literal dot keeps the integer part first, for example "45.00" gives
		// "45"; here it is only logged.
		String ar[] = cost.split("[.]");
		Log.e("", "result" + ar[0]);
		Log.e("", "Productid" + Productid);
		Imagename = selected.getImageurl();
		ProductVolume=selected.getProductVolume();
		ProductVolumeTypeId=selected.getProductVolumeTypeId();
		ProductCaseTypeId=selected.getProductCaseTypeId();
		brand_Image_name=selected.getBrandImage();
		Log.e("","ProductCaseTypeId"+ProductCaseTypeId);

		ViewDialog alert = new ViewDialog();
		alert.showDialog(getActivity(), "Error");

	}

	/**
	 * Rebuilds the three cart counters from the order table: the summed cost, the summed item
	 * quantity and the number of rows. For example, rows with cost "100" and items "2", and cost
	 * "60" and items "3", give a total of 160, 5 items and 2 rows. Each stored cost and item count
	 * must parse as an int, or Integer.parseInt throws NumberFormatException.
	 */
	public void showData() {
		arrayListModal = datasource.getAllProductModals();
		Log.e("", "SIZE = " + arrayListModal.size());
		// An empty table takes the else branch, which writes "0" to all counters, the drawer's
		// counter included.
		if (arrayListModal.size() > 0) {
			int total_items=0;
			int total_prices=0;
			int itemNumber = 0;
			for (int i = 0; i < arrayListModal.size(); i++) {
				fcost=arrayListModal.get(i).getCostPrice();
				Log.v("","fcost"+fcost);
				ftem=arrayListModal.get(i).getPitem();
				Log.v("","fcost"+ftem);
				// Item counts and costs are summed as ints, so any fraction stored in the table
				// would fail to parse here.
				total_items=total_items+Integer.parseInt(ftem);
				total_prices=total_prices+Integer.parseInt(fcost);
				Log.e("","total_items"+total_items);
				Log.e("","total_price"+total_price);

				// The row count measures distinct cart entries, not quantity; it is the same on
				// every pass, and the final value is written again after the loop.
				itemNumber = arrayListModal.size();
				txt_total_item.setText(itemNumber + "");
			}

				totalpricevalue.setText(total_prices + "");
				itemvalue.setText(total_items+"");
				txt_total_item.setText(itemNumber + "");
				// Also updates the static counter view in Main_Drawer, so the drawer badge matches
				// this screen.
				Main_Drawer.txt_item_valuee.setText(itemNumber + "");




		}else{
			// Zeros every counter so that values from before the cart was emptied are not left on
			// screen.
			totalpricevalue.setText("0");


			Log.d("", "num"+num);
			Log.d("", "val"+val);

			itemvalue.setText("0");
			txt_total_item.setText("0");
			Main_Drawer.txt_item_valuee.setText("0");

		}

	}

	/**
	 * Recomputing on resume picks up cart changes made on other screens, such as the cart
	 * activity, when the user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.e("", "onResume");
		showData();

	}

	/**
	 * Fragment-level click handler with no body; the plus and minus taps go to ViewDialog.onClick
	 * instead.
	 */
	@Override
	public void onClick(View v) {


	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Tells the host activity that this fragment takes part in the options menu;
		// onOptionsItemSelected returns false so every item falls through to other handlers.
		setHasOptionsMenu(true);

	}
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);


	}



	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return false;
	}


	/**
	 * Inner class so it can read and write the fragment's product fields and views. showDialog
	 * fills the detail dialog, and onClick handles the quantity taps.
	 */
	public  class ViewDialog implements OnClickListener {

		/**
		 * Builds a fresh dialog on each call and rebinds the fragment-level view fields to it, so
		 * those fields always point at the latest dialog. The quantity starts at 1 and costPrice
		 * at the integer sell price, which is the total for quantity 1.
		 */
		public void showDialog(Activity activity, String msg) {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			// Keeps the keyboard closed when the dialog opens, even though textno is editable.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			dialog.setContentView(R.layout.cart_layout);

			LinearLayout		layout = (LinearLayout) dialog.findViewById(R.id.linear1);
			 prdct_name = (TextView) dialog.findViewById(R.id.prdct_name);
			prdct_name.setTypeface(Font);


			prdctname = (TextView) dialog.findViewById(R.id.product_name);
			prdctname.setTypeface(Font);

			txt_brand_name = (TextView) dialog.findViewById(R.id.txt_brand_name);
			txt_brand_name.setTypeface(Font);


			txt_category_name = (TextView) dialog.findViewById(R.id.txt_category_name);
			txt_category_name.setTypeface(Font);
			txt_description = (TextView) dialog.findViewById(R.id.txt_description);
			txt_description.setTypeface(Font);



			txt_case_value = (TextView) dialog.findViewById(R.id.txt_case_value);
			txt_case_value.setTypeface(Font);


			txt_price_value= (TextView) dialog.findViewById(R.id.txt_price_value);
			txt_price_value.setTypeface(Font);

			txt_list_price=(TextView)dialog.findViewById(R.id.txt_list_price);
			txt_list_price.setTypeface(Font);

			txt_wt_value = (TextView) dialog.findViewById(R.id.txt_wt_value);
			txt_wt_value.setTypeface(Font);

			txt_list=(TextView)dialog.findViewById(R.id.txt_list);
			txt_list.setTypeface(Font);

			txt_case=(TextView)dialog.findViewById(R.id.txt_case);
			txt_case.setTypeface(Font);


			cost_name=(TextView)dialog.findViewById(R.id.cost_name);
			cost_name.setTypeface(Font);


			txt_wt = (TextView) dialog.findViewById(R.id.txt_wt);
			txt_wt.setTypeface(Font);

			txt_price = (TextView) dialog.findViewById(R.id.txt_wt);
			txt_price.setTypeface(Font);

			category_icon = (ImageView) dialog.findViewById(R.id.category_icon);
			brand_icon = (ImageView) dialog.findViewById(R.id.brand_icon);

			inc = (ImageView) dialog.findViewById(R.id.increment);
			dec = (ImageView) dialog.findViewById(R.id.decrement);

			costPrice = (TextView) dialog.findViewById(R.id.costPrice);
			costPrice.setTypeface(Font);
			cart_image = (ImageView) dialog.findViewById(R.id.image);
			textno = (EditText) dialog.findViewById(R.id.textno);
			textno.setTypeface(Font);
			// Both quantity images and the quantity field route their taps to this object's
			// onClick.
			textno.setOnClickListener(this);
			inc.setOnClickListener(this);
			dec.setOnClickListener(this);

			addtocart = (Button) dialog.findViewById(R.id.addtocart);
			addtocart.setTypeface(Font);

			// Case type ids 1 to 5 choose the unit suffix after the size, for example "12" with id
			// 2 gives "12bott."; any other id leaves the layout's default text.
			if(ProductCaseTypeId.equals("1")){

				txt_case_value.setText(size+"pkt.");
			}
			if(ProductCaseTypeId.equals("2")){

				txt_case_value.setText(size+"bott.");
			}
			if(ProductCaseTypeId.equals("3")){

				txt_case_value.setText(size+" jar");
			}
			if(ProductCaseTypeId.equals("4")){

				txt_case_value.setText(size+"tin");
			}
			if(ProductCaseTypeId.equals("5")){

				txt_case_value.setText(size+"can");
			}


			// Volume type ids 1 to 4 pick gm, kg, ltr. or ml after ProductVolume; other ids leave
			// the text unchanged.
			if(ProductVolumeTypeId.equals("1")){
				txt_wt_value.setText(ProductVolume+"gm");
			}
			if(ProductVolumeTypeId.equals("2")){
				txt_wt_value.setText(ProductVolume+"kg");
			}
			if(ProductVolumeTypeId.equals("3")){
				txt_wt_value.setText(ProductVolume+"ltr.");
			}
			if(ProductVolumeTypeId.equals("4")){
				txt_wt_value.setText(ProductVolume+"ml");
			}


			// The starting quantity matches the costPrice set below, so quantity times unit price
			// holds from the first draw.
			textno.setText("1");

			prdct_name.setText(productname);
			prdctname.setText(productname);
			txt_brand_name.setText(brand_name);
			txt_category_name.setText(category_name);
			txt_description.setText(productdesc);
			// The list price and sell price are both shown without their decimal part, for example
			// "99.90" becomes " Rs.99".
			String ar[]=listPrice.split("[.]");
			txt_list_price.setText(" Rs."+ar[0]);

			String arr[] = cost.split("[.]");
			Log.e("", "result" + arr[0]);
			costPrice.setText(arr[0]);
			txt_price_value.setText(" Rs."+arr[0]);


			// Category names are compared exactly, so any name not in this set leaves the layout's
			// default icon.
			if(category_name.equals("Fruits")){
				category_icon.setImageResource(R.drawable.fruits);
			}

			if(category_name.equals("Imported Products")){
				category_icon.setImageResource(R.drawable.ic_star);
			}
			if(category_name.equals("Durala Products (Tax Exempted)")){
				category_icon.setImageResource(R.drawable.durala_products);
			}

			if(category_name.equals("Gopal Products")){
				category_icon.setImageResource(R.drawable.gopal_products);
			}

			if(category_name.equals("Juices/Pulp/Puree")){
				category_icon.setImageResource(R.drawable.juices);
			}

			if(category_name.equals("Misc. Items")){
				category_icon.setImageResource(R.drawable.misc_items);
			}
			if(category_name.equals("Non-Veg. Products")){
				category_icon.setImageResource(R.drawable.nonvegfood);
			}
			if(category_name.equals("Pou Chong Products From Kolkata")){
				category_icon.setImageResource(R.drawable.pouchong_food);
			}
			if(category_name.equals("Sauces / Jams / Pickles/Table Sauces-Speciality Condiments")){
				category_icon.setImageResource(R.drawable.sauces);
			}
			if(category_name.equals("Super Seasoning")){
				category_icon.setImageResource(R.drawable.super_seasioning);
			}


			if(category_name.equals("Vegetables")){
				category_icon.setImageResource(R.drawable.vegetables);
			}
			// set brand image
			UrlImageViewHelper
					.setUrlDrawable(
							brand_icon,
							Constants.SERVER + "images/brands/"
									+ brand_Image_name
									+ "?width=120&mode=crop");

			// set product Image

			UrlImageViewHelper
					.setUrlDrawable(
							cart_image,
							Constants.PRODUCT_IMAGES_LINK + Imagename
									+ "?width=400&mode=crop&crop="
									+ Image_coordinate);

			// Closing the dialog without adding writes nothing to the order table.
			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			// Gaining focus clears the quantity so the user can type a new one, and the watcher
			// added here reprices on each edit.
			textno.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					// Checks the field itself rather than the hasFocus argument; both reflect the
					// same focus state when the callback runs.
					if(textno.hasFocus()) {


						Log.d("got focus", "got focus");
						textno.getText().clear();

					} else {
						Log.d("lost focus", "lost focus");
					}


					// Recomputes costPrice as the typed quantity times the integer sell price; for
					// example, typing 4 with a cost of "25.00" shows 100. An empty field skips the
					// update, so the last price stays shown.
					textno.addTextChangedListener(new TextWatcher() {

						@Override
						public void afterTextChanged(Editable s) {

						}

						@Override
						public void beforeTextChanged(CharSequence s, int start,
													  int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start,
												  int before, int count) {

							if (!(textno.getText().toString().length() == 0)) {
								String ar[] = cost.split("[.]");



								number = Integer.parseInt(textno.getText()
										.toString());
								Log.d("", "..........number,............." + number);

								// The product can exceed int range for very large quantities, and
								// Integer.parseInt throws on input that is not a number.
								total_price = number * Integer.parseInt(ar[0]);
								Log.d("", "........total_price......................."
										+ total_price);
								costPrice.setText(total_price + "");

							}
						}
					});

					// Only logs on Enter or Done and returns false, so the keyboard's default
					// action still runs.
					textno.setOnEditorActionListener(new TextView.OnEditorActionListener() {

						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

							// && binds tighter than ||, so this is true for an Enter key event, or
							// for a Done action with or without an event.
							if(event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId==EditorInfo.IME_ACTION_DONE) {


								Log.d("click button", "click button");


							}

							return false;
						}
					});





				}
			});



			// Three cases: the cart already holds this product, so its row is updated with summed
			// cost and quantity; the cart is non-empty without it, so a row is added; or the cart
			// is empty, so a row is added. A quantity of 0 is refused with a toast. Reads go
			// through a newly opened data source, and writes go through the fragment's datasource.
			addtocart.setOnClickListener(new OnClickListener() {


				@Override

				public void onClick(View v) {

					Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
					categoryDataSource.open();
					arrayModal = categoryDataSource.getAllProductModals();

					// The emptiness check decides only whether to search for an existing row; the
					// empty case goes straight to adding one.
					if (arrayModal.size() != 0) {
						Boolean isproduct_exits = false;


						// Break stops at the first row with this product id, so product_cost and
						// product_item hold that row's values; with no match they hold the last
						// row's values but are not used.
						for (int i = 0; i <arrayModal.size(); i++) {

							PastOrderList selected = arrayModal.get(i);

							pid = selected.getProductid();

							product_cost = Integer.parseInt(selected.getCostPrice());
							product_item=Integer.parseInt(selected.getPitem());


							if(Productid.equals(pid)){

								isproduct_exits = true;
								break;





							}

						}

						// For an existing row, empty quantity text does nothing and leaves the
						// dialog open without a toast.
						if(isproduct_exits){



							Log.d("", ".................log......." + textno.getText().toString());

							if (!(textno.getText().toString().length() == 0)) {


								Log.d("", ".............value.............");

								int  number = Integer.parseInt(textno.getText().toString());
								int    num_price = Integer.parseInt(costPrice.getText().toString());

								// A zero quantity shows a toast and keeps the dialog open, so
								// nothing is written.
								if (number==0) {

									Toast.makeText(getActivity(),
											"Please fill any value ", Toast.LENGTH_SHORT).show();

								} else {

									// Adds the shown total to the stored one: a stored cost 200
									// for 2 items plus a new 3 at 50 (costPrice 150) gives 350 and
									// 5.
									total_num_price=product_cost+num_price;
									tptal_val_item=product_item+number;

									// pid still holds the id of the matched row because the loop
									// broke on it.
									datasource.update(pid,total_num_price , tptal_val_item);

									Toast.makeText(getActivity(),
											"The item has been added", Toast.LENGTH_SHORT).show();

									showData();
									dialog.dismiss();
								}



							}

						}else{

							// Returns early here so an empty field cannot reach Integer.parseInt
							// below.
							if (textno.getText().toString().length() == 0) {
								Toast.makeText(getActivity(),
										"Please fill any value ", Toast.LENGTH_SHORT).show();
								return;
							}

							String ar[] = cost.split("[.]");
							// costPrice already holds quantity times unit price, so it is stored
							// as the row's cost as is.
							int	   num_price = Integer.parseInt(costPrice.getText().toString());
							int number = Integer.parseInt(textno.getText().toString());

							if (number == 0) {
								Toast.makeText(getActivity(),
										"Please fill any value ", Toast.LENGTH_SHORT).show();

							} else {

								Log.d("", "number" + number);
								// Resets the shown quantity before the dialog closes, though the
								// parsed number is already saved in number.
								textno.setText("1");
								PastOrderList modal = new PastOrderList();

								String item = Integer.toString(number);
								String item_price = Integer.toString(num_price);

								modal.setPname(productname);
								modal.setPimage(Imagename);
								modal.setPitem(item);
								modal.setCostPrice(item_price);
								modal.setFinalprice(item_price);
								modal.setFinalitem(item);
								modal.setProductid(Productid);
								// Cost_price keeps the integer unit price, while CostPrice and
								// Finalprice keep the line total.
								modal.setCost_price(ar[0]);

								// The row is kept both in the fragment's in-memory arrayList and
								// in the order table.
								arrayList.add(modal);
								datasource.createproductModal(modal);
								Toast.makeText(getActivity(),
										"The item has been added", Toast.LENGTH_SHORT).show();
								// Refreshing before dismissing updates the counters behind the
								// dialog at once.
								showData();
								dialog.dismiss();
							}
						}

					} else {

						Log.d("else", "......array size ........."+arrayList.size());

						// Same add path as the absent-product case; costPrice is parsed before the
						// empty check, which it does not need.
						String ar[] = cost.split("[.]");
						int num_price=Integer.parseInt(costPrice.getText().toString());
						Log.d("", ".................num_price......." + num_price);


						if (!(textno.getText().toString().length() == 0)) {

							int  number = Integer.parseInt(textno.getText().toString());
							if (number==0) {

								Toast.makeText(getActivity(),
										"Please fill any value ", Toast.LENGTH_SHORT).show();
							} else {

								Log.d("", "number" + number);

								PastOrderList modal = new PastOrderList();

								String item = Integer.toString(number);
								String item_price = Integer.toString(num_price);

								modal.setPname(productname);
								modal.setPimage(Imagename);
								modal.setPitem(item);
								modal.setCostPrice(item_price);
								modal.setFinalprice(item_price);
								modal.setFinalitem(item);
								modal.setProductid(Productid);
								modal.setCost_price(ar[0]);

								arrayList.add(modal);
								datasource.createproductModal(modal);
								Toast.makeText(getActivity(),
										"The item has been added", Toast.LENGTH_SHORT).show();

								showData();
								dialog.dismiss();
							}


						}else{
							Toast.makeText(getActivity(),
									"Please fill any value ", Toast.LENGTH_SHORT).show();
							Log.d("", ".............null.............");
						}





					}

				}
			});

			// Listeners are attached before show, so the first tap is already handled.
			dialog.show();

		}

		/**
		 * The decrement view raises the quantity by one, up to 1000, and the increment view lowers
		 * it by one down to 1. Each change reprices costPrice as quantity times the integer sell
		 * price.
		 */
		@Override
		public void onClick(View v) {
			if(R.id.decrement==v.getId()){


				if (!(textno.getText().toString().length() == 0)) {


					currentQty = Integer.parseInt(textno.getText().toString());
					nextQty=currentQty+1;
					// The cap of 1000 means a tap at 1000 leaves the quantity and price unchanged.
					if(nextQty<=1000){
						String s1=String.valueOf(nextQty);
						textno.setText(s1);
						// For example, going from 2 to 3 with a cost of "30.00" sets costPrice to
						// 90.
						String ar[] = cost.split("[.]");


						number = Integer.parseInt(textno.getText().toString());
						Log.d("", "number" + number);

						total_price = number * Integer.parseInt(ar[0]);
						costPrice.setText(total_price + "");

					}



				}

				else{
					Toast.makeText(getActivity(),
							"Please fill any value ", Toast.LENGTH_SHORT).show();
					Log.d("", ".............null.............");
				}


			}else if(R.id.increment== v.getId()){

				if (!(textno.getText().toString().length() == 0)) {
					currentQty = Integer.parseInt(textno.getText().toString());
					// The floor is 1: a tap at 1 changes nothing, so the quantity never reaches 0
					// by tapping.
					if(currentQty>=2){
						nextQty=currentQty-1;
						String s1=String.valueOf(nextQty);
						textno.setText(s1);

						String ar[] = cost.split("[.]");
						number = Integer.parseInt(textno.getText().toString());
						Log.d("", "number" + number);
						total_price = number * Integer.parseInt(ar[0]);
						costPrice.setText(total_price + "");

					}




				}else{
					Toast.makeText(getActivity(),
							"Please fill any value ", Toast.LENGTH_SHORT).show();
					Log.d("", ".............null.............");
				}

			}

		}
	}




	/**
	 * Stores the add-to-cart button's screen position in p, the anchor that showPopup places
	 * itself against; addtocart must already be bound by a ViewDialog.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// This method is called when the user gives UI focus to the Activity

		// getting button's screen position WRT TOP LEFT position in px
		// reason to use WRT TOP LEFT: the popup will gets displayed wrt top
		// left corner

		// getting values in pixels as(x,y) in int array each of 4 bytes
		int[] location = new int[2];

		// get the x,y position of the addtocart button and store it in the
		// location[] and its always get from the top left of the screen
		addtocart.getLocationOnScreen(location);
		// A fresh Point on each call means p always reflects the latest focus change.
		p = new Point();

		// save the x,y position of the addtocart button
		p.x = location[0];
		p.y = location[1];
	}

	/**
	 * Shows a 250 by 50 pixel popup placed 30 pixels left of and 30 above the point given, in
	 * screen coordinates.
	 */
	private void showPopup(final Activity context, Point p) {

		// set popup width,height and x,y offset
		int popupWidth = 250;
		int popupHeight = 50;

		// take offset negative so that popup gets displayed exactly above the
		// button
		int OFFSET_X = -30;
		int OFFSET_Y = -30;

		PopupWindow popup;
		// inflate the same pop_up_layout via layoutInflater
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);

		popup = new PopupWindow(context);

		// assign the layout to popup
		popup.setContentView(layout);

		// set the width and the height of the popup
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);

		// make the popup focusable
		popup.setFocusable(true);

		// Setting a background drawable on the PopupWindow is what makes it dismiss on an outside
		// touch on older platform versions.
		popup.setBackgroundDrawable(new BitmapDrawable());

		// finally display the pop up at the computed location
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

	}

	/**
	 * Only hardware keyboard changes are reported; a configuration whose keyboard state is
	 * undefined shows no toast.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
			Toast.makeText(getActivity(), "keyboard visible", Toast.LENGTH_SHORT).show();
		} else if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
			Toast.makeText(getActivity(), "keyboard hidden", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Array adapter for product rows that renders from countryList and filters by name through
	 * CountryFilter. getCount comes from ArrayAdapter's own list, while getView reads countryList
	 * by position, so publishResults must keep both lists in the same order.
	 */
	public class MyCustomAdapter extends ArrayAdapter<ProductDetails> {

		/**
		 * Scratch reference to the product being drawn by the current getView call.
		 */
		ProductDetails tempValues = null;
		private LayoutInflater inflater=null;

		private ArrayList<ProductDetails> countryList;



		/**
		 * Caches a row's child views so that reused rows skip the findViewById lookups.
		 */
		public class ViewHolder {
			public ImageView Image,brand_image;
			TextView product_name;

			TextView txt_case_price,txt_case_size,txt_category,txt_brand,txt_description;
			ImageView imageView_cat_icon;

			public LinearLayout mainLinearLayout;
		}

		/**
		 * Unfiltered source for every search, so that an empty search can return all the rows.
		 */
		private ArrayList<ProductDetails> originalList;
		private CountryFilter filter;


		/**
		 * Keeps three copies of the products, so filtering never changes the list passed in.
		 * countryList feeds getView and changes with each filter. originalList stays unfiltered,
		 * so clearing the search brings every item back.
		 */
		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<ProductDetails> countryList) {
			super(context, textViewResourceId, new ArrayList<ProductDetails>(countryList));
			this.countryList = new ArrayList<ProductDetails>();
			this.countryList.addAll(countryList);
			this.originalList = new ArrayList<ProductDetails>();
			this.originalList.addAll(countryList);

			Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
			inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Creates the filter once and returns the same instance afterwards.
		 */
		@Override
		public android.widget.Filter getFilter() {
			if (filter == null){
				filter = new CountryFilter();
			}
			return filter;
		}



		/**
		 * Reuses convertView through the ViewHolder tag when possible. Each row shows the integer
		 * cost price, the case size with its unit suffix, the category icon, and brand and product
		 * images fetched from the server at width 120.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi=convertView;
			ViewHolder holder;



			if(convertView==null){

				vi = inflater.inflate(R.layout.category_list_item, null);


				holder = new ViewHolder();
				holder.Image=(ImageView) vi.findViewById(R.id.icon);
				holder.brand_image=(ImageView) vi.findViewById(R.id.brand_image);
				holder.product_name = (TextView) vi.findViewById(R.id.product_name);
				holder.product_name.setTypeface(Font);
				holder.txt_category=(TextView) vi.findViewById(R.id.txt_category);
				holder.txt_category.setTypeface(Font);
				holder.txt_description=(TextView) vi.findViewById(R.id.txt_description);
				holder.txt_description.setTypeface(Font);
				holder.txt_case_size=(TextView) vi.findViewById(R.id.txt_case_size);
				holder.txt_case_size.setTypeface(Font);
				holder.txt_case_price= (TextView) vi.findViewById(R.id.txt_case_price);
				holder.txt_case_price.setTypeface(Font);



				holder.imageView_cat_icon = (ImageView) vi.findViewById(R.id.imageView_cat_icon);
				holder.mainLinearLayout = (LinearLayout) vi.findViewById(R.id.mainLinearLayout);
				vi.setTag(holder);
			}
			else
				holder = (ViewHolder) vi.getTag();
			// With an empty countryList the row is returned unbound; ArrayAdapter's count keeps
			// position in range otherwise.
			if( countryList.size()<=0)
			{

			}
			else
			{
				tempValues=null;
				tempValues = countryList.get(position);
				if (tempValues.getName().equals("0")) {

				}
				holder.product_name.setText(tempValues.getName());

				holder.txt_description.setText(tempValues.getDescription());
				holder.txt_category.setText(tempValues.getCname());

				// Only the part before the first dot is shown, for example "150.75" becomes "
				// Rs.150".
				String[] price = tempValues.getCostPrice().split("[.]");
				holder.txt_case_price.setText(" Rs."+price[0]);
				String product_case_id = tempValues.getProductCaseTypeId();




				// Same id-to-suffix mapping as the detail dialog, so a row and its dialog show the
				// same size label.
				if(product_case_id.equals("1")){

					holder.txt_case_size.setText(tempValues.getSize()+"pkt.");
				}
				if(product_case_id.equals("2")){

					holder.txt_case_size.setText(tempValues.getSize()+"bott.");
				}
				if(product_case_id.equals("3")){

					holder.txt_case_size.setText(tempValues.getSize()+" jar");
				}
				if(product_case_id.equals("4")){

					holder.txt_case_size.setText(tempValues.getSize()+"tin");
				}
				if(product_case_id.equals("5")){

					holder.txt_case_size.setText(tempValues.getSize()+"can");
				}

				String prdct_cat = tempValues.getCname();
				if(prdct_cat.equals("Fruits")){
					holder.imageView_cat_icon.setImageResource(R.drawable.fruits);
				}

				if(prdct_cat.equals("Imported Products")){
					holder.imageView_cat_icon.setImageResource(R.drawable.ic_star);
				}
				if(prdct_cat.equals("Durala Products (Tax Exempted)")){
					holder.imageView_cat_icon.setImageResource(R.drawable.durala_products);
				}

				if(prdct_cat.equals("Gopal Products")){
					holder.imageView_cat_icon.setImageResource(R.drawable.gopal_products);
				}

				if(prdct_cat.equals("Juices/Pulp/Puree")){
					holder.imageView_cat_icon.setImageResource(R.drawable.juices);
				}

				if(prdct_cat.equals("Misc. Items")){
					holder.imageView_cat_icon.setImageResource(R.drawable.misc_items);
				}
				if(prdct_cat.equals("Non-Veg. Products")){
					holder.imageView_cat_icon.setImageResource(R.drawable.nonvegfood);
				}
				if(prdct_cat.equals("Pou Chong Products From Kolkata")){
					holder.imageView_cat_icon.setImageResource(R.drawable.pouchong_food);
				}
				if(prdct_cat.equals("Sauces / Jams / Pickles/Table Sauces-Speciality Condiments")){
					holder.imageView_cat_icon.setImageResource(R.drawable.sauces);
				}
				if(prdct_cat.equals("Super Seasoning")){
					holder.imageView_cat_icon.setImageResource(R.drawable.super_seasioning);
				}


				if(prdct_cat.equals("Vegetables")){
					holder.imageView_cat_icon.setImageResource(R.drawable.vegetables);
				}


				String Imagename=tempValues.getImageurl();
				String brand_Image_name = tempValues.getBrandImage();
				UrlImageViewHelper.setUrlDrawable(holder.brand_image,Constants.SERVER + "images/brands/" + brand_Image_name + "?width=120&mode=crop");

				String Image_coordinate=tempValues.getImageCoordinates_x1y1x2y2();
				// The crop parameter passes the product's stored x1y1x2y2 coordinates unchanged to
				// the image server.
				UrlImageViewHelper.setUrlDrawable(holder.Image,Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=120&mode=crop&crop="
								+ Image_coordinate);



				if (position % 2 == 0) {

				}

			}


			return vi;

		}

		/**
		 * Runs performFiltering on the platform's background thread and publishResults back on the
		 * UI thread.
		 */
		private class CountryFilter extends android.widget.Filter{

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				constraint = constraint.toString().toLowerCase();
				FilterResults result = new FilterResults();
				// An empty constraint restores originalList, while any other text keeps the
				// products whose name contains it, in any case.
				if(constraint != null && constraint.toString().length() > 0){
					ArrayList<ProductDetails> filteredItems = new ArrayList<ProductDetails>();

					for(int i = 0, l = originalList.size(); i < l; i++){
						ProductDetails country = originalList.get(i);
						// Both sides are uppercased, so "mango" matches "Alphonso Mango"; the
						// original order is kept.
						if(country.getName().toString().toUpperCase().contains(constraint.toString().toUpperCase()))
							filteredItems.add(country);

					}


					result.count = filteredItems.size();
					result.values = filteredItems;

				}else{


					synchronized(this){
						result.values = originalList;
						result.count = originalList.size();
					}

				}


				return result;
			}


			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// For an empty search countryList becomes originalList itself, which the clear and
				// add below only read, never change.
				countryList = (ArrayList<ProductDetails>)results.values;
				notifyDataSetChanged();
				// Rebuilds ArrayAdapter's list from the result so that its count matches
				// countryList for getView.
				clear();
				for(int i = 0, l = countryList.size(); i < l; i++)
					add(countryList.get(i));

				notifyDataSetInvalidated();
			}

		}


	}

	/**
	 * Quick-pick dialog for the quantity: choosing 1 to 10 writes the value into textno, and "10+"
	 * only sets item_clr_focus and closes. textno must already be bound by a ViewDialog before
	 * this is called.
	 */
	public void show_item_value_dialog() {
		final Dialog   new_dialog;
		new_dialog = new Dialog(getActivity());
		new_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		new_dialog.setContentView(R.layout.edit_value_dialog);
		// The size is in pixels, so the dialog has the same pixel size on every screen density.
		new_dialog.getWindow().setLayout(400, 600);


		ImageView close = (ImageView) new_dialog.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new_dialog.cancel();

			}
		});

		String[] mobileArray = {"1","2","3","4","5","6","7","8","9","10","10+"};

		final ListView list_value=(ListView)new_dialog.findViewById(R.id.listView1);
		ArrayAdapter adapter = new ArrayAdapter(getActivity(),R.layout.edit_value_dialog_item,mobileArray);
		list_value.setAdapter(adapter);

		list_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



				String itemValue = (String) list_value.getItemAtPosition(position);
				Log.d("", "list_value" + itemValue);

				if(itemValue.equals("10+")){
					item_clr_focus=1;
					new_dialog.cancel();




				}else{
					textno.setText(itemValue);
					new_dialog.cancel();
				}




			}
		});



		new_dialog.show();
		// Removing focus from the quantity field keeps its focus listener from clearing the chosen
		// value.
		textno.clearFocus();


	}


	/**
	 * The position indexes category_array, which showdialog fills in the same sorted order as the
	 * strings in the dialog, so the two stay aligned. The local final_categories hides the static
	 * field of the same name. "All Products" reloads the full catalogue into the static list, and
	 * any other name loads just that category.
	 */
	@Override
	public void onItemClick(MasterDialog dialog, View view, int position) {
		Log.d("string is", "category_array.size()" + category_array.get(position));
		String final_categories = (String) category_array.get(position);
		Log.d("", "final_categories" + final_categories);
		if (final_categories.equals("All Products")) {

			Product_List_Data categoryDataSource = new Product_List_Data(getActivity());
			categoryDataSource.open();
			arrayListCategoryModal = categoryDataSource.getAllProductModals();
			dataAdapter = new MyCustomAdapter(getActivity(), R.layout.custom_list, arrayListCategoryModal);
			listView.setAdapter(dataAdapter);
			listView.setOnItemClickListener(this);
		} else {
			Product_List_Data categoryDataSource = new Product_List_Data(getActivity());
			categoryDataSource.open();
			ArrayList<ProductDetails> arrayModal = new ArrayList<ProductDetails>();
			arrayModal = categoryDataSource.getSpecificCategoryModals(final_categories);
			Log.e("", "/............arrayModal............/" + arrayModal.size());
			categoryDataSource.close();
			dataAdapter = new MyCustomAdapter(getActivity(), R.layout.custom_list, arrayModal);
			listView.setAdapter(dataAdapter);
			listView.setOnItemClickListener(this);
		}

		// The new adapter starts unfiltered, whatever text the search box holds.
		dialog.cancel();

	}

	/**
	 * The field is reused across calls; showdialog empties it before collecting the names again.
	 */
	ArrayList category_array = new ArrayList<String>();
	/**
	 * Order rows read by showData for the cart totals.
	 */
	ArrayList<PastOrderList> arrayListModal = new ArrayList<PastOrderList>();
	/**
	 * In-memory copies of rows added from the detail dialog.
	 */
	ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
	/**
	 * Builds the sorted, duplicate-free category names plus "All Products" into an array of the
	 * given size. size must be at least the number of distinct names, or the copy loop throws
	 * ArrayIndexOutOfBoundsException; showdialog passes exactly that count.
	 */
	public String[] getSimpleStringData(int size) {


		// This local list hides the field of the same name, so the field filled by showdialog is
		// not touched here.
		ArrayList category_array = new ArrayList<String>();

		String[] array = new String[size];
		for (int j = 0; j < arrayListCategoryModal.size(); j++) {

			ProductDetails selected = arrayListCategoryModal.get(j);

			String categories = selected.getCname();

			Log.e("", "........categories........" + categories);
			// "All Products" is added once per product and then collapsed by the set; an empty
			// product list adds nothing, so the dialog shows no rows at all.
			category_array.add("All Products");
			category_array.add(categories);



		}
		// The HashSet removes duplicates, for example Fruits, Fruits and Vegetables with three
		// "All Products" entries become three names; the sort then fixes the order the set does
		// not keep.
		HashSet h = new HashSet(category_array);
		category_array.clear();
		category_array.addAll(h);
		int size_ = category_array.size();

		// Natural String order, so [All Products, Fruits, Vegetables] for the example above.
		Collections.sort(category_array);
		for (int i = 0; i < size_; i++) {
			Log.e("", ".................size_.........." + size_);
			Log.d("string is", "category_array.size()" + category_array.get(i));
			String final_categories = (String) category_array.get(i);
			Log.d("", "final_categories" + final_categories);
			array[i] = final_categories;

		}

		return array;
	}

	/**
	 * Fills the category_array field in the same way getSimpleStringData fills its local copy, so
	 * the names shown and the names looked up by position match. The dialog slides in from the
	 * left and reports picks to this fragment's MasterDialog onItemClick.
	 */
	public void showdialog() {

		// collect the category names of the loaded products
		category_array.clear();
		for (int j = 0; j < arrayListCategoryModal.size(); j++) {

			ProductDetails selected = arrayListCategoryModal.get(j);
			String categories = selected.getCname();
			Log.e("", "........categories........" + categories);
			category_array.add("All Products");
			category_array.add(categories);
		}
		// Dedup and sort here must match getSimpleStringData exactly, or a picked position would
		// point at a different name.
		HashSet h = new HashSet(category_array);
		category_array.clear();
		category_array.addAll(h);
		Collections.sort(category_array);

		// The distinct count is passed on as the array size getSimpleStringData needs.
		int size_ = category_array.size();
		Log.e("", ".................size_.........." + size_);

		DialogBuilder builder = new DialogBuilder(getActivity()).setAnimation(R.anim.da_slide_in_left, R.anim.da_slide_out_left)
				.setGravity(Gravity_.LEFT).setOnItemClickListener(this);

		ListMasterDialog dialog = new ListMasterDialog(builder);



		// The adapter gets the strings from getSimpleStringData, while the click handler reads
		// category_array; both hold the same sorted list.
		dialog.setAdapter(new TextDialogAdapter(getActivity(), getSimpleStringData(size_)));
		dialog.show();
	}

}
