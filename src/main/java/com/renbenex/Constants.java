/*
 * Holds the preference keys and server paths shared by the app's screens; endpoint paths are
 * appended to URL, while image links are built directly on SERVER.
 */
package com.renbenex;

public class Constants {
	/**
	 * Preference keys; the value of BUSINESS_NAME matches the BussinessName field that Confirm
	 * reads from the verification response.
	 */
	public final static String USER_LOGGED_IN = "user_logged_in";
	  public final static String BUSINESS_NAME = "BussinessName";
	  public final static String GoldenCrown_APP_PREFERENCES = "app_preferences";
	  public final static String AUTHORITY_TOKEN= "token";

	// The server's root address: the system property renbenex.server, else the shop's own host.
	public final static String SERVER = System.getProperty("renbenex.server", "https://api-host.example/");
	/**
	 * URL appends api/ directly to SERVER, so a server set through the property needs its trailing
	 * slash.
	 */
	public final static String URL = SERVER + "api/";
	
		
		// Members API
		 public  final static String   USER_LOGIN = "CustomerPhone/AddCustomerPhone";
		 public  final static String   Update_Customer_Addreess_URL= "CustomerPhone/AddUpdateCustomerPhoneAddress";

		
		 public  final static String   VERIFICATION_CODE_CHECKING_METHOD = "CustomerPhone/VerifyCustomerPhoneByACode";
		 public  final static String   RESEND_CODE_CHECKING_METHOD = "CustomerPhone/help/operations/ResendCustomerPhoneActivationCode";
		 
		
		// Products API
		public  final static String   PRODUCT = "Product/GetProductsByLastSyncTimeWithPaging";
		public  final static String   PLACE_ORDER = "OrderCP/AddOrderCP";
		/**
		 * Ends with custPhnId=, so the caller appends the customer phone id directly.
		 */
		public  final static String   GET_ORDER_LIST = "OrderCP/GetPreviousOrderCPByCustomerPhoneId?custPhnId=";
		
		
		/**
		 * The query is fixed, so this always asks for category 2, the first page and 100 items.
		 */
		public  final static String   GET_ALL_ACTIVE_EVENT_BY_PARENT_CATEGORY_ID = "Product/GC_GetActiveProductsUnderCatIdWithPaging?cid=2&index=0&pagesize=100";
		
		// product images
		  public final static String PRODUCT_IMAGES_LINK = SERVER + "productimages/";
		
		public final static String PRODUCT_LIST = "Product list";
		public final static String MEMBER_ID = "member_id";
		public final static String REGISTERED_ID= "regid";
		public final static String IMAGE_PATH = "image";
		
}
