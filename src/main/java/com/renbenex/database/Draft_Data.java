/*
 * Keeps the draft order in the draftorder table. Callers add one line per product, read lines back
 * as Draft_oder_list objects, update a line's total and case count by product id, and delete lines
 * by custom id or all at once. Each instance owns its own DataBaseHelper. open must run before any
 * other method because every query goes through the database field it sets, and close releases
 * that connection. Reads map columns by position, so allColumns and cursorToSubCategoryModal must
 * stay in step.
 */
package com.renbenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renbenex.models.Draft_oder_list;

import java.util.ArrayList;

public class Draft_Data {

    private DataBaseHelper dbHelper;
    /**
     * Null until open() runs; every data method dereferences it.
     */
    private SQLiteDatabase database;
    /**
     * The order here fixes the cursor positions used by cursorToSubCategoryModal: 0 id, 1 pname, 2
     * unitcase, 3 total, 4 imageurl, 5 custom_id, 6 pcost, 7 singlepcost, 8 pid.
     */
    private String[] allColumns = {
            DataBaseHelper.ID,
            DataBaseHelper.PNAME,
            DataBaseHelper.PRODUCT_CASE,
            DataBaseHelper.PRODUCTTOTAL,
            DataBaseHelper.DATE,
            DataBaseHelper.PRODUT_CUSTOM_ID,
            DataBaseHelper.PCOST,
            DataBaseHelper.SINGLEPCOST,
            DataBaseHelper.P_ID};

    public Draft_Data(Context context) {
        dbHelper = new DataBaseHelper(context);
    }

    public void open() throws SQLException {
        // SQLiteOpenHelper caches the opened database, so repeated calls return the same
        // connection until close is called.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Inserts one draft row and returns it as read back from the table, so the result also carries
     * the generated id. Returns null when the row could not be written.
     */
    public Draft_oder_list createproductModal(Draft_oder_list productModal) {

        ContentValues values = new ContentValues();
        values.put(DataBaseHelper.PNAME, productModal.getPname());
        values.put(DataBaseHelper.PRODUCT_CASE, productModal.getPitem());
        values.put(DataBaseHelper.PRODUCTTOTAL, productModal.getPtotalprice());
        // The image value goes into the column named by DATE, which is "imageurl".
        values.put(DataBaseHelper.DATE, productModal.getPimage());
        values.put(DataBaseHelper.PRODUT_CUSTOM_ID, productModal.getCustomid());
        values.put(DataBaseHelper.PCOST, productModal.getPcost());
        values.put(DataBaseHelper.SINGLEPCOST, productModal.getSinglepcost());
        values.put(DataBaseHelper.P_ID, productModal.getProduct_Id());
        // insert returns -1 instead of throwing when the row can't be written, for example when a
        // getter returns null for a not-null column. The lookup below then finds no row, and null
        // is returned.
        long insertId = database.insert(DataBaseHelper.TABLE_DRAFT, null,
                values);
        Log.v("","insertId:-"+insertId);
        Cursor cursor = database.query(DataBaseHelper.TABLE_DRAFT,
                allColumns, DataBaseHelper.ID + " = " + insertId, null,
                null, null, null);
        Log.v("","Cursor:-"+cursor.getCount());

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        Draft_oder_list newProductModal = cursorToSubCategoryModal(cursor);
        Log.v("","name:-"+newProductModal.getPname());
        Log.v("",":Id-"+newProductModal.getId());
        Log.v("","image:-"+newProductModal.getPimage());
        Log.v("","costprice:-"+newProductModal.getPtotalprice());
        Log.v("","item:-"+newProductModal.getPitem());
        Log.v("","cost:-"+newProductModal.getPcost());
        Log.v("","Customid:-"+newProductModal.getCustomid());
        cursor.close();
        return newProductModal;
    }

    /**
     * The null where clause deletes every draft row, not just the one passed in. The argument
     * plays no part in the delete and is returned unchanged.
     */
    public Draft_oder_list deleteModal(Draft_oder_list ProductDetails) {
        database.delete(DataBaseHelper.TABLE_DRAFT, null, null);
        return ProductDetails;
    }
    /**
     * Sets total to Value and unitcase to Value1 on each row whose pid matches. The ints go into
     * text columns, so 3 and 12 are read back as "3" and "12". Nothing keeps pid unique, so
     * several lines sharing one pid all change together.
     */
    public void updateIsSent(String LocalMessageId,int Value,int Value1) {
        // a null id matches no row
        if (LocalMessageId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DataBaseHelper.PRODUCTTOTAL, Value);
        values.put(DataBaseHelper.PRODUCT_CASE, Value1);
        database.update(DataBaseHelper.TABLE_DRAFT, values, DataBaseHelper.P_ID + " = ?",
                new String[]{LocalMessageId});
    }

    /**
     * Removes every draft line carrying this custom id. The message prints before the null check,
     * so it also appears when nothing is deleted.
     */
    public void deleteOneToOneChatModal(String LocalMessageId) {
        System.out.println("OneToOneChatModal deleted with id: "
                + LocalMessageId);
        // a null id matches no row
        if (LocalMessageId == null) {
            return;
        }
        database.delete(DataBaseHelper.TABLE_DRAFT,
                DataBaseHelper.PRODUT_CUSTOM_ID + " = ?",
                new String[]{LocalMessageId});
    }

    /**
     * returns all the products as added to the draft order
     */
    public ArrayList<Draft_oder_list> getAllProductModals() {
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list comes back. No ordering is requested, so rows arrive in
        // whatever order SQLite returns them.
        ArrayList<Draft_oder_list> pModals = new ArrayList<Draft_oder_list>();

        Cursor cursor = database.query(DataBaseHelper.TABLE_DRAFT,
                allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Draft_oder_list productDetails = cursorToSubCategoryModal(cursor);
            pModals.add(productDetails);
            cursor.moveToNext();
        }
        cursor.close();
        return pModals;
    }

    /**
     * Matches custom_id through a bound argument, so the value is compared as text.
     */
    public ArrayList<Draft_oder_list> getAllProductModalsOfId(String id) {
        ArrayList<Draft_oder_list> pModals = new ArrayList<Draft_oder_list>();
        // a null id matches no row
        if (id == null) {
            return pModals;
        }

        Cursor cursor = database.query(DataBaseHelper.TABLE_DRAFT,
                allColumns, DataBaseHelper.PRODUT_CUSTOM_ID
                        + " = ?", new String[]{id}, null, null,
                null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Draft_oder_list productDetails = cursorToSubCategoryModal(cursor);
            pModals.add(productDetails);
            cursor.moveToNext();
        }

        cursor.close();
        return pModals;
    }

    /**
     * Builds the model from the current cursor row by position. The constructor receives positions
     * 1 to 3, and the setters then assign all nine columns, those three included.
     */
    private Draft_oder_list cursorToSubCategoryModal(Cursor cursor) {
        Draft_oder_list pmodel = new Draft_oder_list(cursor.getString(1),
                cursor.getString(2), cursor.getString(3));
        pmodel.setId(cursor.getString(0));
        pmodel.setPname(cursor.getString(1));
        pmodel.setPitem(cursor.getString(2));
        pmodel.setPtotalprice(cursor.getString(3));
        pmodel.setPimage(cursor.getString(4));
        pmodel.setCustomid(cursor.getString(5));
        pmodel.setPcost(cursor.getString(6));
        pmodel.setSinglepcost(cursor.getString(7));
        pmodel.setProduct_Id(cursor.getString(8));
        return pmodel;
    }
}
