/*
 * Holds a province name and a list of city names, extending ApiError so an instance carries
 * ApiError's fields alongside them.
 */
package app.content;

import api.ApiError;

import java.util.ArrayList;

public final class LocationFilter extends ApiError {
    private String province;
    private ArrayList<String> city;

    public final ArrayList<String> getCity() {
        return this.city;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setCity(ArrayList<String> city) {
        this.city = city;
    }

    public final void setProvince(String province) {
        this.province = province;
    }
}
