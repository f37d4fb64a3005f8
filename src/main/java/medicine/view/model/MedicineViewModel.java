/*
 * Plain holder for a medicine entry's fields, with getters and setters. speciality has no setter;
 * onSpecialityResult is the only method here that sets it, taking the value from an activity
 * result.
 */
package medicine.view.model;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class MedicineViewModel extends ViewModel {

    public String name;
    public String category;
    public int position;
    public String searchText;
    public String url;
    public String speciality;
    public String description;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void clearSearchText(String name){

    }

    public void onSpecialityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 190 with RESULT_OK is handled. The "selection" extra is read as a
        // HashMap, and the first value its iterator returns becomes the speciality. HashMap order
        // is unspecified, so with several entries the pick does not follow insertion, and an empty
        // map makes next throw NoSuchElementException.
        if (requestCode == 190 && resultCode == Activity.RESULT_OK) {
            HashMap<String, String> specialityMap = (HashMap<String, String>) data.getSerializableExtra(
                    "selection");
            speciality = specialityMap.values().iterator().next();
        }
    }
}
