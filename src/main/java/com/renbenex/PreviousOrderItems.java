/*
 * Shows the items of a past order and lets the user reorder them. The item list and date come from
 * the starting intent. showData runs on every resume, summing cases and prices and formatting the
 * date into the header fields. The confirm button copies every item into the cart database, after
 * asking to replace any existing cart rows, and then opens FinalCart_Order. Close returns to the
 * drawer at position 2, and back needs a second press within 2 seconds.
 */
package com.renbenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.adapter.PreviousOrderItemsAdapter;
import com.renbenex.database.Order_List_Data;
import com.renbenex.models.OrderItemListModal;
import com.renbenex.models.PastOrderList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PreviousOrderItems extends Activity {
    ListView lstItems;
    TextView textView1, txttotal_price, txt_order_id_value, txt_case_value, txt_price_value, txt_date_value;
    TextView txt_order_id, txt_case, txt_price;
    Button btnconfirm;
    Order_List_Data datasource;
    /**
     * Stays empty when the intent has no item_list. showData then shows zeros, and addtoCart adds
     * nothing before moving on.
     */
    ArrayList<OrderItemListModal> itemListModalArrayList = new ArrayList<OrderItemListModal>();
    ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
    PreviousOrderItemsAdapter adapter;
    /**
     * Reset at the start of every showData call, so totals are not doubled across resumes.
     */
    int total_prices = 0, total_items = 0;
    /**
     * Read only when item_list is present. It is needed only when the list has items.
     */
    String Date;
    Typeface Font, Font1;
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_order_items);

        Font = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");
        Font1 = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");

        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTypeface(Font1);
        lstItems = (ListView) findViewById(R.id.listView1);
        txttotal_price = (TextView) findViewById(R.id.txttotal_price);
        txttotal_price.setTypeface(Font1);
        close = (ImageView) findViewById(R.id.close);
        txt_order_id = (TextView) findViewById(R.id.txt_order_id);
        txt_order_id.setTypeface(Font1);
        txt_order_id_value = (TextView) findViewById(R.id.txt_order_id_value);
        txt_order_id_value.setTypeface(Font1);
        txt_date_value = (TextView) findViewById(R.id.txt_date_value);
        txt_date_value.setTypeface(Font1);
        txt_case = (TextView) findViewById(R.id.txt_case);
        txt_case.setTypeface(Font1);
        txt_case_value = (TextView) findViewById(R.id.txt_case_value);
        txt_case_value.setTypeface(Font1);
        txt_price = (TextView) findViewById(R.id.txt_price);
        txt_price.setTypeface(Font1);
        txt_price_value = (TextView) findViewById(R.id.txt_price_value);
        txt_price_value.setTypeface(Font1);
        if ((ArrayList<OrderItemListModal>) getIntent().getSerializableExtra("item_list") != null) {
            Date = getIntent().getStringExtra("date_time");
            itemListModalArrayList = (ArrayList<OrderItemListModal>) getIntent().getSerializableExtra("item_list");

            adapter = new PreviousOrderItemsAdapter(PreviousOrderItems.this, itemListModalArrayList, getResources());

            lstItems.setAdapter(adapter);
        }
        // Opened once here, used by the button handlers below and closed in onDestroy.
        datasource = new Order_List_Data(PreviousOrderItems.this);
        datasource.open();
        btnconfirm = (Button) findViewById(R.id.btnconfirm);
        btnconfirm.setTypeface(Font1);

        // The cart is checked on each tap, not once at startup, so rows added elsewhere in between
        // are taken into account.
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datasource.getAllProductModals().size() > 0)
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PreviousOrderItems.this);
                    alertDialogBuilder.setTitle("Empty Cart");
                    alertDialogBuilder
                            .setMessage("All items in the existing card would be deleted.Would you like to build a new order?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,int id) {

                                    // On Yes, deleteModal(null) runs on the cart first, and then
                                    // the past items are added exactly as in the empty-cart
                                    // branch.
                                    datasource.deleteModal(null);
                                    addtoCart();
                                }
                            })
                            .setNegativeButton("No",new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,int id) {

                                    // No only closes the dialog and leaves the cart untouched.
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.show();
                }
                else
                {
                    addtoCart();
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static position is set before Main_Drawer starts so that it opens on
                // position 2.
                Main_Drawer.fragment_position = 2;
                Intent intent = new Intent(PreviousOrderItems.this, Main_Drawer.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * For each item, sale price, total and quantity are parsed as doubles and truncated to int.
     * The unit price is then found by integer division. For example, sale price "251.00" with
     * quantity "2" gives cost 251 and cost_price 125, dropping the remainder. A quantity below 1
     * truncates to 0 and the division throws ArithmeticException. A non-numeric string throws
     * NumberFormatException before anything is saved for that item.
     */
    private void addtoCart() {
        for (int i = 0; i < itemListModalArrayList.size(); i++) {
            PastOrderList modal = new PastOrderList();
            int cost = (int) Double.parseDouble(itemListModalArrayList.get(i).getSalePrice());
            Log.e("", "salePrice" + itemListModalArrayList.get(i).getSalePrice());
            int total = (int) Double.parseDouble(itemListModalArrayList.get(i).getTotalAmount());
            int item = (int) Double.parseDouble(itemListModalArrayList.get(i).getQuantity());
            int cost_price=cost/item;
            Log.v("","cost_price"+cost_price);
                modal.setPname(itemListModalArrayList.get(i).getProductName());
                modal.setPimage(itemListModalArrayList.get(i).getProductImage());
                modal.setPitem(itemListModalArrayList.get(i).getQuantity());
                // CostPrice holds the truncated line sale price, Cost_price the per-unit value,
                // and Pitem the raw quantity string.
                modal.setCostPrice("" + cost);
                modal.setFinalprice("" + total);
                modal.setFinalitem(itemListModalArrayList.get(i).getProductName());
                modal.setProductid(itemListModalArrayList.get(i).getProductId());
                modal.setCost_price("" + cost_price);
                Log.e("", "singleprice" + cost_price);
                datasource.createproductModal(modal);
        }
        // Runs after every row has been inserted. Back_Position is set before FinalCart_Order
        // starts so that screen knows it was reached from here.
        Toast.makeText(getApplication(), "Add Product SuccessFully", Toast.LENGTH_SHORT).show();
        FinalCart_Order.Back_Position = 1;
        Intent intent = new Intent(PreviousOrderItems.this, FinalCart_Order.class);
        startActivity(intent);
        finish();

    }

    /**
     * Sums quantities and the integer part of each sale price, takes the order id from the last
     * item, and formats the date. For example, prices "120.50" and "80.00" with quantities "2" and
     * "3" give 200 and 5. Quantities must be whole-number strings, because Integer.parseInt
     * rejects "2.0".
     */
    public void showData() {

        total_prices = 0;
        total_items = 0;
        String oder_Id = null;
        Log.e("", "SIZE = " + itemListModalArrayList.size());
        if (itemListModalArrayList.size() > 0) {
            for (int i = 0; i < itemListModalArrayList.size(); i++) {
                // The dot is wrapped in a character class because split takes a regex, where a
                // bare "." matches any character.
                String[] Cost = itemListModalArrayList.get(i).getSalePrice().split("[.]");
                Log.e("", "cost" + itemListModalArrayList.get(i).getSalePrice());
                Log.v("", "Cost" + Cost);
                String ftem = itemListModalArrayList.get(i).getQuantity();
                Log.v("", "fcost" + ftem);
                total_items += Integer.parseInt(ftem);
                total_prices += Integer.parseInt(Cost[0]);
                Log.e("", "total_prices inside" + total_prices);
                oder_Id = itemListModalArrayList.get(i).getOrderID();
            }
            // Keeps the text before the first space and turns dashes into slashes. It is then
            // parsed with the static parse inherited from java.util.Date and printed as dd/MM/yy.
            String[] date_time = Date.split(" ");
            String date = date_time[0].replace("-", "/");
            Log.d("", "date_time......." + date);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            String date_ = sdf.format(java.sql.Date.parse(date));
            txt_order_id_value.setText(oder_Id);
            txt_price_value.setText("" + total_prices);
            txt_case_value.setText("" + total_items);
            txt_date_value.setText(date_);
        } else {
            // With no items, the price, id and case count show 0. The date keeps its layout text.
            txt_price_value.setText("0");
            txt_order_id_value.setText("0");
            txt_case_value.setText("0");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_previous_order_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Totals are recomputed each time the screen returns to the foreground, not only on the first
     * launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showData();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate, so the button handlers must not run after this
        // point.
        datasource.close();
        super.onDestroy();
    }

    /**
     * True only during the 2-second window after a first back press.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            // The first press only sets drawer position 1 (Home) and shows the hint. A second press
            // within 2 s does the normal back.
            Main_Drawer.fragment_position = 1;
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Posted to the main looper. It clears the flag after 2000 ms, so a later press starts
            // over with the hint.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;

                }
            }, 2000);
        }
    }
}
