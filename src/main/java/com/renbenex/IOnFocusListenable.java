/*
 * Callback contract for objects that want window focus changes forwarded to them.
 */
package com.renbenex;

public interface IOnFocusListenable {

	public void onWindowFocusChanged(boolean hasFocus);

}
