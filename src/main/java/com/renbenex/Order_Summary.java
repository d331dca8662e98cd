/*
 * Shows the shipping and order summary and sends the order to the server. onCreate reads the
 * token, member id, cart totals and comment from shared preferences, and the shipping fields from
 * the starting intent. It also copies the cart rows from Order_List_Data and fills the views. When
 * the confirm button is tapped and a connection is found, Show builds the JSON through
 * prepareJsonObject, opens a loading dialog and starts a CommonPostRequestThread. That thread's
 * listeners forward the outcome to handler_process. On success, handler_process clears the cart
 * and the stored comment, then returns to Main_Drawer.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.database.Order_List_Data;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.PastOrderList;
import com.renbenex.utils.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_Summary extends Activity {
    /**
     * Font is used for the header and confirm button, Font1 for the body text views, and Font2 for
     * the loading dialog's text.
     */
    Typeface Font, Font1, Font2;
    /**
     * Preference keys under which the customer's name and phone number are read in onCreate.
     */
    public static final String NAME = "Name";
    public static final String PHONENO = "PhoneNumber";
    TextView header;
    /**
     * Shipping fields taken from the intent extras. They are shown on screen, and all but name and
     * phone are also sent in the order payload.
     */
    String name,addressLine1, city, state, pincode, phone;
    TextView txt_order_detail, txt_shipping_address, txt_total_amount, txt_total_case, txt_name, txt_address,
            txt_city, txt_state, txt_phone;
    Button btn_confirm;
    /**
     * Snapshot of the cart rows, loaded once in onCreate. Each element becomes one line item in
     * prepareJsonObject.
     */
    ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
    public final String tag = this.getClass().getSimpleName();
    String comment_value;
    SharedPreferences pref;
    /**
     * AuthorityToken and cid are passed to the request thread with every order post. cid is also
     * sent as CustomerPhoneId.
     */
    public String AuthorityToken, cid, phnno, username;
    int cid1;
    /**
     * Created in Show. Every handler path dismisses it only if it is non-null and still showing.
     */
    Dialog dialog;
    /**
     * Cart count and total price are kept as the strings stored in preferences and are never
     * parsed. case_total_price is reused for every amount field of the payload.
     */
    String case_item;
    String case_total_price;
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__summary);
        // One private preferences file holds the login token, member id, customer details, cart
        // totals and the order comment.
        pref = getSharedPreferences("app_preferences",
                Context.MODE_PRIVATE);
        AuthorityToken = pref.getString("token", "");
        // A missing member_id gives 0, so cid becomes the string "0".
        cid1 = pref.getInt("member_id", 0);
        cid = Integer.toString(cid1);
        Log.e("", "cid:-" + cid);
        phnno = pref.getString(PHONENO,"");
        username = pref.getString(NAME,"");
        case_item = pref.getString("case_item", "");
        comment_value = pref.getString("comment", "");
        Log.e("","case_item:-"+case_item);
        case_total_price = pref.getString("case_total_price", "");
        Log.e("","case_total_price:-"+case_total_price);
        // The starting intent must carry extras, because getExtras() returns null when there are
        // none and these calls would then throw. Absent keys give null strings.
        name = getIntent().getExtras().getString("name");
        addressLine1 = getIntent().getExtras().getString("addressLine");
        city = getIntent().getExtras().getString("city");
        state = getIntent().getExtras().getString("state");
        pincode = getIntent().getExtras().getString("pincode");
        phone = getIntent().getExtras().getString("phone");
        // The database is opened only to read every cart row and is closed right away. Changes
        // made to the cart later are not seen by this activity.
        Order_List_Data categoryDataSource = new Order_List_Data(
                getApplicationContext());
        categoryDataSource.open();
        arrayListCategoryModal = categoryDataSource.getAllProductModals();
        categoryDataSource.close();

        Font = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");
        Font1 = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
        Font2 = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Condensed Regular.otf");
        header = (TextView) findViewById(R.id.header);
        header.setTypeface(Font);
        txt_order_detail = (TextView) findViewById(R.id.txt_order_detail);
        txt_order_detail.setTypeface(Font1);
        txt_shipping_address = (TextView) findViewById(R.id.txt_shipping_address);
        txt_shipping_address.setTypeface(Font1);
        txt_total_amount = (TextView) findViewById(R.id.txt_total_amount);
        txt_total_amount.setTypeface(Font1);
        txt_total_case = (TextView) findViewById(R.id.txt_total_case);
        txt_total_case.setTypeface(Font1);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_name.setTypeface(Font1);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_address.setTypeface(Font1);
        txt_city = (TextView) findViewById(R.id.txt_city);
        txt_city.setTypeface(Font1);
        txt_state = (TextView) findViewById(R.id.txt_state);
        txt_state.setTypeface(Font1);
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        txt_phone.setTypeface(Font1);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setTypeface(Font);
        close=(ImageView)findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // The stored strings are shown as they are. For example, case_total_price "450" shows
        // "Total Amount: 450".
        txt_total_amount.setText("Total Amount: " + case_total_price);
        txt_total_case.setText("Total Cases: " + case_item);
        txt_name.setText(name);
        txt_address.setText(addressLine1);
        txt_city.setText(city);
        // State and pincode share one line, so state "Goa" and pincode "403001" show as
        // "Goa-403001".
        txt_state.setText(state + "-" + pincode);
        txt_phone.setText(phone);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInternet chk = new CheckInternet(Order_Summary.this);

                // The order is sent only when the connectivity check passes. Otherwise a toast
                // appears and no request or dialog is made.
                if (chk.checkInet()) {
                    Show();
                } else {
                    Toast.makeText(Order_Summary.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The payload is built before the dialog opens. The request then runs on its own thread, so
     * this method returns at once. Because the dialog is cancelable, the user can close it while
     * the request keeps running. The handlers then find it not showing and only show their toast.
     */
    public void Show() {
        JSONObject json = prepareJsonObject();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.cusotm_dialog_layout);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(Font2);
        TextView txt_loading_message = (TextView) dialog.findViewById(R.id.txt_loading_message);
        txt_loading_message.setTypeface(Font2);
        txt_loading_message.setText("Confirming Order...");
        dialog.show();
        // The endpoint path is appended to the shared base URL from Constants.
        String url = Constants.URL + "OrderCP/AddOrderCP";
        CommonPostRequestThread requestThread = new CommonPostRequestThread(url, json.toString(), responseListener, exceptionListener, cid, AuthorityToken, "3");
        requestThread.start();

    }

    /**
     * Builds one JSON object per cart row into an array, then wraps the array with the customer,
     * address and amount fields. Total is assigned only inside the loop. With an empty cart it
     * stays null, and Android's JSONObject.put with a null value removes the key, so the four
     * amount fields are left out of the payload.
     */
    public JSONObject prepareJsonObject() {
        String Total = null, Tcost, item, pid;
        ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
        JSONObject innerJsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayListCategoryModal.size(); i++) {
            Log.d("", "" + arrayListCategoryModal.size());
            PastOrderList selected = arrayListCategoryModal.get(i);
            Total = case_total_price;
            // The row's cost price fills both Costprice and SalePrice. Discount and line amount
            // are always sent as 0.
            Tcost = selected.getCostPrice();
            item = selected.getPitem();
            pid = selected.getProductid();
            JSONObject JsonObject = new JSONObject();
            try {
                JsonObject.put("Costprice", Tcost);
                JsonObject.put("DiscountSalePrice", 0);
                JsonObject.put("LineItemAmount", 0);
                JsonObject.put("ProductId", pid);
                JsonObject.put("Quantity", item);
                JsonObject.put("SalePrice", Tcost);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(JsonObject);
        }
        try {
            // BalanceAmount, NetAmount, PaidAmount and TotalAmount all carry the same cart total
            // string.
            innerJsonObject.put("BalanceAmount", Total);
            innerJsonObject.put("CustomerPhoneId", cid);
            innerJsonObject.put("Name", username);
            innerJsonObject.put("NetAmount", Total);
            innerJsonObject.put("PaidAmount", Total);
            innerJsonObject.put("TotalAmount", Total);
            innerJsonObject.put("addressLine1", addressLine1);
            innerJsonObject.put("city", city);
            innerJsonObject.put("commentBox", comment_value);
            innerJsonObject.put("ls_db_orderItemDatacontarct", jsonArray);
            // The phone sent is the PhoneNumber preference, not the phone extra shown in the
            // shipping block.
            innerJsonObject.put("phone", phnno);
            innerJsonObject.put("pincode", pincode);
            innerJsonObject.put("state", state);
            innerJsonObject.put("totalDiscount", 0);
            // The transport field is always the literal "nothing", and totalDiscount is always 0.
            innerJsonObject.put("transport", "nothing");
            Utilities.printD(tag, "" + innerJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (innerJsonObject);
    }

    /**
     * A transport failure only closes the loading dialog. No toast is shown and the user stays on
     * this screen, where they can confirm again.
     */
    IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {

        @Override
        public void handleException(String message) {
            try {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Maps the server "result" code to handler_process messages: positive gives 1 (success), 0
     * gives 0, -2 to -5 give 2 to 5, and -1 gives 6. A reply that isn't JSON or lacks "result" gives
     * 0. Any other value, or an empty response, sends nothing and leaves the dialog open.
     */
    IHttpResponseListener responseListener = new IHttpResponseListener() {

        @Override
        public void handleResponse(String response) {
            try {
                int res;
                if (response != null && response.length() != 0) {
                    JSONObject jsonObject = new JSONObject(response);
                    Utilities.getJSONStringValue(jsonObject, "result", null);
                    // getInt throws when "result" is missing or not numeric. The catch below then
                    // sends 0, which closes the dialog.
                    res = jsonObject.getInt("result");
                    Log.e("", "response" + response);
                    if (res == 0) {
                        handler_process.sendEmptyMessage(0);
                    }
                    if (res > 0) {
                        handler_process.sendEmptyMessage(1);
                    }
                   else if (res == -2) {
                        handler_process.sendEmptyMessage(2);
                    }
                else if (res == -3) {
                        handler_process.sendEmptyMessage(3);
                    }

                   else if (res == -4) {
                        handler_process.sendEmptyMessage(4);
                    }
                  else if (res == -5) {
                        handler_process.sendEmptyMessage(5);
                    }
                    // The -1 check sits outside the else-if chain. Since the values it tests are
                    // distinct, at most one message is sent per response.
                    if (res == -1) {
                        handler_process.sendEmptyMessage(6);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler_process.sendEmptyMessage(0);
            }

        }
    };

    /**
     * Created while the activity is being constructed on the main thread, so messages from the
     * request thread are handled on the UI thread. That makes dismissing the dialog, showing
     * toasts and starting activities here possible.
     */
    Handler handler_process = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Used both for a server result of 0 and for any response that could not be
                // parsed.
                case 0: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Excepion..", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Success path. It dismisses the dialog, empties the cart table, clears the
                // comment, and opens the drawer screen.
                case 1: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Order Placed Successfully", Toast.LENGTH_LONG).show();
                        PastOrderList pastOrderList = new PastOrderList();
                        // The cart database is opened only for the deleteModal call and closed
                        // straight after it.
                        Order_List_Data datasource = new Order_List_Data(Order_Summary.this);
                        datasource.open();
                            datasource.deleteModal(pastOrderList);
                        datasource.close();
                        SharedPreferences.Editor editor = pref.edit();
                        // Android treats putString with null as removing the key, so the next read
                        // of "comment" falls back to "". commit writes synchronously before the
                        // screen changes.
                        editor.putString("comment", null);
                        editor.commit();

                        // The static position is set before Main_Drawer starts so that it opens on
                        // position 1. finish then removes this summary from the back stack.
                        Main_Drawer.fragment_position = 1;
                        Intent intent = new Intent(Order_Summary.this, Main_Drawer.class);
                        startActivity(intent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Cases 2 to 6 differ only in the toast text. Each closes the dialog and leaves
                // the cart and this screen unchanged.
                case 2: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Null Input", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 3: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), " No order Items", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 4: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), " Invalid CustomerId", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 5: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Order Number Excepion", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 6: {
                    try {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(getApplicationContext(), " Unauthenticate username", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    };

}
