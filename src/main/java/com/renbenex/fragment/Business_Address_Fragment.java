/*
 * Shows the logged-in member's business/billing address, loading it from a web service each time
 * the fragment resumes and letting the user add, edit or delete it. onCreateView reads the token
 * and member id from shared preferences, wires the shared toolbar's cart shortcut and binds the
 * text views. onResume clears the static list and starts Get_Business_Address, whose onPostExecute
 * parses the "lst_cpa" array into models and fills the views. The id of the last parsed address is
 * kept in address_type_id, which GetDeleteData sends as the addressId query parameter, so a delete
 * depends on a load having set it first. Both tasks send the same TOKEN, TOKENTYPE and UserId
 * headers on a GET request and pass the raw body string to the UI thread.
 */
package com.renbenex.fragment;

import com.renbenex.Constants;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.Add_New_Business_address;
import com.renbenex.CheckInternet;
import com.renbenex.FinalCart_Order;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.database.Order_List_Data;
import com.renbenex.models.Bussinees_Address_Model;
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
import org.json.JSONObject;

public class Business_Address_Fragment extends Fragment {

	public final String tag = this.getClass().getSimpleName();
	public TextView header , txt_add1_value ,txt_business_name , txt_cntct_person_value , txt_city_value ,txt_state_value ,txt_pincode_value ,txt_phone_value ,txt_email_value,txt_web,txt_tin,txt_pan;
	public LinearLayout mainLinearLayout ;
	/**
	 * Static, so it is shared by every instance and outlives the fragment; the load only appends
	 * to it, which is why onResume clears it before each fetch and a successful delete clears it
	 * again.
	 */
	public  static  ArrayList<Bussinees_Address_Model> arrayList = new ArrayList<Bussinees_Address_Model>();
	/**
	 * Read from the "token" preference, empty when absent, and sent as the TOKEN header on both
	 * requests.
	 */
	public String AuthorityToken ;
	Button add_new_address , btn_add_new_address , btn_save ;
	ImageView image_udate ;
	/**
	 * address_type_id holds the server "id" field of the last address shown, not its
	 * AddressTypeId; it stays 0 until a load sets it. cid1 is the stored member id, 0 when absent.
	 */
	int address_type_id  , cid1 ;
	/**
	 * String form of cid1 for the UserId header, so a missing member id is sent as "0".
	 */
	String cid ;
	RelativeLayout main_form_layout ;
	Typeface Font1 , Font , Font2 ;
	SharedPreferences pref;
	ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View root_view = inflater.inflate(R.layout.fragment_business__address_,
				container, false);

		pref = getActivity().getSharedPreferences("app_preferences",
				Context.MODE_PRIVATE);
		AuthorityToken = pref.getString("token", "");
		cid1 = pref.getInt("member_id", 0);
		cid = Integer.toString(cid1);
		Log.e("", "cid:-" + cid);

		Font1 = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/BebasNeue Regular.otf");
		Font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Mark Simonson - Proxima Nova Regular.otf");
		Font2 = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Mark Simonson - Proxima Nova Condensed Regular.otf");

		// The toolbar belongs to Main_Drawer through a static field, so the hosting activity must
		// have created it before this view is built.
		TextView toolbar_title = (TextView) Main_Drawer.topToolBar
				.findViewById(R.id.toolbar_title);
		toolbar_title.setVisibility(View.GONE);
		TextView toolbar_app_name = (TextView) Main_Drawer.topToolBar
				.findViewById(R.id.toolbar_app_name);
		toolbar_app_name.setVisibility(View.VISIBLE);
		toolbar_app_name.setTypeface(Font1);
		RelativeLayout relative_layout = (RelativeLayout) Main_Drawer.topToolBar
				.findViewById(R.id.relative_layout);
		relative_layout.setVisibility(View.VISIBLE);
		// The cart shortcut opens the local order database and only leaves this screen when it
		// holds at least one product; otherwise it shows a toast.
		relative_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Order_List_Data categoryDataSource = new Order_List_Data(
						getActivity());
				categoryDataSource.open();
				if (categoryDataSource.getAllProductModals().size() != 0) {
					// The static Back_Position flag is set to 1 before FinalCart_Order starts.
					FinalCart_Order.Back_Position = 1;
					Intent i = new Intent(getActivity(),
							FinalCart_Order.class);
					startActivity(i);

				} else {
					Toast.makeText(getActivity(), "Cart is Empty",
							Toast.LENGTH_SHORT).show();
				}
				// Closed after either branch, so the database is not left open whether or not the
				// cart screen starts.
				categoryDataSource.close();
			}
		});


		txt_web = (TextView)root_view.findViewById(R.id.txt_web);
		txt_web.setTypeface(Font);

		//TIN
		txt_tin = (TextView)root_view.findViewById(R.id.txt_tin);
		txt_tin.setTypeface(Font);
		//PAN
		txt_pan = (TextView)root_view.findViewById(R.id.txt_pan);
		txt_pan.setTypeface(Font);
		header = (TextView)root_view.findViewById(R.id.header);
		header.setTypeface(Font);
		txt_add1_value = (TextView)root_view.findViewById(R.id.txt_add1_value);
		txt_add1_value.setTypeface(Font);
		txt_business_name= (TextView)root_view.findViewById(R.id.txt_business_name);
		txt_business_name.setTypeface(Font);
		txt_cntct_person_value = (TextView)root_view.findViewById(R.id.txt_cntct_person_value);
		txt_cntct_person_value.setTypeface(Font);
		txt_city_value = (TextView)root_view.findViewById(R.id.txt_city_value);
		txt_city_value.setTypeface(Font);
		txt_state_value = (TextView)root_view.findViewById(R.id.txt_state_value);
		txt_state_value.setTypeface(Font);
		txt_pincode_value = (TextView)root_view.findViewById(R.id.txt_pincode_value);
		txt_pincode_value.setTypeface(Font);
		txt_phone_value = (TextView)root_view.findViewById(R.id.txt_phone_value);
		txt_phone_value.setTypeface(Font);
		txt_email_value = (TextView)root_view.findViewById(R.id.txt_email_value);
		txt_email_value.setTypeface(Font);
		mainLinearLayout = (LinearLayout)root_view.findViewById(R.id.layout);
		image_udate = (ImageView)root_view.findViewById(R.id.image_udate);

		// Hidden by onResume, and shown again only when a load returns no address or a delete
		// succeeds.
		btn_add_new_address = (Button)root_view.findViewById(R.id.btn_add_new_address);
		btn_add_new_address.setTypeface(Font1);
		btn_add_new_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Add_New_Business_address.class);
				startActivity(intent);
			}
		});

		// Both popup actions ask for confirmation first, in dialogs that cannot be dismissed by
		// touching outside them.
		image_udate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PopupMenu popup = new PopupMenu(getActivity(), image_udate);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.show_event_popup_menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						AlertDialog alertDialog;
						switch (item.getItemId()) {
							// Editing opens the same Add_New_Business_address screen as the add
							// button; no address id is passed to it.
							case R.id.item_update:

								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
								alertDialogBuilder.setTitle("Edit Business/Billing Information");
								alertDialogBuilder
										.setMessage("You are about to update\nyour business information if you wish to change details, kindly edit.")
										.setCancelable(false)
										.setPositiveButton("edit", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												Intent intent = new Intent(getActivity(), Add_New_Business_address.class);
												startActivity(intent);

											}
										})
										.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
											}
										});
								alertDialog = alertDialogBuilder.create();
								alertDialog.show();
								break;

							case R.id.item_delete:

								AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
								alertDialogBuilder1.setTitle("Delete Billing Information");
								alertDialogBuilder1
										.setMessage("You are about to delete\nyour business information if you wish to change details, kindly edit.")
										.setCancelable(false)
										.setPositiveButton("delete", new DialogInterface.OnClickListener() {
											// The delete starts without the connectivity check
											// that onResume makes before loading.
											public void onClick(DialogInterface dialog, int id) {

												GetDeleteData task = new GetDeleteData();
												task.execute();

											}
										})
										.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.cancel();
											}
										});
								alertDialog = alertDialogBuilder1.create();
								alertDialog.show();
								break;
						}
						// Returning true marks every menu click as handled, including ids that
						// match neither case.
						return true;
					}
				});
				popup.show();
			}
		});

		return root_view;
	}

	@Override
	public void onResume() {
		Log.d("", "............on resume working........... ");
		super.onResume();
		// Must run before the fetch, since the load appends to the static list and entries from an
		// earlier resume would otherwise remain.
		arrayList.clear();
		// Kept hidden until the response shows whether any address exists.
		btn_add_new_address.setVisibility(View.GONE);
		CheckInternet chk =  new CheckInternet(getActivity());
		// Without a connection nothing loads and the views keep the values from the layout or from
		// the last load.
		if(chk.checkInet()){
			Get_Business_Address task = new Get_Business_Address();
			task.execute();
		}
		else{Toast.makeText(getActivity(), "Please check your internet connection",
				Toast.LENGTH_SHORT).show();}

	}

	/**
	 * Fetches the member's business addresses behind a loading dialog and fills the views from the
	 * JSON reply on the UI thread.
	 */
	public class Get_Business_Address extends AsyncTask<String, String, String> {

		HttpResponse response;

		String uResult;

		Context context;
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Back can dismiss the dialog, but the task keeps running and still fills the views
			// when it finishes.
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.cusotm_dialog_layout);
			TextView title_text = (TextView)dialog.findViewById(R.id.title);
			title_text.setTypeface(Font2);
			TextView txt_loading_message = (TextView) dialog.findViewById(R.id.txt_loading_message);
			txt_loading_message.setTypeface(Font2);
			txt_loading_message.setText("Loading Business Address..");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			HttpClient client = new DefaultHttpClient();
			JSONObject json = new JSONObject();

			try {

				// The URL carries no parameters; the user is identified only by the headers set
				// below.
				String url_register = Constants.URL + "CustomerPhone/GetCustomerPhoneBussinessAddress";
				HttpGet post = new HttpGet(url_register);
				Log.e("", "Url" + Constants.URL);

				Log.e("", "Url" + post);

				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");
				post.setHeader("TOKEN", AuthorityToken);
				post.setHeader("TOKENTYPE", "3");
				post.setHeader("UserId", cid);

				// On an IOException response stays null and the code below returns a null body.
				response = client.execute(post);
				int statuscode = response.getStatusLine().getStatusCode();
				Log.v("result", "" + statuscode);

			} catch (IOException e) {
				e.printStackTrace();

			}
			// A null response or entity leaves uResult null, which onPostExecute treats like an
			// empty reply.
			HttpEntity entity = response != null ? response.getEntity() : null;
			if (entity != null) {

				try {
					// Errors while reading the body are swallowed, so uResult stays null.
					uResult = EntityUtils.toString(entity);
				} catch (Exception e) {
				}
			}
			Log.v("result msg send", "" + uResult);
			return uResult;
		}

		@Override
		protected void onPostExecute(String file_url) {

			// The activity may be gone (rotated or left) with the dialog's window; dismissing it
			// then throws.
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			try
			{
				// A null or empty body skips every UI update, so the add button stays hidden and
				// the views keep their old text.
				if (file_url != null && file_url.length() != 0) {
					JSONObject jsonObj = new JSONObject(file_url);
					// getInt throws when "result" is missing or not a number; the outer catch then
					// skips the whole update.
					int ival = jsonObj
							.getInt("result");
					String Result = Utilities.getJSONStringValue(
							jsonObj,
							"result", null);
					Log.e("", "result" + Result);
					// "lst_cpa" and each field read below are required, so a missing key in one
					// entry stops the loop there; entries added before it stay in the list, but no
					// view is updated.
					JSONArray ls_orderDC = jsonObj
							.getJSONArray("lst_cpa");
					Log.e("", "ls_orderDC" + ls_orderDC);
					for (int i = 0; i < ls_orderDC.length(); i++) {
						JSONObject classObject1 = ls_orderDC
								.getJSONObject(i);
						Bussinees_Address_Model orderItemListModal = new Bussinees_Address_Model();
						orderItemListModal.setAddressLine1(classObject1
								.getString("AddressLine1"));
						orderItemListModal.setAddressLine2(classObject1
								.getString("AddressLine2"));
						orderItemListModal.setAddressTypeId(classObject1
								.getInt("AddressTypeId"));
						orderItemListModal
								.setBussinessTypeId(classObject1
										.getInt("BussinessTypeId"));
						orderItemListModal.setCity(classObject1
								.getString("City"));
						orderItemListModal.setContactPerson(classObject1
								.getString("ContactPerson"));
						orderItemListModal.setCountry(classObject1
								.getString("Country"));
						orderItemListModal.setEmailId(classObject1
								.getString("EmailId"));
						orderItemListModal.setName(classObject1
								.getString("Name"));
						orderItemListModal.setPhone(classObject1
								.getString("Phone"));
						orderItemListModal.setPincode(classObject1
								.getString("Pincode"));
						orderItemListModal.setState(classObject1
								.getString("State"));
						orderItemListModal.setBid(classObject1.getInt("id"));
						orderItemListModal.setWebsite(classObject1.getString("Website"));
						orderItemListModal.setPan(classObject1.getString("PAN"));
						orderItemListModal.setTin(classObject1.getString("TIN"));

						arrayList.add(orderItemListModal);
					}

					// An empty array shows the add button and leaves the address layout's
					// visibility as it was.
					if (arrayList.size() == 0) {
						btn_add_new_address.setVisibility(View.VISIBLE);
					}
					else {
						btn_add_new_address.setVisibility(View.GONE);
						mainLinearLayout.setVisibility(View.VISIBLE);
						// Each pass writes the same views, so with several addresses only the last
						// one is shown and its id ends up in address_type_id; for ids 5 then 9,
						// the screen shows the second address and address_type_id becomes 9.
						for (int i = 0; i < arrayList.size(); i++) {
							Bussinees_Address_Model tempValues1 = arrayList.get(i);

							txt_add1_value.setText(tempValues1.getAddressLine1());
							txt_business_name.setText(tempValues1.getName());
							txt_cntct_person_value.setText(tempValues1.getContactPerson());
							String  city = tempValues1.getCity();
							String  state = tempValues1.getState();
							String  pin = tempValues1.getPincode();

							txt_city_value.setText(city);
							// State and pincode share one view, joined by a hyphen: state "X" with
							// pincode "123" shows "X-123".
							txt_state_value.setText(state+ "-"+pin);
							txt_phone_value.setText(tempValues1.getPhone());

							String  email = tempValues1.getEmailId();
							// An empty value shows gray placeholder text, and a real value shows
							// in dark blue; the website, PAN and TIN fields below follow the same
							// rule.
							if (email.length() == 0) {
								txt_email_value.setText("E-mail Address");
								txt_email_value.setTextColor(Color.GRAY);
							}else {
								txt_email_value.setText(email);
								txt_email_value.setTextColor(Color.parseColor("#1e426b"));
							}

							String  web = tempValues1.getWebsite();
							if (web.length() == 0) {
								txt_web.setText("www.example.com");
								txt_web.setTextColor(Color.GRAY);
							}else {
								txt_web.setText(web);
								txt_web.setTextColor(Color.parseColor("#1e426b"));
							}

							String  pan = tempValues1.getPan();
							if (pan.length() == 0) {
								txt_pan.setText("PAN Address");
								txt_pan.setTextColor(Color.GRAY);
							}else {
								txt_pan.setText(pan);
								txt_pan.setTextColor(Color.parseColor("#1e426b"));
							}

							String  tin = tempValues1.getTin();
							if (tin.length() == 0) {
								txt_tin.setText("TIN Address");
								txt_tin.setTextColor(Color.GRAY);
							}else {
								txt_tin.setText(tin);
								txt_tin.setTextColor(Color.parseColor("#1e426b"));
							}

							// This id is the target of the next delete.
							address_type_id = tempValues1.getBid();
							Log.d("", "address_type_id" + address_type_id);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Deletes the address whose id is in address_type_id and, on success, returns the screen to
	 * its empty state; no progress dialog is shown.
	 */
	class GetDeleteData extends AsyncTask<String, String, String> {

		HttpResponse response;
		String uResult;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(String... args) {

			HttpClient client = new DefaultHttpClient();
			JSONObject json = new JSONObject();

			try {
				Log.e("", "address_type_id" + address_type_id);
				// The id goes in the query string; if no load has finished, it is 0.
				HttpGet post = new HttpGet(Constants.URL + "CustomerPhone/DeleteCustomerPhoneAddress?addressId=" + address_type_id);
				Log.e("", "Url" + post);
				Log.d("", "Url" + post);
				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");
				post.setHeader("TOKEN", AuthorityToken);
				post.setHeader("TOKENTYPE", "3");
				post.setHeader("UserId", cid);

				response = client.execute(post);
				int statuscode = response.getStatusLine().getStatusCode();
				Log.v("result", "" + statuscode);

			} catch (IOException e) {
				e.printStackTrace();

			}
			// Handles a failed request or body read the same way as the load, returning null.
			HttpEntity entity = response != null ? response.getEntity() : null;
			if (entity != null) {

				try {
					uResult = EntityUtils.toString(entity);
				} catch (Exception e) {
				}
			}
			Log.v("result msg send", "" + uResult);
			return uResult;
		}

		protected void onPostExecute(String file_url) {

			try {
				// A null or empty body shows no toast at all, so the user gets no sign that the
				// delete failed.
				if (file_url != null && file_url.length() != 0) {
					JSONObject jsonObj2 = new JSONObject(file_url);
					int ival2 = jsonObj2.getInt("result");
					String Result = Utilities.getJSONStringValue(jsonObj2, "result", null);
					Log.e("", "response" + Result);

					// The result codes map to messages: 0 to "Exception", 1 to success, 2 to
					// "Invalid" and -1 to "unauthenticate"; any other value shows nothing.
					if (ival2 == 0) {
						Toast.makeText(getActivity(), "Exception", Toast.LENGTH_SHORT).show();
					}
					if (ival2 == 1) {
						// Putting null is treated by SharedPreferences as removing the key, and
						// commit writes it synchronously on the UI thread.
						pref.edit().putString("BussinessName", null).commit();
						Toast.makeText(getActivity(), " Delete Address Successfully",
								Toast.LENGTH_SHORT).show();
						// Shows the empty state, but address_type_id still holds the deleted id
						// until the next load replaces it.
						btn_add_new_address.setVisibility(View.VISIBLE);
						mainLinearLayout.setVisibility(View.GONE);
						arrayList.clear();
					}else if(ival2 == 2){
						Toast.makeText(getActivity(),"Invalid ", Toast.LENGTH_SHORT).show();
					}else if(ival2 == -1){
						Toast.makeText(getActivity(), "unauthenticate ", Toast.LENGTH_SHORT).show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
