/*
 * Backs the medicine dashboard screen. It holds a toolbar model, a no-content model and two
 * bindable strings, and builds the page address from the MedicineViewModel passed to
 * setMedicineData. Setting the data runs loadContent straight away, which picks one of three
 * states: no connection, loading with a built address, or no data. retry repeats that choice, and
 * hideError shows the share button once content is displayed.
 */
package app.main.core.medicine.view.detail.viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.base.DrawableIds;
import app.main.core.medicine.StringResources;
import medicine.view.model.MedicineViewModel;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.NoContentViewModel;
import com.priridex.droid.common.databinding.ToolbarWithImageButtonsViewModel;

public class MedicineDashboardViewModel extends ViewModel {

    public MedicineViewModel medicineData;
    public NoContentViewModel noContentModel;
    public ToolbarWithImageButtonsViewModel toolbarModel;

    public final NetworkUtils preferences;
    public final Resources resources;
    public BindableString searchText;
    public BindableString urlText;

    public MedicineDashboardViewModel(Resources resources,
                               NetworkUtils preferences
    ) {
        this.preferences = preferences;
        searchText = new BindableString();
        noContentModel = new NoContentViewModel();
        toolbarModel = new ToolbarWithImageButtonsViewModel();
        this.resources = resources;
        urlText = new BindableString();
        // The share button starts hidden and is revealed by hideError.
        toolbarModel.setImageButtonOneVisible(false);
        toolbarModel.setImageButtonTwoVisible(false);
        toolbarModel.setImageButtonTwoResId(DrawableIds.vc_share_white);
        toolbarModel.setToolbarTitle(resources.getString(StringResources.medicine_dashboard_title));
        toolbarModel.setNavIconResId(DrawableIds.vc_back_color_white);
    }

    public BindableString getUrlText() {
        return urlText;
    }

    public NoContentViewModel getNoContentModel() {
        return noContentModel;
    }

    public ToolbarWithImageButtonsViewModel getToolbarModel() {
        return toolbarModel;
    }

    public BindableString getSearchText() {
        return this.searchText;
    }

    /**
     * medicineData must be set before this runs while connected, because that path reads getUrl
     * from it.
     */
    public final void loadContent() {
        if (!preferences.isConnected()) {
            noContentModel.showNoInternetConnection(resources.getString(StringResources.no_internet), resources.getString(StringResources.retry));
        } else if (!AndroidUtils.isEmptyString(medicineData.getUrl())) {
            urlText.set("https://www.health-portal.example");
            searchText.set(urlText.get() + medicineData.getUrl() + "?platform=1&speciality=" + medicineData.getSpeciality());
            noContentModel.showProgress(resources.getString(StringResources.loading));
        } else {
            noContentModel.showNoContent(resources.getString(StringResources.medicine_no_data));
        }
    }

    public void showNoContent() {
        noContentModel.showNoContent(resources.getString(StringResources.medicine_no_data));
    }

    public void hideError() {
        // The button is switched on only when it is not already visible.
        if (!toolbarModel.getImageButtonTwoVisible().get()) {
            toolbarModel.setImageButtonTwoVisible(true);
        }
        noContentModel.hideErrorLayout();
    }

    public void showProgress() {
        noContentModel.showProgress(resources.getString(StringResources.loading));
    }

    public void retry() {
        loadContent();
    }

    public void shareMedicine() {
        // Copies the built address into the data's description.
        medicineData.setDescription(searchText.get());
    }

    public void setMedicineData(MedicineViewModel searchData) {
        this.medicineData = searchData;
        loadContent();
    }
}
