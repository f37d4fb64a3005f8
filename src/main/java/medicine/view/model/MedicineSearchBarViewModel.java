/*
 * Holds bindable state for a search bar and turns each search call into an event on a
 * PublishSubject. getDebouncedSearch exposes that stream, so a subscriber receives a query only
 * after 300 ms pass with no newer one. search also sets the position bindable and copies the text
 * into searchTextBindable.
 */
package medicine.view.model;

import app.util.AndroidUtils;
import app.base.DrawableIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class MedicineSearchBarViewModel {

    public String title;
    public int theme;
    public PublishSubject<String> searchSubject;
    public BindableInteger magnifyIcon;
    public BindableString speciality;
    public BindableString searchText;
    public BindableInteger position;
    public BindableString searchTextBindable;
    public BindableBoolean visibility;
    public BindableString filterName = new BindableString();
    public BindableInteger backgroundColor = new BindableInteger();

    public MedicineSearchBarViewModel() {
        this.theme = DrawableIds.vc_magnify_color_white;
        magnifyIcon = new BindableInteger();
        searchText = new BindableString();
        position = new BindableInteger();
        searchTextBindable = new BindableString();
        speciality = new BindableString();
        searchSubject = PublishSubject.create();
        visibility = new BindableBoolean();
    }

    public BindableInteger getPositionBindable() {
        return position;
    }

    public BindableBoolean getVisibility() {
        return visibility;
    }

    public BindableString getSpeciality() {
        return speciality;
    }

    public BindableString getSearchTextBindable() {
        return searchTextBindable;
    }

    /**
     * Each call returns a new debounced observable over the same subject. Subscribers see only
     * queries emitted after they subscribe.
     */
    public Observable<String> getDebouncedSearch() {
        return searchSubject.debounce(300, TimeUnit.MILLISECONDS);
    }

    public void clearSearch() {
        // Runs search with a newly created BindableString and does not change searchText.
        search(new BindableString());
    }

    public void setSpeciality(String specialityText) {
        speciality.set(specialityText);
    }

    /**
     * position holds a drawable id. An empty query sets it to 0, and the first non-empty query
     * while it is 0 sets the cross icon. Later non-empty queries leave it alone: "" gives 0, "a"
     * gives the cross, and "ab" changes nothing.
     */
    public void search(BindableString query) {
        if (AndroidUtils.isEmptyString(query.get())) {
            position.set(0);
        }
        else if (!AndroidUtils.isEmptyString(query.get())&& position.get() == 0){
            position.set(DrawableIds.vc_cross_color_white);
        }
        searchTextBindable.set(query.get());
        searchSubject.onNext(query.get());
    }


}
