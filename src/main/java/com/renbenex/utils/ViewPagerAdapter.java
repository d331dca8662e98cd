package com.renbenex.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renbenex.R;
import com.renbenex.fragment.Create_OrderFragment;

/**
 * Supplies one category fragment per tab; the state adapter may destroy off-screen pages and call
 * getItem again to rebuild them.
 */
public class ViewPagerAdapter  extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    /**
     * Drives getCount, so it must not exceed twelve, the number of positions getItem and ICONS
     * cover.
     */
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created

    // Build a Constructor and assign the passed Values to appropriate values in the class
   public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;

    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Positions 0 to 11 map to fixed category strings; this order must stay aligned with
        // Titles and ICONS.
        switch(position){
            case 0:
            fragment = Create_OrderFragment.newInstance("All Products");
            break;
           
            case 1:
            	fragment = Create_OrderFragment.newInstance("Fruits");
                break;
            
            case 2:
            	fragment = Create_OrderFragment.newInstance("Imported Products");
                break;
            
            case 3:
            	fragment = Create_OrderFragment.newInstance("Durala Products (Tax Exempted)");
                break;
            
            
            case 4:
            	fragment = Create_OrderFragment.newInstance("Gopal Products");
                break;
            
            case 5:
            	fragment = Create_OrderFragment.newInstance("Juices/Pulp/Puree");
                break;
            
            case 6:
            	fragment = Create_OrderFragment.newInstance("Misc. Items");
                break;
            
            case 7:
            	fragment = Create_OrderFragment.newInstance("Non-Veg. Products");
                break;
                
            case 8:
            	fragment = Create_OrderFragment.newInstance("Pou Chong Products From Kolkata");
                break;
            
            case 9:
            	fragment = Create_OrderFragment.newInstance("Sauces / Jams / Pickles/Table Sauces-Speciality Condiments");
                break;
            
            case 10:
                fragment = Create_OrderFragment.newInstance("Super Seasoning");
                break;
                
            case 11:
                fragment = Create_OrderFragment.newInstance("Vegetables");
                break;
        }
        // Stays null for any position outside 0 to 11.
        return fragment;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least NumbOfTabs entries, or this throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    public int getDrawableId(int numbOfTab)
    {
    	
    	// Valid only for 0 to 11; other values throw ArrayIndexOutOfBoundsException.
    	return ICONS[numbOfTab];
    	
    }
    
    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
    
    
    /**
     * One icon per tab in getItem order, e.g. index 1 is fruits for the Fruits tab.
     */
    private static int[] ICONS = {R.drawable.all,R.drawable.fruits,R.drawable.ic_star,R.drawable.durala_products,R.drawable.gopal_products,R.drawable.juices,
    	R.drawable.misc_items,R.drawable.nonvegfood,R.drawable.pouchong_food,R.drawable.sauces,R.drawable.super_seasioning,R.drawable.vegetables};

}
