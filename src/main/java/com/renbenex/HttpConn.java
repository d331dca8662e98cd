/*
 * Fetches a response body as a string from Constants.URL with a caller-supplied path appended.
 * getMethods uses an Apache HttpClient GET with JSON headers and returns null when the request
 * fails. makeHttpRequest and CreateCon use HttpURLConnection and share readStream, and both turn
 * an empty or failed response into the literal "Error"; CreateCon also adds TOKEN headers.
 */
package com.renbenex;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpConn {

	final String SERVER_ADDRESS = Constants.URL;
	String http_link_test = Constants.URL;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	String AUTH_TOKEN;

	/**
	 * Joins lines with their line breaks dropped, so a body "a\nb" comes back as "ab". On a read
	 * error it returns whatever was read so far, and closing the reader also closes the stream.
	 */
	private String readStream(InputStream is) {
		BufferedReader rd = null;
		String result = "";
		
			try {
				rd = new BufferedReader(new InputStreamReader(is));
				String line;
				while ((line = rd.readLine()) != null) {
					result += line;
				}
				
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			finally {
				if (rd != null) {
					try {
						rd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		

		return result;
	}

	public String getMethods(String url_s) {
		
		String http_link=http_link_test;
		String responseBody = null;
		HttpClient httpclient = new DefaultHttpClient();
		// The path is appended to the base URL with no separator added, so url_s must supply any
		// needed slash.
		HttpGet post = new HttpGet(http_link+url_s);
		Log.v("HTTPGET", http_link+url_s);

		post.setHeader("Content-Type", "application/json");
		post.setHeader("Accept", "application/json");

		try {
			HttpResponse response = httpclient.execute(post);
			responseBody = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
		Log.v("Response", "order Update " + responseBody);
		// responseBody stays null when execute or reading the entity throws.
		return responseBody;
	}

	public String makeHttpRequest(String parameters) {
		String res1 = "";
		
		String http_link=http_link_test;
		
		try {
			URL u = new URL(http_link + parameters);
			
			Log.e("URL", http_link + parameters);
			
			HttpURLConnection con = (HttpURLConnection) u.openConnection();
			con.setRequestProperty("Content-Type", "application/json");
			res1 = readStream(con.getInputStream());

		} catch (IOException e) {
			
			e.printStackTrace();
			
		}

		// A failed connection leaves res1 as "" from its initialiser, and that case is reported as
		// "Error" too, the same as an empty or single-space body.
		if (res1 == null || res1.equals("") || res1.equals(" ")) {
			res1 = "Error";
			Log.v("result in log", res1 + " dfdsfs");
		}
		return res1;

	}

	public String CreateCon(String parameters, String auth_token) {
		String res1 = "";
		
		String http_link=http_link_test;

		try {
			URL u = new URL(http_link + parameters);
			Log.v("URL", http_link + parameters);
			HttpURLConnection con = (HttpURLConnection) u.openConnection();

			// A null token is sent as "1"; TOKENTYPE is always "1".
			con.setRequestProperty("TOKEN", auth_token == null ? "1"
					: auth_token);
			con.setRequestProperty("TOKENTYPE", "1");
			res1 = readStream(con.getInputStream());

		} catch (IOException e) {
			// Setting "Error" here and in the empty check below means callers get "Error" for both
			// failures and blank replies.
			res1 = "Error";
			e.printStackTrace();
		}

		if (res1 == null || res1.equals("") || res1.equals(" ")) {
			Log.v("result in log", res1 + " dfdsfs");
			res1 = "Error";
			Log.v("result in log", res1 + " dfdsfs");
		}
		return res1;

	}

}
