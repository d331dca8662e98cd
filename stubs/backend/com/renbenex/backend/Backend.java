// Stand-in for the shop's server (its JSON API, upload page and images), kept in memory and seeded from stubs/backend/products.json.
package com.renbenex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend implements HttpHandler {
	static final String DATA = "stubs/backend/products.json";
	static final String[] ADDRESS_KEYS = { "Name", "ContactPerson", "AddressLine1", "AddressLine2", "City", "State", "Country",
			"Pincode", "Phone", "EmailId", "Website", "PAN", "TIN" };

	static class Customer {
		int id;
		String name, phone, code, token, image = "";
		boolean verified;
		List<JSONObject> addresses = new ArrayList<>(), orders = new ArrayList<>();
		List<String> regIds = new ArrayList<>();
	}

	final HttpServer server;
	final List<JSONObject> products = new ArrayList<>();
	final Set<String> imageNames = new HashSet<>();
	final Map<String, Customer> customers = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final SecureRandom random = new SecureRandom();
	final byte[] placeholder;
	int customerSeq, addressSeq, orderSeq, itemSeq;
	/** A body to answer once, in place of the API's, at the next call of its path (as a failing server would). */
	public final Map<String, String> replies = new java.util.concurrent.ConcurrentHashMap<>();

	Backend(int port) throws IOException, JSONException {
		JSONArray data = new JSONArray(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		for (int i = 0; i < data.length(); i++) {
			JSONObject p = data.getJSONObject(i);
			products.add(p);
			imageNames.add(p.getString("imageurl"));
			imageNames.add(p.getString("BrandImage"));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Every known image name is answered with this one blank 120 by 120 JPEG rather than a
		// picture of the product.
		ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "jpg", out);
		placeholder = out.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static Backend start(int port) {
		try {
			return new Backend(port);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public synchronized String activationCode(String phone) {
		Customer c = byPhone(phone);
		return c == null ? null : c.code;
	}

	/** Adds a product to the catalogue, unless one with its pid is there already. */
	public synchronized void addProduct(JSONObject p) throws JSONException {
		for (JSONObject x : products)
			if (x.getString("pid").equals(p.getString("pid")))
				return;
		products.add(p);
	}

	public synchronized List<String> regIds(int customerId) {
		Customer c = customers.get(String.valueOf(customerId));
		return c == null ? new ArrayList<String>() : new ArrayList<>(c.regIds);
	}

	@Override
	public synchronized void handle(HttpExchange h) throws IOException {
		byte[] body = h.getRequestBody().readAllBytes();
		Object out;
		try {
			out = replies.remove(h.getRequestURI().getPath().substring(1));
			if (out == null)
				out = answer(h, h.getRequestURI().getPath().substring(1), query(h.getRequestURI().getQuery()), body);
		} catch (Exception e) {
			e.printStackTrace();
			out = new JSONObject(Map.of("result", 0));
		}
		if (out == null) {
			h.sendResponseHeaders(404, -1);
		} else {
			byte[] b = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
			h.getResponseHeaders().set("Content-Type",
					out instanceof byte[] ? "image/jpeg" : out instanceof JSONObject ? "application/json" : "text/plain");
			h.sendResponseHeaders(200, b.length);
			h.getResponseBody().write(b);
		}
		h.close();
	}

	Object answer(HttpExchange h, String path, Map<String, String> q, byte[] body) throws Exception {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("productimages/") || path.startsWith("images/brands/"))
			return imageNames.contains(name) ? placeholder : null;
		if (path.startsWith("images/CustomerPhone/"))
			return uploads.get(name);
		if (path.equals("UploadForAllfile.aspx"))
			return upload(h.getRequestHeaders().getFirst("Content-Type"), body);
		String text = new String(body, StandardCharsets.UTF_8);
		Customer me = signedIn(h);
		JSONObject r = new JSONObject();
		switch (path) {
		case "api/Product/GetProductsByLastSyncTimeWithPaging":
			return products(new JSONObject(text));
		case "api/CustomerPhone/AddCustomerPhone":
			return r.put("result", signUp(text));
		case "api/CustomerPhone/VerifyCustomerPhoneByACode":
			return verify(byPhone(q.get("phone")), q.get("acode"));
		case "api/CustomerPhone/ResendCustomerPhoneActivationCode": {
			Customer c = byPhone(q.get("phone"));
			if (c != null)
				sendCode(c);
			return r.put("result", c == null ? 0 : 1);
		}
		case "api/CustomerPhone/RegisterDevice":
		case "api/CustomerPhone/UnregisterDevice":
			if (me == null)
				return r.put("result", -1);
			me.regIds.remove(q.get("regId"));
			if (path.endsWith("/RegisterDevice"))
				me.regIds.add(q.get("regId"));
			return r.put("result", 1);
		case "api/CustomerPhone/GetCustomerPhoneBussinessAddress":
		case "api/CustomerPhone/GetCustomerPhoneShippingAddress": {
			JSONArray list = new JSONArray();
			if (me != null)
				for (JSONObject a : me.addresses)
					if (a.getInt("AddressTypeId") == (path.endsWith("BussinessAddress") ? 1 : 2))
						list.put(a);
			return r.put("result", me == null ? -1 : 1).put("lst_cpa", list);
		}
		case "api/CustomerPhone/AddUpdateCustomerPhoneAddress":
			return r.put("result", me == null ? -1 : saveAddress(me, text));
		case "api/CustomerPhone/DeleteCustomerPhoneAddress": {
			JSONObject a = me == null ? null : address(me, q.get("addressId"));
			if (a != null)
				me.addresses.remove(a);
			return r.put("result", me == null ? -1 : a == null ? 2 : 1);
		}
		case "api/CustomerPhone/UpdateCustomerPhoneImage":
			if (me != null)
				me.image = q.get("Image");
			return r.put("result", me == null ? -1 : 1);
		case "api/OrderCP/AddOrderCP":
			return r.put("result", me == null ? -1 : addOrder(me, text));
		case "api/OrderCP/GetPreviousOrderCPByCustomerPhoneId": {
			Customer c = customers.get(q.get("custPhnId"));
			boolean denied = h.getRequestHeaders().containsKey("UserId") && me != c;
			return r.put("Result", denied ? -1 : 1).put("ls_orderDC", new JSONArray(denied || c == null ? List.of() : c.orders));
		}
		}
		return null;
	}

	Customer signedIn(HttpExchange h) {
		Customer c = customers.get(h.getRequestHeaders().getFirst("UserId"));
		return c != null && c.token != null && c.token.equals(h.getRequestHeaders().getFirst("TOKEN")) ? c : null;
	}

	Customer byPhone(String phone) {
		for (Customer c : customers.values())
			if (c.phone.equals(phone))
				return c;
		return null;
	}

	JSONObject products(JSONObject in) throws JSONException {
		String since = in.optString("LastSyncTime", "");
		int index = in.optInt("index"), size = in.optInt("pagesize", 100);
		List<JSONObject> changed = new ArrayList<>();
		for (JSONObject p : products)
			if (p.getString("lastupdateon").compareTo(since) > 0)
				changed.add(p);
		JSONArray page = new JSONArray();
		for (int i = index * size; i >= 0 && i < Math.min(changed.size(), (index + 1) * size); i++)
			page.put(changed.get(i));
		return new JSONObject().put("TotalCount", changed.size()).put("ProductListDataContract", page);
	}

	int signUp(String text) {
		JSONObject in;
		try {
			in = new JSONObject(text);
		} catch (JSONException e) {
			return -2;
		}
		String name = in.optString("Name"), phone = in.optString("Phone");
		if (name.trim().isEmpty() || phone.trim().isEmpty())
			return -2;
		Customer c = byPhone(phone);
		if (c == null) {
			c = new Customer();
			c.id = ++customerSeq;
			c.phone = phone;
			customers.put(String.valueOf(c.id), c);
		}
		c.name = name;
		c.verified = false;
		c.token = null;
		sendCode(c);
		return c.id;
	}

	void sendCode(Customer c) {
		c.code = String.format("%04d", random.nextInt(10000));
		// The activation code is only printed to standard output here, where the shop's server
		// sends it to the phone by SMS.
		System.out.println("SMS to " + c.phone + ": your activation code is " + c.code);
	}

	JSONObject verify(Customer c, String code) throws JSONException {
		JSONObject r = new JSONObject();
		int result = c == null ? -2 : c.verified ? -4 : !c.code.equals(code) ? -3 : c.id;
		if (result > 0) {
			c.verified = true;
			c.token = UUID.randomUUID().toString();
			String business = "";
			for (JSONObject a : c.addresses)
				if (a.getInt("AddressTypeId") == 1)
					business = a.getString("Name");
			r.put("AuthorityToken", c.token).put("Image", c.image).put("BussinessName", business);
		}
		return r.put("result", result);
	}

	JSONObject address(Customer c, String id) throws JSONException {
		for (JSONObject a : c.addresses)
			if (String.valueOf(a.getInt("id")).equals(id))
				return a;
		return null;
	}

	int saveAddress(Customer me, String text) throws JSONException {
		JSONObject in;
		try {
			in = new JSONObject(text);
		} catch (JSONException e) {
			return 5;
		}
		int type = in.optInt("AddressTypeId"), id = in.optInt("id");
		if (type != 1 && type != 2)
			return 2;
		JSONObject a = address(me, String.valueOf(id));
		if (id != 0 && a == null)
			return 4;
		for (JSONObject x : me.addresses)
			if (a == null && type == 1 && x.getInt("AddressTypeId") == 1)
				a = x;
		if (a == null) {
			a = new JSONObject().put("id", ++addressSeq);
			me.addresses.add(a);
		}
		for (String k : ADDRESS_KEYS)
			a.put(k, in.optString(k));
		a.put("AddressTypeId", type).put("BussinessTypeId", in.optInt("BussinessTypeId"));
		return 1;
	}

	int addOrder(Customer me, String text) throws JSONException {
		JSONObject in;
		try {
			in = new JSONObject(text);
		} catch (JSONException e) {
			return -2;
		}
		JSONArray items = in.optJSONArray("ls_db_orderItemDatacontarct");
		if (items == null || items.length() == 0)
			return -3;
		if (!String.valueOf(me.id).equals(in.optString("CustomerPhoneId")))
			return -4;
		int id = ++orderSeq;
		JSONArray lines = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i), p = null;
			for (JSONObject x : products)
				if (x.getString("pid").equals(it.optString("ProductId")))
					p = x;
			int quantity = (int) it.getDouble("Quantity");
			double price = it.getDouble("SalePrice");
			lines.put(new JSONObject().put("id", ++itemSeq).put("OrderID", id).put("ProductId", it.optString("ProductId"))
					.put("ProductName", p == null ? "" : p.getString("name")).put("ProductImage", p == null ? "" : p.getString("imageurl"))
					.put("Quantity", quantity).put("SalePrice", money(price)).put("TotalAmount", money(quantity * price)));
		}
		JSONObject order = new JSONObject().put("orderid", id).put("OrderNumber", "CP" + (1000 + id))
				.put("OrderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("orderstatusid", 1)
				.put("NetAmount", money(in.optDouble("NetAmount", 0))).put("PaidAmount", money(in.optDouble("PaidAmount", 0)))
				.put("TotalAmount", money(in.optDouble("TotalAmount", 0))).put("deliveryName", in.optString("Name"))
				.put("deliveryPhone", in.optString("phone"));
		me.orders.add(new JSONObject().put("db_orderDC", order).put("ls_db_orderItemDC", lines));
		return id;
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	String upload(String contentType, byte[] body) {
		String s = new String(body, StandardCharsets.ISO_8859_1);
		int f = s.indexOf("filename=\"") + 10;
		String name = s.substring(f, s.indexOf('"', f));
		int start = s.indexOf("\r\n\r\n", f) + 4;
		int end = s.lastIndexOf("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9));
		uploads.put(name, Arrays.copyOfRange(body, start, end));
		return name;
	}

	static Map<String, String> query(String q) {
		Map<String, String> m = new HashMap<>();
		if (q != null)
			for (String kv : q.split("&"))
				if (kv.indexOf('=') > 0)
					m.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
		return m;
	}
}
