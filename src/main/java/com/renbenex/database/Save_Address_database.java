/*
 * Stores and reads business address records in the SQLite table save_address through a
 * DataBaseHelper. Callers must call open() first, because every query, insert and delete goes
 * through the database field that open() assigns, and should call close() when done. Inserts copy
 * model fields into ContentValues and then read the new row back. Reads turn each cursor row into
 * a Bussinees_Address_Model by column position, so allColumns and the private mapper must keep the
 * same order.
 */
package com.renbenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renbenex.models.Bussinees_Address_Model;

import java.util.ArrayList;

public class Save_Address_database {

    // Database fields
    private SQLiteDatabase database;
    private DataBaseHelper dbHelper;
    /**
     * The mapper reads these columns by index, with 0 as id and 12 as bid, so reordering this
     * array or adding a name in the middle shifts every field it reads.
     */
    private String[] allColumns = {"id", "AddressLine1", "AddressLine2","AddressTypeId", "ContactPerson","City",
            "Country","EmailId","bName","Phone", "Pincode", "State", "bid" };

    public Save_Address_database(Context context) {
        dbHelper = new DataBaseHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Inserts the model's twelve values and returns a new model read back from the stored row.
     * Because id is not supplied here, the returned model's id is the one the table assigned.
     */
    public  Bussinees_Address_Model createproductModal(Bussinees_Address_Model productModal) {
        ContentValues values = new ContentValues();
        values.put("AddressLine1", productModal.getAddressLine1());
        values.put("AddressLine2", productModal.getAddressLine2());
        values.put("AddressTypeId",productModal.getAddressTypeId());
        values.put("ContactPerson", productModal.getContactPerson());
        values.put("City", productModal.getCity());
        values.put("Country", productModal.getCountry());
        values.put("EmailId", productModal.getEmailId());
        values.put("bName", productModal.getName());
        values.put("Phone", productModal.getPhone());
        values.put("Pincode", productModal.getPincode());
        values.put("State", productModal.getState());
        values.put("bid", productModal.getBid());


        // insert returns the new row id, or -1 if the insert fails. With -1 the query below
        // matches no row, and reading from the empty cursor throws.
        long insertId = database.insert("save_address", null, values);
        Log.v("", "insertId:-" + insertId);
        Cursor cursor = database.query("save_address",
                allColumns, "id" + " = " + insertId, null, null, null,
                null);
        Log.v("", "Cursor:-" + cursor.getCount());
        // Cursors start before the first row, so this move is needed before the mapper reads any
        // column.
        cursor.moveToFirst();
        Bussinees_Address_Model newProductModal = cursorToSubCategoryModal(cursor);
        Log.v("", "getAddressLine1:-" + newProductModal.getAddressLine1());
        Log.v("", ":getAddressLine2-" + newProductModal.getAddressLine2());
        Log.v("", "getCity:-" + newProductModal.getCity());

        Log.v("", "getName:-" + newProductModal.getName());
        Log.v("", "getCountry:-" + newProductModal.getCountry());
        Log.v("", "getContactPerson:-" + newProductModal.getContactPerson());
        Log.v("", "getEmailId:-" + newProductModal.getEmailId());


        cursor.close();
        return newProductModal;
    }



    /**
     * The where clause is null, so this deletes every row in save_address. The passed model is not
     * consulted and is returned unchanged.
     */
    public Bussinees_Address_Model  deleteModal(Bussinees_Address_Model ProductDetails) {
        database.delete("save_address", null, null);
        return ProductDetails;
    }
    public void  updateIsSent(String LocalMessageId, int Value, int Value1) {
    }

    public  void  deleteOneToOneChatModal(String LocalMessageId) {
        System.out.println("OneToOneChatModal deleted with id: " + LocalMessageId);
        // Removes rows whose custom_id matches the given string, which is bound as a ? argument
        // rather than joined into the SQL.
        database.delete("save_address", "custom_id"
                + " = ?", new String[]{String.valueOf(LocalMessageId)});
    }

    /**
     * Returns every row as a model, in the order the query yields them. On an empty table,
     * moveToFirst finds no row and isAfterLast is already true, so the list comes back empty.
     */
    public ArrayList<Bussinees_Address_Model> getAllProductModals() {
        ArrayList<Bussinees_Address_Model> pModals = new ArrayList<Bussinees_Address_Model>();

        Cursor cursor = database.query("save_address",
                allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Bussinees_Address_Model ProductDetails = cursorToSubCategoryModal(cursor);
            pModals.add(ProductDetails);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return pModals;
    }



    /**
     * Uses the same loop as getAllProductModals but keeps only rows whose custom_id equals id.
     * When nothing matches, the result is an empty list.
     */
    public ArrayList<Bussinees_Address_Model> getAllProductModalsOfId(String id) {
        ArrayList<Bussinees_Address_Model> pModals = new ArrayList<Bussinees_Address_Model>();

        Cursor cursor = database.query("save_address",
                allColumns, "custom_id = ?", new String[]{String.valueOf(id)}, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Bussinees_Address_Model ProductDetails = cursorToSubCategoryModal(cursor);
            pModals.add(ProductDetails);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return pModals;
    }

    /**
     * Reads the current row by position: 0 id, 1 and 2 address lines, 3 type id, 4 contact, 5
     * city, 6 country, 7 email, 8 business name, 9 phone, 10 pincode, 11 state, 12 business id.
     */
    private Bussinees_Address_Model cursorToSubCategoryModal(Cursor cursor) {

        // The constructor takes the two address lines, and the setters below assign them again
        // along with every other column.
        Bussinees_Address_Model pmodel = new Bussinees_Address_Model(cursor.getString(1), cursor.getString(2));

        pmodel.setId(cursor.getInt(0));
        pmodel.setAddressLine1(cursor.getString(1));
        pmodel.setAddressLine2(cursor.getString(2));
        pmodel.setAddressTypeId(cursor.getInt(3));
        pmodel.setContactPerson(cursor.getString(4));
        pmodel.setCity(cursor.getString(5));
        pmodel.setCountry(cursor.getString(6));
        pmodel.setEmailId(cursor.getString(7));
        pmodel.setName(cursor.getString(8));
        pmodel.setPhone(cursor.getString(9));
        pmodel.setPincode(cursor.getString(10));
        pmodel.setState(cursor.getString(11));
        pmodel.setBid(cursor.getInt(12));

        return pmodel;
    }


}
