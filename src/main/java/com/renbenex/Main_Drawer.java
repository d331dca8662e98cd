/*
 * Hosts the main screen: a toolbar with a cart count and a notification badge, and a navigation
 * drawer whose rows swap the fragment shown in main_fragment_container. onCreate reads the user's
 * profile from the app_preferences store into the drawer header and registers with GCM if no
 * registration id is saved. It then shows the fragment for the static fragment_position and wires
 * the drawer toggle and row clicks to selectItemFragment. onResume refreshes the cart count from
 * the Order_List_Data database and the badge from GCMIntentService's pending list, so both reflect
 * changes made on other screens. The public static fields outlive any one instance.
 */
package com.renbenex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.database.Order_List_Data;
import com.renbenex.fragment.Add_Address_Fragment;
import com.renbenex.fragment.Business_Address_Fragment;
import com.renbenex.fragment.Create_Order_Tab_Fragment;
import com.renbenex.fragment.CustomAdapter;
import com.renbenex.fragment.HomeFragment;
import com.renbenex.fragment.ItemObject;
import com.renbenex.fragment.NotificationFragment;
import com.renbenex.fragment.PreviousFragment;
import com.renbenex.fragment.SaveFragment;
import com.renbenex.models.PastOrderList;
import com.google.android.gcm.GCMRegistrar;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class Main_Drawer extends ActionBarActivity {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    public static int Cart_value = 0;
    static public int fragment_value = 0;
    /**
     * Drawer position of the fragment shown when the activity is created. It starts at 1 (Home)
     * and is set back to 1 on exit and on the first back press, so the next creation opens Home.
     */
    public static int fragment_position = 1;
    Typeface Font, next_font;
    TextView profile_business_name;
    ImageView imageView1;
    /**
     * Public static and reassigned to this instance's toolbar on every onCreate.
     */
    public static Toolbar topToolBar;
    String Phone_number, Name, Imageurl, BussinessName, flag;
    SharedPreferences prefs;
    TextView tv, notification;
    /**
     * Cart count view in the toolbar, set from the database row count in onResume.
     */
    public static TextView txt_item_valuee;
    /**
     * Cart rows loaded in onResume. Until the first onResume it is the empty list created here, so
     * the cart click shows the empty toast.
     */
    ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__drawer);

        topToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(topToolBar);

        // Each profile value defaults to an empty string when missing, and the header checks below
        // depend on that default.
        prefs = getSharedPreferences("app_preferences", MODE_PRIVATE);
        Phone_number = prefs.getString("PhoneNumber", "");
        Name = prefs.getString("Name", "");
        Imageurl = prefs.getString("image", "");
        BussinessName = prefs.getString("BussinessName", "");
        Log.d("Imageurl", ",,,,,,,,,,,,,,,Imageurl............" + Imageurl);
        // Registers with GCM only when no registration id has been stored yet, so later launches
        // skip the call.
        if (prefs.getString(Constants.REGISTERED_ID, "").equals("")) {
            GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
        }

        topToolBar.setNavigationIcon(R.drawable.updated_menu_icon);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Font = Typeface.createFromAsset(getAssets(),
                "fonts/Mark Simonson - Proxima Nova Regular.otf");

        next_font = Typeface.createFromAsset(getAssets(),
                "fonts/BebasNeue Regular.otf");

        final TextView toolbarTitle = (TextView) topToolBar
                .findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(next_font);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Inflated with a null parent and added as a list header. The header takes adapter
        // position 0, so the menu rows start at 1.
        final View listHeaderView = getLayoutInflater().inflate(
                R.layout.drawer_header, null, false);

        mDrawerList.addHeaderView(listHeaderView);

        TextView profile_name = (TextView) listHeaderView
                .findViewById(R.id.profile_name);
        profile_name.setTypeface(Font);

        TextView profile_phone = (TextView) listHeaderView
                .findViewById(R.id.profile_phone);
        profile_phone.setTypeface(Font);

        profile_business_name = (TextView) listHeaderView
                .findViewById(R.id.profile_business_name);
        profile_business_name.setTypeface(Font);

        imageView1 = (ImageView) listHeaderView.findViewById(R.id.imageView1);

        profile_name.setText(Name);
        profile_phone.setText(Phone_number);

        notification = (TextView) topToolBar.findViewById(R.id.notification);
        notification.setTypeface(next_font);

        ImageView notification_image = (ImageView) topToolBar.findViewById(R.id.notification_image);
        notification_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the shared pending-notification list before opening the notification
                // screen, so the badge reads 0 when onResume runs again.
                GCMIntentService.all_notification_list.clear();

                Intent new_intent = new Intent(Main_Drawer.this,
                        Notification.class);
                startActivity(new_intent);
            }
        });

        RelativeLayout relative_layout = (RelativeLayout) topToolBar.findViewById(R.id.relative_layout);
        relative_layout.setVisibility(View.VISIBLE);
        txt_item_valuee = (TextView) topToolBar.findViewById(R.id.txt_item_valuee);
        txt_item_valuee.setTypeface(next_font);
        relative_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With zero stored cart rows a toast is shown instead of opening FinalCart_Order.
                if (arrayListCategoryModal.size() != 0) {
                    Intent i = new Intent(Main_Drawer.this,
                            FinalCart_Order.class);
                    startActivity(i);
                } else {
                    Toast.makeText(Main_Drawer.this, "Cart is Empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // An empty or null business name hides the header row rather than leaving a blank line.
        if (BussinessName == null || BussinessName.equals("")) {
            profile_business_name.setVisibility(View.GONE);
        } else {
            profile_business_name.setVisibility(View.VISIBLE);
            profile_business_name.setText(BussinessName);
        }
        // Requests the stored photo name from the server at width 120 in crop mode. A blank value
        // or the literal text "null" loads the no-preview image instead. Loader exceptions are
        // only logged, so the view keeps whatever drawable it had.
        if (Imageurl != null && !Imageurl.trim().equals("") && !Imageurl.trim().equals("null")) {
            try {
                UrlImageViewHelper.setUrlDrawable(
                        imageView1,
                        Constants.SERVER + "images/CustomerPhone/"
                                + Imageurl + "?width=120&mode=crop");
            } catch (Exception e) {
                Log.e("ERROR ", e.toString());
            }
        } else {
            try {
                UrlImageViewHelper.setUrlDrawable(
                        imageView1,
                        Constants.SERVER + "images/CustomerPhone/no-preview.jpg?width=120&mode=crop");
            } catch (Exception e) {
                Log.e("ERROR ", e.toString());
            }
        }

        // Shows the fragment for fragment_position before the drawer rows are built; with the
        // default 1 that is Home.
        selectItemFragment(fragment_position);
        // Order matters: with the header at position 0, item n in this list is drawer position
        // n+1. So Home is 1 and Exit is 8, matching the cases in selectItemFragment.
        List<ItemObject> listViewItems = new ArrayList<ItemObject>();
        listViewItems.add(new ItemObject("Home", R.drawable.ic_home));
        listViewItems.add(new ItemObject("Create Order",
                R.drawable.ic_build_order));
        listViewItems.add(new ItemObject("Previous Order",
                R.drawable.ic_previous_order));
        listViewItems
                .add(new ItemObject("Saved Order", R.drawable.ic_save_order));
        listViewItems.add(new ItemObject("Business Information",
                R.drawable.ic_shiping_nfo));
        listViewItems.add(new ItemObject("Shipping Information",
                R.drawable.ic_shiping_nfo));
        listViewItems.add(new ItemObject("Notifications", R.drawable.notification5));
        listViewItems.add(new ItemObject("Exit", R.drawable.ic_check_status));

        mDrawerList.setAdapter(new CustomAdapter(this, listViewItems));
        // Links the toolbar's navigation icon to the drawer. As the drawer closes or opens, it
        // switches the action bar title between mTitle and mDrawerTitle and rebuilds the options
        // menu.
        mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.string.drawer_open, /* "open drawer" description for accessibility */
                R.string.drawer_close /*
									 * "close drawer" description for
									 * accessibility
									 */
        ) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);

        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Log.e("main_calll ", "fyhguihuihioj");

                // position counts the header, so tapping the header passes 0, which matches no
                // case and changes nothing.
                selectItemFragment(position);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Log.e("main_calll_onpost ", "fyhguihuihioj");

        super.onPostCreate(savedInstanceState);
        // Runs after the activity's state is restored so the drawer indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("main_calll_onconfig ", "fyhguihuihioj");

        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Maps a drawer position to a fragment: 1 Home, 2 order-creation tabs, 3 previous orders, 4
     * saved orders, 5 business address, 6 shipping address, 7 notifications. Position 8 opens an
     * exit confirmation and leaves fragment null. Any other position, such as 0 for the header,
     * does nothing.
     */
    private void selectItemFragment(int position) {

        Fragment fragment = null;

        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();

        switch (position) {
            case 1:
                fragment = new HomeFragment();

                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "MY_HOME_PRODUCTS");

                break;
            case 2:

                fragment = new Create_Order_Tab_Fragment();

                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "MY_CREATE_ORDER_TAB");
                break;
            case 3:
                fragment = new PreviousFragment();

                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "MY_PREVIOUS_PRODUCTS");

                break;

            case 4:
                fragment = new SaveFragment();
                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "MY_SAVE_PRODUCTS");
                break;

            case 5:
                fragment = new Business_Address_Fragment();
                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "BUSINESS_ADDRESS_FRAGMENT");
                break;
            case 6:
                fragment = new Add_Address_Fragment();
                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "ADD_ADDRESS_FRAGMENT");
                break;
            case 7:
                fragment = new NotificationFragment();
                fragmentManager.beginTransaction().replace(
                        R.id.main_fragment_container, fragment,
                        "ADD_ADDRESS_FRAGMENT");
                break;

            case 8:
                // Not cancelable, so only Yes or No dismisses the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        Main_Drawer.this);
                alertDialogBuilder.setTitle("Exit");
                alertDialogBuilder
                        .setMessage("Do You want to Exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // if this button is clicked, close
                                        // current activity

                                        Main_Drawer.this.finish();
                                        // Resets so the next creation of this activity opens Home.
                                        fragment_position = 1;

                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // if this button is clicked, just close
                                        // the dialog box and do nothing
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show alert
                alertDialog.show();
                break;
        }

        // Runs only for positions 1 to 7. It puts the chosen fragment in the container, highlights
        // its row, blanks the title and closes the drawer; for example, position 3 shows
        // PreviousFragment and checks the Previous Order row.
        if (fragment != null) {

            fragmentManager.beginTransaction()
                    .replace(R.id.main_fragment_container, fragment).commit();

            mDrawerList.setItemChecked(position, true);

            setTitle("");

            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    /**
     * Ignores the passed title and always sets an empty action bar title, so the call in
     * selectItemFragment leaves it blank.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = "";
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both notification menu items are hidden on every menu rebuild; the toolbar's
        // notification image opens the notification screen instead.
        menu.findItem(R.id.action_notification_value).setVisible(false);
        menu.findItem(R.id.action_notification).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true when a notification item or the drawer toggle handles the click; otherwise it
        // takes the superclass result.
        boolean f = true;
        int id = item.getItemId();
        if (id == R.id.action_notification) {
            Intent new_intent = new Intent(Main_Drawer.this,
                    Notification.class);
            startActivity(new_intent);
        } else if (id == R.id.action_notification_value) {
            Intent new_intent = new Intent(Main_Drawer.this,
                    Notification.class);
            startActivity(new_intent);
        } else if (mDrawerToggle.onOptionsItemSelected(item)) {

        } else {

            f = super.onOptionsItemSelected(item);
        }

        return f;
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second press within those 2 seconds does the normal back action and finishes the
        // activity; the first press only warns. For example, presses at 0 s and 1.5 s exit, while
        // presses at 0 s and 2.5 s warn twice.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            // Reset on the first press so a later relaunch opens Home.
            fragment_position = 1;
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    protected void onResume() {

        Log.d("", "............on resume working........... ");

        super.onResume();
        // Rebuilds the menu so onPrepareOptionsMenu hides the notification items again.
        invalidateOptionsMenu();

        // Reloads cart rows on every resume so the count reflects items added or removed on other
        // screens. The database is opened only for this read and closed right after.
        Order_List_Data date_List_Database = new Order_List_Data(
                Main_Drawer.this);
        date_List_Database.open();

        arrayListCategoryModal = date_List_Database.getAllProductModals();
        date_List_Database.close();

        Log.e("SIZE", "" + arrayListCategoryModal.size());

        Integer arrayLength = arrayListCategoryModal.size();

        // Shows the row count; for example, 3 stored rows display "3".
        txt_item_valuee.setText("" + arrayLength);

        Log.e("GCM",
                "...GCMIntentService.all_notification_list.size()......."
                        + GCMIntentService.all_notification_list.size());

        // The badge is a flag, not a count: any pending notification shows "1" (5 pending still
        // show "1"), and none shows "0".
        if ((GCMIntentService.all_notification_list.size() >= 1)) {
            notification.setText("1");
        } else {
            notification.setText("0");
        }
    }

}
