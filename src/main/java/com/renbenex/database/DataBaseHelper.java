/*
 * Defines the local SQLite database "holyland.db" and the schema of its six tables: products,
 * placed-order lines, draft-order lines, confirmed order lines, notifications and saved addresses.
 * The public string constants are the table and column names that the data-access classes pass to
 * their queries, so a value changed here changes every query that uses it. Android's open helper
 * calls onCreate when the file is first created and onUpgrade when DATABASE_VERSION is higher than
 * the version stored in the file. Every column is required text except the integer id keys.
 */
package com.renbenex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "holyland.db";
    /**
     * A change to a create statement below reaches existing installs only if this number is
     * raised, because onCreate runs only for a new file. Raising it sends existing files through
     * onUpgrade, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 6;

    //product details
    public static final String TABLE_PRODUCT = "product";
    public static final String PRODUCT_ID_AUTO = "id";
    public static final String PRODUCT_NUMBER = "productnumber";
    public static final String P_ID = "pid";
    /**
     * Same value as P_ID, so both names refer to the one "pid" column.
     */
    public static final String PRODUCT_ID = "pid";
    public static final String PRODUCT_NAME = "name";
    public static final String PRODUCT_SIZE = "size";
    public static final String PRODUCT_DESCRIPTION = "description";
    /**
     * "order" is an SQL keyword, so the square brackets quote it as a column name; without them
     * the product create statement would not parse.
     */
    public static final String PRODUCT_ORDER = "[order]";
    public static final String PRODUCT_ISDELEATED = "isdeleted";
    public static final String PRODUCT_ISPREMIMUM = "isPremium";
    public static final String PRODUCT_PREMIUMDETAILS = "PremiumDetails";
    public static final String PRODUCT_IMAGE_URL = "imageurl";
    public static final String PRODUCT_CREATED_BY_ID = "createby_uid";
    public static final String PRODUCT_CREATED_DATE = "createddate";
    public static final String PRODUCT_LAST_UPDATE = "lastupdateon";
    public static final String PRODUCT_COST_PRICE = "costPrice";
    public static final String PRODUCT_LIST_PRICE = "listPrice";
    public static final String PRODUCT_SELL_PRICE = "sellPrice";
    public static final String PRODUCT_SEL_NAME = "sename";
    public static final String PRODUCT_VOLUME = "productvolume";
    public static final String PRODUCT_VOLUME_TYPEID = "volumetypeid";
    public static final String IMAGE_COORDINATES = "imagecoordinate";
    public static final String BRAND_ID = "brandid";
    public static final String BRAND_NAME = "brandname";
    public static final String PRODUCT_CASE_TYPEID = "productcasetypeid";
    public static final String CID = "cid";
    public static final String CNAME = "cname";
    public static final String BRAND_IMAGE = "brand_image";

    // product order
    public static final String TABLE_PLACE_ODER = "productorder";
    /**
     * "id" is the autoincrement key of every table except product, which declares the same name
     * through PRODUCT_ID_AUTO.
     */
    public static final String ID = "id";
    public static final String NAME = "pname";
    /**
     * PIMAGE_URL, PRODUCT_IMAGE_URL and DATE all hold "imageurl"; UNIT_CASE, PUNIT_CASE and
     * PRODUCT_CASE all hold "unitcase"; TOTAL_PRICE, PTOTAL_PRICE and PRODUCTTOTAL all hold
     * "total". The tables therefore share these column names.
     */
    public static final String PIMAGE_URL = "imageurl";
    public static final String UNIT_CASE = "unitcase";
    public static final String PUNIT_CASE = "unitcase";
    public static final String TOTAL_PRICE = "total";
    public static final String PTOTAL_PRICE = "total";
    public static final String FINAL_PRICE = "finalcost";
    public static final String FINAL_ITEM = "item";
    public static final String PRODUCTID = "productid";
    public static final String COSTPRICE = "cost";

    //draft order
    public static final String TABLE_DRAFT = "draftorder";
    public static final String PNAME = "pname";
    public static final String PRODUCT_CASE = "unitcase";
    public static final String PRODUCTTOTAL = "total";
    /**
     * Despite its name, this is the "imageurl" column, and Draft_Data stores the draft line's
     * image value in it.
     */
    public static final String DATE = "imageurl";
    public static final String PCOST = "pcost";
    public static final String SINGLEPCOST = "singlepcost";
    /**
     * Groups draft lines: Draft_Data looks up and deletes drafts by this column, while its update
     * matches on P_ID instead.
     */
    public static final String PRODUT_CUSTOM_ID = "custom_id";


    // save address
    public static final String TABLE_SAVE_ADDRESS = "save_address";
    public static final String ADDRESSLINE1 = "AddressLine1";
    public static final String ADDRESSLINE2 = "AddressLine2";
    public static final String ADDRESSTYPEID = "AddressTypeId";
    public static final String CONTACTPERSON = "ContactPerson";
    public static final String CITY = "City";
    public static final String COUNTRY = "Country";
    public static final String EMAILID = "EmailId";
    public static final String BNAME = "bName";
    public static final String PHONE = "Phone";
    public static final String PINCCODE = "Pincode";
    public static final String STATE = "State";
    public static final String BID = "bid";


    //order confirmation
    public static final String TABLE_ODER = "porder";
    /**
     * Confirmed-order table "porder" has the autoincrement id plus four required text columns:
     * custom_id, unitcase, total and imageurl.
     */
    private static final String PRODUCT_ODER = "create table "
            + TABLE_ODER + "(" + ID + " integer primary key autoincrement,"
                + PRODUT_CUSTOM_ID  + " text not null, "
                + UNIT_CASE + " text not null, "
                + PRODUCTTOTAL + " text not null, "
                + PIMAGE_URL + " text not null"
             + ");";

    //place order
    private static final String CREATE_ODER = "create table "
            + TABLE_PLACE_ODER + "(" + ID + " integer primary key autoincrement,"
            + PNAME + " text not null, "
            + PIMAGE_URL + " text not null, "
            + UNIT_CASE + " text not null, "
            + TOTAL_PRICE + " text not null, "
            + FINAL_PRICE + " text not null, "
            + FINAL_ITEM + " text not null, "
            + PRODUCTID + " text not null, "
            + COSTPRICE + " text not null"
            + ");";

    //draft order
    private static final String DRAFT_ODER = "create table "
            + TABLE_DRAFT + "(" + ID + " integer primary key autoincrement,"
            + PNAME + " text not null, "
            + PRODUCT_CASE + " text not null, "
            + PRODUCTTOTAL + " text not null, "
            + DATE + " text not null, "
            + PRODUT_CUSTOM_ID  + " text not null, "
            + PCOST + " text not null, "
            + SINGLEPCOST + " text not null, "
            + P_ID + " text not null"
            + ");";

    // notification
    public static final String NOTIFICATION_PHONE = "n_phone";
    public static final String TRANSPORT = "transport";
    public static final String LRNUMBER = "lrnumber";
    public static final String ORDER_NUMBER = "OrderNumber";


    /**
     * Saved-address table: twelve required text fields plus the key. An insert that puts null into
     * any of them, for example an absent second address line, is rejected by the not-null
     * constraint.
     */
    private static final String SAVE_ADDRESS = "create table "
            + TABLE_SAVE_ADDRESS + "(" + ID + " integer primary key autoincrement,"
            + ADDRESSLINE1 + " text not null, "
            + ADDRESSLINE2 + " text not null, "
            + ADDRESSTYPEID + " text not null, "
            + CONTACTPERSON + " text not null, "
            + CITY + " text not null, "
            + COUNTRY + " text not null, "
            + EMAILID + " text not null, "
            + BNAME + " text not null, "
            + PHONE + " text not null, "
            + PINCCODE + " text not null, "
            + STATE + " text not null, "
            + BID + " text not null"
            + ");";

    /**
     * Product catalogue table with 26 text columns after the key, flags and prices included. All
     * are not null, so a product row can only be inserted with every field present.
     */
    private static final String DATABASE_CREATE_PRODUCT = "create table "
            + TABLE_PRODUCT + "(" + PRODUCT_ID_AUTO
            + " integer primary key autoincrement, "
            + PRODUCT_NUMBER + " text not null, "
            + P_ID + " text not null, "
            + PRODUCT_NAME + " text not null, "
            + PRODUCT_SIZE + " text not null, "
            + PRODUCT_DESCRIPTION + " text not null, "
            + PRODUCT_ORDER + " text not null, "
            + PRODUCT_ISDELEATED + " text not null, "
            + PRODUCT_ISPREMIMUM + " text not null, "
            + PRODUCT_PREMIUMDETAILS + " text not null, "
            + PRODUCT_IMAGE_URL + " text not null, "
            + PRODUCT_CREATED_BY_ID + " text not null, "
            + PRODUCT_CREATED_DATE + " text not null, "
            + PRODUCT_LAST_UPDATE + " text not null, "
            + PRODUCT_COST_PRICE + " text not null, "
            + PRODUCT_LIST_PRICE + " text not null, "
            + PRODUCT_SELL_PRICE + " text not null, "
            + PRODUCT_SEL_NAME + " text not null, "
            + PRODUCT_VOLUME + " text not null, "
            + PRODUCT_VOLUME_TYPEID + " text not null, "
            + IMAGE_COORDINATES + " text not null, "
            + BRAND_ID + " text not null, "
            + BRAND_NAME + " text not null, "
            + PRODUCT_CASE_TYPEID + " text not null, "
            + CID + " text not null, "
            + CNAME + " text not null, "
            + BRAND_IMAGE + " text not null"
            + ");";

    public static final String TABLE_NOTIFICATION = "Notification";
    public static final String PUSH_TYPE = "push_type";
    public static final String CUSTOMER_PHONE_NAME = "phone_name";
    public static final String ORDER_ID = "id";
    public static final String CUSTOMER_PHONE_ID = "phone_id";
    public static final String PUSH_MESSAGE = "message";
    public static final String ORDER_STATUS_ID = "status_id";
    public static final String ORDER_DATE = "order_date";
    public static final String NOTIFICATION_TOTAL_PRICE = "total_price";
    public static final String NOTIFICATION_TOTALQTY = "total_cases";
    public static final String PUSH_ORDER_ID = "order_id";

    /**
     * Notification table with thirteen required text columns after the key, in the same order as
     * Notification_Data.allColumns positions 1 to 13.
     */
    private static final String NOTIFICATION =
                    "create table "
                    + TABLE_NOTIFICATION
                    + "(" + ID + " integer primary key autoincrement,"
            + PUSH_TYPE + " text not null, "
            + CUSTOMER_PHONE_NAME + " text not null, "
            + PUSH_ORDER_ID + " text not null, "
            + CUSTOMER_PHONE_ID + " text not null, "
            + PUSH_MESSAGE + " text not null, "
            + ORDER_STATUS_ID + " text not null, "
            + ORDER_DATE + " text not null, "
            + NOTIFICATION_TOTAL_PRICE + " text not null, "
            + NOTIFICATION_TOTALQTY + " text not null, "
            + NOTIFICATION_PHONE + " text not null, "
            + TRANSPORT + " text not null, "
            + LRNUMBER + " text not null, "
            + ORDER_NUMBER + " text not null"
            + ");";

    /**
     * The null cursor factory selects the default cursor. The file is opened lazily on the first
     * getWritableDatabase or getReadableDatabase call, not here.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file does not yet exist and creates all six tables. None of them
     * references another, so the order of the statements carries no dependency.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        database.execSQL(DATABASE_CREATE_PRODUCT);
        database.execSQL(CREATE_ODER);
        database.execSQL(DRAFT_ODER);
        database.execSQL(PRODUCT_ODER);
        database.execSQL(NOTIFICATION);
        database.execSQL(SAVE_ADDRESS);
    }

    /**
     * Handles any version increase by dropping all six tables and rebuilding them through
     * onCreate, so every stored product, order, draft, notification and address is lost. For
     * example, a file at version 5 opened with version 6 comes back empty. IF EXISTS lets a drop
     * succeed even for a table the older schema never created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DataBaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion
                        + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLACE_ODER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRAFT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ODER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_ADDRESS);
        onCreate(db);
    }
}
