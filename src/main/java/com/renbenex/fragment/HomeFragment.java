/*
 * Builds the home screen. It greets the member from saved preferences, fills up to three offer
 * slots from the local product store, runs a swipeable banner flipper, and wires the cart, help
 * desk, more-deals and build-order controls. Tapping an offer slot copies that product's details
 * into fragment fields, and ViewDialog then reads those same fields to show a quantity dialog
 * whose running total is the quantity times the integer part of the sell price. Adding to the cart
 * either raises an existing cart row's price and quantity or inserts a new row, then updates the
 * drawer's cart badge with the row count. When Main_Drawer.fragment_value is 1 at view creation,
 * the screen is replaced at once by the order-building fragment and the flag is cleared.
 */
package com.renbenex.fragment;

import com.renbenex.Constants;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.renbenex.Deal_Activity;
import com.renbenex.FinalCart_Order;
import com.renbenex.HttpConn;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.adapter.Offer_saver_Adapter;
import com.renbenex.database.DataBaseHelper;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_List_Data;
import com.renbenex.models.PastOrderList;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /**
     * These string fields hold the product picked in an offer slot. The slot click handlers write
     * them and ViewDialog reads them, so a slot handler must fill them before showDialog runs.
     */
    String productdesc;
    String productname;
    String cost;
    String name;
    String Imagename;
    String status;
    String Productid;
    String ProductCaseTypeId;
    String Image_coordinate;
    String ProductVolumeTypeId;
    String ProductVolume;
    String listPrice;
    String final_offer_product;
    boolean syncRes;
    /**
     * Preference key for the member's display name. The token and member id are read under the
     * literal keys "token" and "member_id" instead.
     */
    public static final String NAME = "Name";
    public static final String AUTHORITY_TOKEN = "AuthorityToken";
    public static final String TIME = "Time";
    String brand_name;
    String brand_Image_name;
    String category_name;
    EditText username;

    ProgressDialog progressDialog;
    /**
     * On ACTION_DOWN over the flipper, initialX records the touch position. On ACTION_UP it is
     * compared with the lift position to choose the swipe direction.
     */
    float initialX, initialY;
    static int TotalCount = 0;
    static int LoadedCount = 0;
    static int RemainingCount = 0;
    static int StartIndex = 0;
    static int EndIndex = 0;
    static int PageSize = 100;
    int mid;
    String Token;
    int number;
    String brand_id;
    String size;
    String time;
    private String TAG;
    HttpConn conn;
    SharedPreferences srf;
    String LastSyncTime, AuthorityToken;
    Context context;
    SharedPreferences spf;
    AsyncTask<String, String, String> product;
    /**
     * Offer products loaded in onCreateView. Indexes 0, 1 and 2 feed the three slots and their
     * click handlers, and each handler checks the list size before reading its index.
     */
    ArrayList<ProductDetails> arrayModal = new ArrayList<ProductDetails>();
    Offer_saver_Adapter adapter;
    AsyncTask<Void, Void, Void> mRegisterTask, mRegisterTask1;
    TextView help,help_number;
    Typeface Font,Font1;
    Button btn_more_product,btn_build_order,savedorder,addtocart;
    TextView txt_case_value,txt_price_value,txt_list_price,txt_wt_value,txt_list,txt_price,txt_case,txt_wt,prdct_name,costPrice;
    TextView txt_prdct_name;
    TextView txt_hot_deals,txt_category_name,txt_brand_name,txt_description,prdctname;
    TextView txt_name;
    TextView txt_offer1,txt_offer2,txt_offer3,txt_offer4;
    ImageView cart_image,inc,dec,category_icon,brand_icon;

    TextView tv1,tv2,tv3,tv4;
    EditText textno;
    ViewFlipper flipper;
    /**
     * Scratch values for the two quantity buttons handled in ViewDialog.onClick: the count read
     * from the field and the count written back.
     */
    int  updatedCount,currentCount;

    private Product_List_Data datasource;

    DataBaseHelper databaseHandler;

    /**
     * Add-to-cart values for a matched cart row. product_cost and product_item are the row's
     * stored price total and quantity, and the two totals are those plus the dialog's current
     * price and quantity.
     */
    int product_cost,product_item,total_num_price,tptal_val_item;

    ArrayList<ProductDetails> arrayList = new ArrayList<ProductDetails>();
    ArrayList<ProductDetails> special_offer_productList = new ArrayList<ProductDetails>();
    /**
     * Cart rows as reloaded from Order_List_Data on each add-to-cart press. The scan for an
     * existing product runs over this list.
     */
    ArrayList<PastOrderList> pastarrayModal = new ArrayList<PastOrderList>();
    /**
     * Each row this fragment inserts into the cart store is also appended here.
     */
    ArrayList<PastOrderList> pastarrayList = new ArrayList<PastOrderList>();
    ImageView image_view;
    SharedPreferences pref;
    /**
     * Quantity times integer unit price, as last written into costPrice by the watcher or the
     * quantity buttons.
     */
    int total_price;
    int total = 0;
    /**
     * Product id of the cart row last examined in the add-to-cart scan. Because the scan breaks on
     * a match, after a match this is the id passed to update.
     */
    String pid;

    TextView welcome;


    Gson gson = new Gson();
    public final String tag = getClass().getSimpleName();
    String SyncTime = "2013-01-01 00:00:00";

    ListView lstShowProducts;

    /**
     * 0 means the banner has not been started. The field starts at 0 on each new instance, so the
     * first onCreateView starts flipping, and a second onCreateView on the same instance stops it.
     */
    int mFlipping = 0;
    ArrayList category_array = new ArrayList<>();



    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Reads member data, fills the toolbar and offer slots, and attaches every listener before
     * returning the inflated view. The order-building redirect runs after the slots and flipper
     * are already set up.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root_view = inflater.inflate(R.layout.fragment_home, container, false);

        // Both typefaces load from bundled assets. Font is applied to headings and buttons, and
        // Font1 to the offer slots and every text view in the product dialog.
        Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue Regular.otf");
        Font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
        txt_hot_deals = (TextView) root_view.findViewById(R.id.txt_hot_deals);
        txt_hot_deals.setTypeface(Font);
        btn_more_product = (Button) root_view.findViewById(R.id.btn_more_product);
        btn_more_product.setTypeface(Font);

        btn_build_order = (Button) root_view.findViewById(R.id.btn_build_order);
        btn_build_order.setTypeface(Font);

        help_number = (TextView) root_view.findViewById(R.id.help_number);
        help_number.setTypeface(Font);
        help = (TextView) root_view.findViewById(R.id.help);
        help.setTypeface(Font);
        datasource = new Product_List_Data(getActivity());
        datasource.open();
        // Missing keys fall back to an empty name, an empty token and member id 0, so with no
        // saved name the toolbar reads "Hi, ".
        pref = getActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        name = pref.getString(NAME, "");
        AuthorityToken = pref.getString("token", "");
        mid = pref.getInt("member_id", 0);

        // The toolbar is reached through a static field on Main_Drawer, so that activity must have
        // set topToolBar before this view is created.
        TextView toolbarTitle = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_title);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setTypeface(Font);
        toolbarTitle.setText("Hi, "+name);
        TextView toolbar_app_name = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_app_name);
        toolbar_app_name.setVisibility(View.GONE);
        toolbar_app_name.setTypeface(Font);

        LinearLayout main_layout = (LinearLayout) root_view.findViewById(R.id.category);
        TextView offer_item = (TextView) main_layout.findViewById(R.id.txt_offer_value);
        offer_item.setTypeface(Font1);
        ImageView imageView1 = (ImageView) main_layout.findViewById(R.id.icon);
        txt_prdct_name = (TextView) main_layout.findViewById(R.id.txt_prdct_name);
        txt_prdct_name.setTypeface(Font1);
        TextView txt_special_price = (TextView) main_layout.findViewById(R.id.txt_special_price);
        txt_special_price.setTypeface(Font1);
        TextView txt_special_price_value = (TextView) main_layout.findViewById(R.id.txt_special_price_value);
        txt_special_price_value.setTypeface(Font1);
        // This store instance serves only the offer query below and is closed right after it.
        final Product_List_Data categoryDataSource = new Product_List_Data(getActivity());
        categoryDataSource.open();
        RelativeLayout relative_layout = (RelativeLayout) Main_Drawer.topToolBar.findViewById(R.id.relative_layout);
        relative_layout.setVisibility(View.VISIBLE);
        // The toolbar cart area opens the cart only when the order store holds at least one row.
        // Otherwise a short toast reports an empty cart and nothing starts.
        relative_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
                Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
                categoryDataSource.open();
                arrayListCategoryModal = categoryDataSource.getAllProductModals();
                categoryDataSource.close();


                if (arrayListCategoryModal.size() != 0) {
                    // Back_Position is set before the cart activity starts, so that activity can
                    // read which screen opened it.
                    FinalCart_Order.Back_Position = 1;
                    Intent i = new Intent(getActivity(), FinalCart_Order.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "Cart is Empty", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Loads products flagged as offer deals. The list decides how many of the three slots get
        // filled and which clicks open a dialog.
        arrayModal = categoryDataSource.getSpecificCategoryoffer_deal("true");
        categoryDataSource.close();

        // Slot one shows the first offer's name, cost price and a 120-pixel-wide cropped image
        // from PRODUCT_IMAGES_LINK plus the image name. With no offers it keeps the layout's
        // defaults. The slot shows the cost price, while the dialog prices by the sell price.
        if (arrayModal.size() > 0) {
            for (int i = 0; arrayModal.size() > i; i++) {
                ProductDetails tempValues = arrayModal.get(0);
                String prdctname = tempValues.getName();
                String special_price_value = tempValues.getCostPrice();
                String imageurl = tempValues.getImageurl();
                txt_prdct_name.setText(prdctname);
                txt_special_price_value.setText(special_price_value);
                UrlImageViewHelper.setUrlDrawable(imageView1, Constants.PRODUCT_IMAGES_LINK + imageurl +  "?width=120" + "&mode=crop");
            }
        }

        final LinearLayout main_layout_1 = (LinearLayout) root_view.findViewById(R.id.category1);
        TextView offer = (TextView) main_layout_1.findViewById(R.id.txt_offer_value);
        offer.setTypeface(Font1);
        ImageView imageView2 = (ImageView) main_layout_1.findViewById(R.id.icon);
        TextView txt_prdct = (TextView) main_layout_1.findViewById(R.id.txt_prdct_name);
        txt_prdct.setTypeface(Font1);
        TextView txt_special = (TextView) main_layout_1.findViewById(R.id.txt_special_price);
        txt_special.setTypeface(Font1);
        TextView txt_special_value = (TextView) main_layout_1.findViewById(R.id.txt_special_price_value);
        txt_special_value.setTypeface(Font1);
        // Slot two uses the second offer and is filled only when at least two offers exist.
        if (arrayModal.size() > 1) {
            for (int i = 0; arrayModal.size() > i; i++) {
                ProductDetails tempValues = arrayModal.get(1);
                String prdctname = tempValues.getName();
                String special_price_value = tempValues.getCostPrice();
                String imageurl = tempValues.getImageurl();
                txt_prdct.setText(prdctname);
                txt_special_value.setText(special_price_value);
                UrlImageViewHelper.setUrlDrawable(imageView2, Constants.PRODUCT_IMAGES_LINK + imageurl +  "?width=120" + "&mode=crop");
            }
        }

        final LinearLayout main_layout_2 = (LinearLayout) root_view.findViewById(R.id.category2);
        TextView offer2 = (TextView) main_layout_2.findViewById(R.id.txt_offer_value);
        offer2.setTypeface(Font1);
        ImageView imageView3 = (ImageView) main_layout_2.findViewById(R.id.icon);
        TextView txt_prdct2 = (TextView) main_layout_2.findViewById(R.id.txt_prdct_name);
        txt_prdct2.setTypeface(Font1);
        TextView txt_special2 = (TextView) main_layout_2.findViewById(R.id.txt_special_price);
        txt_special2.setTypeface(Font1);
        TextView txt_special_value2 = (TextView) main_layout_2.findViewById(R.id.txt_special_price_value);
        txt_special_value2.setTypeface(Font1);
        // Slot three uses the third offer and is filled only when at least three offers exist.
        if (arrayModal.size() > 2) {
            for (int i = 0; arrayModal.size() > i; i++) {
                ProductDetails tempValues = arrayModal.get(2);
                String prdctname = tempValues.getName();
                String special_price_value = tempValues.getCostPrice();
                String imageurl = tempValues.getImageurl();
                txt_prdct2.setText(prdctname);
                txt_special_value2.setText(special_price_value);
                UrlImageViewHelper.setUrlDrawable(imageView3, Constants.PRODUCT_IMAGES_LINK + imageurl +  "?width=120" + "&mode=crop");
            }
        }


        // The help area asks for confirmation in a dialog before placing a call.
        RelativeLayout relative_layout2 = (RelativeLayout) root_view.findViewById(R.id.relative_layout2);
        relative_layout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                // With setCancelable(false), the back key cannot dismiss this dialog, so only Yes
                // or No closes it.
                alertDialogBuilder.setMessage("Call Help Desk?").setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        String strTelNo = "1-800-555-0100";
                                        // ACTION_CALL places the call directly rather than opening
                                        // the dialer first. The platform allows this only when the
                                        // app holds the CALL_PHONE permission.
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + strTelNo);
                                        intent.setData(data);
                                        startActivity(intent);


                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();

                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();


                alertDialog.show();
            }
        });

        // More-deals opens Deal_Activity with no extras.
        btn_more_product.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Deal_Activity.class);
                startActivity(intent);

            }
        });


        // Copies the first offer's fields into the fragment before opening the dialog, which reads
        // them, so these assignments must stay ahead of showDialog. The early return keeps get(0)
        // from throwing when no offers exist.
        main_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (arrayModal.size() < 1) {
                    return;
                }
                ProductDetails selected = arrayModal.get(0);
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
                String[] ar;
                String delim = "[.]";
                // Splitting on a literal dot puts the integer part first, so "120.50" becomes
                // ["120", "50"]. Here the result is only logged, and the dialog repeats the split.
                ar = cost.split(delim);
                Log.e("", "result" + ar[0]);

                Log.e("", "Productid" + Productid);
                Imagename = selected.getImageurl();
                ProductVolume = selected.getProductVolume();
                ProductVolumeTypeId = selected.getProductVolumeTypeId();
                ProductCaseTypeId = selected.getProductCaseTypeId();
                brand_Image_name = selected.getBrandImage();

                ViewDialog alert = new ViewDialog();
                alert.showDialog(getActivity(), "Error");

            }
        });

        // Same as slot one but for the second offer. The guard returns when fewer than two offers
        // exist.
        main_layout_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (arrayModal.size() < 2) {
                    return;
                }
                ProductDetails selected = arrayModal.get(1);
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
                String[] ar;
                String delim = "[.]";
                ar = cost.split(delim);
                Log.e("", "result" + ar[0]);
                Log.e("", "Productid" + Productid);
                Imagename = selected.getImageurl();
                ProductVolume = selected.getProductVolume();
                ProductVolumeTypeId = selected.getProductVolumeTypeId();
                ProductCaseTypeId = selected.getProductCaseTypeId();
                brand_Image_name = selected.getBrandImage();


                ViewDialog alert = new ViewDialog();
                alert.showDialog(getActivity(), "Error");

            }
        });

        // Same as slot one but for the third offer. The guard returns when fewer than three offers
        // exist.
        main_layout_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (arrayModal.size() < 3) {
                    return;
                }
                ProductDetails selected = arrayModal.get(2);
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
                String[] ar;
                String delim = "[.]";
                ar = cost.split(delim);
                Log.e("", "result" + ar[0]);
                Log.e("", "Productid" + Productid);
                Imagename = selected.getImageurl();
                ProductVolume = selected.getProductVolume();
                ProductVolumeTypeId = selected.getProductVolumeTypeId();
                ProductCaseTypeId = selected.getProductCaseTypeId();
                brand_Image_name = selected.getBrandImage();


                ViewDialog alert = new ViewDialog();
                alert.showDialog(getActivity(), "Error");

            }
        });

        flipper = ((ViewFlipper) root_view.findViewById(R.id.flipper1));


        // Since mFlipping starts at 0 on a fresh instance, a new fragment always begins
        // auto-flipping here.
        if (mFlipping == 0) {
            flipper.startFlipping();
            mFlipping = 1;
        } else {
            flipper.stopFlipping();
            mFlipping = 0;
        }
        // Swipes are judged only by horizontal travel between press and lift. For example, a press
        // at x=300 and a lift at x=100 counts as a leftward swipe and shows the next child.
        flipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent touchevent) {
                switch (touchevent.getAction()) {
                    // when user first touches the screen we record the x coordinate
                    case MotionEvent.ACTION_DOWN: {
                        initialX = touchevent.getX();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float finalX = touchevent.getX();

                        if (initialX > finalX) {

                            // Leftward swipes stop once child 1 is showing and rightward swipes
                            // stop at child 0, so the banner never wraps around by touch.
                            if (flipper.getDisplayedChild() == 1)
                                break;

                            // Animations are set before each showNext or showPrevious so the slide
                            // direction matches the swipe.
                            flipper.setInAnimation(getActivity(), R.anim.da_slide_in_right);
                            flipper.setOutAnimation(getActivity(), R.anim.da_slide_out_left);

                            flipper.showNext();
                        } else {
                            if (flipper.getDisplayedChild() == 0)
                                break;

                            flipper.setInAnimation(getActivity(), R.anim.da_slide_in_left);
                            flipper.setOutAnimation(getActivity(), R.anim.da_slide_out_right);

                            flipper.showPrevious();
                        }
                        break;
                    }
                }
                // Returning true consumes every touch on the flipper, including moves, so child
                // views never receive them.
                return true;
            }
        });


        // Only whether the token is present is logged, not its value.
        Log.e("", "AUTHORITY_TOKEN:-" + (AuthorityToken != null && AuthorityToken.length() != 0 ? "set" : "empty"));
        Log.e("", "MEMBER_ID:-" + mid);
        Log.e("", "Name:-" + name);

        Log.e("", "PRODUCT LOADED");
        Log.e("", "......Main_Drawer.fragment_value......" + Main_Drawer.fragment_value);
        // A value of 1 makes the home screen hand over at once to the order-building fragment. The
        // flag is reset afterwards, so later creations of this fragment stay on the home screen.
        if (Main_Drawer.fragment_value == 1) {
            Fragment fragment = new Create_Order_Tab_Fragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_fragment_container, fragment);
            fragmentManager.beginTransaction()
                    .replace(R.id.main_fragment_container, fragment, "MY_CREATE_PRODUCTS");
            fragmentTransaction.commit();
            Main_Drawer.fragment_value = 0;
        } else {

            Log.e("", "......Main_Drawer.fragment_value......" + Main_Drawer.fragment_value);
        }



        // Build-order swaps the order-building fragment into main_fragment_container. Only the
        // first transaction is committed, so the replacement carries no tag.
        btn_build_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Fragment fragment = new Create_Order_Tab_Fragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.main_fragment_container, fragment);
                fragmentManager.beginTransaction()
                        .replace(R.id.main_fragment_container, fragment, "MY_CREATE_PRODUCTS");
                fragmentTransaction.commit();

            }
        });



        return root_view;
    }

    /**
     * Product dialog and quantity stepper. As an inner class it reads and writes the fragment's
     * fields directly, and it is the click listener for the quantity field and both step buttons.
     */
    public class ViewDialog implements View.OnClickListener {

        /**
         * Builds the dialog from the fragment's current product fields, wires close, quantity
         * editing and add-to-cart, then shows it. Each call inflates a new dialog and rebinds the
         * fragment's dialog view fields to it.
         */
        public void showDialog(Activity activity, String msg) {

            final Dialog dialog = new Dialog(activity);
            // The no-title feature must be requested before setContentView, since the window
            // rejects feature requests after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Opens with the soft keyboard hidden even though the layout has an editable quantity
            // field.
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


            inc = (ImageView) dialog.findViewById(R.id.increment);
            dec = (ImageView) dialog.findViewById(R.id.decrement);


            costPrice = (TextView) dialog.findViewById(R.id.costPrice);
            costPrice.setTypeface(Font1);

            cart_image = (ImageView) dialog.findViewById(R.id.image);

            textno = (EditText) dialog.findViewById(R.id.textno);
            textno.setTypeface(Font1);
            // The quantity field and both step buttons share this listener, and onClick tells them
            // apart by view id.
            textno.setOnClickListener(this);

            inc.setOnClickListener(this);
            dec.setOnClickListener(this);

            addtocart = (Button) dialog.findViewById(R.id.addtocart);
            addtocart.setTypeface(Font1);


            // Maps the case type id to a unit suffix after the pack size; for example, type "1"
            // with size "12" shows "12pkt.". Ids outside 1 to 5 leave the layout's text, and
            // ProductCaseTypeId must be non-null because equals is called on it.
            if (ProductCaseTypeId.equals("1")) {
                txt_case_value.setText(size + "pkt.");

            }
            if (ProductCaseTypeId.equals("2")) {
                txt_case_value.setText(size + "bott.");

            }
            if (ProductCaseTypeId.equals("3")) {
                txt_case_value.setText(size +" jar");

            }
            if (ProductCaseTypeId.equals("4")) {
                txt_case_value.setText(size +"tin");
            }
            if (ProductCaseTypeId.equals("5")) {
                txt_case_value.setText(size +"can");

            }

            // Maps the volume type id to a unit; for example, type "4" with volume "500" shows
            // "500ml". Ids outside 1 to 4 leave the layout's text, and the id must be non-null.
            if (ProductVolumeTypeId.equals("1")) {
                txt_wt_value.setText(ProductVolume +"gm");

            }

            if (ProductVolumeTypeId.equals("2")) {
                txt_wt_value.setText(ProductVolume + "kg");

            }

            if (ProductVolumeTypeId.equals("3")) {

                txt_wt_value.setText(ProductVolume + "ltr.");

            }

            if (ProductVolumeTypeId.equals("4")) {

                txt_wt_value.setText(ProductVolume + "ml");

            }

            // The quantity starts at 1, matching costPrice being set to the single unit price
            // below.
            textno.setText("1");


            prdct_name.setText(productname);
            prdctname.setText(productname);
            txt_brand_name.setText(brand_name);
            txt_category_name.setText(category_name);
            txt_description.setText(productdesc);
            // Only the integer part of the list price is shown, so "95.75" shows " Rs.95". A price
            // with no dot splits into one element and shows whole.
            String[] ar;
            String delim = "[.]";
            ar = listPrice.split(delim);
            txt_list_price.setText(" Rs."+ar[0]);
            String[] ar1;

            // costPrice starts as the integer unit price. Every later total is built from this
            // same integer part, so the fractional part never enters the cart.
            ar1 = cost.split(delim);
            Log.e("", "result" + ar1[0]);
            costPrice.setText(ar1[0]);
            txt_price_value.setText(" Rs."+ar1[0]);

            // Category icons match on exact, case-sensitive names. Unmatched categories keep the
            // layout's icon, and category_name must be non-null.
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

            if (category_name.equals("Sauces / Jams / Pickles/Table Sauces-Speciality Condiments")){
                category_icon.setImageResource(R.drawable.sauces);

            }

            if (category_name.equals("Super Seasoning")) {
                category_icon.setImageResource(R.drawable.super_seasioning);

            }

            if (category_name.equals("Vegetables")) {

                category_icon.setImageResource(R.drawable.vegetables);

            }

            // The brand logo comes from the server's brands image path, and the product image is
            // 400 pixels wide, cropped to the stored coordinate string.
            UrlImageViewHelper.setUrlDrawable(brand_icon, Constants.SERVER + "images/brands/" + brand_Image_name +  "?width=120" + "&mode=crop");
            UrlImageViewHelper.setUrlDrawable(cart_image, Constants.PRODUCT_IMAGES_LINK + Imagename +  "?width=400" + "&mode=crop&crop=" + Image_coordinate + "");
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // On gaining focus, the quantity field is cleared so a new number can be typed. Each
            // focus change, gained or lost, also registers the watcher and editor listener below.
            textno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (textno.hasFocus()) {

                        Log.d("got focus", "got focus");
                        textno.getText().clear();

                    } else {
                        Log.d("lost focus", "lost focus");

                    }

                    // Recomputes the line total as the user types. The length check skips empty
                    // text, including the clear made on focus, so parseInt never receives an empty
                    // string.
                    textno.addTextChangedListener(new TextWatcher() {

                        @SuppressLint("LongLogTag")
                        public void afterTextChanged(Editable s) {

                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            // Typing "3" with a sell price of "120.50" gives 3 × 120 = 360 in
                            // costPrice. The field's text must be plain digits, or parseInt
                            // throws.
                            if (textno.getText().toString().length() != 0) {

                                String[] ar;
                                String delim = "[.]";
                                ar = cost.split(delim);
                                number = Integer.parseInt(textno.getText().toString());
                                Log.d("", "..........number,............." + number);
                                total_price = number * Integer.parseInt(ar[0]);
                                Log.d("", "........total_price......................." + total_price);
                                costPrice.setText("" + total_price);

                            }
                        }
                    });


                    // Both branches return false, so the keyboard's own Done and Enter handling
                    // still runs.
                    textno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                                Log.d("click button", "click button");
                                return false;
                            }
                            return false;
                        }
                    });


                }
            });

            // Reloads the cart rows on every press so the duplicate check reflects the store's
            // current contents. It then takes one of three paths: update a matching row, insert
            // into a non-empty cart, or insert into an empty cart.
            addtocart.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {

                    Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
                    categoryDataSource.open();
                    pastarrayModal = categoryDataSource.getAllProductModals();
                    categoryDataSource.close();
                    Log.d("", ".................arrayModal Size......." + pastarrayModal.size());

                    int number_value;
                    int num_price;
                    String[] ar;
                    String delim;
                    String price;
                    if (pastarrayModal.size() != 0) {

                        Boolean isproduct_exits = false;

                        // The loop stops at the first row whose product id matches. Because of
                        // that break, product_cost, product_item and pid hold the matched row's
                        // values; the row's stored price and quantity must be integer strings.
                        for (int i = 0; i < pastarrayModal.size(); i++) {

                            PastOrderList selected = pastarrayModal.get(i);
                            pid = selected.getProductid();
                            Log.d("", ".................pid......." + pid);
                            product_cost = Integer.parseInt(selected.getCostPrice());
                            product_item = Integer.parseInt(selected.getPitem());
                            Log.d("", ".............product_cost............." + product_cost);
                            Log.d("", ".............product_item............." + product_item);
                            Log.d("", ".................pid......." + Productid);
                            if (Productid.equals(pid)) {
                                isproduct_exits = true;
                                break;
                            }
                        }


                        // When the product is already in the cart and the quantity field is empty,
                        // nothing is written and no message appears.
                        if (isproduct_exits) {

                            Log.d("", ".................log......." + textno.getText().toString());
                            if (textno.getText().toString().length() != 0) {
                                int numbervalue = Integer.parseInt(textno.getText().toString());
                                // num_price is the dialog's current line total taken from
                                // costPrice, not the unit price.
                                num_price = Integer.parseInt(costPrice.getText().toString());
                                Log.d("", ".............numbervalue............." + numbervalue);
                                Log.d("", ".............num_price............." + num_price);

                                if (numbervalue == 0) {
                                    Toast.makeText(getActivity(),
                                            "Please fill any value ",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // The new line total is added to the stored total. For
                                    // example, a row holding 240 for 2 units plus a dialog showing
                                    // 360 for 3 becomes 600 for 5.
                                    total_num_price = product_cost + num_price;
                                    tptal_val_item = product_item + numbervalue;

                                    Order_List_Data datasource = new Order_List_Data(getActivity());
                                    datasource.open();
                                    datasource.update(pid, total_num_price, tptal_val_item);
                                    datasource.close();

                                    Toast.makeText(getActivity(),
                                            "Product Added Successfully",
                                            Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                    // The drawer badge shows the number of cart rows, that is
                                    // distinct products, so adding to an existing row leaves the
                                    // count unchanged.
                                    ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
                                    Order_List_Data categoryDataSource1 = new Order_List_Data(getActivity());
                                    categoryDataSource1.open();
                                    arrayListCategoryModal = categoryDataSource1.getAllProductModals();
                                    Log.e("SIZE", "" + arrayListCategoryModal.size());
                                    Integer arraylength = arrayListCategoryModal.size();

                                    Main_Drawer.txt_item_valuee.setText("" + arraylength);

                                }

                            }


                        } else {

                            // For a product not yet in the cart, the unit price and line total are
                            // read before the empty-field check, which returns early with a toast.
                            price = cost;
                            delim = "[.]";
                            ar = price.split(delim);
                            num_price = Integer.parseInt(costPrice.getText().toString());
                            if (textno.getText().toString().length() == 0) {
                                Toast.makeText(getActivity(),
                                        "Please fill any value ",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            number_value = Integer.parseInt(textno.getText().toString());


                            if (number_value == 0) {
                                Toast.makeText(getActivity(),
                                        "Please fill any value ",
                                        Toast.LENGTH_SHORT).show();
                            } else {


                                // Both the quantity and the line total are captured before the
                                // field is reset to 1, so the watcher recomputing costPrice cannot
                                // change what is stored.
                                textno.setText("1");
                                PastOrderList modal = new PastOrderList();


                                // The new row stores the quantity in item and final item, the line
                                // total in cost price and final price, and the integer unit price
                                // in Cost_price. For example, 3 units at "120.50" store "3",
                                // "360", "360" and "120".
                                String item = Integer.toString(number_value);
                                String item_price = Integer.toString(num_price);
                                modal.setPname(productname);
                                modal.setPimage(Imagename);
                                modal.setPitem(item);
                                modal.setCostPrice(item_price);

                                modal.setFinalprice(item_price);
                                modal.setFinalitem(item);

                                modal.setProductid(Productid);


                                modal.setCost_price(ar[0]);
                                pastarrayList.add(modal);
                                Order_List_Data datasource = new Order_List_Data(getActivity());
                                datasource.open();
                                datasource.createproductModal(modal);
                                datasource.close();

                                Toast.makeText(getActivity(),
                                        "Product Added Successfully",
                                        Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                                ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
                                Order_List_Data categoryDataSource1 = new Order_List_Data(getActivity());
                                categoryDataSource1.open();
                                arrayListCategoryModal = categoryDataSource1.getAllProductModals();
                                Log.e("SIZE", "" + arrayListCategoryModal.size());
                                Integer arraylength = arrayListCategoryModal.size();

                                // Updates the drawer's cart badge with the new row count.
                                Main_Drawer.txt_item_valuee.setText("" + arraylength);
                            }


                        }

                    } else {
                        // With an empty cart the product is inserted directly. Unlike the branch
                        // above, this path does not reset the quantity field to 1.
                        Log.d("else", "......array size ........." + arrayList.size());

                        price = cost;
                        delim = "[.]";
                        ar = price.split(delim);
                        num_price = Integer.parseInt(costPrice.getText().toString());
                        Log.d("", ".................num_price......." + num_price);
                        if (textno.getText().toString().length() != 0) {

                            // This local number hides the field of the same name, so the
                            // fragment's number keeps its last stepper or watcher value.
                            int number = Integer.parseInt(textno.getText().toString());
                            if (number == 0) {
                                Toast.makeText(getActivity(),
                                        "Please fill any value ",
                                        Toast.LENGTH_SHORT).show();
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
                                pastarrayList.add(modal);
                                Order_List_Data datasource = new Order_List_Data(getActivity());
                                datasource.open();
                                datasource.createproductModal(modal);
                                datasource.close();


                                Toast.makeText(getActivity(),
                                        "Product Added Successfully",
                                        Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                                ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
                                Order_List_Data categoryDataSource1 = new Order_List_Data(getActivity());
                                categoryDataSource1.open();
                                arrayListCategoryModal = categoryDataSource1.getAllProductModals();
                                Log.e("SIZE", "" + arrayListCategoryModal.size());
                                Integer arraylength = arrayListCategoryModal.size();

                                Main_Drawer.txt_item_valuee.setText("" + arraylength);

                            }
                        } else {
                            // An empty quantity field here only shows the toast, and the dialog
                            // stays open.
                            Toast.makeText(getActivity(),
                                    "Please fill any value ",
                                    Toast.LENGTH_SHORT).show();
                            Log.d("", ".............null.............");

                        }

                    }

                }

            });

            // The dialog is shown only after all listeners are attached.
            dialog.show();

        }


        /**
         * Handles the two step buttons by view id. After changing the count, it recomputes the
         * line total from the count read back from the field and the integer part of the sell
         * price.
         */
        @Override
        public void onClick(View v) {

            // For the view with id decrement, the count rises by one. An empty field only shows a
            // toast.
            if (R.id.decrement == v.getId()) {

                if (textno.getText().toString().length() != 0) {
                    currentCount = Integer.parseInt(textno.getText().toString());
                    // The cap accepts 999 becoming 1000 but rejects 1000 becoming 1001, leaving
                    // the field and total unchanged.
                    updatedCount = currentCount + 1;

                    // quantity is capped at 1000
                    if (updatedCount <= 1000) {

                        String s1 = String.valueOf(updatedCount);
                        textno.setText(s1);


                        String[] ar;
                        String delim = "[.]";
                        ar = cost.split(delim);
                        number = Integer.parseInt(textno.getText().toString());
                        Log.d("", "number" + number);
                        // For example, count 4 with sell price "120.50" gives 4 × 120 = 480.
                        total_price = number * Integer.parseInt(ar[0]);
                        costPrice.setText("" + total_price);


                    }

                } else {
                    Toast.makeText(getActivity(),
                            "Please fill any value ",
                            Toast.LENGTH_SHORT).show();
                    Log.d("", ".............null.............");

                }

            } else if (R.id.increment == v.getId()) {

                // For the view with id increment, the count falls by one only while it is at least
                // 2, so 2 becomes 1 and 1 stays 1. The count never goes below 1 this way.
                if (textno.getText().toString().length() != 0) {
                    currentCount = Integer.parseInt(textno.getText().toString());
                    if (currentCount >= 2) {
                        updatedCount = currentCount - 1;

                        String s1 = String.valueOf(updatedCount);
                        textno.setText(s1);


                        String[] ar;
                        String delim = "[.]";
                        ar = cost.split(delim);
                        number = Integer.parseInt(textno.getText().toString());
                        Log.d("", "number" + number);
                        // The line total is recomputed the same way, so a count of 1 at "120.50"
                        // shows 120.
                        total_price = number * Integer.parseInt(ar[0]);
                        costPrice.setText("" + total_price);


                    }

                } else {
                    // An empty field gets the same toast as the other quantity checks.
                    Toast.makeText(getActivity(),
                            "Please fill any value ",
                            Toast.LENGTH_SHORT).show();
                    Log.d("", ".............null.............");

                }

            }

        }


    }


}
