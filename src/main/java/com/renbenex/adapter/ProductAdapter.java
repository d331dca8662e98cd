/*
 * Shows a filterable list of ProductDetails in custom_list rows with name, description, cost
 * price, an image and alternating row shading. getView reads from data, the list currently shown,
 * while the Filter returned by getFilter narrows it by name prefix. On the first filtering pass
 * the full list reference is saved in mOriginalValues. Later passes always search that saved list,
 * and publishResults swaps each result into data and refreshes the view.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter implements Filterable {

    private Activity activity;
    /**
     * The list currently displayed; publishResults replaces it with each filter result.
     */
    private ArrayList<ProductDetails> data;

    /**
     * The full, unfiltered list; null until the first filtering pass stores the data reference
     * here.
     */
    private ArrayList<ProductDetails> mOriginalValues;
    private static LayoutInflater inflater = null;
    public Resources res;
    ProductDetails tempValues = null;
    int i = 0;


    String ImageName = "no-image.jpg";

    String[] type;

    Context context;

    Typeface Font;

    public ProductAdapter(Activity a, ArrayList<ProductDetails> d,

                          Resources resLocal) {

        /********** Take passed values **********/
        activity = a;
        data = d;
        res = resLocal;

        Font = Typeface.createFromAsset(a.getAssets(), "fonts/RobotoCondensed-Light.ttf");
        /***********  Layout inflater for the row layout ***********/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both branches return data.size(), so an empty list shows no rows at all.
     */
    public int getCount() {

        if (data.size() <= 0)
            return data.size();
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        ViewHolder holder;

        // First inflation looks up the child views and applies the font once; recycled rows reuse
        // the holder kept in the tag.
        if (convertView == null) {
            /****** Inflate the row layout ******/
            vi = inflater.inflate(R.layout.custom_list, null);
            /****** View Holder Object to contain the row layout elements ******/
            holder = new ViewHolder();
            holder.Image = (ImageView) vi.findViewById(R.id.icon);

            holder.Cost = (TextView) vi.findViewById(R.id.title);
            holder.Cost.setTypeface(Font);

            holder.Name = (TextView) vi.findViewById(R.id.product_name);
            holder.Name.setTypeface(Font);
            holder.Price = (TextView) vi.findViewById(R.id.txt_price_value);
            holder.mainLinearLayout = (RelativeLayout) vi.findViewById(R.id.rl);

            /************  Store holder in the view ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        if (data.size() > 0) {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            tempValues = data.get(position);
            if (tempValues.getName().equals("0")) {

            }

            holder.Price.setText(tempValues.getCostPrice());

            holder.Cost.setText(tempValues.getName());

           holder.Name.setText(tempValues.getDescription());
            String Imagename = tempValues.getImageurl();
            // The image URL is the shared base link plus the stored file name plus a 120 by 120
            // crop query, handed to UrlImageViewHelper for the row's icon.
            UrlImageViewHelper.setUrlDrawable(holder.Image, Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=120&height=120&mode=crop");

            // Even rows get the tinted color and odd rows are cleared, so a recycled row drops any
            // stripe left from its earlier position.
            if (position % 2 == 0) {
                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }

        }

        return vi;
    }


    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,

                                          FilterResults results) {

                // Runs on the UI thread after performFiltering; the cast holds because both
                // branches store an ArrayList<ProductDetails> in values.
                data = (ArrayList<ProductDetails>) results.values; // has the filtered values

                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<ProductDetails> FilteredArrList = new ArrayList<ProductDetails>();

                // The list is saved only once, so later filters start from the full list rather
                // than from a narrowed result already held in data.
                if (mOriginalValues == null) {
                    mOriginalValues = data; // saves the original data in mOriginalValues
                    Log.e("", "" + mOriginalValues);

                }


        /***************
         *
         *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
         *  else does the Filtering and returns FilteredArrList(Filtered)
         *
         *******/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // The query and each name are lowercased so matching ignores case: query "Ap"
                    // becomes "ap", which matches "Apple" but not "Grape", since only name
                    // prefixes count.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        // This local String shadows the data list field inside the loop.
                        String data = mOriginalValues.get(i).getName();
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            FilteredArrList.add(mOriginalValues.get(i));
                        }
                    }
                    // set the Filtered result to return
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;

    }

    /*********
     * Create a holder Class to contain inflated xml file elements
     *********/
    public static class ViewHolder {

        public RelativeLayout mainLinearLayout;
        public TextView Cost, Name, Size, Price;
        public ImageView Image;

    }


}
