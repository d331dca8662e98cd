/*
 * Stores push notifications about orders in the Notification table and returns them as
 * Notification_Model objects. Each instance owns a DataBaseHelper and needs open before any query
 * and close afterwards. It inserts one row at a time and reads it back to return the stored copy,
 * and it lists rows by mapping cursor positions to model setters. Those positions come from
 * allColumns, which follows the table's column order, so a new column must be added to the table,
 * to this array and to the mapping together.
 */
package com.renbenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renbenex.models.Notification_Model;

import java.util.ArrayList;

public class Notification_Data {

    private DataBaseHelper dbHelper;
    /**
     * Set by open(); every data method uses it and throws a NullPointerException if open was not
     * called first.
     */
    private SQLiteDatabase database;
    /**
     * Fourteen names at positions 0 to 13: id, push_type, phone_name, order_id, phone_id, message,
     * status_id, order_date, total_price, total_cases, n_phone, transport, lrnumber, OrderNumber.
     * The trailing comma is legal Java and adds no entry.
     */
    private String[] allColumns = {
            DataBaseHelper.ID,
            DataBaseHelper.PUSH_TYPE,
            DataBaseHelper.CUSTOMER_PHONE_NAME,
            DataBaseHelper.PUSH_ORDER_ID,
            DataBaseHelper.CUSTOMER_PHONE_ID,
            DataBaseHelper.PUSH_MESSAGE,
            DataBaseHelper.ORDER_STATUS_ID,
            DataBaseHelper.ORDER_DATE,
            DataBaseHelper.NOTIFICATION_TOTAL_PRICE,
            DataBaseHelper.NOTIFICATION_TOTALQTY,
            DataBaseHelper.NOTIFICATION_PHONE,
            DataBaseHelper.TRANSPORT,
            DataBaseHelper.LRNUMBER,
            DataBaseHelper.ORDER_NUMBER,};

    public Notification_Data(Context context) {
        dbHelper = new DataBaseHelper(context);
    }

    public void open() throws SQLException {
        // Opens or creates holyland.db. On a new install the first call runs
        // DataBaseHelper.onCreate, and an older-version file is wiped by onUpgrade at this point.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes the helper's cached database, so open must be called again before further
        // queries.
        dbHelper.close();
    }


    /**
     * Stores one notification and returns it as read back, including the generated id, or null
     * when it could not be stored. Every column is not null, so each getter must return a value.
     */
    public Notification_Model createproductModal(Notification_Model productModal) {

        ContentValues values = new ContentValues();
        values.put(DataBaseHelper.PUSH_TYPE, productModal.getPushType());
        values.put(DataBaseHelper.CUSTOMER_PHONE_NAME, productModal.getCustomerPhoneName());
        values.put(DataBaseHelper.PUSH_ORDER_ID, productModal.getOrderId());
        values.put(DataBaseHelper.CUSTOMER_PHONE_ID, productModal.getCustomerPhoneId());
        values.put(DataBaseHelper.PUSH_MESSAGE, productModal.getPushMessage());
        values.put(DataBaseHelper.ORDER_STATUS_ID, productModal.getOrderStatusId());
        // The date is stored as whatever string the model returns, and neither list method sorts
        // by it.
        values.put(DataBaseHelper.ORDER_DATE, productModal.getOrderDateStr());
        values.put(DataBaseHelper.NOTIFICATION_TOTAL_PRICE, productModal.getTotalPrice());
        values.put(DataBaseHelper.NOTIFICATION_TOTALQTY, productModal.getTotalQty());
        values.put(DataBaseHelper.NOTIFICATION_PHONE, productModal.getPhone());
        values.put(DataBaseHelper.TRANSPORT, productModal.getTransport());
        values.put(DataBaseHelper.LRNUMBER, productModal.getLRNumber());
        values.put(DataBaseHelper.ORDER_NUMBER, productModal.getOrderNumber());
        // On a write failure insert returns -1 instead of throwing, and the query by that id then
        // finds no row, so null is returned.
        long insertId = database.insert(DataBaseHelper.TABLE_NOTIFICATION, null,
                values);
        Log.v("","insertId:-"+insertId);
        Cursor cursor = database.query(DataBaseHelper.TABLE_NOTIFICATION,
                allColumns, DataBaseHelper.ID + " = " + insertId, null,
                null, null, null);
        Log.v("","Cursor:-"+cursor.getCount());

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        Notification_Model newProductModal = cursorToSubCategoryModal(cursor);
        Log.v("","getPushType:-"+newProductModal.getPushType());
        Log.v("",":getCustomerPhoneName-"+newProductModal.getCustomerPhoneName());
        Log.v("","getOrderId:-"+newProductModal.getOrderId());
        Log.v("","getCustomerPhoneId:-"+newProductModal.getCustomerPhoneId());
        Log.v("","getPushMessage:-"+newProductModal.getPushMessage());
        Log.v("","getOrderStatusId:-"+newProductModal.getOrderStatusId());
        Log.v("","getOrderDateStr:-"+newProductModal.getOrderDateStr());
        Log.v("","getOrderDateStr:-"+newProductModal.getTotalPrice());
        Log.v("","getOrderDateStr:-"+newProductModal.getTotalQty());
        Log.v("","getOrderDateStr:-"+newProductModal.getPhone());
        Log.v("","getOrderDateStr:-"+newProductModal.getTransport());
        Log.v("","getOrderDateStr:-"+newProductModal.getLRNumber());
        cursor.close();
        return newProductModal;
    }

    /**
     * Clears the whole notification table; the model passed in is only echoed back.
     */
    public Notification_Model deleteModal(Notification_Model ProductDetails) {
        database.delete(DataBaseHelper.TABLE_NOTIFICATION, null, null);
        return ProductDetails;
    }
    public void updateIsSent(String LocalMessageId,int Value,int Value1) {

    }

    /**
     * The message is printed before the null check, so it also appears for a null id that deletes
     * nothing.
     */
    public void deleteOneToOneChatModal(String LocalMessageId) {
        System.out.println("OneToOneChatModal deleted with id: "
                + LocalMessageId);
        // a null id matches no row
        if (LocalMessageId == null) {
            return;
        }
        database.delete(DataBaseHelper.TABLE_NOTIFICATION,
                DataBaseHelper.PRODUT_CUSTOM_ID + " = ?",
                new String[]{LocalMessageId});
    }

    /**
     * returns all the stored notifications
     */
    public ArrayList<Notification_Model> getAllProductModals() {
        // On an empty table moveToFirst fails and isAfterLast is true, so nothing is added and an
        // empty list is returned rather than null.
        ArrayList<Notification_Model> pModals = new ArrayList<Notification_Model>();

        Cursor cursor = database.query(DataBaseHelper.TABLE_NOTIFICATION,
                allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Notification_Model productDetails = cursorToSubCategoryModal(cursor);
            pModals.add(productDetails);
            cursor.moveToNext();
        }
        cursor.close();
        return pModals;
    }

    public ArrayList<Notification_Model> getAllProductModalsOfId(String id) {
        ArrayList<Notification_Model> pModals = new ArrayList<Notification_Model>();
        // a null id matches no row
        if (id == null) {
            return pModals;
        }

        Cursor cursor = database.query(DataBaseHelper.TABLE_NOTIFICATION,
                allColumns, DataBaseHelper.PRODUT_CUSTOM_ID
                        + " = ?", new String[]{id}, null, null,
                null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Notification_Model productDetails = cursorToSubCategoryModal(cursor);
            pModals.add(productDetails);
            cursor.moveToNext();
        }

        cursor.close();
        return pModals;
    }

    /**
     * Maps the row by position. The constructor receives positions 1 to 6, and the setters then
     * assign all fourteen, positions 0 to 13. For example, position 11 fills setTransport from the
     * transport column, and the integer key at position 0 is read as text, such as "7".
     */
    private Notification_Model cursorToSubCategoryModal(Cursor cursor) {


        Notification_Model pmodel = new Notification_Model(cursor.getString(1),
                cursor.getString(2), cursor.getString(3),cursor.getString(4),
                cursor.getString(5), cursor.getString(6));
        pmodel.setId(cursor.getString(0));
        pmodel.setPushType(cursor.getString(1));
        pmodel.setCustomerPhoneName(cursor.getString(2));
        pmodel.setOrderId(cursor.getString(3));
        pmodel.setCustomerPhoneId(cursor.getString(4));
        pmodel.setPushMessage(cursor.getString(5));
        pmodel.setOrderStatusId(cursor.getString(6));
        pmodel.setOrderDateStr(cursor.getString(7));
        pmodel.setTotalPrice(cursor.getString(8));
        pmodel.setTotalQty(cursor.getString(9));
        pmodel.setPhone(cursor.getString(10));
        pmodel.setTransport(cursor.getString(11));
        pmodel.setLRNumber(cursor.getString(12));
        pmodel.setOrderNumber(cursor.getString(13));
        return pmodel;
    }
}
