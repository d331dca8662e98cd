/*
 * Plain data holder for a business or shipping address, with contact details and type ids. It does
 * no validation or formatting.
 */
package com.renbenex.models;

public class Bussinees_Address_Model {
    /**
     * Numeric ids stay 0 until set. Id can be written, but this class offers no getter for it.
     */
    private int Id, AddressTypeId, BussinessTypeId, Bid;
    /**
     * Every text field, including the pincode and phone, is a String and stays null until set, so
     * callers must handle null before use.
     */
    private String AddressLine1, AddressLine2, City, ContactPerson, Country, EmailId, Name, Phone, Pincode, State, Website, Pan, Tin;

    /**
     * Leaves every field at its default, for filling through setters.
     */
    public Bussinees_Address_Model() {
    }

    /**
     * Sets only the two address lines. Every other field keeps its default: null for text and 0
     * for ids.
     */
    public Bussinees_Address_Model(String addressLine1, String addressLine2) {
        AddressLine1 = addressLine1;
        AddressLine2 = addressLine2;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getPan() {
        return Pan;
    }

    public void setPan(String pan) {
        Pan = pan;
    }

    public String getTin() {
        return Tin;
    }

    public void setTin(String tin) {
        Tin = tin;
    }

    /**
     * Type ids are stored as given, with no check of their range.
     */
    public int getAddressTypeId() {
        return AddressTypeId;
    }

    public void setAddressTypeId(int addressTypeId) {
        AddressTypeId = addressTypeId;
    }

    public int getBussinessTypeId() {
        return BussinessTypeId;
    }

    public void setBussinessTypeId(int bussinessTypeId) {
        BussinessTypeId = bussinessTypeId;
    }

    public int getBid() {
        return Bid;
    }

    public void setBid(int bid) {
        Bid = bid;
    }
}
