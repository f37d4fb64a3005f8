/*
 * Lets the user draw a signature on screen and save it as an image, returning only a result code
 * to the fragment that opened it. onCreate sets up a toolbar whose save button calls back into
 * onClick, places a Signature view inside canvasLayout, and hides the clear button. The Signature
 * view reports the first touch through onTouched, which swaps the hint for the clear button. The
 * clear button reverses that swap and wipes the drawing. Save writes "Signature.png" through the
 * Signature view, sets RESULT_OK and finishes.
 */
package com.priridex.droid.prescription.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.prescription.signature.Signature;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.common.ui.DrawableRes;
import app.resources2.AppLayouts;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.prescription.analytics.PrescriptionAnalytics;

/**
 * Acts as the click listener for both the clear button and the toolbar save button, and as the
 * Signature view's touch listener, so every UI event in this screen ends up in this class.
 */
public class SignatureActivity extends BaseAppCompatActivity implements Signature.SignatureListener,
        View.OnClickListener {

    public Signature signatureView;

    public TextView fingerpaintHint;

    public LinearLayout canvasLayout;

    public Button clearButton;

    /**
     * The caller's onActivityResult gets requestCode with RESULT_OK on save. No data Intent is
     * attached, so the caller has to find the image by its file name.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), SignatureActivity.class), requestCode);
    }

    public final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTouched() {
        // Runs on the drawing's touch callback, so the clear button only appears once there is
        // something to clear.
        fingerpaintHint.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btn_clear) {
            clearButton.setVisibility(View.GONE);
            fingerpaintHint.setVisibility(View.VISIBLE);
            signatureView.clear();
        } else if (id == ViewIds.toolbar_button) {
            clearButton.setVisibility(View.VISIBLE);
            fingerpaintHint.setVisibility(View.GONE);
            // The drawing cache of canvasLayout is switched on before that same layout is passed
            // to saveToFile.
            canvasLayout.setDrawingCacheEnabled(true);
            signatureView.saveToFile(canvasLayout, "Signature.png");
            // finish() does not return early, so the analytics call below still runs after the
            // result is set.
            finishWithResult();

            PrescriptionAnalytics.interactSaveSignature("Consult");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppLayouts.activity_signature);

        // Passing this registers the activity for the toolbar button, whose clicks arrive in
        // onClick as ViewIds.toolbar_button.
        ActivityExtensionsKt.getToolbarHelper(this).setupToolbarWithButton(getString(StringIds.consult_add_your_signature),
                getString(StringIds.button_label_save), this, true, DrawableRes.vc_back_color_white);

        canvasLayout = findViewById(ViewIds.canvasLayout);
        // The activity implements Signature.SignatureListener and is handed to the view together
        // with canvasLayout, which also hosts the view.
        signatureView = new Signature(this, canvasLayout, this);
        canvasLayout.addView(signatureView, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        clearButton = findViewById(ViewIds.btn_clear);
        clearButton.setOnClickListener(this);
        // Starts hidden and is shown by onTouched after the first stroke.
        clearButton.setVisibility(View.GONE);

        fingerpaintHint = findViewById(ViewIds.tv_use_fingerpaint);

        PrescriptionAnalytics.viewAddSignature("Consult");
    }
}
