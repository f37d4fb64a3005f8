package com.priridex.droid.ray.entity;

import java.util.ArrayList;

/**
 * A contact read from the phone's address book (ContactLoadTask): name, numbers, first email and
 * postal address, and the path of its saved photo.
 */
public class PhoneContact {
    public String name;
    public ArrayList<String> phoneNumbers = new ArrayList<>();
    public String email;
    public String street;
    public String city;
    public String pincode;
    public String photo;
}
