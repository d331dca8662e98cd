/*
 * Shows a customer's saved addresses in a list and lets the user edit or delete one through a
 * popup menu on each row. getView binds each Bussinees_Address_Model to a recycled row and hooks
 * the row's image to a popup. The popup's titles, messages and menu depend on the row's address
 * type id: 2 picks the shipping texts and 1 the business/billing ones. Tapping the image stores
 * the row's position, bid and type id in adapter fields. The later dialogs and the GetDeleteData
 * task read those fields, so they act on the most recently tapped row. A confirmed delete sends a
 * GET request with token headers, and on a result of 1 it removes the row locally and refreshes
 * the list.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.Add_New_Business_address;
import com.renbenex.R;
import com.renbenex.Update_Customer_Addreess;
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
import org.json.JSONObject;

public class Bussiness_Address_Adapter extends BaseAdapter {

    /**
     * Context for inflating rows, building popups and dialogs, showing toasts and starting the
     * edit screens.
     */
    Activity activity;
    String[] s1;
    Resources resources;
    LayoutInflater inflater = null;
    /**
     * Scratch reference that getView sets to the row being bound. It is only meaningful during one
     * getView call.
     */
    Bussinees_Address_Model tempValues = null;
    Typeface Font, Font1;
    /**
     * Position of the row whose popup was opened last. On a successful delete, GetDeleteData
     * removes this index from address_list.
     */
    int taggedPosition = 0;
    /**
     * Sent as the TOKEN header of the delete request.
     */
    String AuthorityToken;
    /**
     * Sent as the UserId header of the delete request.
     */
    String cid;
    /**
     * Held by reference to the caller's list, so the removal after a delete also changes that
     * list.
     */
    ArrayList<Bussinees_Address_Model> address_list;
    /**
     * Despite its name, this holds getBid() of the tapped row. It is the addressId query value of
     * the delete request.
     */
    int address_type_id;
    /**
     * Type id of the tapped row. A value of 2 or 1 chooses the popup texts, the menu and which
     * edit screen opens.
     */
    int Address_type_id;
    /**
     * These four texts are set on each tap and read later, when the edit or delete dialog is
     * built.
     */
    String popup_title;
    String popup_message;
    String popup_delete_title;
    String popup_delete_message;

    /**
     * Loads two fonts from assets and caches the inflater. Font is the one applied to every row's
     * text views.
     */
    public Bussiness_Address_Adapter(Activity a, ArrayList<Bussinees_Address_Model> business_list, Resources res, String AuthorityonToken, String c_id) {

        activity = a;
        address_list = business_list;
        resources = res;
        AuthorityToken = AuthorityonToken;
        cid = c_id;
        Font1 = Typeface.createFromAsset(activity.getAssets(), "fonts/BebasNeue Regular.otf");
        Font = Typeface.createFromAsset(activity.getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Reports exactly the list size, so an empty list shows no rows.
     */
    public int getCount() {
        Log.d("dataSize", "" + address_list.size());
        return address_list.size();
    }

    /**
     * Returns the position itself, not the model. Callers that need the data must index
     * address_list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the list passes one, so inflation and font setup happen only for new
     * rows. Binding and listener setup run for every call.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        // A new row is inflated only when nothing can be recycled. Fonts are set here once, and
        // the holder is stored in the view's tag for later reuse.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.address_adapter_layout, null);
            holder = new ViewHolder();
            holder.txt_add1_value = (TextView) vi.findViewById(R.id.txt_add1_value);
            holder.txt_add1_value.setTypeface(Font);
            holder.txt_cntct_person_value = (TextView) vi.findViewById(R.id.txt_cntct_person_value);
            holder.txt_cntct_person_value.setTypeface(Font);
            holder.txt_city_value = (TextView) vi.findViewById(R.id.txt_city_value);
            holder.txt_city_value.setTypeface(Font);
            holder.txt_state_value = (TextView) vi.findViewById(R.id.txt_state_value);
            holder.txt_state_value.setTypeface(Font);
            holder.txt_phone_value = (TextView) vi.findViewById(R.id.txt_phone_value);
            holder.txt_phone_value.setTypeface(Font);
            holder.mainLinearLayout = (RelativeLayout) vi.findViewById(R.id.mainLinearLayout);
            holder.image_udate = (ImageView) vi.findViewById(R.id.image_udate);
            vi.setTag(holder);
        } else {

            // A recycled row already carries its holder, so no findViewById lookups are repeated.
            holder = (ViewHolder) vi.getTag();
        }
        if (address_list.size() > 0) {
            tempValues = null;
            // The model at this position supplies all the row's texts. State and pincode are
            // joined with a dash, so "Kerala" and "682001" show as "Kerala-682001".
            tempValues = address_list.get(position);
            holder.txt_add1_value.setText(tempValues.getAddressLine1());
            holder.txt_cntct_person_value.setText(tempValues.getContactPerson());
            holder.txt_city_value.setText(tempValues.getCity());
            String state = tempValues.getState();
            String pin = tempValues.getPincode();
            holder.txt_state_value.setText(state + "-" + pin);
            holder.txt_phone_value.setText(tempValues.getPhone());
            holder.image_udate.setVisibility(View.VISIBLE);
            holder.image_udate.setTag(position);
            // The listener is replaced on every bind and captures the final position. A recycled
            // row therefore acts on the row it currently shows, not the one it was first built
            // for.
            holder.image_udate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // These fields are shared by the dialogs and the background task, so they must
                    // be set before either runs.
                    taggedPosition = position;
                    Log.d("Position::-", Integer.toString(taggedPosition));
                    address_type_id = address_list.get(taggedPosition).getBid();
                    Log.d("", "address_type_id" + address_type_id);
                    Address_type_id = address_list.get(taggedPosition).getAddressTypeId();
                    Log.d("Address_type_id", ".................dfsxghfvuj...................." + Address_type_id);
                    // The popup is anchored to the tapped row's image.
                    PopupMenu popup = new PopupMenu(activity, holder.image_udate);

                    // For a type id other than 1 or 2, no menu is inflated, so the popup has no
                    // items, and the four text fields keep their values from an earlier tap.
                    if (Address_type_id == 2) {
                        popup_delete_title = "Delete Shipping Information";
                        popup_delete_message = "You are about to delete your shipping address, if you wish to change details, kindly edit";
                        popup_title = "Edit Shipping Information";
                        popup_message = "You are about to Update your shipping address, if you wish to change details, kindly edit";
                        popup.getMenuInflater().inflate(R.menu.show_event_popup_shipping_menu, popup.getMenu());
                    } else if (Address_type_id == 1) {
                        popup_delete_title = "Delete Business/Billing Information";
                        popup_delete_message = "You are about to delete your business information, if you wish to change details, kindly edit";
                        popup_title = "Edit Business/Billing Information";
                        popup_message = "You are about to Update your business information, if you wish to change details, kindly edit";
                        popup.getMenuInflater().inflate(R.menu.show_event_popup_menu, popup.getMenu());
                    }

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Both menus handle the same two item ids, item_update and
                            // item_delete.
                            switch (item.getItemId()) {
                                case R.id.item_update:
                                    // The dialog is not cancelable, so only its two buttons close
                                    // it.
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                    alertDialogBuilder.setTitle(popup_title);
                                    alertDialogBuilder
                                            .setMessage(popup_message)
                                            .setCancelable(false)
                                            .setPositiveButton("edit", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    // Type 2 opens Update_Customer_Addreess and type 1
                                                    // opens Add_New_Business_address. No extras are put
                                                    // on either intent.
                                                    if (Address_type_id == 2) {
                                                        Intent addressIntent = new Intent(activity, Update_Customer_Addreess.class);
                                                        activity.startActivity(addressIntent);
                                                    } else if (Address_type_id == 1) {
                                                        Intent addressIntent = new Intent(activity, Add_New_Business_address.class);
                                                        activity.startActivity(addressIntent);
                                                    }

                                                }
                                            })
                                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    break;

                                case R.id.item_delete:
                                    AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(activity);
                                    alertDialogBuilder1.setTitle(popup_delete_title);
                                    alertDialogBuilder1
                                            .setMessage(popup_delete_message)
                                            .setCancelable(false)
                                            .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // A new task is created for each delete, because an
                                                    // AsyncTask instance can execute only once.
                                                    new GetDeleteData().execute();
                                                }
                                            })
                                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alertDialog1 = alertDialogBuilder1.create();
                                    alertDialog1.show();
                                    break;
                            }
                            // Returns true so the menu click counts as handled.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            // Even positions get the tinted background. Odd positions clear it, so a recycled
            // tinted row does not keep it.
            if (position % 2 == 0) {
                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }
        }
        return vi;
    }

    /**
     * Caches each row's child views, so findViewById runs once per inflated row.
     */
    public static class ViewHolder {
        public TextView txt_add1_value, txt_cntct_person_value, txt_city_value, txt_state_value, txt_phone_value;
        public RelativeLayout mainLinearLayout;
        ImageView image_udate;
    }

    /**
     * Deletes the tapped address on the server. The progress dialog opens on the UI thread, the
     * request runs in the background, and onPostExecute parses the reply and updates the list back
     * on the UI thread.
     */
    class GetDeleteData extends AsyncTask<String, String, String> {

        HttpResponse response;
        String uResult;
        /**
         * A one-element array holding the progress dialog opened in onPreExecute, which each
         * branch of onPostExecute cancels.
         */
        final ProgressDialog dialog[] = new ProgressDialog[1];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows an indeterminate progress dialog with an empty title until the reply is
            // handled.
            dialog[0] = ProgressDialog.show(activity, "", "please wait....", true);
        }

        @Override
        protected String doInBackground(String... args) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                Log.e("", "address_type_id" + address_type_id);
                // Despite the variable name this is a GET. The bid of the tapped row goes in the
                // addressId query parameter.
                HttpGet httpPost = new HttpGet(Constants.URL + "CustomerPhone/DeleteCustomerPhoneAddress?addressId=" + address_type_id);
                Log.e("", "Url" + httpPost);
                Log.d("", "Url" + httpPost);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("TOKEN", AuthorityToken);
                httpPost.setHeader("TOKENTYPE", "3");
                httpPost.setHeader("UserId", cid);
                response = httpclient.execute(httpPost);
                // The status code is only logged. The body is read whatever the status is.
                int status = response.getStatusLine().getStatusCode();
                Log.v("result", "" + status);
            } catch (IOException e) {
                // On an IOException, response stays null and the task returns null.
                e.printStackTrace();
            }
            // response stays null when the request failed
            HttpEntity entity = response != null ? response.getEntity() : null;
            if (entity != null) {
                try {
                    // Any failure while reading the body leaves uResult null, which onPostExecute
                    // treats like an empty reply.
                    uResult = EntityUtils.toString(entity);
                } catch (Exception e) {
                }
            }
            Log.v("result msg send", "" + uResult);
            return uResult;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A null or empty reply only closes the progress dialog, with no message to the user.
            if (file_url != null && file_url.length() != 0) {
                JSONObject resObj = null;
                try {
                    resObj = new JSONObject(file_url);
                    // getInt throws if "result" is missing or not numeric. The catch below then
                    // closes the dialog. For example, a body of {"result":1} gives res = 1 and
                    // takes the removal branch.
                    int res = resObj.getInt("result");
                    // The same key is read again as a string, and it is used only for the log
                    // line.
                    String Success = Utilities.getJSONStringValue(resObj, "result", null);
                    dialog[0].cancel();
                    Log.e("", "response" + Success);
                    // A result of 0 shows a toast. None of the following branches match 0, so
                    // nothing else happens.
                    if (res == 0){
                        Toast.makeText(activity, "Exception", Toast.LENGTH_SHORT).show();
                    }

                    if (res == 1)
                    {
                        Log.d("", ".................................taggedPosition................" + taggedPosition);
                        if(address_list.size()>0){
                            // Removes the row at the stored position, and notifyDataSetChanged
                            // makes the list redraw without it.
                            address_list.remove(taggedPosition);
                            notifyDataSetChanged();
                            Toast.makeText(activity," Delete Address Successfully", Toast.LENGTH_SHORT).show();
                        }
                    } else if (res == 2) {
                        Toast.makeText(activity, "Invalid ", Toast.LENGTH_SHORT).show();
                    } else if (res == -1) {
                        Toast.makeText(activity, "unauthenticate ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog[0].cancel();
                }
            } else {
                dialog[0].cancel();
            }
        }
    }
}
