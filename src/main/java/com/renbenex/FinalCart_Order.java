/*
 * Shows the cart held in a local order table as a swipeable list and lets the user change
 * quantities, delete items, attach a comment, save the cart as a draft or continue to address
 * selection. onCreate reads the user's identity, token and totals from the "app_preferences"
 * SharedPreferences, loads the cart rows into arrayListCategoryModal and wires every control.
 * showData recomputes the displayed totals from that list after each change and on every resume.
 * Tapping a row copies its values into instance fields (p_name, COST, ID, number, rowTobeEdit),
 * which the update dialog then reads and writes, so a row must be tapped before that dialog opens.
 * Order submission builds a JSON body from the list, posts it on a background thread, and routes
 * the server's result code through a Handler to toasts and navigation.
 */
package com.renbenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renbenex.adapter.OrderAdapter;
import com.renbenex.database.Draft_Data;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_List_Data;
import com.renbenex.database.Product_Order;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.Bussinees_Address_Model;
import com.renbenex.models.Draft_oder_list;
import com.renbenex.models.PastOrderList;
import com.renbenex.models.ProductDetails;
import com.renbenex.utils.Utilities;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinalCart_Order extends Activity implements OnItemClickListener {

	/**
	 * Static flag read when the user leaves the cart. When it is 1, add_item, the delete-all
	 * confirmation and save start Main_Drawer on fragment 1 instead of calling onBackPressed. Only
	 * add_item and the delete-all path set it back to 0 afterwards.
	 */
	public static int Back_Position = 0;
	public static int fragment_value_state = 0;
	/**
	 * Preference keys under which onCreate reads the user's name and phone number.
	 */
	public static final String NAME = "Name";
	public static final String PHONENO = "PhoneNumber";
	public static final String COST_PRICE = "cost";

	LinearLayout linearLayout, linearLayout1;
	TextView textView1, pname, pdesc, pcost, txt1, txt2, txt3, txt_price,
			txt_case, txt_total_case, costPrice1, txt_case_price,
			txt_list_cost;

	ImageView delete, icon1, back, img, btn_delete;
	Button Delete, Edit, btn_add_cmnt, add_item, process, save;
	View view_on_layout;
	String p_name, Total_Price, final_item, COST, Product_item, phnno,
			username;
	/**
	 * Static copies of the member id (as a decimal string) and the auth token, both passed to the
	 * order request thread in Show.
	 */
	public static String cid, AuthorityToken;
	String Total = null, Imagename, ID;
	/**
	 * Totals recomputed by showData and read by DraftOrder and prepareJsonObject, so those two see
	 * the totals as of the last showData call.
	 */
	int total_items = 0;
	int total_prices = 0;
	/**
	 * Scratch values for the quantity controls. number is the quantity that the update dialog's
	 * Update button saves; onItemClick seeds it from the tapped row.
	 */
	int newQuantity;
	int currentQuantity;
	int price;
	int totalPrice;
	int number;
	/**
	 * cid1 is the numeric member id read from preferences. item_total and product_price_totall are
	 * read from the "ITEM" and "TOTAL" keys and only logged.
	 */
	int cid1,item_total,product_price_totall;

	private SwipeMenuListView orderlist;
	Typeface Font;
	Typeface Font1;
	RelativeLayout relativeLayout;
	ProgressDialog progressDialog;
	final Context context = this;

	/**
	 * The cart rows shown by the list. onCreate replaces this list with the one loaded from the
	 * database, and the adapter is built on that same list, so a click position indexes it
	 * directly. Each removal or edit is followed by notifyDataSetChanged.
	 */
	ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
	OrderAdapter adapter;
	private Order_List_Data datasource;
	private List<ApplicationInfo> mAppList;
	public final String tag = this.getClass().getSimpleName();
	SharedPreferences pref;
	ArrayList<Draft_oder_list> draftList = new ArrayList<Draft_oder_list>();
	private Draft_Data draft_data;
	EditText ed_add_cmnt,textno;
	
	ArrayList<ProductDetails> productarrayList = new ArrayList<ProductDetails>();
	ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
	String UserId = null,status;
	ArrayList<Bussinees_Address_Model> shipping_arrayList = new ArrayList<Bussinees_Address_Model>();
	/**
	 * Index of the row last tapped. The update dialog and the Delete button remove or edit this
	 * index, so it must still match ID, which is set in the same tap.
	 */
	int rowTobeEdit = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartview);
		
		// All values come from one shared preferences file. A missing string key yields "" and a
		// missing int key yields 0, so an absent member id becomes the string "0".
		pref = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		 phnno = pref.getString(PHONENO, "");
		 username = pref.getString(NAME, "");
		 cid1 = pref.getInt("member_id", 0);
		 cid =  Integer.toString(cid1);
		 Log.e("", "cid:-"+cid);
		 
		    product_price_totall = pref.getInt("TOTAL", 0);
			item_total = pref.getInt("ITEM", 0);
			Log.e("", "product_price_totall"+product_price_totall);
			Log.e("", "item_total"+item_total);
			
			AuthorityToken = pref.getString("token", "");

		// Opens a product data source with the application context.
		Product_List_Data pDataSource = new Product_List_Data(
				getApplicationContext());
		pDataSource.open();
		datasource = new Order_List_Data(this);
		datasource.open();

		mAppList = getPackageManager().getInstalledApplications(0);

		// Font is used for dialog body text and Font1 for headings and buttons. Both are loaded
		// from bundled asset files.
		Font = Typeface.createFromAsset(getAssets(),
				"fonts/Mark Simonson - Proxima Nova Regular.otf");
		Font1 = Typeface.createFromAsset(getAssets(),
				"fonts/BebasNeue Regular.otf");

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setTypeface(Font1);
		btn_delete = (ImageView) findViewById(R.id.btn_delete);
		txt1 = (TextView) findViewById(R.id.txt1);
		txt1.setTypeface(Font1);

		txt_list_cost = (TextView) findViewById(R.id.txt_list_cost);
		txt_list_cost.setTypeface(Font1);

		txt2 = (TextView) findViewById(R.id.txt2);
		txt2.setTypeface(Font1);

		txt_case = (TextView) findViewById(R.id.txt_case);
		txt_case.setTypeface(Font1);

		txt_total_case = (TextView) findViewById(R.id.txt_total_case);
		txt_total_case.setTypeface(Font1);

		txt3 = (TextView) findViewById(R.id.txt3);
		txt3.setTypeface(Font1);

		costPrice1 = (TextView) findViewById(R.id.costPrice1);
		costPrice1.setTypeface(Font1);

		orderlist = (SwipeMenuListView) findViewById(R.id.listView1);
		linearLayout1 = (LinearLayout) findViewById(R.id.linear);
		icon1 = (ImageView) findViewById(R.id.icon1);
		Delete = (Button) findViewById(R.id.btn);
		Delete.setTypeface(Font1);

		process = (Button) findViewById(R.id.btnprocess);
		process.setTypeface(Font1);

		save = (Button) findViewById(R.id.btnsave);
		save.setTypeface(Font1);

		img = (ImageView) findViewById(R.id.icon1);
		pname = (TextView) findViewById(R.id.txtname);
		pdesc = (TextView) findViewById(R.id.txtdesc);
		pcost = (TextView) findViewById(R.id.costPrice);
		add_item = (Button) findViewById(R.id.add_item);
		add_item.setTypeface(Font1);

		btn_add_cmnt = (Button) findViewById(R.id.btn_add_cmnt);
		btn_add_cmnt.setTypeface(Font1);

		delete = (ImageView) findViewById(R.id.delete);
		back = (ImageView) findViewById(R.id.back);
		// The back icon behaves exactly like the system back button.
		back.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				FinalCart_Order.this.onBackPressed();
				
			}
		});
		// relativeLayout and linearLayout are assigned further down in onCreate. This works only
		// because a click can arrive only after onCreate has returned.
		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				relativeLayout.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);

			}
		});

		btn_add_cmnt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The msg argument is not read by the comment dialog.
				FinalCart_Order.Add_Commant_ViewDialog alert = new FinalCart_Order.Add_Commant_ViewDialog();
				alert.showDialog(FinalCart_Order.this, "Error");

			}

		});
		
		// With Back_Position 1, this sets both Main_Drawer fragment fields to 1, opens
		// Main_Drawer, finishes this screen and clears the flag so the next visit goes back
		// normally. Otherwise it is a plain back.
		add_item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FinalCart_Order.Back_Position == 1) {
					Log.e("", "............Back_Position........."+FinalCart_Order.Back_Position);
					Main_Drawer.fragment_value = 1;
					Main_Drawer.fragment_position = 1;
					Intent intent = new Intent(FinalCart_Order.this,
							Main_Drawer.class);
					startActivity(intent);
					finish();
					FinalCart_Order.Back_Position = 0;
				} else {
					Log.e("", "............Back_Position........."+FinalCart_Order.Back_Position);
					onBackPressed();
				}

			}
		});

		// A second Order_List_Data instance used only to load the cart. Deletes and updates
		// elsewhere go through datasource.
		Order_List_Data categoryDataSource = new Order_List_Data(
				getApplicationContext());
		categoryDataSource.open();
		relativeLayout = (RelativeLayout) findViewById(R.id.relative2);
		linearLayout = (LinearLayout) findViewById(R.id.linear);

		arrayListCategoryModal = categoryDataSource.getAllProductModals();

		// The adapter receives the same list object, so later in-place removals and edits followed
		// by notifyDataSetChanged are what keep the rows on screen in step with the data.
		adapter = new OrderAdapter(this, arrayListCategoryModal,getResources());
		orderlist.setAdapter(adapter);

		orderlist.setOnItemClickListener(this);

		// Each row gets a single swipe action, so the only menu index the click listener handles
		// is 0. Its width of 90dp is converted to pixels for the current screen; for example, at a
		// display density of 2.0 it becomes 180 px.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
						37)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.white_close);
				menu.addMenuItem(deleteItem);

			}
		};

		orderlist.setMenuCreator(creator);

		orderlist
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {

						// ID must be taken from the swiped row here, because delete() removes the
						// database row by ID and the list row by position.
						PastOrderList selected = arrayListCategoryModal
								.get(position);
						ID = selected.getId();

						switch (index) {

						case 0:

							Log.d("", ".........rowTobeEdit......."
									+ position);
							delete(position);
							break;

						}

						return false;
					}
				});

		btn_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirms before discarding the whole cart. On Yes it passes a freshly
				// constructed PastOrderList to datasource.deleteModal, then leaves the screen by
				// the same two routes as add_item.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
				alertDialogBuilder.setTitle("Delete Order");
				alertDialogBuilder
						.setMessage("Do you want to delete Your Order?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										Toast.makeText(
												getApplicationContext(),
												"Order Deleted", Toast.LENGTH_LONG)
												.show();
										PastOrderList pastOrderList = new PastOrderList();
										datasource.deleteModal(pastOrderList);

										if (FinalCart_Order.Back_Position == 1) {
											Log.e("", "............Back_Position........."+FinalCart_Order.Back_Position);
											Main_Drawer.fragment_value = 1;
											Main_Drawer.fragment_position = 1;
											Intent intent = new Intent(
													FinalCart_Order.this,
													Main_Drawer.class);
											startActivity(intent);
											finish();
											FinalCart_Order.Back_Position = 0;
										}

										else {
											Log.e("", "............Back_Position........."+FinalCart_Order.Back_Position);
											onBackPressed();

										}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();

									}
								});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

			}
		});

		// Swipe start/end and menu open/close callbacks are registered with empty bodies.
		orderlist.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeEnd(int position) {
			}

			@Override
			public void onSwipeStart(int position) {
			
			}
		});

		orderlist
				.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

					@Override
					public void onMenuOpen(int position) {

					}

					@Override
					public void onMenuClose(int position) {

					}
				});

		// A long press only toasts the position. Returning false reports the event as not
		// consumed.
		orderlist.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Toast.makeText(getApplicationContext(), position + " long click",
						Toast.LENGTH_SHORT).show();
				return false;
			}
		});

		// Deletes the row last tapped, using rowTobeEdit for the list index and ID for the
		// database row. Both are set together in onItemClick. txt2 is parsed only for logging;
		// showData always leaves it holding an integer.
		Delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
				alertDialogBuilder.setTitle("Delete Order");
				alertDialogBuilder
						.setMessage("Do you want to delete this item?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										Log.d("", "..........rowTobeEdit.........."
												+ rowTobeEdit);

										int valuetotalt = Integer.parseInt(txt2
												.getText().toString());
										Log.v("", "" + valuetotalt);

										datasource
												.deleteOneToOneChatModal(ID);
										arrayListCategoryModal
												.remove(rowTobeEdit);
										adapter.notifyDataSetChanged();
										relativeLayout.setVisibility(View.GONE);
										linearLayout.setVisibility(View.GONE);
										showData();
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();

									}
								});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

			}
		});

		// Stores the displayed item count and price total as strings under "case_item" and
		// "case_total_price" for the next screen. It then opens the business address list and
		// finishes, without checking whether the cart is empty.
		process.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						
							String case_item = txt_case.getText().toString();
							String case_total_price = txt2.getText().toString();
							
							
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("case_item", case_item);
							editor.putString("case_total_price", case_total_price);
							editor.commit();

						Intent i = new Intent(FinalCart_Order.this,Bussiness_Address_List.class);
						startActivity(i);
						finish();
					}
				});
		
		
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// An empty cart only shows a toast, so no empty draft header is written.
				if(arrayListCategoryModal.size()>0){
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder.setTitle("Save Order");
					alertDialogBuilder
							.setMessage("Do you want to Save your order?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											// DraftOrder writes one header row plus one row per
											// cart item, all linked by the same timestamp id. It
											// reads the in-memory list and the totals from the
											// last showData call.
											DraftOrder();
											Toast.makeText(getApplication(),
													"Item Stored Successfully",
													Toast.LENGTH_SHORT).show();
											
											 SharedPreferences.Editor editor = pref.edit();
												// Putting null for a key in a SharedPreferences
												// editor removes that key, so the comment dialog
												// opens empty next time (getString returns its ""
												// default).
												editor.putString("comment", null);
												editor.commit();

											PastOrderList pastOrderList = new PastOrderList();
											datasource.deleteModal(pastOrderList);

											
											Log.v("", "............Back_Position........."+FinalCart_Order.Back_Position);
											// Unlike the add_item route, this branch sets only
											// fragment_position and does not reset Back_Position.
											if (FinalCart_Order.Back_Position == 1) {
												Main_Drawer.fragment_position = 1;
												Intent intent = new Intent(
														FinalCart_Order.this,
														Main_Drawer.class);
												startActivity(intent);
												finish();

											}

											else {
												onBackPressed();

											}

										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											dialog.cancel();

										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();
				}
                 else{
					
					Toast.makeText(getApplicationContext(), "Empty Cart", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	/**
	 * Confirms, then removes one item both from the database, by the ID field the swipe listener
	 * set just before, and from the list at position. It then hides the detail panels and
	 * recomputes totals. The try/catch surrounds only building and showing the dialog; the Yes
	 * handler runs later, outside it.
	 */
	private void delete(final int position)
	{
	
		 try {
			 
			 
			 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		      alertDialogBuilder.setTitle("Delete Order");
		      alertDialogBuilder.setMessage("Do you want to delete this item?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog,int id) {
			        	
			        	int valuetotalt = Integer.parseInt(txt2.getText().toString());
						Log.v("", ""+valuetotalt);
						
						
						Log.e("", "..........ID......"+ID);
						
			        	datasource.deleteOneToOneChatModal(ID);
			        	
			        	Log.e("", "..........position......"+position);
						arrayListCategoryModal.remove(position);
						adapter.notifyDataSetChanged();
						relativeLayout.setVisibility(View.GONE);
						linearLayout.setVisibility(View.GONE);
						showData();

			        }
			      }) .setNegativeButton("No", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog,int id) {
			          dialog.cancel();
			        }
			      });

			     AlertDialog alertDialog1 = alertDialogBuilder.create();
			     alertDialog1.show();
		   
		  }
		  catch (Exception e) 
		  {
			  
		  }
		
	}
			/**
			 * Copies the tapped row's name, line total, unit price, quantity, id and image into
			 * instance fields, loads the image from the product image base link plus the file name
			 * with a placeholder, and opens the update dialog that reads those fields. A
			 * non-integer quantity string makes Integer.parseInt throw before the dialog opens.
			 */
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PastOrderList selected = arrayListCategoryModal.get(position);
				p_name = selected.getPname();
				Total_Price = selected.getCostPrice();
				final_item = selected.getFinalitem();
				COST =selected.getCost_price();

				Product_item = selected.getPitem();
				ID = selected.getId();
				txt_list_cost.setText(COST);
				Imagename = selected.getPimage();
				UrlImageViewHelper.setUrlDrawable(icon1, Constants.PRODUCT_IMAGES_LINK+ Imagename,R.drawable.ic_action_person);
				// start the update dialog from the item's current quantity
				number = Integer.parseInt(Product_item);

				rowTobeEdit = position;

				FinalCart_Order.ViewDialog_Update_Cart alert = new FinalCart_Order.ViewDialog_Update_Cart();
				alert.showDialog(FinalCart_Order.this, "Error");
			}

	

	/**
	 * Writes the draft header: current total price and item count from showData, a "yyyy-MM-dd
	 * HH:mm:ss" timestamp in the device's default time zone, and a custom id taken from the
	 * millisecond clock. The same id string is passed to DraftData so that every item row points
	 * back to this header. Two saves within the same millisecond would share one id.
	 */
	public void DraftOrder() {

		Product_Order draft_order = new Product_Order(this);
		draft_order.open();

		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = sdf.format(c.getTime());
		Log.v("strDate", "" + strDate);

		long custom_id = System.currentTimeMillis();
		Log.e("", "custom_id" + custom_id);

		Draft_oder_list data = new Draft_oder_list();

		data.setPtotalprice("" + total_prices);
		data.setPitem("" + total_items);
		data.setDate(strDate);
		data.setCustomid("" + custom_id);
		draftList.add(data);
		Log.v("", "" + arrayList.size());
		Log.v("", "" + data.getPimage());

		Log.e("LIST SIZE", "-----" + arrayList.size());

		draft_order.createproductModal(data);
		DraftData("" + custom_id);
	}

	/**
	 * Writes one draft item row per cart entry. Both the total-price and cost fields get the row's
	 * line total (getCostPrice), while the single-piece cost gets the unit price (getCost_price).
	 * Item rows carry an empty date; only the header has one.
	 */
	public void DraftData(String custom_id) {
		draft_data = new Draft_Data(this);
		draft_data.open();

		for (int i = 0; i < arrayListCategoryModal.size(); i++) {
			Log.e("", "" + arrayListCategoryModal.size());
           
			PastOrderList selectdata = arrayListCategoryModal.get(i);
			Draft_oder_list data = new Draft_oder_list();

			data.setPname(selectdata.getPname());
			data.setPimage(selectdata.getPimage());
			data.setPitem(selectdata.getPitem());
			data.setDate("");
			data.setCustomid(custom_id);
			data.setProduct_Id(selectdata.getProductid());
			data.setPtotalprice(selectdata.getCostPrice());
			data.setPcost(selectdata.getCostPrice());
			data.setSinglepcost(selectdata.getCost_price());

			draftList.add(data);
			Log.v("", "" + arrayList.size());
			Log.v("", "" + data.getPimage());

			Log.e("LIST SIZE", "-----" + arrayList.size());

			draft_data.createproductModal(data);
		}

	}

	/**
	 * Builds the JSON body first, so the totals come from the last showData call, then shows a
	 * non-cancellable progress dialog. It posts to the order endpoint on a new thread with the
	 * member id, the token and the fixed argument "3". The progress dialog is dismissed only by
	 * the handler or the exception listener.
	 */
	public void Show() {

		JSONObject json = prepareJsonObject();
		progressDialog = ProgressDialog.show(this, "",
				"Checking. Please wait...", true);

        String url = Constants.URL + "OrderCP/AddOrderCP";
		com.renbenex.http.CommonPostRequestThread requestThread = new com.renbenex.http.CommonPostRequestThread(
				url, json.toString(), responseListener, exceptionListener, cid,
				AuthorityToken,"3");
		requestThread.start();
	}

	/**
	 * Turns the server's integer "result" into a handler message: 0 becomes 0, any positive value
	 * becomes 1, -2 to -5 become 2 to 5, and -1 becomes 6. For example, a result of -3 sends
	 * message 3 ("No order Items"). Each value matches exactly one branch. A null or empty
	 * response sends nothing, leaving the progress dialog up. Unparsable JSON or a missing
	 * "result" falls into the catch and sends 0.
	 */
	IHttpResponseListener responseListener = new IHttpResponseListener() {

		@Override
		public void handleResponse(String response) {

			try {
				if (response != null && response.length() != 0) {

					JSONObject jsonObject = new JSONObject(response);
					status = Utilities.getJSONStringValue(jsonObject,"result",null);
					
					int res = jsonObject.getInt("result");
					Log.e("", "response" + response);
					if (res == 0) {

						handler.sendEmptyMessage(0);
					}
					if (res > 0) {

						handler.sendEmptyMessage(1);

					}

					else if (res == -2) {

						handler.sendEmptyMessage(2);
					}

					else if (res == -3) {

						handler.sendEmptyMessage(3);

					}

					else if (res == -4) {

						handler.sendEmptyMessage(4);

					}

					else if (res == -5) {

						handler.sendEmptyMessage(5);

					}

					if (res == -1) {

						handler.sendEmptyMessage(6);

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}

		}
	};

	/**
	 * Receives the codes from responseListener. Because it is created together with the activity,
	 * the toasts, database clearing and navigation below run on the thread that created the
	 * activity rather than on the request thread. Every case first dismisses the progress dialog
	 * if it is still showing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:

				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Excepion..",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 1:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					
					Toast.makeText(getApplicationContext(), "Order Placed Successfully",
							Toast.LENGTH_LONG).show();
					
					// On success the local cart is cleared through deleteModal, and Main_Drawer
					// opens on fragment 1 in place of this screen.
					PastOrderList pastOrderList = new PastOrderList();
					datasource.deleteModal(pastOrderList);
					Main_Drawer.fragment_value = 1;
					Main_Drawer.fragment_position = 1;
					Intent intent = new Intent(FinalCart_Order.this,
							Main_Drawer.class);
					startActivity(intent);
					finish();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 2:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Null Input",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 3:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), " No order Items",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 4:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), " Invalid CustomerId",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 5:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Order Number Excepion",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 6:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), " Unauthenticate username",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			}
		}
	};
	
	/**
	 * On a transport failure only the progress dialog is dismissed; no message is shown to the
	 * user.
	 */
	IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {

		

		@Override
		public void handleException(String exception) {
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};
	
	/**
	 * Builds the order body with one entry per cart row. Each entry has Costprice and SalePrice
	 * both set to the row's line total, Quantity as the row's quantity string, ProductId, and zero
	 * discount and LineItemAmount. The balance, net, paid and total amounts all use total_prices
	 * as a string.
	 */
	public JSONObject prepareJsonObject() {

		List<Map<String, String>> extras = new ArrayList<Map<String, String>>();

		JSONObject innerJsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		

		for (int i = 0; i < arrayListCategoryModal.size(); i++) {
			Log.d("", "" + arrayListCategoryModal.size());

			PastOrderList selected = arrayListCategoryModal.get(i);
		  
			// Total is assigned only inside the loop. With an empty cart it stays null, and
			// JSONObject.put with a null value removes the key, so the four amount fields are then
			// left out of the body.
			Total = "" + total_prices;
			String Tcost = selected.getCostPrice();
			String item = selected.getPitem();
			String pid = selected.getProductid();
				
			 JSONObject JsonObject = new JSONObject();
	            try {
	                JsonObject.put("Costprice",Tcost);
	                JsonObject.put("DiscountSalePrice", 0);
	                JsonObject.put("LineItemAmount",0);
	                JsonObject.put("ProductId", pid);
	                JsonObject.put("Quantity", item);
	                JsonObject.put("SalePrice", Tcost);
	               
	                
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	            jsonArray.put(JsonObject);
	}
			

		try {
			
			  innerJsonObject.put("BalanceAmount",Total);
	            innerJsonObject.put("CustomerPhoneId",cid);
	            innerJsonObject.put("Name",username);
	            innerJsonObject.put("NetAmount",Total);
	            innerJsonObject.put("PaidAmount",Total);
	            innerJsonObject.put("TotalAmount",Total);
	            innerJsonObject.put("ls_db_orderItemDatacontarct", jsonArray);
	            innerJsonObject.put("phone",phnno);
	            innerJsonObject.put("totalDiscount",0);
	            Utilities.printD(tag, "" + innerJsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return innerJsonObject;

	}
	
	/**
	 * Recomputes the item count and price total from the list and writes them to txt_case and
	 * txt2. Each row's cost string is its line total, not a unit price. For example, rows (cost
	 * "240", qty "2") and (cost "60", qty "1") give a price of 300 and 3 items. An empty list
	 * shows "0" for both. A non-integer cost or quantity string makes Integer.parseInt throw.
	 */
	public void showData() {

		total_prices = 0;
		total_items = 0;
		Log.e("", "SIZE = " + arrayListCategoryModal.size());

		if (arrayListCategoryModal.size() > 0) {

			for (int i = 0; i < arrayListCategoryModal.size(); i++) {
				String fcost = arrayListCategoryModal.get(i).getCostPrice();
				
				Log.e("",
						"cost" + arrayListCategoryModal.get(i).getCostPrice());
				Log.v("", "fcost" + fcost);

				String ftem = arrayListCategoryModal.get(i).getPitem();
				Log.v("", "fcost" + ftem);

				total_items = total_items + Integer.parseInt(ftem);

				total_prices = total_prices + Integer.parseInt(fcost);
				Log.e("", "total_items" + total_items);
               
			}

			txt2.setText("" + total_prices);
			txt_case.setText("" + total_items);

		}

		else {

			txt2.setText("0");
			txt_case.setText("0");
		}

	}

	/**
	 * Runs after onCreate as well as on every return to this screen, so totals are filled in on
	 * first display and refreshed after other screens change state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showData();
	}

	/**
	 * A dialog for the order comment, kept in preferences under "comment". It opens pre-filled
	 * with any stored comment. Done refuses empty text; otherwise it overwrites the stored value
	 * and closes. Saving the order or deleting an item from the update dialog removes the key.
	 */
	public class Add_Commant_ViewDialog {

		public void showDialog(Activity activity, String msg) {

			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			
			dialog.setContentView(R.layout.add_new_cmnt);
			
			ed_add_cmnt=(EditText) dialog.findViewById(R.id.ed_add_cmnt);
			ed_add_cmnt.setTypeface(Font);

			TextView header = (TextView) dialog.findViewById(R.id.header);
			header.setTypeface(Font1);

			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			
			
			String  comment = pref.getString("comment","");
			
			if(comment.length()==0){
				
				Log.v("", "Comment/;-"+comment);
			}
			else{
				
				ed_add_cmnt.setText(comment);
				Log.v("", "Comment/;-"+comment);
			}
			
			

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			final
			Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
			btn_done.setTypeface(Font1);

			btn_done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ed_add_cmnt.getText().length() == 0) {
						Toast.makeText(getApplicationContext(), "Please add your Comment", Toast.LENGTH_SHORT).show();
					} 
					else {
						String Comment = ed_add_cmnt.getText().toString();

						Toast.makeText(getApplicationContext(),
								"Comment Added Successfully", Toast.LENGTH_SHORT)
								.show();
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("comment", Comment);
						editor.commit();

						dialog.dismiss();

					}

				}
			});
			dialog.show();

		}
	}
	
	/**
	 * The quantity editor for the row last tapped. It reads p_name, Product_item, Total_Price,
	 * COST, ID, number and rowTobeEdit, which onItemClick sets just before, and the activity's
	 * increment and decrement fields point to this instance's onClick. Update writes the shown
	 * price and number both to the database and into the list row. Delete removes the row after a
	 * second confirmation.
	 */
	public class ViewDialog_Update_Cart implements OnClickListener {

		public void showDialog(Activity activity, String msg) {

			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
			dialog.setCancelable(true);

			dialog.setContentView(R.layout.viewdialog_update_cart);
			ImageView close;
			TextView prdct_name, txt_case_price_value, txt_price_value;
			Button btn_update, btn_delete;
			ImageView increment, decrement;
		
			prdct_name = (TextView) dialog.findViewById(R.id.prdct_name);
			prdct_name.setTypeface(Font);
			
			

			txt_case_price = (TextView) dialog.findViewById(R.id.txt_case_price);
			txt_case_price.setTypeface(Font);

			txt_case_price_value = (TextView) dialog.findViewById(R.id.txt_case_price_value);
			txt_case_price_value.setTypeface(Font);

			txt_price = (TextView) dialog.findViewById(R.id.txt_price);
			txt_price.setTypeface(Font);

			txt_price_value = (TextView) dialog.findViewById(R.id.txt_price_value);
			txt_price_value.setTypeface(Font);
			
			
			
            textno=(EditText) dialog.findViewById(R.id.textno);
            textno.setTypeface(Font);
			
			btn_update = (Button) dialog.findViewById(R.id.btn_update);
			btn_update.setTypeface(Font);

			btn_delete = (Button) dialog.findViewById(R.id.btn_delete);
			btn_delete.setTypeface(Font);

			increment = (ImageView) dialog.findViewById(R.id.increment);
			decrement = (ImageView) dialog.findViewById(R.id.decrement);
			increment.setOnClickListener(this);
			decrement.setOnClickListener(this);
		

			close = (ImageView) dialog.findViewById(R.id.close);

			prdct_name.setText(p_name);
			// txt_case_price and textno both start at the row's current quantity, and txt_price
			// starts at its current line total.
			txt_case_price.setText(Product_item);
			
			textno.setText(Product_item);
		
			txt_price.setText(Total_Price);
			

			btn_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					PastOrderList pastOrderList = new PastOrderList();
					// txt_price holds either the row's original line total or the value recomputed
					// by the quantity buttons. Without any button press, Update writes back the
					// unchanged price together with the quantity onItemClick put in number.
					final int item_price1 = Integer.parseInt(txt_price.getText().toString());
					int pitem = Integer.parseInt(Product_item);

					Log.e("", "item_price1" + item_price1);
					Log.e("", "number" + number);
					// The database row is updated by ID, and the same values are set on the list
					// row at rowTobeEdit so the list and the totals match without reloading.
					datasource.updateIsSent(ID, item_price1, number);
					arrayListCategoryModal.get(rowTobeEdit).setCostPrice("" + item_price1);
					arrayListCategoryModal.get(rowTobeEdit).setPitem(""+ number);
					adapter.notifyDataSetChanged();
					showData();
					Toast.makeText(getApplication(), "Update order value",
							Toast.LENGTH_SHORT).show();

					dialog.dismiss();
				}
			});

			// Deletes after a confirmation, by ID in the database and by rowTobeEdit in the list,
			// then clears the stored comment and recomputes totals. Both Yes and No close the
			// update dialog as well. txt_price and txt2 are parsed only for logging.
			btn_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				      alertDialogBuilder.setTitle("Delete Order");
				      alertDialogBuilder.setMessage("Do you want to delete this item?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface mdialog,int id) {
					        	
					        	Log.d("", "..........rowTobeEdit.........."+rowTobeEdit);
				        		int valuecost = Integer.parseInt(txt_price.getText().toString());
				        		Log.v("", ""+valuecost);	
				        		int valuetotalt = Integer.parseInt(txt2.getText().toString());
								Log.v("", ""+valuetotalt);	
								datasource.deleteOneToOneChatModal(ID);
								arrayListCategoryModal.remove(rowTobeEdit);
								adapter.notifyDataSetChanged();
								
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("comment", null);
								editor.commit();
								
								showData();
								mdialog.dismiss();
								dialog.dismiss();

					        }
					      }) .setNegativeButton("No", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface mdialog,int id) {
					          mdialog.cancel();
					          dialog.dismiss();
					        }
					      });

					     AlertDialog alertDialog = alertDialogBuilder.create();
					     alertDialog.show();

				}
			});

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}

		

		/**
		 * The view with id decrement adds one to the quantity as long as the result is at most
		 * 1000. The view with id increment subtracts one only when the current value is at least
		 * 2, so the quantity stays within 1 to 1000. Each change sets number and recomputes the
		 * line price as number times the unit price COST. For example, COST "120" and a change
		 * from 3 to 4 show 480. A non-integer COST or text field makes parseInt throw.
		 */
		@Override
		public void onClick(View v) {

			if (R.id.decrement == v.getId()) {
				currentQuantity = Integer.parseInt(textno.getText().toString());
				newQuantity = currentQuantity + 1;

				if (newQuantity <= 1000) {

					String s1 = String.valueOf(newQuantity);
					textno.setText(s1);	
					number = Integer
							.parseInt(textno.getText().toString());
					Log.d("", "number" + number);
				
					price=Integer.parseInt(COST);
					Log.d("", "price" + price);
					totalPrice = (number * price);
					Log.d("", "totalPrice" + totalPrice);
					txt_price.setText(""+totalPrice);
					txt_case_price.setText(textno
							.getText().toString());
					
				}
			} else if (R.id.increment == v.getId()) {
				currentQuantity = Integer.parseInt(textno.getText().toString());
				if (currentQuantity >= 2) {
					newQuantity = currentQuantity - 1;
					String s1 = String.valueOf(newQuantity);
					
					
					textno.setText(s1);
					number = Integer.parseInt(textno.getText().toString());
					Log.d("", "number" + number);
					price=Integer.parseInt(COST);
					totalPrice = (number * price);
					txt_price.setText(""+totalPrice);
					txt_case_price.setText(textno.getText().toString());
				}
			}

		}
	}
	
	/**
	 * Converts density-independent pixels to whole pixels for the current display; the fraction is
	 * truncated by the int cast.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
	
	/**
	 * An address-choice dialog. The choose-existing button is shown only when shipping_arrayList
	 * has entries. Both buttons store the displayed item count and price total under "case_item"
	 * and "case_total_price", then open the matching address screen and finish this one.
	 */
	public class ViewDialog {

		public void showDialog(Activity activity, String msg) {

			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
			dialog.setCancelable(true);

			dialog.setContentView(R.layout.address_layout);

			Button btn_add_new = (Button) dialog.findViewById(R.id.btn_add_new);

			Button btn_choose_add = (Button) dialog.findViewById(R.id.btn_choose_add);

			ImageView close = (ImageView) dialog.findViewById(R.id.close);

			if (shipping_arrayList.size() != 0) {
				btn_choose_add.setVisibility(View.VISIBLE);
			} else {
				btn_choose_add.setVisibility(View.GONE);
			}

			btn_add_new.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String case_item = txt_case.getText().toString();
					String case_total_price = txt2.getText().toString();
					
					
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("case_item", case_item);
					editor.putString("case_total_price", case_total_price);
					editor.commit();
					
					Intent i = new Intent(FinalCart_Order.this,Update_Customer_Addreess.class);
					startActivity(i);
					finish();
					dialog.dismiss();
				}
			});
			btn_choose_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String case_item = txt_case.getText().toString();
					String case_total_price = txt2.getText().toString();
					
					
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("case_item", case_item);
					editor.putString("case_total_price", case_total_price);
					editor.commit();
					Intent i = new Intent(FinalCart_Order.this,Bussiness_Address_List.class);
					startActivity(i);
					
					
					finish();
					dialog.dismiss();
				}
			});

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
}
