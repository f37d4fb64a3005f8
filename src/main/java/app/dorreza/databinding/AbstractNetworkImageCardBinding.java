/*
 * Declares the binding base for a card layout with title, subtitle, caption and footer text views,
 * a NetworkImageView and two linear containers. The superclass first records the binding
 * component, root and observable slot count, and then the constructor stores each view reference
 * unchanged. Subclasses implement setData to attach a TrendingArticleViewModel.
 */
package app.dorreza.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import trending.TrendingArticleViewModel;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AbstractNetworkImageCardBinding extends ViewDataBinding {

        public final View rootView;

        public final TextViewPlus titleText;

        public final LinearLayout infoContainer;

        public final TextViewPlus subtitleText;

        public final LinearLayout footerContainer;

        public final NetworkImageView image;

        public final TextViewPlus captionText;

        public final TextViewPlus footerText;

    /**
     * Holds the current card model. Set it through setData so the subclass can schedule a rebind;
     * a plain assignment does nothing else here.
     */
    public TrendingArticleViewModel data;
    public abstract void setData(TrendingArticleViewModel data);

    /**
     * The view arguments are matched to the fields by position and stored as given, so a null view
     * stays null.
     */
    public AbstractNetworkImageCardBinding(Object bindingComponent, View root, int localFieldCount
        ,View rootView
        ,TextViewPlus titleText
        ,LinearLayout infoContainer
        ,TextViewPlus subtitleText
        ,LinearLayout footerContainer
        ,NetworkImageView image
        ,TextViewPlus captionText
        ,TextViewPlus footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        
    
        this.titleText = titleText;
        
    
        this.infoContainer = infoContainer;
        
    
        this.subtitleText = subtitleText;
        
    
        this.footerContainer = footerContainer;
        
    
        this.image = image;
        
    
        this.captionText = captionText;
        
    
        this.footerText = footerText;
        
    
    }


}
