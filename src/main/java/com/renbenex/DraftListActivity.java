/*
 * Shows the draft order whose id arrives in the launching intent's extras, totals its lines, and
 * lets the user delete it, copy it into the cart, or move on to choosing a delivery address.
 * onCreate reads the member id and token from shared preferences, loads the draft rows into
 * arrayListCategoryModal and binds them to the list, then starts Get_shipping_Address to cache the
 * server's shipping addresses locally. onResume calls showData, which fills total_prices and
 * total_items. addtoCart, prepareJsonObject and the address dialog read that list and those
 * totals. Server replies to the order post are turned into Handler messages so that dialogs,
 * toasts and navigation run on the main thread.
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
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.adapter.Draft_Adapter;
import com.renbenex.database.Draft_Data;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_Order;
import com.renbenex.database.Save_Address_database;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.Bussinees_Address_Model;
import com.renbenex.models.Draft_oder_list;
import com.renbenex.models.PastOrderList;
import com.renbenex.utils.Utilities;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DraftListActivity extends Activity implements OnItemClickListener {

	Button confirm, delete,update,btnaddProduct;
	ProgressDialog progressDialog;
	TextView txttotal_price,txt_date,txt_date_value,txt_price_value,txt_case_value,txt_value,txt_case,costPrice;
	int total_items = 0;
	EditText textno;
	 Product_Order product_order;
	int rowTobeEdit = 0;
	
	public static final String NAME = "Name";
	public static final String PHONENO = "PhoneNumber";
	String id, status,date,cid,CustomId,AuthorityToken;
	String Imagename,phnno,username;
	int b,a,cid1;
	String productexactcost;
	SharedPreferences pref;
	Typeface Font,Font1;
	/**
	 * Filled by Get_shipping_Address.onPostExecute with one model per entry of the server's
	 * address array; rows are appended on each run and never cleared here.
	 */
	ArrayList<Bussinees_Address_Model> arrayList= new ArrayList<Bussinees_Address_Model>();
	public final String tag = this.getClass().getSimpleName();
	ListView listView;
	Draft_Adapter adapter;
	Order_List_Data orderdatasource;
	ImageView icon,delete_data,close;
	private Draft_Data datasource;
	/**
	 * Written by showData and read later by prepareJsonObject, so the order JSON only carries a
	 * real total after onResume has run showData.
	 */
	int total_prices=0;
	/**
	 * Captured at construction so anonymous listeners can build dialogs against this activity
	 * rather than against the view or dialog that fired.
	 */
	final Context context=this;
	int unitcase;
	Product_Order categoryDataSource ;
	LinearLayout linearLayout;
	RelativeLayout relativeLayout;
	 TextView textView1, txtname;

	/**
	 * The draft's lines, shared by showData, prepareJsonObject and addtoCart; it stays empty when
	 * the activity is started without extras.
	 */
	ArrayList<Draft_oder_list> arrayListCategoryModal = new ArrayList<Draft_oder_list>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draft_list);
		orderdatasource=new Order_List_Data(this);
		orderdatasource.open();
		
		Font = Typeface.createFromAsset(getAssets(),
				"fonts/Mark Simonson - Proxima Nova Condensed Regular.otf");

		Font1 = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");

		// A missing member_id falls back to 0, so cid becomes "0"; a missing token becomes an
		// empty string and is still sent as a header.
		pref = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		phnno = pref.getString(PHONENO, "");
		username = pref.getString(NAME, "");
		cid1 = pref.getInt("member_id", 0);
		cid = Integer.toString(cid1);
		AuthorityToken = pref.getString("token", "");
		
		 textView1= (TextView) findViewById(R.id.textView1);
		textView1.setTypeface(Font1);
		

		
		listView = (ListView) findViewById(R.id.listView1);
		
		

		btnaddProduct = (Button) findViewById(R.id.btnaddProduct);
		btnaddProduct.setTypeface(Font1);
		confirm = (Button) findViewById(R.id.btnconfirm);
		confirm.setTypeface(Font1);
		delete_data = (ImageView) findViewById(R.id.delete_data);
		listView.setOnItemClickListener(this);
		
		txttotal_price = (TextView) findViewById(R.id.txttotal_price);
		txttotal_price.setTypeface(Font1);

		txt_date_value = (TextView) findViewById(R.id.txt_date_value);
		txt_date_value.setTypeface(Font1);

		txt_price_value = (TextView) findViewById(R.id.txt_price_value);
		txt_price_value.setTypeface(Font1);
		
		txt_case_value = (TextView) findViewById(R.id.txt_case_value);
		txt_case_value.setTypeface(Font1);
		
		TextView txt_summary = (TextView) findViewById(R.id.txt_summary);
		txt_summary.setTypeface(Font1);
		
		TextView txt1 = (TextView) findViewById(R.id.txt1);
		txt1.setTypeface(Font1);
		
		TextView txt3 = (TextView) findViewById(R.id.txt3);
		txt3.setTypeface(Font1);

		txt_value = (TextView) findViewById(R.id.txt_value);
		txt_value.setTypeface(Font1);
		
		txt_case = (TextView) findViewById(R.id.txt_case);
		txt_case.setTypeface(Font1);

		close = (ImageView) findViewById(R.id.close);
		CheckInternet chk = new CheckInternet(DraftListActivity.this);

		// The address download only starts when the connectivity check passes; otherwise the
		// locally saved addresses are left as they are.
		if (chk.checkInet()) {

			new Get_shipping_Address().execute();

		} else {
			Toast.makeText(DraftListActivity.this,"Please check your internet connection", Toast.LENGTH_SHORT).show();
		}
		// This local Draft_Data hides the Product_Order field of the same name, and it is used
		// only to load the draft rows below.
		Draft_Data categoryDataSource=new Draft_Data(getApplicationContext());
		categoryDataSource.open();
		datasource = new Draft_Data(this);
		datasource.open();
		
		// Without extras, date and CustomId stay null, no adapter is set, and showData takes its
		// empty branch and shows zeros.
		if(getIntent().getExtras() !=null)
		{
			date  = getIntent().getExtras().getString("date");
			CustomId = getIntent().getExtras().getString("custom_id");
			arrayListCategoryModal = categoryDataSource.getAllProductModalsOfId(CustomId);
			adapter = new Draft_Adapter(
					DraftListActivity.this, arrayListCategoryModal,getResources());
			listView.setAdapter(adapter);
		}
		

		
		close.setOnClickListener(new OnClickListener() {

			
			@Override
			public void onClick(View arg0) {
				// Tells Main_Drawer which section to open before it is started; the delete path
				// below starts Main_Drawer without setting it.
				Main_Drawer.fragment_position = 3;
				Intent intent = new Intent(DraftListActivity.this,
						Main_Drawer.class);
				startActivity(intent);
				finish();
			}
		});

		
		delete_data.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

				// set title
				alertDialogBuilder.setTitle("Delete Order");

				// set dialog message
				alertDialogBuilder
						.setMessage("Do you want to Delete Your Order item?")
						.setCancelable(false)
						.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {

								Draft_oder_list modal= new Draft_oder_list();
								// Removes the draft by CustomId through the Draft_Data source and
								// then through a new Product_Order source, so both stores drop the
								// order before the screen closes.
								datasource.deleteOneToOneChatModal(CustomId);
								PastOrderList pastmodal = new PastOrderList();
								Product_Order datasource=new Product_Order(DraftListActivity.this);
								datasource.open();
								datasource
										.deleteOneToOneChatModal(CustomId);

								Toast.makeText(getApplicationContext(), "Delete Oder Item successfully..", Toast.LENGTH_LONG).show();

								Intent intent = new Intent(
										DraftListActivity.this,
										Main_Drawer.class);
								startActivity(intent);
								finish();
							}
						})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}
		});
		
		btnaddProduct.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// A non-empty cart is only cleared after the user confirms; with an empty cart the
				// draft lines are copied straight in and the cart opens.
				if(orderdatasource.getAllProductModals().size() > 0){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DraftListActivity.this);

					// set title
					alertDialogBuilder.setTitle("Empty Cart");

					// set dialog message
					alertDialogBuilder
							.setMessage("All items in the existing card would be deleted.Would you like to build a new order?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int id) {

									// Clearing first means the cart ends up holding only this
									// draft's lines, not a mix with the earlier ones.
									orderdatasource.deleteModal(null);
									addtoCart(true);
								}
							})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int id) {
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				}else{
					addtoCart(true);

				}
			}


		});
        
		
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				{
					// Confirming does not post the order here; it opens the address chooser, which
					// carries the totals and lines forward.
					ViewDialog alert = new ViewDialog();
					alert.showDialog(DraftListActivity.this, "Error");
				}
			}
		});

	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}
	/**
	 * Recomputes both totals from scratch on every call, so repeated onResume calls never add to
	 * stale sums.
	 */
	public void showData() {
		total_prices = 0;
		total_items = 0;
		
		Log.e("","SIZE = "+arrayListCategoryModal.size());
		if (arrayListCategoryModal.size()  > 0) {
			for (int i=0;i<arrayListCategoryModal.size();i++){
				String fcost=arrayListCategoryModal.get(i).getPtotalprice();
				Log.e("","cost"+arrayListCategoryModal.get(i).getPcost());
				Log.v("","fcost"+fcost);
				String ftem=arrayListCategoryModal.get(i).getPitem();
				Log.v("","fcost"+ftem);
		 // Quantities must be whole-number strings and prices decimal strings; a value that fails
		 // to parse throws out of this method, because nothing here catches it.
		 total_items = total_items + (Integer.parseInt(ftem));
				// Each line's total price is cut to an int before it is added, e.g. "12.5" and
				// "7.9" add up to 12 + 7 = 19, not 20.
				total_prices = total_prices + ((int) Double.parseDouble(fcost));

				Log.e("","total_prices inside"+total_prices);
			}
			 txttotal_price.setText("" + total_prices);
				txt_date_value.setText(date);
				txt_price_value.setText(""+total_prices);
				txt_case_value.setText(""+total_items);
				Log.e("","Price final grand"+total_prices);
				Product_Order draft_order=new Product_Order(DraftListActivity.this);
				draft_order.open();
				// Writes the freshly computed totals back for this CustomId on every resume, so
				// the stored figures follow the list on screen.
				draft_order.updateIsSent(CustomId, total_prices,total_items);
		} else {
			// The empty branch leaves the date label unchanged and does not write totals back.
			txttotal_price.setText("0");
			txt_case_value.setText("0");
			txt_price_value.setText("0");
		}

	}
	/**
	 * Maps the server's "result" code to handler messages: 0 gives 0, any positive code gives 1,
	 * and -2 to -5 give 2 to 5. Any other code sends nothing and leaves the progress dialog
	 * showing.
	 */
	IHttpResponseListener responseListener = new IHttpResponseListener() {

		public void handleResponse(String response) {
			try {

				// An empty or null body returns without sending a message, so the progress dialog
				// also stays up in that case.
				if (response == null || response.length() == 0) {
					return;
				} else {
					JSONObject jobj = new JSONObject(response);

					status = Utilities.getJSONStringValue(jobj, "result", null);
					int resultCode = jobj.getInt("result");
					Log.e("", "response"+response);

					if (resultCode == 0) {
						handler.sendEmptyMessage(0); 
					}
					// This chain is separate from the zero check above; zero matches none of its
					// branches, so exactly one message is sent for each listed code.
					if (resultCode  >0 ) {
						handler.sendEmptyMessage(1);
					}
					else  if (resultCode  == -2) {
						handler.sendEmptyMessage(2); 
					}
					else  if (resultCode == -3) {
						handler.sendEmptyMessage(3); 
					}
					else  if (resultCode  == -4) {
						handler.sendEmptyMessage(4); 
					}
					else  if (resultCode  == -5) {
						handler.sendEmptyMessage(5); 
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);

			}
		}
	};

	/**
	 * On a transport failure the dialog is dismissed and nothing else happens: no toast and no
	 * navigation.
	 */
	IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {
		public void handleException(String message) {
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
	 * Built while the activity is being constructed, so messages are handled on the main thread
	 * even when they are sent from the request thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"Excepion..", Toast.LENGTH_LONG)
							.show();
				} catch (Exception e) {
					e.printStackTrace();

				}
				break;
			// A positive result counts as a placed order: the draft is removed from both stores,
			// just as in the delete dialog, before returning to Main_Drawer.
			case 1:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

					Draft_oder_list modal= new Draft_oder_list();
					datasource.deleteOneToOneChatModal(CustomId);
					PastOrderList pastmodal = new PastOrderList();
					Product_Order datasource=new Product_Order(DraftListActivity.this);
					datasource.open();
					datasource
							.deleteOneToOneChatModal(CustomId);

					Toast.makeText(getApplicationContext(), "Oder Placed successfully..", Toast.LENGTH_LONG).show();

					Intent intent = new Intent(
							DraftListActivity.this,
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
					Toast.makeText(getApplicationContext(),
							"Null Input", Toast.LENGTH_LONG)
							.show();
				} catch (Exception e) {
					e.printStackTrace();

				}
				break; 
			case 3:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							" No order Items", Toast.LENGTH_LONG)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							" Invalid CustomerId", Toast.LENGTH_LONG)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"Order Number Excepion", Toast.LENGTH_LONG)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * The JSON is built before the dialog appears, so prepareJsonObject uses whatever total_prices
	 * showData last computed. The request thread gets the member id, the token and the type "3",
	 * which match the headers of the address request.
	 */
	public void Show() {

		JSONObject json = prepareJsonObject();

		progressDialog = ProgressDialog.show(this, "","Checking. Please wait...", true);
		String url = Constants.URL + "OrderCP/AddOrderCP";
		CommonPostRequestThread repThread = new CommonPostRequestThread(
				url,json.toString(), responseListener, exceptionListener,
				cid,AuthorityToken,"3");

		repThread.start();
	}


	/**
	 * Builds one JSON line per draft row and a header with the amounts; an empty list gives an
	 * empty array and every amount at 0.
	 */
	public JSONObject prepareJsonObject() {
		JSONObject innerJsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		
		int Total=0;
		for (int i = 0; i < arrayListCategoryModal.size(); i++) {
			Log.d("", "" + arrayListCategoryModal.size());
			Draft_oder_list selected=arrayListCategoryModal.get(i);

			// Every amount field takes the same grand total, e.g. with total_prices 19 the
			// balance, net, paid and total amounts are all 19.
			Total=total_prices;
			String Tcost=selected.getSinglepcost();
			String item=selected.getPitem();
			String pid=selected.getProduct_Id();

			JSONObject JsonObject = new JSONObject();
			try {
				// Cost and sale price both take the per-unit cost string unchanged, while discount
				// and line amount are fixed at 0.
				JsonObject.put("Costprice",Tcost);
				JsonObject.put("DiscountSalePrice", 0);
				JsonObject.put("LineItemAmount", 0);
				JsonObject.put("ProductId",pid);
				JsonObject.put("Quantity", item);
				JsonObject.put("SalePrice",Tcost );
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(JsonObject);

		}
		try {

			innerJsonObject.put("BalanceAmount", Total);
			innerJsonObject.put("CustomerPhoneId", cid);
			innerJsonObject.put("Name", username);
			innerJsonObject.put("NetAmount", Total);
			innerJsonObject.put("PaidAmount", Total);
			innerJsonObject.put("TotalAmount", Total);
			innerJsonObject.put("ls_db_orderItemDatacontarct", jsonArray);
			innerJsonObject.put("phone", phnno);
			innerJsonObject.put("totalDiscount", 0);

			// A JSON failure is only printed, and the object is returned with whatever fields were
			// set before it.
			Utilities.printD(tag, "" + innerJsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return innerJsonObject;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes the totals each time the screen comes back, after onCreate has loaded the
		// list on first start.
		showData();
	}
	/**
	 * Fetches the member's shipping addresses on a background thread and stores each one in the
	 * local address database, which later controls whether the address dialog offers saved
	 * addresses.
	 */
	public class Get_shipping_Address extends AsyncTask<String, String, String> {

		String uResult;
		HttpResponse response;
		Context context;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(String... args) {

			HttpClient client = new DefaultHttpClient();

			try {
				// A GET request that authenticates through TOKEN, TOKENTYPE and UserId headers
				// instead of a request body.
				HttpGet post = new HttpGet(Constants.URL + "CustomerPhone/GetCustomerPhoneShippingAddress");

				Log.e("", "Url" + Constants.URL);
				Log.e("", "Url" + post);
				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");
				post.setHeader("TOKEN", AuthorityToken);
				post.setHeader("TOKENTYPE", "3");
				post.setHeader("UserId", cid);

				response = client.execute(post);

				// The status code is only logged; a non-200 body is still read and handed to
				// onPostExecute.
				int code=response.getStatusLine().getStatusCode();
				Log.v("result", ""+code);

			} catch (IOException e) {
				e.printStackTrace();
			}
			// response stays null when the request failed
			HttpEntity httpEntity = response != null ? response.getEntity() : null;
			if (httpEntity != null) {
				try {
					uResult = EntityUtils.toString(httpEntity);
				} catch (Exception e) {
				}
			}
			// uResult stays null when the request or the body read failed, and onPostExecute skips
			// that case.
			Log.v("result msg send", "" + uResult);
			return uResult;
		}


		@Override
		protected void onPostExecute(String file_url) {
			try {

				if (file_url == null || file_url.length() == 0) {

				} else {
					JSONObject jobj = new JSONObject(file_url);

					// A reply without an integer "result" or a "lst_cpa" array throws here, and
					// the catch at the end skips all address handling.
					int resultcode = jobj.getInt("result");
					Log.e("","result"+Utilities.getJSONStringValue(jobj, "result", null));
					JSONArray jArray = jobj.getJSONArray("lst_cpa");

					Log.e("", "ls_orderDC" + jArray);

					for (int i = 0; i < jArray.length(); i++) {
						JSONObject items = jArray.getJSONObject(i);

						Bussinees_Address_Model orderItemListModal = new Bussinees_Address_Model();

						// Each address needs every listed key; a missing key stops the loop, and
						// rows saved before it stay in the database.
						orderItemListModal.setAddressLine1(items.getString("AddressLine1"));
						orderItemListModal.setAddressLine2(items.getString("AddressLine2"));
						orderItemListModal.setAddressTypeId(items.getInt("AddressTypeId"));
						orderItemListModal.setCity(items.getString("City"));
						orderItemListModal.setContactPerson(items. getString("ContactPerson"));
						orderItemListModal.setCountry(items. getString("Country"));
						orderItemListModal.setEmailId(items. getString("EmailId"));
						orderItemListModal.setName(items.getString("Name"));
						orderItemListModal.setPhone(items.getString("Phone"));
						orderItemListModal.setPincode(items.getString("Pincode"));
						orderItemListModal.setState(items.getString("State"));
						orderItemListModal.setBid(items.getInt("id"));




						arrayList.add(orderItemListModal);
						// The database is opened and closed for each row, so each address is
						// written on its own.
						Save_Address_database   datasource = new Save_Address_database
								(getApplicationContext());
						datasource.open();
						datasource.createproductModal(orderItemListModal);
						datasource.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A dialog with two ways to continue: enter a new address, or pick a saved one. The second
	 * option shows only when the local address table has rows.
	 */
	public class ViewDialog {

		public void showDialog(Activity activity, String msg){
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.address_layout);

			Button btn_add_new = (Button) dialog.findViewById(R.id.btn_add_new);
			Button btn_choose_add = (Button) dialog.findViewById(R.id.btn_choose_add);
			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			Save_Address_database datasource = new Save_Address_database(
			getApplication());
			datasource.open();

			 int adlist = datasource.getAllProductModals().size();
			if (adlist!= 0) {
				btn_choose_add.setVisibility(View.VISIBLE);
			} else {
				btn_choose_add.setVisibility(View.GONE);
			}

			btn_add_new.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The summary counts are read back from the displayed labels, so they hold
					// whatever showData last wrote, including "0" for an empty draft.
					String case_item= txt_case_value.getText().toString();
					String case_total_price= txt_price_value.getText().toString();

					SharedPreferences.Editor editor = pref.edit();
					editor.putString("case_item",case_item);
					editor.putString("case_total_price",case_total_price);
					editor.commit();
					// Both buttons clear the cart and copy the draft lines in without opening it,
					// so the address screen follows on from a cart that holds only this draft.
					orderdatasource.deleteModal(null);
					addtoCart(false);

					Intent intent = new Intent(
							DraftListActivity.this,
							Update_Customer_Addreess.class);
					startActivity(intent);
					finish();

					dialog.dismiss();
				}
			});

			btn_choose_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String case_item= txt_case_value.getText().toString();
					String case_total_price= txt_price_value.getText().toString();

					SharedPreferences.Editor editor = pref.edit();
					editor.putString("case_item",case_item);
					editor.putString("case_total_price",case_total_price);
					editor.commit();
					orderdatasource.deleteModal(null);
					addtoCart(false);
					Intent intent = new Intent(
							DraftListActivity.this,
							Bussiness_Address_List.class);
					startActivity(intent);
					finish();
					dialog.dismiss();
				}
			});

			close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}
	/**
	 * Copies each draft line into the cart store. openCart picks whether the cart screen opens at
	 * once or the caller goes on elsewhere.
	 */
	private void addtoCart(boolean openCart) {

		for (int i = 0; i < arrayListCategoryModal.size(); i++) {

			PastOrderList modal = new PastOrderList();
			// Prices are cut to ints, e.g. "9.99" is stored as "9". A value that is not numeric
			// throws, and no later lines are added.
			int cost = (int) Double.parseDouble(arrayListCategoryModal.get(i).getPcost());
			int total = (int)Double.parseDouble(arrayListCategoryModal.get(i).getPtotalprice());
			int singlecost = (int)Double.parseDouble(arrayListCategoryModal.get(i).getSinglepcost());
			modal.setPname(arrayListCategoryModal.get(i).getPname());
			modal.setPimage(arrayListCategoryModal.get(i).getPimage());
			modal.setPitem(arrayListCategoryModal.get(i).getPitem());
			Log.e("","------------cost-----------"+cost);
			Log.e("","------------total-----------"+total);
			modal.setCostPrice(""+cost);
			modal.setFinalprice(""+total);
			modal.setFinalitem(arrayListCategoryModal.get(i).getPitem());
			modal.setProductid(arrayListCategoryModal.get(i).getProduct_Id());
			modal.setCost_price(""+singlecost);
			Log.e("","singlecost"+singlecost);
			orderdatasource.createproductModal(modal);
			// A toast is shown for each copied line, not once per call.
			Toast.makeText(getApplication(), "Add Product SuccessFully",
			Toast.LENGTH_SHORT).show();

		}
		// Address-dialog callers pass false and start their own screen, so this returns before the
		// cart is opened.
		if (!openCart)
			return;

		// Set before the cart starts so the cart can read which screen opened it.
		FinalCart_Order.Back_Position = 1;
		Intent intent = new Intent(this, FinalCart_Order.class);
		startActivity(intent);
		finish();

	}
	/**
	 * True only during the two seconds after a first back press; the delayed reset below clears
	 * it.
	 */
	boolean doubleBackToExitPressedOnce = false; 
	
	@Override
	public void onBackPressed() {  
		
		// Only a second press inside that window reaches the default back handling; the first
		// press sets Main_Drawer's section to 1, shows a toast and starts the timer.
		if (doubleBackToExitPressedOnce) {
			
			super.onBackPressed();
		} else {

			Main_Drawer.fragment_position = 1;
			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Please click BACK again to exit",
					Toast.LENGTH_SHORT).show();

			// Runs on the main thread after 2000 ms, so a second press after that counts as a new
			// first press.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}

	}

}
