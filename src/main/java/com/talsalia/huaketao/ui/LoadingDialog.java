/*
 * Dialog that shows a rotating image and ignores touches outside it. The constructor loads the
 * animation, onCreate finds the image view, show starts the rotation and dismiss clears it.
 * onCreate runs during the first show, before super.show returns, so iv_loading is set by the time
 * startAnimation is called.
 */
package com.talsalia.huaketao.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talsalia.huaketao.R;

public class LoadingDialog extends Dialog {
    private ImageView iv_loading;
    private Animation mAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        iv_loading = findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        super.show();
        iv_loading.startAnimation(mAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the rotation so it does not keep running while hidden; a dialog never shown has
        // no iv_loading yet.
        if (iv_loading != null) {
            iv_loading.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
