/*
 * Posts one file as a multipart/form-data body to a fixed URL and returns the server's reply as a
 * string, or "-1" on an I/O error. The constructor fixes the URL, title and description. Send_Now
 * then stores the stream and calls Sending, which writes the header, title and description parts,
 * then a file part whose filename is the title, and finally reads the whole response. The "Type"
 * request header comes from Sending's argument, not from the Type field.
 */
package com.renbenex;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpFileUpload implements Runnable {
	URL connectURL;

	String mresponseString;
	String mTitle;
	String mDescription;
	String Type = "";
	byte[] mdataToServer;
	FileInputStream fileInputStream = null;

	public HttpFileUpload(String urlString, String vTitle, String vDesc) { 
		try {
			// If parsing fails, the exception is logged and connectURL, mTitle and mDescription
			// all stay null, because the assignments come after the URL is built.
			connectURL = new URL(urlString);

			mTitle = vTitle;
			mDescription = vDesc;
		} catch (Exception ex) {
			Log.i("HttpFileUpload", "URL Malformatted");
		}
	}

	String Sending(String type) {
		String miFileName = mTitle;
		String mlineEnd = "\r\n";
		String mtwoHyphens = "--";
		String mboundary = "*****";

		int mbytesRead, mbytesAvailable, mbufferSize;
		// Caps any single read at 100 MiB.
		int mmaxBufferSize = 1024 * 1024 * 100;
		String mres = "";
		String mTag = "fSnd";

		try {
			Log.e(mTag, "Starting Http File Sending to URL");

			HttpURLConnection conn = (HttpURLConnection) connectURL
					.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + mboundary);
			conn.setRequestProperty("Type", type);
			
			DataOutputStream dos = new DataOutputStream(
					conn.getOutputStream());

			// Each part is "--*****" plus CRLF, a Content-Disposition line, a blank line, the
			// value and a CRLF; the "header" part carries mDescription as well.
			dos.writeBytes(mtwoHyphens + mboundary + mlineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"header\""
					+ mlineEnd);
			dos.writeBytes(mlineEnd);
			dos.writeBytes(mDescription);
			dos.writeBytes(mlineEnd);

			dos.writeBytes(mtwoHyphens + mboundary + mlineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"title\""
					+ mlineEnd);
			dos.writeBytes(mlineEnd);
			dos.writeBytes(mTitle);
			dos.writeBytes(mlineEnd);

			dos.writeBytes(mtwoHyphens + mboundary + mlineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"description\""
					+ mlineEnd);
			dos.writeBytes(mlineEnd);
			dos.writeBytes(mDescription);
			dos.writeBytes(mlineEnd);

			dos.writeBytes(mtwoHyphens + mboundary + mlineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\""
					+ miFileName + "\"" + mlineEnd);

			dos.writeBytes(mlineEnd);

			Log.e(mTag, "Headers are written");
			Log.e(mTag, "Headersvalues title=" + mTitle + " description="
					+ mDescription + " name=uploadedfile filename="
					+ miFileName);

			// The buffer is sized to what the stream reports as available, capped at 100 MiB. For
			// a 300-byte file it is 300 bytes and one read sends it all. The next available()
			// gives 0, so a zero-length read returns 0 and the loop ends.
			mbytesAvailable = fileInputStream.available();

			mbufferSize = Math.min(mbytesAvailable, mmaxBufferSize);
			byte[] buffer = new byte[mbufferSize];

			mbytesRead = fileInputStream.read(buffer, 0, mbufferSize);

			while (mbytesRead > 0) {
				dos.write(buffer, 0, mbytesRead);
				mbytesAvailable = fileInputStream.available();
				mbufferSize = Math.min(mbytesAvailable, mmaxBufferSize);
				mbytesRead = fileInputStream.read(buffer, 0, mbufferSize);
				Log.e(mTag, "file upload status " + mbytesRead + " "
						+ mbufferSize);

			}

			dos.writeBytes(mlineEnd);
			// The closing delimiter "--*****--" marks the end of the multipart body.
			dos.writeBytes(mtwoHyphens + mboundary + mtwoHyphens + mlineEnd);

			fileInputStream.close();
			dos.flush();

			Log.e(mTag,
					"File Sent, Response: "
							+ String.valueOf(conn.getResponseCode()));
			InputStream is = conn.getInputStream();

			StringBuffer b = new StringBuffer();
			int ch;
			// Each byte is cast straight to a char, so a multi-byte UTF-8 character arrives as
			// several separate chars.
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}

			String ms = b.toString(); 
			mres = b.toString(); 
			Log.i("Response-->", ms);
			dos.close();
		} catch (MalformedURLException ex) {
			Log.e(mTag, "URL error: " + ex.getMessage(), ex);
			// "-1" is the failure value callers get instead of a server reply.
			mres = "-1";
		} catch (IOException ioe) {
			Log.e(mTag, "IO error: " + ioe.getMessage(), ioe);
			mres = "-1";
		}

		return mres; 
	}

	@Override
	public void run() {
	}

	public String Send_Now(FileInputStream fStream, String Type) {
		// Sending reads and closes fileInputStream, so the stream must be stored here before the
		// call.
		fileInputStream = fStream;
		String mserver_response = Sending(Type);
		this.Type = Type;
		
		return mserver_response;
	}
}
