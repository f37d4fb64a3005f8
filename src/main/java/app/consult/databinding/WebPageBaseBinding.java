/*
 * Abstract data-binding base for a web page screen that holds a toolbar, a WebView, a video frame,
 * a loading container with its progress bar and an optional included error-state binding.
 */
package app.consult.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.ui.binding.ErrorStateBinding;

public abstract class WebPageBaseBinding extends ViewDataBinding {

	@Nullable
	public final ErrorStateBinding header;
	@NonNull
	public final FrameLayout loadingContainer;
	@NonNull
	public final MaterialProgressBar progressBar;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final FrameLayout videoFrame;
	@NonNull
	public final WebView webView;

	/**
	 * The first FrameLayout becomes loadingContainer and the second videoFrame; the TextViewPlus
	 * is accepted but not stored, and errorStateBinding may be null.
	 */
	public WebPageBaseBinding(Object obj, View view, int i, ErrorStateBinding errorStateBinding, FrameLayout frameLayout, MaterialProgressBar materialProgressBar, Toolbar toolbar2, TextViewPlus textViewPlus, FrameLayout frameLayout2, WebView webView2) {
		super(obj, view, i);
		this.header = errorStateBinding;
		this.loadingContainer = frameLayout;
		this.progressBar = materialProgressBar;
		this.toolbar = toolbar2;
		this.videoFrame = frameLayout2;
		this.webView = webView2;
	}
}
