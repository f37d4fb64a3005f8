/*
 * Holds a paged list of the user's posts for a data-bound list screen, together with the loading,
 * end-of-list, progress and error flags that the layout observes. refresh checks connectivity
 * through the callback, shows a spinner only when the list is empty, and then calls fetchPage.
 * fetchPage asks the feed service for the next ten posts, starting at the current item count, and
 * appends them. Every list change builds a new FeedList and sets it on the observable field
 * instead of editing the current one. init must run before refresh or fetchPage, because both use
 * the context, service and callback it stores, and the parcel form keeps none of these three.
 */
package com.priridex.droid.dorreza.brivorio;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.databinding.ObservableField;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.lib.droid.dorreza.StringResources;
import app.dorreza.data.FeedService;
import brivorio.BrivoRioCallback;

public class DorrezaBrivoRioViewModel extends BaseViewModel {
    /**
     * Starts as an empty FeedList rather than null, so item and total counts can be read before
     * the first response arrives.
     */
    public ObservableField<FeedList> articles = new ObservableField<>(new FeedList());
    public BindableBoolean endOfList = new BindableBoolean();
    public FeedService dataSource;
    public Context context;
    public BrivoRioCallback listener;
    public BindableBoolean loading = new BindableBoolean();

    public DorrezaBrivoRioViewModel() {
        // Starts with the progress and error views hidden and loading set to true; refresh sets
        // loading to false while it fetches the first page of an empty list.
        setupDefaults();
    }

    public FeedList getArticles() {
        return articles.get();
    }

    public int getItemCount() {
        // This is the number of posts actually held, whereas getTotalCount is the count reported
        // by the server; fetchPage uses this number as the next offset.
        return getArticles().postlist.size();
    }

    public int getTotalCount() {
        return getArticles().count;
    }

    @Override
    public void onRetryClick(View v) {
        refresh();
    }

    public void init(Context context, FeedService dataSource, BrivoRioCallback listener) {
        this.context = context;
        this.dataSource = dataSource;
        this.listener = listener;
    }

    public final void setupDefaults() {
        setProgressViewVisible(false);
        setErrorViewVisible(false);
        setLoading(true);
    }

    public final void fetchPage() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The offset is the number of posts already loaded, so with 20 posts held the request asks
        // for offset 20 and limit 10.
        params.put("offset", String.valueOf(getItemCount()));
        params.put("limit", String.valueOf(10));

        dataSource.getPublishedPosts(params, new ResponseListener<FeedList>() {
            @Override
            public void onResponse(ApiResponse<FeedList> response) {
                // The fragment's callback returns false once its activity is no longer alive; the
                // response is then dropped and no flag changes, including the progress view.
                if (!listener.canLoadMore()) {
                    return;
                }

                if (response.data != null) {
                    // A page with posts produces a new list: the old posts first, then the new
                    // ones, with the count taken from the response. For example, 10 held plus 10
                    // returned gives 20 posts. An empty page leaves the list as it is but still
                    // sets loading to true.
                    if (!AndroidUtils.isEmptyList(response.data.postlist)) {
                        FeedList articles = new FeedList();
                        articles.count = response.data.count;
                        articles.postlist.addAll(getArticles().postlist);
                        articles.postlist.addAll(response.data.postlist);

                        setArticles(articles);
                    }
                    setLoading(true);
                } else {
                    // Null data is shown as an error only when nothing is loaded yet. With posts
                    // already on screen, the failure instead marks the end of the list, so the
                    // loaded posts stay visible.
                    if (getItemCount() == 0) {
                        setLoading(false);
                        // Status code -1 gets the no-internet message; for any other failure the
                        // error view shows whatever message was set before.
                        if (response.statusCode == -1) {
                            setErrorMessage(context.getString(StringResources.no_internet));
                        }
                        setErrorViewVisible(true);
                    } else {
                        setEndOfList(true);
                    }
                }

                // Runs on every path except the early return, and hides the spinner that refresh
                // may have shown.
                setProgressViewVisible(false);
            }
        });
    }

    public void refresh() {
        // Passes false so the callback shows no message of its own, because this branch shows the
        // error view instead.
        if (!listener.handleLoadingChange(false)) {
            setErrorMessage(context.getString(StringResources.no_internet));
            setErrorViewVisible(true);
            setProgressViewVisible(false);
            setLoading(false);
            return;
        }

        setErrorViewVisible(false);
        // The spinner appears only for an empty list; later pages load without it.
        if (getItemCount() == 0) {
            setLoading(false);
            setProgressViewVisible(true);
        }
        fetchPage();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void removeArticle(int position) {
        FeedList list = new FeedList();
        // The count drops by one to match the removal, and position must be a valid index into
        // postlist or remove throws.
        list.count = getArticles().count - 1;
        list.postlist.addAll(getArticles().postlist);
        list.postlist.remove(position);
        setArticles(list);
    }

    public void setArticles(FeedList articles) {
        this.articles.set(articles);
    }

    public final void setEndOfList(boolean active) {
        endOfList.set(active);
    }

    public void replaceArticle(int position, DorrezaPost article) {
        FeedList articles = new FeedList();
        articles.count = getArticles().count;
        articles.postlist.addAll(getArticles().postlist);
        // Replacing an item leaves the count unchanged; position must be a valid index.
        articles.postlist.set(position, article);
        setArticles(articles);
    }

    public final void setLoading(boolean active) {
        loading.set(active);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The write order must match the read order in the parcel constructor: base state, list,
        // endOfList, loading.
        out.writeParcelable(getArticles(), flags);
        out.writeParcelable(endOfList, flags);
        out.writeParcelable(loading, flags);
    }

    public static final Parcelable.Creator<DorrezaBrivoRioViewModel> CREATOR
            = new Parcelable.Creator<DorrezaBrivoRioViewModel>() {
        public DorrezaBrivoRioViewModel createFromParcel(Parcel in) {
            return new DorrezaBrivoRioViewModel(in);
        }

        public DorrezaBrivoRioViewModel[] newArray(int size) {
            return new DorrezaBrivoRioViewModel[size];
        }
    };

    /**
     * Restores only the list and the two flags; context, dataSource and listener stay null until
     * init is called again.
     */
    public DorrezaBrivoRioViewModel(Parcel parcel) {
        super(parcel);
        setArticles(parcel.<FeedList>readParcelable(FeedList.class.getClassLoader()));
        // Replaces the flag objects themselves instead of setting values on the defaults created
        // by the field initialisers.
        endOfList = parcel.<BindableBoolean>readParcelable(BindableBoolean.class.getClassLoader());
        loading = parcel.<BindableBoolean>readParcelable(BindableBoolean.class.getClassLoader());
    }
}
