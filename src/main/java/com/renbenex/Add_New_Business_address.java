/*
 * Lets the user enter or edit one business address and pick a business type, then posts it as
 * JSON; it also lets the user take or pick a profile image, upload it and register its server file
 * name. onCreate reads the token and member id from shared preferences, fills the form from
 * Business_Address_Fragment.arrayList when that list has entries, and orders the spinner so the
 * stored type comes first. Save checks the required fields, builds the JSON in
 * address_prepareJsonObject and starts a CommonPostRequestThread. Its listener turns the numeric
 * result into a Handler message, which is handled on the main thread. The image flow runs
 * shareImage, then onActivityResult, UploadImage, GetImage and setImage, sharing
 * mselectedImagePath and mfilenameSel.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.fragment.Business_Address_Fragment;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.Bussinees_Address_Model;
import com.renbenex.utils.Utilities;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Add_New_Business_address extends Activity implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Logging tag passed to Utilities.printD; it holds the runtime simple class name.
	 */
	public final String tag = getClass().getSimpleName();
	EditText ed_cntct_person_value, ed_business_name, ed_add1_value,
			ed_add2_value, ed_city_value, ed_state_value, ed_pincode_value,
			ed_phone_value, ed_email_value, ed_website, ed_pan, ed_tin;
	Button btn_save;
	ProgressDialog progressDialog;
	Typeface Font, Font1;
	ImageView close;
	/**
	 * Member id read from preferences, with 0 when absent; cid holds the same value as a string
	 * for request headers.
	 */
	int cid1;
	TextView txt_add_address_title;
	/**
	 * Sent with every request: to CommonPostRequestThread in Show_address and as the TOKEN header
	 * in GetImage.
	 */
	public String AuthorityToken;
	SharedPreferences pref;
	/**
	 * Spinner labels in display order; onCreate fills them and the ArrayAdapter built there shows
	 * them.
	 */
	List categories = new ArrayList();
	String Business_name;
	/**
	 * Type id actually sent in the JSON, recomputed from the label on every spinner selection; it
	 * does not depend on the rotated display order.
	 */
	int business_id;
	/**
	 * Type id of the loaded address; used only to choose which label the spinner shows first.
	 */
	int business_type_value;
	ImageView imageView1;
	Bitmap bitmap;
	String cid;
	/**
	 * Progress dialog for the image upload; it is built once here and shown and dismissed by
	 * UploadImage.
	 */
	ProgressDialog pd;
	/**
	 * Local file path of the image to upload; getTempFile sets it before the camera starts, and
	 * onActivityResult may replace it with a MediaStore path.
	 */
	String mselectedImagePath;
	/**
	 * First holds the file name cut from the local path; after a non-empty upload reply it holds
	 * the reply text, which GetImage and setImage then use as the server file name.
	 */
	String mfilenameSel;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;
	Uri fileUri;
	private static final String IMAGE_DIRECTORY_NAME = "MYPACK";
	String final_image_path;
	/**
	 * Upload task in progress; onPostExecute resets it to null once the upload has finished.
	 */
	AsyncTask<Void, Void, Void> mTask;
	/**
	 * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera capture
	 * (0).
	 */
	static final int RESULT_LOAD_IMAGE = 1;
	static final int CAMERADATA = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add__new__business_address);
		// The same preference file holds the token, member id, stored image name and business
		// name; setImage and address_prepareJsonObject write back to it.
		pref = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		AuthorityToken = pref.getString("token", "");
		// Logs only whether a token exists, not the token itself.
		Log.e("", "AuthorityToken loaded:-" + (AuthorityToken.length() != 0));
		cid1 = pref.getInt("member_id", 0);
		cid = Integer.toString(cid1);
		Log.e("", "cid:-" + cid);
		Font1 = Typeface.createFromAsset(getAssets(),
				"fonts/BebasNeue Regular.otf");
		Font = Typeface.createFromAsset(getAssets(),
				"fonts/Mark Simonson - Proxima Nova Regular.otf");
		// Non-cancelable and indeterminate, so the user cannot dismiss it while an upload runs;
		// UploadImage dismisses it on every path.
		pd = new ProgressDialog(this);
		pd.setTitle("Processing...");
		pd.setMessage("Uploading ....");
		pd.setCancelable(false);
		pd.setIndeterminate(true);
		ed_cntct_person_value = (EditText) findViewById(R.id.ed_cntct_person_value);
		ed_cntct_person_value.setTypeface(Font);
		ed_business_name = (EditText) findViewById(R.id.ed_business_name);
		ed_business_name.setTypeface(Font);
		ed_add1_value = (EditText) findViewById(R.id.ed_add1_value);
		ed_add1_value.setTypeface(Font);
		ed_add2_value = (EditText) findViewById(R.id.ed_add2_value);
		ed_add2_value.setTypeface(Font);
		ed_city_value = (EditText) findViewById(R.id.ed_city_value);
		ed_city_value.setTypeface(Font);
		ed_state_value = (EditText) findViewById(R.id.ed_state_value);
		ed_state_value.setTypeface(Font);
		ed_pincode_value = (EditText) findViewById(R.id.ed_pincode_value);
		ed_pincode_value.setTypeface(Font);
		ed_phone_value = (EditText) findViewById(R.id.ed_phone_value);
		ed_phone_value.setTypeface(Font);
		ed_email_value = (EditText) findViewById(R.id.ed_email_value);
		ed_email_value.setTypeface(Font);
		ed_website = (EditText) findViewById(R.id.ed_website);
		ed_website.setTypeface(Font);
		ed_tin = (EditText) findViewById(R.id.ed_tin);
		ed_tin.setTypeface(Font);
		ed_pan = (EditText) findViewById(R.id.ed_pan);
		ed_pan.setTypeface(Font);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setTypeface(Font1);
		close = (ImageView) findViewById(R.id.close);
		txt_add_address_title = (TextView) findViewById(R.id.txt_add_address_title);
		txt_add_address_title.setTypeface(Font1);
		Spinner spinner = (Spinner) findViewById(R.id.spinner);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		// An empty value or the literal text "null" counts as no image, and the placeholder image
		// URL is loaded instead.
		String imgurl = pref.getString("image", "");
		if ((imgurl != null) && (!imgurl.trim().equals(""))
				&& !(imgurl.trim().equals("null"))) {
			try {
				UrlImageViewHelper.setUrlDrawable(imageView1,
						Constants.SERVER + "images/CustomerPhone/"
								+ imgurl + "?width=120&mode=crop");
			} catch (Exception e) {
				Log.e("ERROR ", e.toString());
			}

		} else {
			try {
				UrlImageViewHelper
						.setUrlDrawable(
								imageView1,
								Constants.SERVER + "images/CustomerPhone/no-preview.jpg?width=120&mode=crop");

			} catch (Exception e) {
				Log.e("ERROR ", e.toString());
			}
		}
		// Tapping the image opens the camera-or-gallery chooser.
		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				shareImage();

			}
		});
		// An empty shared list means a new address: the button reads Save and the labels keep the
		// default order.
		if (Business_Address_Fragment.arrayList.size() == 0) {
			btn_save.setText("Save");
			categories.add("HoReCa Supplier");
			categories.add("Wholesaler");
			categories.add("Distributor");
			categories.add("Retail");
			categories.add("Others");

		} else {
			// Each entry overwrites all fields, so with several entries the last one's values end
			// up on screen.
			for (int i = 0; i < Business_Address_Fragment.arrayList.size(); i++) {
				Bussinees_Address_Model tempValues = Business_Address_Fragment.arrayList
						.get(i);
				ed_cntct_person_value.setText(tempValues.getContactPerson());
				ed_add1_value.setText(tempValues.getAddressLine1());
				ed_add2_value.setText(tempValues.getAddressLine2());
				ed_city_value.setText(tempValues.getCity());
				ed_state_value.setText(tempValues.getState());
				ed_pincode_value.setText(tempValues.getPincode());
				ed_phone_value.setText(tempValues.getPhone());
				ed_email_value.setText(tempValues.getEmailId());
				ed_business_name.setText(tempValues.getName());
				ed_website.setText(tempValues.getWebsite());
				ed_pan.setText(tempValues.getPan());
				ed_tin.setText(tempValues.getTin());
				btn_save.setText("Update");
				// Remembered so the label for this type can be placed first in the list below.
				business_type_value = tempValues.getBussinessTypeId();
				Log.d("business_type_value", "business_type_value"
						+ business_type_value);
			}
			// The stored type's label moves to position 0 and the rest follow in default order, so
			// the spinner's initial selection shows it; e.g. 3 gives Distributor first. For any
			// value outside 1 to 5, no label is added.
			if (business_type_value == 1) {
				categories.add("HoReCa Supplier");
				categories.add("Wholesaler");
				categories.add("Distributor");
				categories.add("Retail");
				categories.add("Others");

			} else if (business_type_value == 2) {
				categories.add("Wholesaler");
				categories.add("HoReCa Supplier");
				categories.add("Distributor");
				categories.add("Retail");
				categories.add("Others");

			} else if (business_type_value == 3) {
				categories.add("Distributor");
				categories.add("HoReCa Supplier");
				categories.add("Wholesaler");
				categories.add("Retail");
				categories.add("Others");

			} else if (business_type_value == 4) {
				categories.add("Retail");
				categories.add("HoReCa Supplier");
				categories.add("Wholesaler");
				categories.add("Distributor");
				categories.add("Others");

			} else if (business_type_value == 5) {
				categories.add("Others");
				categories.add("HoReCa Supplier");
				categories.add("Wholesaler");
				categories.add("Distributor");
				categories.add("Retail");

			}

		}
		// The listener is set before the adapter, so the first automatic selection after
		// setAdapter goes to onItemSelected and sets business_id.
		spinner.setOnItemSelectedListener(this);
		// Creating adapter for spinner
		ArrayAdapter dataAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		// Website, PAN and TIN are read only for logging here; address_prepareJsonObject reads
		// them again when it builds the request.
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String Website = ed_website.getText().toString();
				String pan = ed_pan.getText().toString();
				String tin = ed_tin.getText().toString();
				Log.e("", "Website" + Website);
				Log.e("", "pan" + pan);
				Log.e("", "tin" + tin);
				if (ed_business_name.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter Business name", Toast.LENGTH_LONG)
							.show();
				} else if (ed_cntct_person_value.getText().toString().trim()
						.length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter contact person", Toast.LENGTH_LONG)
							.show();
				} else if (ed_add1_value.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter address", Toast.LENGTH_LONG).show();
				}

				else if (ed_city_value.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter city", Toast.LENGTH_LONG).show();
				} else if (ed_state_value.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter state", Toast.LENGTH_LONG).show();
				} else if (ed_pincode_value.getText().toString().trim()
						.length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter pincode", Toast.LENGTH_LONG).show();
				} else if (ed_phone_value.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter phone number", Toast.LENGTH_LONG)
							.show();
				}  
				else {
					// Runs only when every required field has text.
					Show_address();
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

	}

	/**
	 * Maps the chosen label to its position in the fixed default list plus one, so the id stays
	 * right whatever order the spinner uses; e.g. with list Distributor, HoReCa Supplier, ...,
	 * position 0 gives indexOf 2 and business_id 3. It then restyles the spinner's first child
	 * view, the shown selection.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		business_id = Arrays.asList("HoReCa Supplier", "Wholesaler", "Distributor", "Retail",
				"Others").indexOf(parent.getItemAtPosition(position)) + 1;
		((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
		((TextView) parent.getChildAt(0)).setTextSize(18);
		((TextView) parent.getChildAt(0)).setTypeface(Font);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Shows a modal progress dialog that is closed only by the Handler cases or by the exception
	 * listener, then posts the JSON on a separate thread with the member id, token and token type
	 * "3".
	 */
	public void Show_address() {
		JSONObject json = address_prepareJsonObject();
		progressDialog = ProgressDialog.show(this, "",
				"Checking. Please wait...", true);
		String url = Constants.URL + "CustomerPhone/AddUpdateCustomerPhoneAddress";
		CommonPostRequestThread requestThread = new CommonPostRequestThread(
				url, json.toString(), address_responseListener,
				address_exceptionListener, cid, AuthorityToken, "3");
		requestThread.start();
	}

	/**
	 * Runs off the main thread, so every UI reaction goes through handler. Codes 0 to 5 and -1
	 * each send exactly one message; for example 7 matches nothing in the first chain and falls
	 * into the out-of-range branch, giving message 0.
	 */
	IHttpResponseListener address_responseListener = new IHttpResponseListener() {
		@Override
		public void handleResponse(String response) {
			try {
				if (response != null && response.length() != 0) {
					JSONObject jsonObject = new JSONObject(response);
					String res = Utilities.getJSONStringValue(jsonObject,
							"result", null);
					// getInt throws when "result" is missing or not numeric; the catch below then
					// reports message 0.
					int res1 = jsonObject.getInt("result");
					Log.e("", "response" + response);
					// This check stands apart from the chain below; for 0 the second chain sends
					// nothing more, because 0 is neither -1 nor out of range.
					if (res1 == 0) {
						// Exception on the server
						handler.sendEmptyMessage(0);
					}
					if (res1 == 1) {

						// Address saved
						handler.sendEmptyMessage(1);
					} else if (res1 == 2) {
						// Invalid address type
						handler.sendEmptyMessage(2);
					} else if (res1 == 3) {
						// Invalid customer
						handler.sendEmptyMessage(3);
					} else if (res1 == 4) {
						// Invalid address id
						handler.sendEmptyMessage(4);
					}

					else if (res1 == 5) {
						// Null inputs
						handler.sendEmptyMessage(5);
					}
					// The second chain maps -1 to message 6 and any code outside 0 to 5 to the
					// generic message 0.
					if (res1 == -1) {

						// Unauthenticated
						handler.sendEmptyMessage(6);
					} else if (res1 < 0 || res1 > 5) {
						// Unknown code
						handler.sendEmptyMessage(0);
					}
				} else {
					// An empty or null body is shown as the generic error.
					handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		}
	};
	/**
	 * Only closes the progress dialog and shows no message, so a network failure leaves the form
	 * as it was for another try.
	 */
	IHttpExceptionListener address_exceptionListener = new IHttpExceptionListener() {
		@Override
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
	 * Created during activity construction on the main thread, so handleMessage runs there and can
	 * touch the dialog and toasts. Every case first dismisses the progress dialog if it is still
	 * showing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message numbers are the ones address_responseListener sends: 1 success, 2 to 5
			// server-side rejections, 6 unauthenticated, 0 any other failure.
			switch (msg.what) {
			case 0:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							"Excepion..", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							"Business Address Added Successfully..",
							Toast.LENGTH_LONG).show();

					// After a successful save, leaves the screen as if Back were pressed.
					onBackPressed();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							"Invalid Address type..", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							"Invalid Customer", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 4:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							" Invalid AddressId", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 5:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							"Null Inputs", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 6:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(Add_New_Business_address.this,
							"Unauthnticate", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			}
		};
	};

	/**
	 * Reads every field as it is and saves the business name to preferences before building the
	 * body. AddressTypeId is fixed at 1, Country at "India" and id at 0, whether the screen is in
	 * Save or Update mode. JSON errors are only printed, so a partly filled object may still be
	 * returned.
	 */
	public JSONObject address_prepareJsonObject() {
		JSONObject innerJsonObject = new JSONObject();

		String AddressLine1 = ed_add1_value.getText().toString();
		String AddressLine2 = ed_add2_value.getText().toString();
		String ContactPerson = ed_cntct_person_value.getText().toString();
		String City = ed_city_value.getText().toString();
		String State = ed_state_value.getText().toString();
		String Pincode = ed_pincode_value.getText().toString();
		String Phone = ed_phone_value.getText().toString();
		String EmailId = ed_email_value.getText().toString();
		String Website = ed_website.getText().toString();
		String pan = ed_pan.getText().toString();
		String tin = ed_tin.getText().toString();
		Business_name = ed_business_name.getText().toString();

		// Written with commit, synchronously, before the request is sent, so it is stored even
		// when the save then fails.
		pref.edit().putString("BussinessName", Business_name).commit();

		try {

			innerJsonObject.put("AddressLine1", AddressLine1);
			innerJsonObject.put("AddressLine2", AddressLine2);
			innerJsonObject.put("AddressTypeId", 1);
			// The value from the last onItemSelected call; it stays 0 if no selection has
			// happened.
			innerJsonObject.put("BussinessTypeId", business_id);
			innerJsonObject.put("City", City);
			innerJsonObject.put("ContactPerson", ContactPerson);
			innerJsonObject.put("Country", "India");
			innerJsonObject.put("EmailId", EmailId);
			innerJsonObject.put("Name", Business_name);
			innerJsonObject.put("Phone", Phone);
			innerJsonObject.put("Pincode", Pincode);
			innerJsonObject.put("State", State);
			innerJsonObject.put("Website", Website);
			innerJsonObject.put("PAN", pan);
			innerJsonObject.put("TIN", tin);
			innerJsonObject.put("id", 0);

			Utilities.printD(tag, "" + innerJsonObject.toString());
			Log.d("", " innerJson:-" + innerJsonObject.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return innerJsonObject;

	}

	/**
	 * Shows a chooser with two rows; each row starts its own activity for a result and closes the
	 * dialog.
	 */
	public void shareImage() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.image_share);
		dialog.setTitle("Select image");

		LinearLayout fromcam;
		LinearLayout fromfile;

		// option rows of the custom dialog layout
		fromcam = (LinearLayout) dialog.findViewById(R.id.fromcameraup);
		fromfile = (LinearLayout) dialog.findViewById(R.id.fromfileup);
		fromcam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent photoPickerIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				// getTempFile also records the file path in mselectedImagePath, so
				// onActivityResult can upload that file after the camera returns.
				photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						getTempFile());
				photoPickerIntent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				photoPickerIntent.putExtra("return-data", true);
				// CAMERADATA lets onActivityResult send this result to the camera branch.
				startActivityForResult(photoPickerIntent, CAMERADATA);
				dialog.dismiss();
			}
		});
		fromfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Picks from the shared image collection; the result is a content URI that
				// onActivityResult resolves to a file path.
				Intent i = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, RESULT_LOAD_IMAGE);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Makes the "goldencrown" folder under external storage if needed and names the file after the
	 * current time in milliseconds, e.g. 1700000000000.jpg, so each capture gets a new name.
	 */
	private Uri getTempFile() {
		File root = new File(Environment.getExternalStorageDirectory(),
				"goldencrown");
		if (!root.exists()) {
			root.mkdirs();
		}
		Calendar c = Calendar.getInstance();

		final int mYear = c.get(Calendar.YEAR);
		final int mMonth = c.get(Calendar.MONTH);
		final int mDay = c.get(Calendar.DAY_OF_MONTH);
		final int mHour = c.get(Calendar.HOUR_OF_DAY);
		final int mMinute = c.get(Calendar.MINUTE);
		String newpin = System.currentTimeMillis() + "";
		File file = new File(root, newpin + ".jpg");
		Uri muri = Uri.fromFile(file);
		// Kept for the camera branch of onActivityResult, which uploads from this path.
		mselectedImagePath = muri.getPath();
		Log.i("take picture path", mselectedImagePath);
		return muri;

	}

	/**
	 * Both branches end in UploadImage with a local file path. A cancelled or failed activity, or
	 * a null gallery intent, does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.i("ONACTIVYRESULT", "Running");

		switch (requestCode) {
		case CAMERADATA:
			// TAKE PICTURE FROM CAMERA

			if (requestCode == CAMERADATA) {
				if (resultCode == RESULT_OK) {
					// When no path was recorded, or it holds the text "null", the newest image in
					// MediaStore is used instead.
					if (mselectedImagePath == null
							|| mselectedImagePath.equals("null")) {
						Log.i("SelecteIMagePath", "isnull");
						// PARAM FOR QUERY
						String[] projection = { MediaStore.Images.Media._ID,
								MediaStore.Images.Media.DATA,
								MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
								MediaStore.Images.Media.DATE_TAKEN,
								MediaStore.Images.Media.MIME_TYPE };

						// Sorted by DATE_TAKEN descending, so the first row is the most recent
						// photo; column 1 of the projection is DATA, the file path.
						Cursor cursor = managedQuery(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projection, // Which columns to return
								null, // Which rows to return (all rows)
								null, // Selection arguments (none)
								MediaStore.Images.Media.DATE_TAKEN + " DESC");
						if (cursor.moveToFirst()) {
							// Final Image Path to use
							mselectedImagePath = cursor.getString(1);

							try {
								bitmap = MediaStore.Images.Media.getBitmap(
										this.getContentResolver(),
										Uri.parse(mselectedImagePath));
							} catch (Exception e) {

							}
							UploadImage(mselectedImagePath);

							Log.v("GOT RESULT", "PROFILE FILE");
						}
					} else {
						// Normal camera case: the file written at the path from getTempFile is
						// uploaded.
						UploadImage(mselectedImagePath);

					}

				}
			}

			break;

		case RESULT_LOAD_IMAGE:
			// LOAD FILE FROM FILE SYSTEM
			if (requestCode == RESULT_LOAD_IMAGE) {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						// IMAGE HAS BEEN SELECTED
						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						// Resolves the picked content URI to its DATA column, the file path that
						// FileInputStream in UploadImage needs.
						Cursor cursor = getContentResolver().query(
								selectedImage, filePathColumn, null, null,
								null);
						cursor.moveToFirst();

						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						cursor.close();

						// The upload starts before the bitmap below is loaded; the bitmap is not
						// used by the upload.
						UploadImage(picturePath);

						Log.v("GOT RESULT", "PROFILE FILE");
						try {
							bitmap = MediaStore.Images.Media.getBitmap(
									this.getContentResolver(),
									Uri.parse(picturePath));
						} catch (Exception e) {

						}

					}
				}
			}
			break;
		}

	}// ONACTIVITYRESULT ENDS HERE

	/**
	 * When CheckInternet reports no connection, only a toast appears. Otherwise the dialog shows
	 * and the file is sent in the background, and every path of onPostExecute dismisses the
	 * dialog.
	 */
	public void UploadImage(final String imagepath) {
		CheckInternet ci = new CheckInternet(getApplication());
		if (!ci.checkInet()) {
			Toast.makeText(this,
					"Please turn on internet connection to upload profile image.",
					Toast.LENGTH_SHORT).show();
		} else {
			pd.show();
			final String background_path = imagepath;
			// doInBackground does the network work; onPostExecute then runs on the main thread and
			// handles the reply and the UI.
			mTask = new AsyncTask<Void, Void, Void>() {
				String responseBody = "";
				String result;

				@Override
				protected Void doInBackground(Void... params) {
					try {
						int strLen = background_path.length();
						// The name after the last slash is sent; e.g. "/a/b/123.jpg" gives
						// "123.jpg". With no slash, lastIndexOf is -1 and the whole path is kept.
						int lastin = background_path.lastIndexOf("/");
						String newName = background_path.substring(lastin + 1,
								strLen);
						mfilenameSel = newName;
						Log.i("New String Name", newName);

						// SEND DATA
						FileInputStream fstrm = new FileInputStream(
								background_path);
						HttpFileUpload hfu = new HttpFileUpload(
								Constants.SERVER + "UploadForAllfile.aspx", newName, "2");

						// Both catches set responseBody to null, so onPostExecute treats any
						// failure like an empty reply and only closes the dialog.
						responseBody = hfu.Send_Now(fstrm, "2");
						Log.v("server_res", responseBody);
					} catch (FileNotFoundException e) {
						responseBody = null;
						Log.e("Error: ", e.getMessage());
					} catch (Exception e) {
						responseBody = null;
					}
					Log.i("Upload response", "     " + responseBody);
					return null;
				}

				@Override
				protected void onPostExecute(Void results) {
					// A blank or null reply means the upload failed: the dialog closes, with no
					// GetImage and no toast.
					if (responseBody != null && !responseBody.trim().equals("")) {
						try {
							Log.v("Response", "Response" + responseBody);
							// The reply text replaces the local name and is used from here on as
							// the stored image name.
							mfilenameSel = responseBody;

							// Registers the new name with the server in the background; setImage
							// updates the view and preferences straight away without waiting for
							// it.
							new GetImage().execute();
							setImage();
							pd.dismiss();
							Toast.makeText(
									getApplicationContext(),
									"Profile picture has been uploaded successfully.",
									Toast.LENGTH_SHORT).show();

						} catch (Exception e) {
							Log.e("Exception in event", e.toString());
						} finally {
							pd.dismiss();

						}
					} else {
						pd.dismiss();
					}

					// Clears the reference whatever the outcome.
					mTask = null;
				}
			};
			mTask.execute(null, null, null);
		}
	}

	/**
	 * Loads the image by its server name, first with the cropped-width URL and then with the plain
	 * URL on the same view. The name is saved under "image", the key onCreate reads to show the
	 * picture next time.
	 */
	public void setImage() {
		try {
			UrlImageViewHelper.setUrlDrawable(imageView1,
					Constants.SERVER + "images/CustomerPhone/"
							+ mfilenameSel + "?width=120&mode=crop");
			Log.d("", "..............mfilenameSel...." + mfilenameSel);
			UrlImageViewHelper.setUrlDrawable(imageView1,
					Constants.SERVER + "images/CustomerPhone/"
							+ mfilenameSel);
			SharedPreferences.Editor prefsEditor = pref.edit();
			prefsEditor.putString("image", mfilenameSel);
			prefsEditor.commit();

		} catch (Exception e) {
			Log.e("ERROR ", e.toString());
		}
	}

	/**
	 * Sends the uploaded file name to the server with a GET and the same user id, token and token
	 * type "3" used for the address post; the reply is only parsed and logged.
	 */
	class GetImage extends AsyncTask<String, String, String> {
		HttpResponse response;
		String uResult;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			HttpClient client = new DefaultHttpClient();
			JSONObject holder = new JSONObject();

			try {
				// mfilenameSel is read when doInBackground runs, after UploadImage has set it to
				// the server's reply.
				HttpGet post = new HttpGet(
						Constants.URL + "CustomerPhone/UpdateCustomerPhoneImage?Image="
								+ mfilenameSel);
				Log.e("", "Url" + post);
				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");
				post.setHeader("TOKEN", AuthorityToken);
				post.setHeader("TOKENTYPE", "3");
				post.setHeader("UserId", cid);

				// An IOException leaves response null; the check below then skips the body and
				// null is returned.
				response = client.execute(post);
				int code = response.getStatusLine().getStatusCode();
				Log.v("result", "" + code);

			} catch (IOException e) {
				e.printStackTrace();
			}

			// With no response or entity, uResult stays null, and onPostExecute does nothing with
			// it.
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

		// ..here on PostExecute, the result from json is logged
		@Override
		protected void onPostExecute(String file_url) {

			// Only a non-empty body is parsed; a missing "result" throws, and the catch just
			// prints it.
			try {
				if (file_url != null && file_url.length() != 0) {
					JSONObject jsonObject = new JSONObject(file_url);
					int res1 = jsonObject.getInt("result");
					String res = Utilities.getJSONStringValue(jsonObject,
							"result", null);
					Log.e("", "response" + res);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
