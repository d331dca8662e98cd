/*
 * Lists deal products from the local product store and lets the user put a chosen one into the
 * cart kept in the local order store. onCreate loads the products by passing "true" to
 * getSpecificCategoryoffer_deal and binds them to the list. A tap copies the chosen product's
 * values into activity fields and then opens a dialog built by ViewDialog. The dialog reads those
 * fields, so they must be set before showDialog runs. It shows details and images, keeps a
 * quantity in textno and its line total in costPrice, and its add-to-cart button either adds to
 * the cart row already stored for the product id or inserts a new row.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.adapter.Offer_saver_Adapter;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_List_Data;
import com.renbenex.models.PastOrderList;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

/**
 * Serves as the list's item click listener; its fields are the state shared between onItemClick,
 * the dialog builder and the dialog's listeners.
 */
public class Deal_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    ListView offer_list_view;
    Typeface Font1, Font;
    TextView textView1;
    /**
     * Product values copied from the tapped ProductDetails by onItemClick and read later by the
     * dialog; pid instead holds the product id of the cart row last visited by the add-to-cart
     * search loop.
     */
    String listPrice,brand_id, size, pid, brand_Image_name, category_name, cost, Image_coordinate, ProductCaseTypeId,ProductVolumeTypeId,ProductVolume,Productid, Imagename, productname, productdesc, brand_name;
    Button addtocart;
    TextView prdct_name;
    TextView prdctname;
    TextView txt_brand_name;
    TextView txt_category_name;
    TextView txt_description;
    TextView txt_list_price;
    TextView txt_case;
    TextView txt_wt;
    TextView txt_price;
    TextView txt_price_value;
    TextView txt_case_value;
    TextView txt_wt_value;
    TextView txt_list;
    TextView costPrice;
    ImageView category_icon;
    ImageView brand_icon;
    /**
     * Numbers shared across the dialog's handlers; product_cost and product_item keep the matched
     * cart row's values after the search loop breaks, and the update step relies on that.
     */
    int number, total_price, quantity, next_quantity,product_cost, product_item, total_num_price, tptal_val_item;
    /**
     * Deal products in the order handed to the adapter, which lets onItemClick use a list position
     * as an index into it.
     */
    ArrayList<ProductDetails> arrayModal_list = new ArrayList<ProductDetails>();
    /**
     * Gathers each row this activity inserts into the cart; apart from that it is only read to log
     * its size.
     */
    ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
    /**
     * Replaced on each add-to-cart click by a fresh read of all cart rows.
     */
    ArrayList<PastOrderList>arrayModal= new ArrayList<>();
    Offer_saver_Adapter adapter;
    ImageView inc, dec;
    EditText textno;
    ImageView cart_image,close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_);
        offer_list_view = (ListView)findViewById(R.id.offer_list_view);
        close = (ImageView)findViewById(R.id.close);
        // The fonts are loaded once here from the app assets; each dialog reuses Font1 rather than
        // loading it again.
        Font1 = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
        Font = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");
        textView1 = (TextView)findViewById(R.id.textView1);
        textView1.setTypeface(Font);
        // The product store is opened only for this read and closed right after; the returned list
        // stays in memory and backs the adapter.
        Product_List_Data categoryDataSource = new Product_List_Data(getApplication());
        categoryDataSource.open();
        arrayModal_list = categoryDataSource.getSpecificCategoryoffer_deal("true");
        categoryDataSource.close();
        Log.d("offer", "/.............arrayModal.............../" + arrayModal_list.size());

        adapter = new Offer_saver_Adapter(this,arrayModal_list, getResources());
        offer_list_view.setAdapter(adapter);
        offer_list_view.setOnItemClickListener(this);
        // The activity's close image behaves like the back key.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used directly as an index into arrayModal_list, the list given to the
        // adapter.
        final ProductDetails selected = arrayModal_list.get(position);
        productname = selected.getName();
        Image_coordinate = selected.getImageCoordinates_x1y1x2y2();
        productdesc = selected.getDescription();
        cost = selected.getSellPrice();
        Productid = selected.getPid();
        brand_name = selected.getBrandName();
        brand_id = selected.getBrandId();
        category_name = selected.getCname();
        size = selected.getSize();
        listPrice = selected.getListPrice();
        // Splitting on a literal dot keeps the whole part of the price, e.g. "120.50" gives "120";
        // here the result is only logged.
        String[] ar = cost.split("[.]");
        Log.e("", "result" + ar[0]);
        Log.e("", "Productid" + Productid);
        Imagename = selected.getImageurl();
        ProductVolume = selected.getProductVolume();
        ProductVolumeTypeId = selected.getProductVolumeTypeId();
        ProductCaseTypeId = selected.getProductCaseTypeId();
        brand_Image_name = selected.getBrandImage();
        Log.e("", "ProductCaseTypeId"+ProductCaseTypeId);
        // A new dialog object is built on every tap, reading the fields assigned above.
        ViewDialog alert = new ViewDialog();
        alert.showDialog(this, "Error");

    }

    /**
     * As an inner class it reads and writes the activity's fields directly; it is also the click
     * listener for textno and the two step buttons, which all route to onClick below.
     */
    public class ViewDialog implements View.OnClickListener {

        /**
         * Builds the product dialog from cart_layout, fills it from the fields set by onItemClick,
         * and wires quantity, total and add-to-cart behaviour before showing it.
         */
        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            // The title feature has to be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Keeps the keyboard hidden when the dialog opens, so the quantity field is not edited
            // until the user touches it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            dialog.setContentView(R.layout.cart_layout);
            LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linear1);

            prdct_name = (TextView) dialog.findViewById(R.id.prdct_name);
            prdct_name.setTypeface(Font1);
            prdctname = (TextView) dialog.findViewById(R.id.product_name);
            prdctname.setTypeface(Font1);
            txt_brand_name = (TextView) dialog.findViewById(R.id.txt_brand_name);
            txt_brand_name.setTypeface(Font1);
            txt_category_name = (TextView) dialog.findViewById(R.id.txt_category_name);
            txt_category_name.setTypeface(Font1);
            txt_description = (TextView) dialog.findViewById(R.id.txt_description);
            txt_description.setTypeface(Font1);
            txt_case_value = (TextView) dialog.findViewById(R.id.txt_case_value);
            txt_case_value.setTypeface(Font1);
            txt_price_value = (TextView) dialog.findViewById(R.id.txt_price_value);
            txt_price_value.setTypeface(Font1);
            txt_list_price = (TextView) dialog.findViewById(R.id.txt_list_price);
            txt_list_price.setTypeface(Font1);
            txt_wt_value = (TextView) dialog.findViewById(R.id.txt_wt_value);
            txt_wt_value.setTypeface(Font1);
            txt_list = (TextView) dialog.findViewById(R.id.txt_list);
            txt_list.setTypeface(Font1);
            txt_case = (TextView) dialog.findViewById(R.id.txt_case);
            txt_case.setTypeface(Font1);
            txt_wt = (TextView) dialog.findViewById(R.id.txt_wt);
            txt_wt.setTypeface(Font1);
            txt_price = (TextView) dialog.findViewById(R.id.txt_wt);
            txt_price.setTypeface(Font1);
            category_icon = (ImageView) dialog.findViewById(R.id.category_icon);
            brand_icon = (ImageView) dialog.findViewById(R.id.brand_icon);
            inc = (ImageView)dialog.findViewById(R.id.increment);
            dec = (ImageView)dialog.findViewById(R.id.decrement);
            costPrice = (TextView)dialog.findViewById(R.id.costPrice);
            costPrice.setTypeface(Font1);
            cart_image = (ImageView)dialog.findViewById(R.id.image);
            textno = (EditText) dialog.findViewById(R.id.textno);
            textno.setTypeface(Font1);
            // Clicks on textno also reach onClick, but its id matches neither branch there, so
            // they change nothing.
            textno.setOnClickListener(this);
            inc.setOnClickListener(this);
            dec.setOnClickListener(this);
            addtocart = (Button) dialog.findViewById(R.id.addtocart);
            addtocart.setTypeface(Font1);
            // Case type ids 1 to 5 each append a unit suffix to size, e.g. size "12" with id "2"
            // shows "12bott."; any other id leaves the layout's own text.
            if (ProductCaseTypeId.equals("1")){
                txt_case_value.setText(size+"pkt.");
            }if (ProductCaseTypeId.equals("2")){
                txt_case_value.setText(size+"bott.");
            }if (ProductCaseTypeId.equals("3")){
                txt_case_value.setText(size+" jar");
            }if (ProductCaseTypeId.equals("4")){
                txt_case_value.setText(size+"tin");
            }if (ProductCaseTypeId.equals("5")){
                txt_case_value.setText(size+"can");
            }

            // Volume type ids 1 to 4 append a weight or volume unit, e.g. "500" with id "1" shows
            // "500gm"; other ids leave the field as laid out.
            if (ProductVolumeTypeId.equals("1")){
                txt_wt_value.setText(ProductVolume+"gm");
            }if (ProductVolumeTypeId.equals("2")){
                txt_wt_value.setText(ProductVolume+"kg");
            }if (ProductVolumeTypeId.equals("3")){
                txt_wt_value.setText(ProductVolume+"ltr.");
            }if (ProductVolumeTypeId.equals("4")){
                txt_wt_value.setText(ProductVolume+"ml");
            }


            // The quantity starts at 1, matching costPrice, which starts at the unit price.
            textno.setText("1" );
            prdct_name.setText(productname);
            prdctname.setText(productname);
            txt_brand_name.setText(brand_name);
            txt_category_name.setText(category_name);
            txt_description.setText(productdesc);
            // Only the part before the first dot is shown, e.g. "250.00" shows " Rs.250".
            String [] list_price = listPrice.split("[.]");
            txt_list_price.setText(  " Rs." + list_price[0]);
            // costPrice holds the line total as a bare integer string because the add-to-cart
            // handler parses it back with Integer.parseInt; at quantity 1 it equals the whole-part
            // unit price.
            String[] ar = cost.split("[.]");
            Log.e("", "result" + ar[0]);
            costPrice.setText(ar[0]);
            txt_price_value.setText(" Rs." + ar[0]);
            // The category name must equal one of these strings exactly to get an icon; any other
            // name keeps the layout's default image.
            if (category_name.equals("Fruits")) {
                category_icon.setImageResource(R.drawable.fruits);
            }
            if (category_name.equals("Imported Products")) {
                category_icon.setImageResource(R.drawable.ic_star);
            }
            if (category_name.equals("Durala Products (Tax Exempted)")) {
                category_icon.setImageResource(R.drawable.durala_products);
            }
            if (category_name.equals("Gopal Products")) {
                category_icon.setImageResource(R.drawable.gopal_products);
            }
            if (category_name.equals("Juices/Pulp/Puree")) {
                category_icon.setImageResource(R.drawable.juices);
            }
            if (category_name.equals("Misc. Items")) {
                category_icon.setImageResource(R.drawable.misc_items);
            }
            if (category_name.equals("Non-Veg. Products")) {
                category_icon.setImageResource(R.drawable.nonvegfood);
            }
            if (category_name.equals("Pou Chong Products From Kolkata")) {
                category_icon.setImageResource(R.drawable.pouchong_food);
            }
            if (category_name.equals("Sauces / Jams / Pickles/Table Sauces-Speciality Condiments")) {
                category_icon.setImageResource(R.drawable.sauces);
            }
            if (category_name.equals("Super Seasoning")) {
                category_icon.setImageResource(R.drawable.super_seasioning);
            }
            if (category_name.equals("Vegetables")) {
                category_icon.setImageResource(R.drawable.vegetables);
            }

            // UrlImageViewHelper fetches the image in the background and sets it on the view; the
            // query asks for a cropped brand image 120 wide.
            UrlImageViewHelper.setUrlDrawable(brand_icon, Constants.SERVER + "images/brands/" + brand_Image_name + "?width=120&mode=crop");

            // The product image request passes the stored coordinates as the crop parameter with a
            // width of 400.
            UrlImageViewHelper.setUrlDrawable(cart_image, Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=400&mode=crop&crop=" + Image_coordinate);

            // This close view belongs to the dialog and only dismisses it, leaving the activity
            // open.
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Gaining focus clears the field so the user types a fresh count, and the watcher
            // below keeps the total in step while they type.
            textno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {

                    if (textno.hasFocus()) {

                        Log.d("got focus", "got focus");
                        textno.getText().clear();

                    } else {
                        Log.d("lost focus", "lost focus");
                    }


                    // Recomputes costPrice as quantity times the whole-part unit price on each
                    // edit, e.g. typing 3 with cost "120.50" shows 360.
                    textno.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {


                            // Empty text is skipped because Integer.parseInt throws on an empty
                            // string; costPrice then keeps its last total.
                            if (textno.getText().toString().length() == 0) {


                            } else {


                                String[] ar = cost.split("[.]");


                                number = Integer.parseInt(textno.getText().toString());
                                Log.d("", "..........number,............." + number);
                                total_price = number * (Integer.parseInt(ar[0]));


                                Log.d("", "........total_price......................." + total_price);
                                costPrice.setText(total_price + "");
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }


                    });

                    // Returning false leaves the editor action unconsumed, so the keyboard's
                    // default handling still runs; a match here only logs.
                    textno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                                Log.d("click button", "click button");
                            }
                            return false;
                        }
                    });

                }
            });
            // Reads all cart rows, then updates the row with the same product id or inserts a new
            // one; a quantity of zero shows a prompt and keeps the dialog open.
            addtocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The order store is opened just for this read and closed before any write
                    // below opens a new instance.
                    Order_List_Data categoryDataSource = new Order_List_Data(getApplicationContext());
                    categoryDataSource.open();
                    arrayModal = categoryDataSource.getAllProductModals();
                    categoryDataSource.close();
                    Log.d("", ".................arrayModal Size......." + arrayModal.size());
                    // An empty cart skips the search and goes straight to inserting.
                    if (arrayModal.size() != 0) {
                        // If the product is already in the cart, its entry is updated instead of adding a new one
                        Boolean isproduct_exits = false;

                        // Each row's cost and item count are parsed as it is visited; the break on
                        // a match leaves product_cost and product_item holding that row's values.
                        for (int i = 0; i < arrayModal.size(); i++) {

                            final PastOrderList selected = arrayModal.get(i);


                            pid = selected.getProductid();
                            Log.d("", ".................pid......." + pid);
                            product_cost = Integer.parseInt(selected.getCostPrice());
                            product_item = Integer.parseInt(selected.getPitem());
                            Log.d("", ".............product_cost............." + product_cost);
                            Log.d("", ".............product_item............." + product_item);
                            Log.d("", ".................pid......." + Productid);


                            // Product ids are compared as strings.
                            if (Productid.equals(pid)) {

                                isproduct_exits = true;
                                break;
                            }
                        }
                        if (isproduct_exits) {

                            Log.d("", ".................log......." + textno.getText().toString());

                            // In this branch an empty quantity does nothing, with no prompt.
                            if (textno.getText().toString().length() == 0) {

                            } else {
                                int number = Integer.parseInt(textno.getText().toString());
                                // costPrice already holds the new quantity times the unit price,
                                // computed by the watcher or the step buttons.
                                int num_price = Integer.parseInt(costPrice.getText().toString());
                                Log.d("", ".............numbervalue............." + number);
                                Log.d("", ".............num_price............." + num_price);

                                if (number == 0) {


                                    Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();


                                } else {
                                    // Adds the new line total and count to the stored ones, e.g. a
                                    // stored row of 200 for 2 items plus 3 more at 50 each gives
                                    // 350 for 5.
                                    total_num_price = product_cost + num_price;

                                    tptal_val_item = product_item + number;


                                    // The row is addressed by pid, the id read from the matched
                                    // row, which equals Productid.
                                    Order_List_Data datasource = new Order_List_Data(getApplicationContext());
                                    datasource.open();
                                    datasource.update(pid, total_num_price, tptal_val_item);

                                    datasource.close();

                                    Toast.makeText(Deal_Activity.this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }

                            }



                        } else {

                            // The product is not yet in a non-empty cart, so it is inserted
                            // exactly as in the empty-cart case below.
                            String[] ar = cost.split("[.]");
                            // costPrice is parsed before the empty-quantity check, which returns
                            // early and leaves the dialog open.
                            int num_price = Integer.parseInt(costPrice.getText().toString());
                            if (textno.getText().toString().length() == 0) {
                                Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            int number = Integer.parseInt(textno.getText().toString());

                            if (number == 0) {

                                Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
                            } else {
                                // The quantity field goes back to 1 after the count and total were
                                // read, so the values inserted below are not affected.
                                textno.setText("1");
                                // CostPrice and Finalprice take the line total, Pitem and
                                // Finalitem the count, and Cost_price the whole-part unit price;
                                // e.g. 3 at "120.50" stores 360, 3 and "120".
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

                                Order_List_Data datasource = new Order_List_Data(getApplicationContext());
                                datasource.open();
                                // Inserts the row; a later add of the same product finds it by id
                                // and takes the update path.
                                datasource.createproductModal(modal);
                                datasource.close();
                                Toast.makeText(Deal_Activity.this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }
                    } else {
                        // The cart is empty, so the product is inserted without a search.
                        Log.d("else", "......array size ........." + arrayList.size());
                        String[] ar = cost.split("[.]");
                        int num_price = Integer.parseInt(costPrice.getText().toString());

                        Log.d("", ".................num_price......." + num_price);


                        // Unlike the update path, an empty quantity here shows a prompt.
                        if (textno.getText().toString().length() == 0) {

                            Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
                            Log.d("", ".............null.............");
                        } else {
                            int number = Integer.parseInt(textno.getText().toString());
                            if (number == 0) {

                                Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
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

                                Order_List_Data datasource = new Order_List_Data(getApplicationContext());
                                datasource.open();
                                datasource.createproductModal(modal);
                                datasource.close();
                                Toast.makeText(Deal_Activity.this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                            }
                        }
                    }

                }
            });
            // Shown only after every view and listener is set, so the dialog opens with the
            // product values already filled in.
            dialog.show();
        }

        @Override
        public void onClick(View v) {
            // The view with id decrement adds one to the count, capped at 1000; e.g. 999 becomes
            // 1000, while at 1000 nothing changes.
            if (R.id.decrement == v.getId()) {

                if (textno.getText().toString().length() == 0) {

                    Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
                    Log.d("", ".............null.............");
                } else {
                    quantity = Integer.parseInt(textno.getText().toString());

                    next_quantity = quantity + 1;
                    if (next_quantity <= 1000) {
                        String s1 = String.valueOf(next_quantity);
                        // Setting the text also runs any watcher attached to textno, which
                        // computes the same total.
                        textno.setText(s1);

                        String[] ar = cost.split("[.]");


                        number = Integer.parseInt(textno.getText().toString());
                        Log.d("", "number" + number);
                        // The total is count times the whole-part unit price, e.g. 4 at "120.50"
                        // gives 480.
                        total_price = number * (Integer.parseInt(ar[0]));

                        costPrice.setText(total_price + "");
                    }


                }

            } else if (R.id.increment == v.getId()) {

                if (textno.getText().toString().length() == 0) {

                    Toast.makeText(Deal_Activity.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
                    Log.d("", ".............null.............");
                } else {

                    quantity = Integer.parseInt(textno.getText().toString());
                    // The view with id increment subtracts one only while the count is at least 2,
                    // so this button never takes it below 1; e.g. 2 becomes 1, and 1 stays 1.
                    if (quantity >= 2) {

                        next_quantity = quantity - 1;
                        String s1 = String.valueOf(next_quantity);
                        textno.setText(s1);

                        String[] ar = cost.split("[.]");


                        number = Integer.parseInt(textno.getText().toString());
                        Log.d("", "number" + number);
                        // Same total rule as the other button, e.g. 2 at "120.50" gives 240.
                        total_price = number * (Integer.parseInt(ar[0]));

                        costPrice.setText(total_price + "");
                    }

                }
            }

        }
    }

}
