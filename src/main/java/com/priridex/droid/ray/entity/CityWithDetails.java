package com.priridex.droid.ray.entity;

import java.io.Serializable;

/**
 * A city the clinic can be in, with its state and country, and the label the pickers show and
 * search ("State ( City )", or the state alone where it has one city).
 */
public class CityWithDetails implements Serializable {

    public String state;
    public String city;
    public String country;
    public String cityWithState;

    public CityWithDetails(String state, String city, String country, String cityWithState) {
        this.state = state;
        this.city = city;
        this.country = country;
        this.cityWithState = cityWithState;
    }
}
