/*
 * Callback contract whose only method receives two int counts together.
 */
package com.renbenex.listener;

public interface PhoneContactFetchListener {

    void getPhoneContactsResponce(int phoneContactCount, int totalContact);

}
